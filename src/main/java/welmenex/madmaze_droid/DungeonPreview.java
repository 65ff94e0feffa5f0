/*
 * Draws a flat top-down map of the level onto a Canvas, one cell for each character of a row-major
 * playfield array. SetDimension must run before the drawing methods. It takes the grid size from
 * PlayfieldView, derives the cell size and centering offsets, and loads the background bitmap.
 * SetBrushColor sets the brush, the alpha and the edge colors that Paint reads, and DrawSheme uses
 * the same grid fields. All of this state is static, so every caller shares it, including the
 * single Paint object.
 */
package welmenex.madmaze_droid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class DungeonPreview
{
	private static int m_Width;
	private static int m_Height;

	private static int m_cx, m_cy, m_wd, m_hg, m_xl, m_yl;
	private static Paint m_Paint = new Paint();

	private static int m_BrushColor;
	private static int m_DetailColor1;
	private static int m_DetailColor2;

	private static int m_PaintTransparency;
	private static Bitmap m_BackgroundBitmap;

	/**
	 * A width of -1 differs from any real size, so the next SetDimension call always loads the
	 * background.
	 */
	public DungeonPreview()
	{
		m_Width = -1;
		m_Height = -1;

		m_BrushColor = 0xFFFFFF;
		m_DetailColor1 = 0;
		m_DetailColor2 = 0;
	}

	public final static void SetDimension(int iWidth, int iHeight)
	{
		if (m_Width != iWidth || m_Height != iHeight)
		{
			m_BackgroundBitmap = BitmapFromResource.Stretch(PlayfieldView.m_Context, R.drawable.wallpaper, iWidth, iHeight);
		}

		m_Width = iWidth;
		m_Height = iHeight;

		m_cx = PlayfieldView.m_AbsLevelCols;
		m_cy = PlayfieldView.m_AbsLevelRows;

		// Cell size divides the view by the grid count and rounds up once the remainder reaches a
		// quarter cell. With 32 columns, width 500 gives 508/32 = 15 and width 510 gives 518/32 =
		// 16.
		m_wd = (m_Width + (m_cx >> 2)) / m_cx;
		m_hg = (m_Height + (m_cy >> 2)) / m_cy;

		// Leftover pixels are split over both sides, so 500 - 15*32 = 20 gives an offset of 10.
		// When rounding overshoots, as 510 - 512, the offset becomes -1.
		m_xl = (m_Width - (m_wd * m_cx)) >> 1;
		m_yl = (m_Height - (m_hg * m_cy)) >> 1;
	}

	/**
	 * Draws the background, then block cells, then a second pass for overlays and the player
	 * marker so they sit on top. Playfield needs at least m_cx * m_cy entries, and PlayerOffset is
	 * an index into it.
	 */
	public final static void Paint(Canvas gfx, char[] Playfield, int PlayerOffset, int PlayerViewDirection)
	{
		int alpha = m_PaintTransparency;

		int curoff, cl, rw;
		int xp, yp;

		m_Paint.setStyle(Paint.Style.FILL);
		m_Paint.setAntiAlias(false);

		m_Paint.setColor((alpha << 24) | 0xFFFFFF);
		gfx.drawBitmap(m_BackgroundBitmap, 0, 0, m_Paint);


		curoff = 0; for (yp = 0, rw = 0; yp < m_cy; yp++, rw += m_hg) for (xp = 0, cl = 0; xp < m_cx; xp++, cl += m_wd, curoff++)
		{
			int curchr = Playfield[curoff];
			if(	curchr == 'A' || curchr == 'B' || 
				curchr == '&' || curchr == '%' || curchr == '<' || curchr == '>' ||
				curchr == '!' || curchr == 'T' || curchr == 'D' || curchr == 'd')
			{
				int x = m_xl + cl; int y = m_yl + rw;
				
				// Dark brushes get offset shadow rectangles. The test compares the packed RGB int,
				// so the red byte mostly decides it.
				if(m_BrushColor <= 0x7f7f7f)
				{
					// Clearing the low bit and shifting by 23 halves the alpha into the top byte,
					// so 0xC8 becomes 0x64.
					alpha = (m_PaintTransparency & 0xfe) << 23;
					if(m_BrushColor <= 0x3f3f3f)
					{
						m_Paint.setColor(alpha | (m_BrushColor > 0x1f1f1f ? (m_BrushColor << 2) : 0x8F8F8F));
						gfx.drawRect(x + (m_wd >> 1), y + (m_hg >> 1), x + (m_wd >> 1) + m_wd, y + (m_hg >> 1) + m_hg, m_Paint);
					}
					m_Paint.setColor(alpha | (m_BrushColor > 0x4f4f4f ? (m_BrushColor << 1) : 0x4f4f4f));
					gfx.drawRect(x + (m_wd >> 2), y + (m_hg >> 2), x + (m_wd >> 2) + m_wd, y + (m_hg >> 2) + m_hg, m_Paint);
				}
				alpha = m_PaintTransparency << 24;

				m_Paint.setColor(alpha | m_BrushColor);
				// With detail colors set, the block is filled from one pixel in. It gets lighter
				// top and left edges plus quarter-length accents, drawn twice with a one-pixel
				// diagonal shift.
				if(m_DetailColor1 > 0)
				{
					gfx.drawRect(x + 1, y + 1, x + 1 + m_wd - 1, y + 1 + m_hg - 1, m_Paint);
					m_Paint.setColor(alpha | (m_BrushColor + m_DetailColor1));
					gfx.drawLine(x, y, x + (m_wd - 1), y, m_Paint);
					gfx.drawLine(x, y, x, y + (m_hg - 1), m_Paint);

					m_Paint.setColor(alpha | (m_BrushColor + m_DetailColor2));
					gfx.drawLine(x, y, x + (m_wd >> 2), y, m_Paint);
					gfx.drawLine(x, y, x, y + (m_hg >> 2), m_Paint);

					x++; y++;
					m_Paint.setColor(alpha | (m_BrushColor + m_DetailColor1));
					gfx.drawLine(x, y, x + (m_wd >> 2), y, m_Paint);
					gfx.drawLine(x, y, x, y + (m_hg >> 2), m_Paint);
				}
				else
				{
					// SetBrushColor leaves m_DetailColor1 at zero for a blue byte of 0x7F or
					// above, giving one plain rectangle.
					gfx.drawRect(x, y, x + m_wd, y + m_hg, m_Paint);
				}
			}
		}


		// The overlay pass uses half the transparency value as its alpha byte.
		curoff = 0; alpha = m_PaintTransparency >> 1; for (yp = 0, rw = 0; yp < m_cy; yp++, rw += m_hg) for (xp = 0, cl = 0; xp < m_cx; xp++, cl += m_wd, curoff++)
		{
			int curchr = Playfield[curoff];
			if(curchr == 0xa7)
			{
				int x = m_xl + (m_wd * xp); int y = m_yl + (m_hg * yp);
				m_Paint.setAntiAlias(true);

				if(m_BrushColor <= 0x7f7f7f)
				{
					m_Paint.setColor((alpha << 24) | m_BrushColor);
					// A 360-degree sweep with useCenter true fills a whole oval that is slightly
					// larger than the cell.
					gfx.drawArc(new RectF(x, y, x + m_wd + 2, y + m_hg + 2), 180, 360, true, m_Paint);
				}

				m_Paint.setColor((alpha << 24) | m_BrushColor | 0xFF4F00);
				gfx.drawArc(new RectF(x - 1, y - 1, x - 1 + m_wd + 2, y - 1 + m_hg + 2), 180, 360, true, m_Paint);

				if(m_BrushColor <= 0x3f3f3f && m_wd > 3 && m_hg > 3)
				{
					m_Paint.setColor((alpha << 24) | m_BrushColor | 0xFF6F20);
					gfx.drawArc(new RectF(x + 1, y + 1, x + 1 + m_wd - 2, y + 1 + m_hg - 2), 180, 360, true, m_Paint);
				}

				m_Paint.setAntiAlias(false);
			}

			if(curchr == 'z')
			{
				int x = m_xl + (m_wd * xp); int y = m_yl + (m_hg * yp);
				m_Paint.setAntiAlias(false);

				m_Paint.setColor((alpha << 24) | m_BrushColor | 0x4f00FF);
				gfx.drawRect(x - 1, y - 1, x - 1 + m_wd + 2, y - 1 + m_hg + 2, m_Paint);

				m_Paint.setColor((alpha << 24) | 0xFFFFFF);
				m_Paint.setAntiAlias(true);
				gfx.drawLine(x, y, x + m_wd - 1, y + m_hg - 1, m_Paint);
				gfx.drawLine(x, y + m_hg - 1, x + m_wd - 1, y, m_Paint);
			}

			// The checks don't exclude each other, so a player standing on a 0xa7 or 'z' cell gets
			// both markers.
			if(curoff == PlayerOffset)
			{
				int x = m_xl + (m_wd * xp); int y = m_yl + (m_hg * yp);
				m_Paint.setAntiAlias(false);

				m_Paint.setColor((alpha << 24) | m_BrushColor | 0x17FF00);
				gfx.drawRect(x - 1, y - 1, x - 1 + m_wd + 2, y - 1 + m_hg + 2, m_Paint);

				// Arrow pointing in the player's view direction
				m_Paint.setColor((alpha << 24) | m_BrushColor);
				m_Paint.setAntiAlias(true);
				// The direction is an index step in the row-major array. Minus m_cx is the row
				// above and draws an upward arrow, any other negative step draws a left arrow, and
				// zero draws none.
				if(PlayerViewDirection < 0)
				{
					if(PlayerViewDirection == -m_cx)
					{
						gfx.drawLine(x + (m_wd >> 1), y, x + (m_wd >> 1), y + m_hg - 1, m_Paint);
						gfx.drawLine(x + (m_wd >> 1), y, x, y + ((m_hg + 1) >> 1), m_Paint);
						gfx.drawLine(x + (m_wd >> 1), y, x + m_wd, y + ((m_hg + 1) >> 1), m_Paint);
					}
					else
					{
						gfx.drawLine(x, y + (m_hg >> 1), x + m_wd - 1, y + (m_hg >> 1), m_Paint);
						gfx.drawLine(x, y + (m_hg >> 1), x + ((m_wd + 1) >> 1), y, m_Paint);
						gfx.drawLine(x, y + (m_hg >> 1), x + ((m_wd + 1) >> 1), y + m_hg - 1, m_Paint);
					}
				}

				// Plus m_cx is the row below and draws a downward arrow. Any other positive step
				// draws a right arrow.
				if(PlayerViewDirection > 0)
				{
					if(PlayerViewDirection == m_cx)
					{
						gfx.drawLine(x + (m_wd >> 1), y, x + (m_wd >> 1), y + m_hg - 1, m_Paint);
						gfx.drawLine(x + (m_wd >> 1), y + m_hg - 1, x, y + m_hg - ((m_hg + 1) >> 1) - 1, m_Paint);
						gfx.drawLine(x + (m_wd >> 1), y + m_hg - 1, x + m_wd - 1, y + m_hg - ((m_hg + 1) >> 1) - 1, m_Paint);
					}
					else
					{
						gfx.drawLine(x, y + (m_hg >> 1), x + m_wd - 1, y + (m_hg >> 1), m_Paint);
						gfx.drawLine(x + m_wd - 1, y + (m_hg >> 1), x + m_wd - ((m_wd + 1) >> 1), y, m_Paint);
						gfx.drawLine(x + m_wd - 1, y + (m_hg >> 1), x + m_wd - ((m_wd + 1) >> 1), y + m_hg - 1, m_Paint);
					}
				}
			}
		}
	}

	public final static void DrawSheme(Canvas gfx, char[] Playfield, int ShemeColor)
	{
		// Each channel is scaled by 1.5 and masked to its own byte. For example, 0x80 becomes
		// 0xC0, while any channel above 0xAA overflows and keeps only its low bits.
		int ShemeColorBright = 0xFF000000
			| (((((ShemeColor & 0xFF0000) * 3) >> 1)) & 0xFF0000)
			| (((((ShemeColor & 0x00FF00) * 3) >> 1)) & 0x00FF00)
			| (((((ShemeColor & 0x0000FF) * 3) >> 1)) & 0x0000FF);

		m_Paint.setStyle(Paint.Style.FILL_AND_STROKE);

		int idx = 0; for(int yp = 0, y = m_yl; yp < m_cy; yp++, y += m_hg) for(int x = m_xl, xp = 0; xp < m_cx; xp++, x += m_wd) if(Playfield[idx++] == ' ')
		{
			// idx has already moved past this cell, so cells with an odd index get the bright
			// shade.
			m_Paint.setColor((idx & 1) == 0 ? ShemeColorBright : ShemeColor);
			gfx.drawLine(x - 1, y, x + 2, y, m_Paint);
			gfx.drawLine(x, y - 1, x, y + 2, m_Paint);
		}
	}

	public final static void SetBrushColor(int newcolor, int alpha)
	{
		int b;

		m_PaintTransparency = alpha;
		m_BrushColor = newcolor; b = newcolor & 0x0000FF;

		if(b < 0x80)
		{
			// The gap below 0x80 goes into blue in full and at half into red and green. For blue
			// 0x40 this gives 0x202040, and halving the gap gives 0x101020.
			b = 0x80 - b; m_DetailColor2 = (((b & 0xFE) << 15) | ((b & 0xFE) << 7) | b);
			b >>= 1;      m_DetailColor1 = (((b & 0xFE) << 15) | ((b & 0xFE) << 7) | b);
		}

		else
		{
			m_DetailColor1 = 0;
			m_DetailColor2 = 0;
		}
	}
}
