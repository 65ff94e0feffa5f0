/*
 * Draws an item bitmap of 32-entry rows onto an Android Canvas as scaled rectangles, one run of
 * equal colour at a time, with each colour channel shifted by a signed brightness offset.
 * Positions and item-pixel sizes are kept in 1/32-pixel units and shifted right by 5 to get screen
 * pixels. When a row is taller than one screen pixel, Paint_Normal_Mode_A2 softens edges. It
 * blends the first part of a run that directly follows another run, and it calls drawTriangle to
 * fill the step between this row's left or right edge and the previous row's. Both methods share
 * one static Path and Paint, so a triangle takes the colour last set on that Paint.
 */
package welmenex.madmaze_droid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class DungeonMuchMoreItems {


	/**
	 * Reused for every triangle and reset before each use.
	 */
	private static Path m_Path = new Path();
	/**
	 * Paint_Normal_Mode_A2 sets this colour before each rectangle; drawTriangle paints with
	 * whatever colour it holds at that moment.
	 */
	private static Paint m_Paint = new Paint();
	/**
	 * A full item is 32 rows of 32 entries, and Item.length >> 5 gives the row count actually
	 * drawn.
	 */
	private static final int m_ItemHeightNormal = 32;
	private static final int m_ItemWidthNormal = 32;

    /**
     * The closed three-point path is drawn with m_Paint's current colour and style, which is fill
     * unless changed elsewhere.
     */
    public static void drawTriangle(Canvas gfx, int x1, int y1, int x2, int y2, int x3, int y3) {

  	  if(m_Path != null) {
  			m_Path.reset();
  	  		m_Path.moveTo(x1, y1);
  	  		m_Path.lineTo(x2, y2);
  	  		m_Path.lineTo(x3, y3);
  	  		m_Path.lineTo(x1, y1);
  	  		gfx.drawPath(m_Path, m_Paint);
  	  } 
  
	}


	/**
	 * xp and yp are screen pixels, wd and hg are the width and height of one item pixel in 1/32
	 * units, and br is added to each channel; an entry of 0 is transparent and is skipped.
	 */
	public static final void Paint_Normal_Mode_A2(Canvas gfx, final int[] Item, 
			final int xp, final int yp, 
			final int wd, final int hg, final int br) {
		int i = 0;
		int left = xp << 5;
		int top = yp << 5;
		// blk is the row height in screen pixels, rounded up: hg = 48 gives (48 + 31) >> 5 = 2,
		// which turns smoothing on, while hg = 32 gives 1 and leaves it off.
		int blk = (hg + 31) >> 5;
	    boolean lv_SmoothRenderingEnable = false;

	    if (blk > 1) {
	    	lv_SmoothRenderingEnable = true;
	    }

	    // items with fewer than 32 rows are centred vertically
	    int il = m_ItemHeightNormal - (Item.length >> 5);
	    // Example: 768 entries are 24 rows, so il = 8 and top moves down 4 rows; with 31 rows il =
	    // 1 and nothing shifts.
	    if (il > 1) {
	    	top += (il >> 1) * hg;
	    }

	    int rows = m_ItemHeightNormal - il;

	    int oldrt = 0;
	    int oldbl = 0;

	    // left edges of the previous row (vl) and right edges of the previous row (wl)
	    int vl = -1;
	    int wl = -1;

	    // maximum edge step that still gets smoothed with a triangle
	    int ol = ( wd + 3 ) >> 2;

	    // ol caps the edge step that gets a triangle, e.g. wd = 64 gives ol = 16. A positive br
	    // can only push channels above 255 and a negative one only below 0, so each branch clamps
	    // one side.
	    if (br >= 0) {
	    	while (rows-- > 0) {
	    		// -1 means no run touches the current one on its left; it is reset per row and by
	    		// every transparent entry.
	    		int oldgr = -1;
	    		int w = left;
	    		int pix = Item[i++];
	    		int m = top >> 5;
	    		int x = m_ItemWidthNormal;

	    		// skip transparent pixels up to the first visible one
	    		do {
	    			if (pix != 0) {
	    				// vl is kept across fully transparent rows, so the next visible row is
	    				// compared with the last row that had a left edge.
	    				if (vl != -1 && lv_SmoothRenderingEnable) {
	    					int rt = (pix >> 16) + br;
	    					int gr = ((pix >> 8) & 0xFF) + br;
	    					int bl = (pix & 0xFF) + br;
	    					if (rt > 255) {
	    						rt = 255;
	    					}
	    					if (gr > 255) {
	    						gr = 255;
	    					}
	    					if (bl > 255) {
	    						bl = 255;
	    					}
	    					m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);

	    					int edge = w >> 5;
	    					// If the previous row started further right, the triangle fills the
	    					// gap above this row's first pixel; if it started further left, the
	    					// triangle fills below.
	    					if (vl > edge && (vl - edge) <= ol) {
	    						drawTriangle(gfx, vl, m - blk, edge, m, vl, m);
	    					}
	    					if (vl < edge && (edge - vl) <= ol) {
	    						drawTriangle(gfx, vl, m, edge, m, edge, m + blk);
	    					}
	    				}
	    				vl = w >> 5;
	    				break;
	    			}
	    			// Each row reads exactly 32 entries: breaking after k reads leaves x = 33 - k,
	    			// and the run loop then reads 32 - k more.
	    			pix = Item[i++];
	    			w += wd;
	    		} while (--x > 1);

	    		// beg is where the current run starts, in 1/32 units, and w is where the current
	    		// entry starts.
	    		int beg = w;
	    		int ltx = -1;
	    		// draw runs of equal colour
	    		while (--x > 0) {
	    			int cl = pix;
	    			pix = Item[i++];
	    			if (cl != 0) {
	    				// A run ends when the next entry differs, so each run of equal colour
	    				// costs one rectangle.
	    				if (cl != pix) {
	    					int rt = (cl >> 16) + br;
	    					int gr = ((cl >> 8) & 0xFF) + br;
	    					int bl = (cl & 0xFF) + br;
	    					if (rt > 255) {
	    						rt = 255;
	    					}
	    					if (gr > 255) {
	    						gr = 255;
	    					}
	    					if (bl > 255) {
	    						bl = 255;
	    					}
	    					// end is the run width in 1/32 units, e.g. 3 entries at wd = 32 give
	    					// 96.
	    					int end = w + wd - beg;
	    					int lx = beg >> 5;
	    					// For that 96-wide run after a neighbour run, v = (96 + 63) >> 6 = 2,
	    					// so 2 pixels use the rounded average with the previous colour, then 2
	    					// use the run's own colour.
	    					if (oldgr != -1 && end > 64 && lv_SmoothRenderingEnable) {
	    						m_Paint.setColor(0xFF000000 | ((rt + oldrt + 1) >> 1) << 16
	    								| ((gr + oldgr + 1) >> 1) << 8 | ((bl + oldbl + 1) >> 1));
	    						int v = (end + 63) >> 6;
	    						gfx.drawRect(lx, m, lx + v, m + blk, m_Paint);

	    						m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    						gfx.drawRect(lx + v, m, lx + (v << 1), m + blk, m_Paint);

	    						ltx = lx + (v << 1);
	    					} else {
	    						m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    						// Without blending, the run is a single rectangle of (96 + 31) >>
	    						// 5 = 3 pixels.
	    						int v = (end + 31) >> 5;
	    						gfx.drawRect(lx, m, lx + v, m + blk, m_Paint);

	    						ltx = lx + v;
	    					}
	    					oldrt = rt;
	    					oldgr = gr;
	    					oldbl = bl;
	    					beg += end;
	    				}
	    				w += wd;
	    				continue;
	    			}
	    			/* empty pixel */
	    			w += wd;
	    			// A transparent entry starts the next run after itself and breaks adjacency
	    			// for blending.
	    			beg = w;
	    			oldgr = -1;
	    		}

	    		// The loop compares each entry with its successor, so the row's final entry always
	    		// ends a run and is drawn here.
	    		if (pix != 0) {
	    			int rt = (pix >> 16) + br;
	    			int gr = ((pix >> 8) & 0xFF) + br;
	    			int bl = (pix & 0xFF) + br;
	    			if (rt > 255) {
	    				rt = 255;
	    			}
	    			if (gr > 255) {
	    				gr = 255;
	    			}
	    			if (bl > 255) {
	    				bl = 255;
	    			}
	    			int end = w + wd - beg;
	    			int lx = beg >> 5;
	    			if (oldgr != -1 && end > 64 && lv_SmoothRenderingEnable) {
	    				m_Paint.setColor(0xFF000000 | ((rt + oldrt + 1) >> 1) << 16
	    						| ((gr + oldgr + 1) >> 1) << 8 | ((bl + oldbl + 1) >> 1));
	    				int v = (end + 63) >> 6;
	    				gfx.drawRect(lx, m, lx + v, m + blk, m_Paint);

	    				m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    				gfx.drawRect(lx + v, m, lx + (v << 1), m + blk, m_Paint);

	    				ltx = lx + (v << 1);
	    			} else {
	    				m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    				int v = (end + 31) >> 5;
	    				gfx.drawRect(lx, m, lx + v, m + blk, m_Paint);

	    				ltx = lx + v;
	    			}
	    		}

	    		// Same step filling as on the left edge, using the last run's right end and the
	    		// colour last set on the Paint.
	    		if( wl != -1 && ltx != -1 && lv_SmoothRenderingEnable ) {
	    			if( ltx > wl && ( ltx - wl ) <= ol ) {
	    				drawTriangle(gfx, wl, m, wl, m - blk, ltx, m);
	    			} 
	    			if( ltx < wl && ( wl - ltx ) <= ol ) {
	    				drawTriangle(gfx, ltx, m, wl, m, ltx, m + blk);
	    			}
	    		}

	    		// wl becomes -1 after an empty row, which turns off right-edge smoothing for the
	    		// next row, unlike vl.
	    		wl = ltx;
	    		top += hg;
	    	}
	    } else {
	    	// Same traversal as above, with channels clamped at 0 instead of 255.
	    	while (rows-- > 0) {
	    		int oldgr = -1;
	    		int w = left;
	    		int pix = Item[i++];
	    		int m = top >> 5;
	    		int x = m_ItemWidthNormal;

	    		// skip transparent pixels up to the first visible one
	    		do {
	    			if (pix != 0) {
	    				if (vl != -1 && lv_SmoothRenderingEnable) {
	    					int rt = (pix >> 16) + br;
	    					int gr = ((pix >> 8) & 0xFF) + br;
	    					int bl = (pix & 0xFF) + br;
	    					if (rt < 0) {
	    						rt = 0;
	    					}
	    					if (gr < 0) {
	    						gr = 0;
	    					}
	    					if (bl < 0) {
	    						bl = 0;
	    					}
	    					m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);

	    					int edge = w >> 5;
	    					if (vl > edge && (vl - edge) <= ol) {
	    						drawTriangle(gfx, vl, m - blk, edge, m, vl, m);
	    					}
	    					if (vl < edge && (edge - vl) <= ol) {
	    						drawTriangle(gfx, vl, m, edge, m, edge, m + blk);
	    					}
	    				}
	    				vl = w >> 5;
	    				break;
	    			}
	    			pix = Item[i++];
	    			w += wd;
	    		} while (--x > 1);

	    		int beg = w;
	    		int ltx = -1;
	    		// draw runs of equal colour
	    		while (--x > 0) {
	    			int cl = pix;
	    			pix = Item[i++];
	    			if (cl != 0) {
	    				if (cl != pix) {
	    					int rt = (cl >> 16) + br;
	    					int gr = ((cl >> 8) & 0xFF) + br;
	    					int bl = (cl & 0xFF) + br;
	    					if (rt < 0) {
	    						rt = 0;
	    					}
	    					if (gr < 0) {
	    						gr = 0;
	    					}
	    					if (bl < 0) {
	    						bl = 0;
	    					}
	    					int end = w + wd - beg;
	    					// ltx starts at the run's left edge and is advanced to its right end
	    					// after drawing.
	    					ltx = beg >> 5;
	    					if (oldgr != -1 && end > 64 && lv_SmoothRenderingEnable) {
	    						m_Paint.setColor(0xFF000000 | ((rt + oldrt + 1) >> 1) << 16
	    								| ((gr + oldgr + 1) >> 1) << 8 | ((bl + oldbl + 1) >> 1));
	    						int v = (end + 63) >> 6;
	    						gfx.drawRect(ltx, m, ltx + v, m + blk, m_Paint);

	    						m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    						gfx.drawRect(ltx + v, m, ltx + (v << 1), m + blk, m_Paint);

	    						ltx += (v << 1);
	    					} else {
	    						m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    						int v = (end + 31) >> 5;
	    						gfx.drawRect(ltx, m, ltx + v, m + blk, m_Paint);

	    						ltx += v;
	    					}
	    					oldrt = rt;
	    					oldgr = gr;
	    					oldbl = bl;
	    					beg += end;
	    				}
	    				w += wd;
	    				continue;
	    			}
	    			/* empty pixel */
	    			w += wd;
	    			beg = w;
	    			oldgr = -1;
	    		}

	    		if (pix != 0) {
	    			int rt = (pix >> 16) + br;
	    			int gr = ((pix >> 8) & 0xFF) + br;
	    			int bl = (pix & 0xFF) + br;
	    			if (rt < 0) {
	    				rt = 0;
	    			}
	    			if (gr < 0) {
	    				gr = 0;
	    			}
	    			if (bl < 0) {
	    				bl = 0;
	    			}
	    			int end = w + wd - beg;
	    			ltx = beg >> 5;
	    			if (oldgr != -1 && end > 64 && lv_SmoothRenderingEnable) {
	    				m_Paint.setColor(0xFF000000 | ((rt + oldrt + 1) >> 1) << 16
	    						| ((gr + oldgr + 1) >> 1) << 8 | ((bl + oldbl + 1) >> 1));
	    				int v = (end + 63) >> 6;
	    				gfx.drawRect(ltx, m, ltx + v, m + blk, m_Paint);

	    				m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    				gfx.drawRect(ltx + v, m, ltx + (v << 1), m + blk, m_Paint);

	    				ltx += (v << 1);
	    			} else {
	    				m_Paint.setColor(0xFF000000 | rt << 16 | gr << 8 | bl);
	    				int v = (end + 31) >> 5;
	    				gfx.drawRect(ltx, m, ltx + v, m + blk, m_Paint);

	    				ltx += v;
	    			}
	    			oldrt = rt;
	    			oldbl = bl;
	    		}

	    		if( wl != -1 && ltx != -1 && lv_SmoothRenderingEnable ) {
	    			if( ltx > wl && ( ltx - wl ) <= ol ) {
	    				drawTriangle(gfx, wl, m, wl, m - blk, ltx, m);
	    			} 
	    			if( ltx < wl && ( wl - ltx ) <= ol ) {
	    				drawTriangle(gfx, ltx, m, wl, m, ltx, m + blk);
	    			}
	    		}

	    		wl = ltx;
	    		top += hg;
	    	}
	    }
	}
}
