/*
 * Draws a 32-pixel-wide item picture onto an Android Canvas. The picture is stored row by row as
 * packed RGB ints, with 0 meaning empty, and each run of equal neighbouring pixels becomes one
 * shape. Positions are in 1/32 canvas pixel: xp and yp are shifted up by 5, each texture pixel
 * advances wd across and hg down, and shifting back by 5 gives canvas pixels. Each painter adds a
 * brightness offset br to every channel. When hg exceeds 32 it also softens colour steps, and the
 * left and right outline between rows, with triangles or narrow strips. Mode A1 blends only
 * neighbouring runs; B1 and B2 also blend with a background colour shifted by bkbr, translucent in
 * B1 and opaque in B2, where colour steps are split into two rectangles. All painters share one
 * static Path and Paint, and drawTriangle fills the triangles.
 */
package welmenex.madmaze_droid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Holds only static members; its drawing state lives in the shared Path and Paint below.
 */
public final class DungeonMoreItems
{
  private static final int m_ItemWidthNormal = 32;
  /**
   * Both the row length and the largest row count: Item.length>>5 counts rows, so an array of 512
   * ints is 16 rows.
   */
  private static final int m_ItemHeightNormal = 32;

  /**
   * Reused by every drawTriangle call and reset there, so it never holds more than the latest
   * triangle.
   */
  private static Path m_Path = new Path();

  /**
   * Shared fill Paint. Every draw sets its colour, or only its alpha, just before use, so a bare
   * setAlpha call inherits whatever RGB the previous setColor left.
   */
  static Paint m_Paint = new Paint();

  /**
   * Fills the triangle through three canvas-pixel points with m_Paint's current colour and style;
   * the last lineTo back to (x0,y0) closes the outline.
   */
  public static void drawTriangle(Canvas gfx, int x0,int y0, int x1,int y1, int x2,int y2)
  {
    if (m_Path!=null)
    {
      m_Path.reset();	//clear old path
      m_Path.moveTo(x0,y0);
      m_Path.lineTo(x1,y1);
      m_Path.lineTo(x2,y2);
      m_Path.lineTo(x0,y0);
      gfx.drawPath(m_Path,m_Paint);
    }
  }

  /**
   * Draws Item with brightness br at canvas pixel (xp,yp), each texture pixel spanning wd by hg in
   * 1/32 pixel. Non-negative br takes the first loop, which only clamps channels at 255; negative
   * br takes the second, which only clamps at 0. Apart from that, both loops walk the rows the
   * same way.
   */
  public final static void Paint_Normal_Mode_A1(Canvas gfx, int [] Item,int xp,int yp,int wd,int hg,int br)
  {
    int off = 0;//offset in the pixel data
    int startX = xp<<5;
    int yPos = yp<<5;
    // Rounded up, so hg=40 gives 2 and hg=32 gives 1; a value of 1 turns smoothing off.
    int blk = (hg+31)>>5;//screen height of one texture row
    boolean smt = (blk>1)? true:false;//disable shading for scale smaller than a texture pixel
    // Count of missing rows. A 16-row item gives 16 and moves down 8 rows of hg; a 31-row item
    // gives 1 and is not moved.
    int heigth = m_ItemHeightNormal-(Item.length>>5);
    if (heigth>1)//center short pictures vertically
    {
      yPos += (heigth>>1)*hg;
    }
    int y = m_ItemHeightNormal-heigth;//rows to draw
    // Channels of the run drawn just before, for averaging a colour step; oldgr, reset to -1 per
    // row, tells whether such a run exists.
    int oldrt = 0, oldbl = 0;
    int vtx = -1;//first filled x of the previous row
    int wtx = -1;//last x of the previous row
    // Largest edge step between rows, compared against canvas-pixel differences, that still gets a
    // smoothing triangle; wd=96 gives 24.
    int wdm = (wd+3)>>2;
    int ltx;

    if(br >= 0)
    {
      while(y > 0)
      {
        // -1 means no adjacent coloured run yet, so the first run of a row and the first run after
        // a gap are drawn flat.
        int oldgr = -1;
        // Left edge of the current texture pixel in 1/32 canvas pixel; brd>>5 is its canvas x.
        int brd = startX;
        int cl2 = Item[off++];
        int row = yPos>>5;
        // Counts down the row. Together with the read above, the skip loop and the main loop
        // consume exactly 32 entries, so off lands on the next row.
        int x = 32;
        //skip the leading void
        while(true)
        {
          // First coloured pixel of the row. If an earlier row had one too, a triangle in this
          // pixel's colour at alpha 0xd0 bridges the two left edges, but only when they differ by
          // at most wdm.
          if(cl2 != 0)
          {
            if(vtx != -1 && smt)
            {
              int rt = (cl2>>16) + br;
              int gr = ((cl2>>8)&0xff) + br;
              int bl = (cl2&0xff) + br;
              if(rt > 255) rt = 255;
              if(gr > 255) gr = 255;
              if(bl > 255) bl = 255;
              m_Paint.setColor(0xd0000000 | (rt<<16) | (gr<<8) | bl);
              int fx = brd>>5;
              // This row starts further left: the wedge sits one blk above, between fx and the
              // earlier edge vtx. Example: vtx=20, fx=18, wdm=24 draws it; vtx=30, fx=0 exceeds
              // wdm and draws nothing.
              if(vtx > fx && vtx - fx <= wdm)
              {
                drawTriangle(gfx, vtx, row-blk, fx, row, vtx, row);
              }
              // This row starts further right: the wedge lies in this row's band, from vtx across
              // to fx.
              if(vtx < fx && fx - vtx <= wdm)
              {
                drawTriangle(gfx, vtx, row, fx, row, fx, row+blk);
              }
            }
            // Set only when a coloured pixel is found, so an empty row leaves the earlier row's
            // value in place.
            vtx = brd>>5;
            break;
          }
          cl2 = Item[off++];
          brd += wd;
          x--;
          // Stops after the 31st step with the last pixel read but not checked; the block after
          // the main loop draws that pixel.
          if(x <= 1) break;
        }

        // Start of the run not yet drawn; runs of equal colour grow by moving brd alone.
        int beg = brd;
        // Right end, in canvas pixels, of the last drawn run; it stays -1 until the row draws one.
        ltx = -1;
        //horizontal rendering cycle
        while(--x > 0)
        {
          // cl1 is the current pixel and cl2 the next one, so a run is drawn on its last pixel.
          int cl1 = cl2;
          cl2 = Item[off++];
          if(cl1 != 0)
          {
            if(cl1 != cl2)//no same color then draw
            {
              // br is non-negative in this loop, so only the top needs clamping. Channels come
              // from bits 16 and up, bits 8-15 and bits 0-7.
              int rt = (cl1>>16) + br;
              int gr = ((cl1>>8)&0xff) + br;
              int bl = (cl1&0xff) + br;
              if(rt > 255) rt = 255;
              if(gr > 255) gr = 255;
              if(bl > 255) bl = 255;
              // Run width in 1/32 units through the end of this pixel. Example: wd=96, startX=320,
              // run over pixels 3 to 5: beg=608, brd=800, end=288, so ltx=19 and w=(288+31)>>5=9.
              int end = brd + wd - beg;
              ltx = beg>>5;
              // The run is wider than 2 canvas pixels and touches a coloured run. The cell is
              // split on its diagonal: the lower-left half gets the rounded average of both
              // colours and the upper-right half this colour. Example: rt 100 after oldrt 51 gives
              // (100+51+1)>>1=76.
              if(oldgr != -1 && end > 64 && smt)
              {
                m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
                int w = (end+31)>>5;
                drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
                m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
                drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
                ltx += w;
              }
              else
              {
                // Narrow run, first run after a gap, or smoothing off: one flat rectangle, with w
                // rounded up to whole canvas pixels.
                m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
                int w = (end+31)>>5;
                gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
                ltx += w;
              }
              // Remember this colour for the next step; beg moves to the end of this run, the
              // start of the next pixel.
              oldrt = rt;
              oldgr = gr;
              oldbl = bl;
              beg += end;
            }
            brd += wd;
          }
          else
          {
            // Empty pixel: the next run starts after it and has no neighbour to blend with.
            brd += wd;
            beg = brd;
            oldgr = -1;
          }
        }

        //last pixel of the row
        if(cl2 != 0)
        {
          // Last pixel of the row. It closes a run that may have started earlier; brd still points
          // at its left edge, so end reaches the row's right edge.
          int rt = (cl2>>16) + br;
          int gr = ((cl2>>8)&0xff) + br;
          int bl = (cl2&0xff) + br;
          if(rt > 255) rt = 255;
          if(gr > 255) gr = 255;
          if(bl > 255) bl = 255;
          int end = brd + wd - beg;
          ltx = beg>>5;
          if(oldgr != -1 && end > 64 && smt)
          {
            m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
            int w = (end+31)>>5;
            drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
            m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
            drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
            ltx += w;
          }
          else
          {
            m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
            int w = (end+31)>>5;
            gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
            ltx += w;
          }
        }

        //smooth the right edge against the previous row
        if(wtx != -1 && ltx != -1 && smt)
        {
          // The right edge moved outward from the row above, so a wedge fills the band above
          // between wtx and ltx. setAlpha keeps the RGB last set, which is this row's rightmost
          // run, because ltx != -1 means a run was drawn after any left-edge triangle.
          if(ltx > wtx && ltx - wtx <= wdm)
          {
            m_Paint.setAlpha(208);
            drawTriangle(gfx, wtx, row, wtx, row-blk, ltx, row);
          }
          // The right edge moved inward: the wedge lies in this row's band, from ltx across to
          // wtx.
          if(ltx < wtx && wtx - ltx <= wdm)
          {
            m_Paint.setAlpha(208);
            drawTriangle(gfx, ltx, row, wtx, row, ltx, row+blk);
          }
        }
        // Carry the right edge to the next row; an empty row stores -1 and so turns off right-edge
        // smoothing for the row below.
        wtx = ltx;
        // Fractions carry over in 1/32 units: hg=40 puts rows at canvas y 0, 1, 2, 3, 5, and each
        // is blk=2 tall, so no row is left uncovered.
        yPos += hg;
        y--;
      }
      // Keeps the negative-br loop below from also running.
      return;
    }

    // Negative br: the same row walk as above, with channels clamped at 0 instead of 255.
    while(y > 0)
    {
      int oldgr = -1;
      int brd = startX;
      int cl2 = Item[off++];
      int row = yPos>>5;
      int x = 32;
      //skip the leading void
      while(true)
      {
        if(cl2 != 0)
        {
          if(vtx != -1 && smt)
          {
            int rt = (cl2>>16) + br;
            int gr = ((cl2>>8)&0xff) + br;
            int bl = (cl2&0xff) + br;
            // br is negative here, so channels can only fall below 0, never above 255.
            if(rt < 0) rt = 0;
            if(gr < 0) gr = 0;
            if(bl < 0) bl = 0;
            m_Paint.setColor(0xd0000000 | (rt<<16) | (gr<<8) | bl);
            int fx = brd>>5;
            if(vtx > fx && vtx - fx <= wdm)
            {
              drawTriangle(gfx, vtx, row-blk, fx, row, vtx, row);
            }
            if(vtx < fx && fx - vtx <= wdm)
            {
              drawTriangle(gfx, vtx, row, fx, row, fx, row+blk);
            }
          }
          vtx = brd>>5;
          break;
        }
        cl2 = Item[off++];
        brd += wd;
        x--;
        if(x <= 1) break;
      }

      int beg = brd;
      ltx = -1;
      //horizontal rendering cycle
      while(--x > 0)
      {
        int cl1 = cl2;
        cl2 = Item[off++];
        if(cl1 != 0)
        {
          if(cl1 != cl2)//no same color then draw
          {
            int rt = (cl1>>16) + br;
            int gr = ((cl1>>8)&0xff) + br;
            int bl = (cl1&0xff) + br;
            if(rt < 0) rt = 0;
            if(gr < 0) gr = 0;
            if(bl < 0) bl = 0;
            int end = brd + wd - beg;
            ltx = beg>>5;
            if(oldgr != -1 && end > 64 && smt)
            {
              m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
              int w = (end+31)>>5;
              drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
              m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
              drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
              ltx += w;
            }
            else
            {
              m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
              int w = (end+31)>>5;
              gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
              ltx += w;
            }
            oldrt = rt;
            oldgr = gr;
            oldbl = bl;
            beg += end;
          }
          brd += wd;
        }
        else
        {
          brd += wd;
          beg = brd;
          oldgr = -1;
        }
      }

      //last pixel of the row
      if(cl2 != 0)
      {
        int rt = (cl2>>16) + br;
        int gr = ((cl2>>8)&0xff) + br;
        int bl = (cl2&0xff) + br;
        if(rt < 0) rt = 0;
        if(gr < 0) gr = 0;
        if(bl < 0) bl = 0;
        int end = brd + wd - beg;
        ltx = beg>>5;
        if(oldgr != -1 && end > 64 && smt)
        {
          m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
          int w = (end+31)>>5;
          drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
          m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
          drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
          ltx += w;
        }
        else
        {
          m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
          int w = (end+31)>>5;
          gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
          ltx += w;
        }
        oldrt = rt;
        oldbl = bl;
      }

      //smooth the right edge against the previous row
      if(wtx != -1 && ltx != -1 && smt)
      {
        if(ltx > wtx && ltx - wtx <= wdm)
        {
          m_Paint.setAlpha(208);
          drawTriangle(gfx, wtx, row, wtx, row-blk, ltx, row);
        }
        if(ltx < wtx && wtx - ltx <= wdm)
        {
          m_Paint.setAlpha(208);
          drawTriangle(gfx, ltx, row, wtx, row, ltx, row+blk);
        }
      }
      wtx = ltx;
      yPos += hg;
      y--;
    }
  }



  /**
   * Like Paint_Normal_Mode_A1, but it also blends the outline with the background bkrt/bkgr/bkbl
   * as shifted by bkbr. Row-end triangles and the strip after each run use the average of
   * background and run colour at alpha 0xd0. The first run of a row, or the first after a gap,
   * fades in from the background.
   */
  public final static void Paint_Normal_Mode_B1(Canvas gfx, int [] Item,int xp,int yp,int wd,int hg,
                                               int br,int bkrt,int bkgr,int bkbl, int bkbr)
  {
    int off = 0;//offset in the pixel data
    int startX = xp<<5;
    int yPos = yp<<5;
    int blk = (hg+31)>>5;//screen height of one texture row
    boolean smt = (blk>1)? true:false;//disable shading for scale smaller than a texture pixel
    int heigth = m_ItemHeightNormal-(Item.length>>5);
    if (heigth>1)//center short pictures vertically
    {
      yPos += (heigth>>1)*hg;
    }
    int y = m_ItemHeightNormal-heigth;//rows to draw
    int vtx = -1;//first filled x of the previous row
    int wtx = -1;//last x of the previous row
    int wdm = (wd+3)>>2;
    // Shared by the whole method. They hold the latest computed colour, which the edge triangles
    // and the strip after a run read before it is recomputed.
    int rt = 0, gr = 0, bl = 0;

    //background color shaded by its brightness
    bkgr += bkbr;
    // Red moves twice as far as green, and blue is not shifted. Example: bkrt=200, bkgr=100,
    // bkbr=40 gives 280, clamped to 255, and 140.
    bkrt += bkbr+bkbr;
    // Clamp only in the direction bkbr moved the channels.
    if(bkbr > 0)
    {
      if(bkrt > 255) bkrt = 255;
      if(bkgr > 255) bkgr = 255;
      if(bkbl > 255) bkbl = 255;
    }
    else if(bkbr < 0)
    {
      if(bkrt < 0) bkrt = 0;
      if(bkgr < 0) bkgr = 0;
      if(bkbl < 0) bkbl = 0;
    }

    int ptx;
    int ltx;
    if(br >= 0)
    {
      while(y > 0)
      {
        int brd = startX;
        int cl2 = Item[off++];
        int row = yPos>>5;
        int x = 32;
        //skip the leading void
        while(true)
        {
          if(cl2 != 0)
          {
            if(vtx != -1 && smt)
            {
              rt = (cl2>>16) + br;
              gr = ((cl2>>8)&0xff) + br;
              bl = (cl2&0xff) + br;
              if(rt > 255) rt = 255;
              if(gr > 255) gr = 255;
              if(bl > 255) bl = 255;
              int fx = brd>>5;
              // The wedge colour averages the background with the first pixel's shaded colour, so
              // the slope fades toward the background.
              if(vtx > fx)
              {
                if(vtx - fx <= wdm)
                {
                  m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
                  drawTriangle(gfx, vtx, row-blk, fx, row, vtx, row);
                }
              }
              else if(vtx < fx && fx - vtx <= wdm)
              {
                m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
                drawTriangle(gfx, vtx, row, fx, row, fx, row+blk);
              }
            }
            vtx = brd>>5;
            break;
          }
          cl2 = Item[off++];
          brd += wd;
          x--;
          if(x <= 1) break;
        }

        int beg = brd;
        ltx = -1;
        // Right end of the last drawn run, whose strip is still pending; -1 when none is pending.
        ptx = -1;
        // Runs blend from the background until a coloured run has been drawn beside them.
        int oldrt = bkrt;
        int oldgr = bkgr;
        int oldbl = bkbl;
        //horizontal rendering cycle
        while(--x > 0)
        {
          int cl1 = cl2;
          cl2 = Item[off++];
          if(cl1 != 0)
          {
            // An earlier run ended and a coloured pixel follows. A strip (wd+63)>>6 canvas pixels
            // wide (half a texture pixel, rounded up; wd=96 gives 2) is drawn at ptx in the
            // average of background and that run's colour. rt, gr and bl still hold that colour
            // because they are recomputed only below. An empty gap does not clear ptx, so the
            // strip lands just right of the run, inside the gap.
            if(ptx != -1 && smt)
            {
              m_Paint.setColor(0xd0000000 | (((bkrt+rt+1)>>1)<<16) | (((bkgr+gr+1)>>1)<<8) | ((bkbl+bl+1)>>1));
              gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
              ptx = -1;
            }
            if(cl1 != cl2)//no same color then draw
            {
              rt = (cl1>>16) + br;
              gr = ((cl1>>8)&0xff) + br;
              bl = (cl1&0xff) + br;
              if(rt > 255) rt = 255;
              if(gr > 255) gr = 255;
              if(bl > 255) bl = 255;
              int end = brd + wd - beg;
              ltx = beg>>5;
              // No oldgr check is needed: oldrt, oldgr and oldbl always hold either the previous
              // run's colour or the background.
              if(end > 64 && smt)
              {
                m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
                int w = (end+31)>>5;
                drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
                m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
                drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
                ltx += w;
              }
              else
              {
                m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
                int w = (end+31)>>5;
                gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
                ltx += w;
              }
              oldrt = rt;
              oldgr = gr;
              oldbl = bl;
              beg += end;
              // Queue the strip for this run's right end.
              ptx = ltx;
            }
            brd += wd;
          }
          else
          {
            brd += wd;
            beg = brd;
            // After an empty pixel, the next run blends from the background again.
            oldrt = bkrt;
            oldgr = bkgr;
            oldbl = bkbl;
          }
        }

        //last pixel of the row
        if(cl2 != 0)
        {
          // The pending strip is drawn before rt, gr and bl are overwritten with the last pixel's
          // colour.
          if(ptx != -1 && smt)
          {
            m_Paint.setColor(0xd0000000 | (((bkrt+rt+1)>>1)<<16) | (((bkgr+gr+1)>>1)<<8) | ((bkbl+bl+1)>>1));
            gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
          }
          rt = (cl2>>16) + br;
          gr = ((cl2>>8)&0xff) + br;
          bl = (cl2&0xff) + br;
          if(rt > 255) rt = 255;
          if(gr > 255) gr = 255;
          if(bl > 255) bl = 255;
          int end = brd + wd - beg;
          ltx = beg>>5;
          if(end > 64 && smt)
          {
            m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
            int w = (end+31)>>5;
            drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
            m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
            drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
            ltx += w;
          }
          else
          {
            m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
            int w = (end+31)>>5;
            gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
            ltx += w;
          }
        }

        //smooth the right edge against the previous row
        if(wtx != -1 && ltx != -1 && smt)
        {
          // Right-edge wedges use the background average of rt, gr and bl, which at this point
          // hold the row's last run colour.
          if(ltx > wtx && ltx - wtx <= wdm)
          {
            m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
            drawTriangle(gfx, wtx, row, wtx, row-blk, ltx, row);
          }
          if(ltx < wtx && wtx - ltx <= wdm)
          {
            m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
            drawTriangle(gfx, ltx, row, wtx, row, ltx, row+blk);
          }
        }
        wtx = ltx;
        yPos += hg;
        y--;
      }
      return;
    }

    // Negative br: the same walk, clamped at 0; the background averages for the strips here round
    // down, without the +1.
    while(y > 0)
    {
      int brd = startX;
      int cl2 = Item[off++];
      int row = yPos>>5;
      int x = 32;
      //skip the leading void
      while(true)
      {
        if(cl2 != 0)
        {
          if(vtx != -1 && smt)
          {
            rt = (cl2>>16) + br;
            gr = ((cl2>>8)&0xff) + br;
            bl = (cl2&0xff) + br;
            // Only the lower bound needs checking, since br is negative.
            if(rt < 0) rt = 0;
            if(gr < 0) gr = 0;
            if(bl < 0) bl = 0;
            int fx = brd>>5;
            if(vtx > fx)
            {
              if(vtx - fx <= wdm)
              {
                m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
                drawTriangle(gfx, vtx, row-blk, fx, row, vtx, row);
              }
            }
            else if(vtx < fx && fx - vtx <= wdm)
            {
              m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
              drawTriangle(gfx, vtx, row, fx, row, fx, row+blk);
            }
          }
          vtx = brd>>5;
          break;
        }
        cl2 = Item[off++];
        brd += wd;
        x--;
        if(x <= 1) break;
      }

      int beg = brd;
      ltx = -1;
      ptx = -1;
      int oldrt = bkrt;
      int oldgr = bkgr;
      int oldbl = bkbl;
      //horizontal rendering cycle
      while(--x > 0)
      {
        int cl1 = cl2;
        cl2 = Item[off++];
        if(cl1 != 0)
        {
          if(ptx != -1 && smt)
          {
            // The strip uses the colour of the run that ended at ptx, averaged with the
            // background.
            m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
            gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
            ptx = -1;
          }
          if(cl1 != cl2)//no same color then draw
          {
            rt = (cl1>>16) + br;
            gr = ((cl1>>8)&0xff) + br;
            bl = (cl1&0xff) + br;
            if(rt < 0) rt = 0;
            if(gr < 0) gr = 0;
            if(bl < 0) bl = 0;
            int end = brd + wd - beg;
            ltx = beg>>5;
            if(end > 64 && smt)
            {
              m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
              int w = (end+31)>>5;
              drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
              m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
              drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
              ltx += w;
            }
            else
            {
              m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
              int w = (end+31)>>5;
              gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
              ltx += w;
            }
            oldrt = rt;
            oldgr = gr;
            oldbl = bl;
            beg += end;
            ptx = ltx;
          }
          brd += wd;
        }
        else
        {
          brd += wd;
          beg = brd;
          oldrt = bkrt;
          oldgr = bkgr;
          oldbl = bkbl;
        }
      }

      //last pixel of the row
      if(cl2 != 0)
      {
        if(ptx != -1 && smt)
        {
          m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
          gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
        }
        rt = (cl2>>16) + br;
        gr = ((cl2>>8)&0xff) + br;
        bl = (cl2&0xff) + br;
        if(rt < 0) rt = 0;
        if(gr < 0) gr = 0;
        if(bl < 0) bl = 0;
        int end = brd + wd - beg;
        ltx = beg>>5;
        if(end > 64 && smt)
        {
          m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
          int w = (end+31)>>5;
          drawTriangle(gfx, ltx, row, ltx, row+blk, ltx+w, row+blk);
          m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
          drawTriangle(gfx, ltx, row, ltx+w, row, ltx+w, row+blk);
          ltx += w;
        }
        else
        {
          m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
          int w = (end+31)>>5;
          gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
          ltx += w;
        }
      }

      //smooth the right edge against the previous row
      if(wtx != -1 && ltx != -1 && smt)
      {
        if(ltx > wtx && ltx - wtx <= wdm)
        {
          m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
          drawTriangle(gfx, wtx, row, wtx, row-blk, ltx, row);
        }
        if(ltx < wtx && wtx - ltx <= wdm)
        {
          m_Paint.setColor(0xd0000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
          drawTriangle(gfx, ltx, row, wtx, row, ltx, row+blk);
        }
      }
      wtx = ltx;
      yPos += hg;
      y--;
    }
  }


  /**
   * Same walk as Paint_Normal_Mode_B1, but every background blend is opaque (alpha 0xff). A colour
   * step inside a row is drawn as two rectangles, a half-texture-pixel one in the averaged colour
   * and the rest in the run's colour, instead of two triangles.
   */
  public final static void Paint_Normal_Mode_B2(Canvas gfx, int [] Item,int xp,int yp,int wd,int hg,int br,
                                               int bkrt,int bkgr,int bkbl, int bkbr)
  {
    int off = 0;//offset in the pixel data
    int startX = xp<<5;
    int yPos = yp<<5;
    int blk = (hg+31)>>5;//screen height of one texture row
    boolean smt = (blk>1)? true:false;//disable shading for scale smaller than a texture pixel
    int heigth = m_ItemHeightNormal-(Item.length>>5);
    if (heigth>1)//center short pictures vertically
    {
      yPos += (heigth>>1)*hg;
    }
    int y = m_ItemHeightNormal-heigth;//rows to draw
    int vtx = -1;//first filled x of the previous row
    int wtx = -1;//last x of the previous row
    int wdm = (wd+3)>>2;
    int rt = 0, gr = 0, bl = 0;

    //background color shaded by its brightness
    bkgr += bkbr;
    bkrt += bkbr+bkbr;
    if(bkbr > 0)
    {
      if(bkrt > 255) bkrt = 255;
      if(bkgr > 255) bkgr = 255;
      if(bkbl > 255) bkbl = 255;
    }
    else if(bkbr < 0)
    {
      if(bkrt < 0) bkrt = 0;
      if(bkgr < 0) bkgr = 0;
      if(bkbl < 0) bkbl = 0;
    }

    int ptx;
    int ltx;
    if(br >= 0)
    {
      while(y > 0)
      {
        int brd = startX;
        int cl2 = Item[off++];
        int row = yPos>>5;
        int x = 32;
        //skip the leading void
        while(true)
        {
          if(cl2 != 0)
          {
            if(vtx != -1 && smt)
            {
              rt = (cl2>>16) + br;
              gr = ((cl2>>8)&0xff) + br;
              bl = (cl2&0xff) + br;
              if(rt > 255) rt = 255;
              if(gr > 255) gr = 255;
              if(bl > 255) bl = 255;
              int fx = brd>>5;
              if(vtx > fx)
              {
                if(vtx - fx <= wdm)
                {
                  // Opaque here, so the wedge hides what lies beneath it instead of tinting it.
                  m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
                  drawTriangle(gfx, vtx, row-blk, fx, row, vtx, row);
                }
              }
              else if(vtx < fx && fx - vtx <= wdm)
              {
                m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
                drawTriangle(gfx, vtx, row, fx, row, fx, row+blk);
              }
            }
            vtx = brd>>5;
            break;
          }
          cl2 = Item[off++];
          brd += wd;
          x--;
          if(x <= 1) break;
        }

        int beg = brd;
        ltx = -1;
        ptx = -1;
        int oldrt = bkrt;
        int oldgr = bkgr;
        int oldbl = bkbl;
        //horizontal rendering cycle
        while(--x > 0)
        {
          int cl1 = cl2;
          cl2 = Item[off++];
          if(cl1 != 0)
          {
            if(ptx != -1 && smt)
            {
              // The strip after a run is opaque too, so the gap next to a run shows the background
              // average fully.
              m_Paint.setColor(0xff000000 | (((bkrt+rt+1)>>1)<<16) | (((bkgr+gr+1)>>1)<<8) | ((bkbl+bl+1)>>1));
              gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
              ptx = -1;
            }
            if(cl1 != cl2)//no same color then draw
            {
              rt = (cl1>>16) + br;
              gr = ((cl1>>8)&0xff) + br;
              bl = (cl1&0xff) + br;
              if(rt > 255) rt = 255;
              if(gr > 255) gr = 255;
              if(bl > 255) bl = 255;
              int end = brd + wd - beg;
              ltx = beg>>5;
              if(end > 64 && smt)
              {
                m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
                int w = (end+31)>>5;
                // half is ceil(wd/64) canvas pixels. Example: wd=96, end=288 gives w=9 and half=2,
                // so 2 pixels of the average and 7 of the run colour. w is never below half
                // because a run is at least wd wide.
                int half = (wd+63)>>6;
                gfx.drawRect(ltx, row, ltx+half, row+blk, m_Paint);
                m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
                gfx.drawRect(ltx+half, row, ltx+half+(w-half), row+blk, m_Paint);
                ltx += w;
              }
              else
              {
                m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
                int w = (end+31)>>5;
                gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
                ltx += w;
              }
              oldrt = rt;
              oldgr = gr;
              oldbl = bl;
              beg += end;
              ptx = ltx;
            }
            brd += wd;
          }
          else
          {
            brd += wd;
            beg = brd;
            oldrt = bkrt;
            oldgr = bkgr;
            oldbl = bkbl;
          }
        }

        //last pixel of the row
        if(cl2 != 0)
        {
          if(ptx != -1 && smt)
          {
            m_Paint.setColor(0xff000000 | (((bkrt+rt+1)>>1)<<16) | (((bkgr+gr+1)>>1)<<8) | ((bkbl+bl+1)>>1));
            gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
          }
          rt = (cl2>>16) + br;
          gr = ((cl2>>8)&0xff) + br;
          bl = (cl2&0xff) + br;
          if(rt > 255) rt = 255;
          if(gr > 255) gr = 255;
          if(bl > 255) bl = 255;
          int end = brd + wd - beg;
          ltx = beg>>5;
          if(end > 64 && smt)
          {
            m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
            int w = (end+31)>>5;
            // The same two-rectangle split closes a run that ends on the row's last pixel.
            int half = (wd+63)>>6;
            gfx.drawRect(ltx, row, ltx+half, row+blk, m_Paint);
            m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
            gfx.drawRect(ltx+half, row, ltx+half+(w-half), row+blk, m_Paint);
            ltx += w;
          }
          else
          {
            m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
            int w = (end+31)>>5;
            gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
            ltx += w;
          }
        }

        //smooth the right edge against the previous row
        if(wtx != -1 && ltx != -1 && smt)
        {
          if(ltx > wtx && ltx - wtx <= wdm)
          {
            // Right-edge wedges are drawn opaque in the background average of the row's last run
            // colour.
            m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
            drawTriangle(gfx, wtx, row, wtx, row-blk, ltx, row);
          }
          if(ltx < wtx && wtx - ltx <= wdm)
          {
            m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
            drawTriangle(gfx, ltx, row, wtx, row, ltx, row+blk);
          }
        }
        wtx = ltx;
        yPos += hg;
        y--;
      }
      return;
    }

    // Negative br: the same walk with channels clamped at 0; strip averages here round down.
    while(y > 0)
    {
      int brd = startX;
      int cl2 = Item[off++];
      int row = yPos>>5;
      int x = 32;
      //skip the leading void
      while(true)
      {
        if(cl2 != 0)
        {
          if(vtx != -1 && smt)
          {
            rt = (cl2>>16) + br;
            gr = ((cl2>>8)&0xff) + br;
            bl = (cl2&0xff) + br;
            if(rt < 0) rt = 0;
            if(gr < 0) gr = 0;
            if(bl < 0) bl = 0;
            int fx = brd>>5;
            if(vtx > fx)
            {
              if(vtx - fx <= wdm)
              {
                m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
                drawTriangle(gfx, vtx, row-blk, fx, row, vtx, row);
              }
            }
            else if(vtx < fx && fx - vtx <= wdm)
            {
              m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
              drawTriangle(gfx, vtx, row, fx, row, fx, row+blk);
            }
          }
          vtx = brd>>5;
          break;
        }
        cl2 = Item[off++];
        brd += wd;
        x--;
        if(x <= 1) break;
      }

      int beg = brd;
      ltx = -1;
      ptx = -1;
      int oldrt = bkrt;
      int oldgr = bkgr;
      int oldbl = bkbl;
      //horizontal rendering cycle
      while(--x > 0)
      {
        int cl1 = cl2;
        cl2 = Item[off++];
        if(cl1 != 0)
        {
          if(ptx != -1 && smt)
          {
            m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
            gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
            ptx = -1;
          }
          if(cl1 != cl2)//no same color then draw
          {
            rt = (cl1>>16) + br;
            gr = ((cl1>>8)&0xff) + br;
            bl = (cl1&0xff) + br;
            if(rt < 0) rt = 0;
            if(gr < 0) gr = 0;
            if(bl < 0) bl = 0;
            int end = brd + wd - beg;
            ltx = beg>>5;
            if(end > 64 && smt)
            {
              // The average-colour rectangle covers the first half texture pixel of the run, and
              // the run colour fills the rest up to ltx+w.
              m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
              int w = (end+31)>>5;
              int half = (wd+63)>>6;
              gfx.drawRect(ltx, row, ltx+half, row+blk, m_Paint);
              m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
              gfx.drawRect(ltx+half, row, ltx+half+(w-half), row+blk, m_Paint);
              ltx += w;
            }
            else
            {
              m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
              int w = (end+31)>>5;
              gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
              ltx += w;
            }
            oldrt = rt;
            oldgr = gr;
            oldbl = bl;
            beg += end;
            ptx = ltx;
          }
          brd += wd;
        }
        else
        {
          brd += wd;
          beg = brd;
          oldrt = bkrt;
          oldgr = bkgr;
          oldbl = bkbl;
        }
      }

      //last pixel of the row
      if(cl2 != 0)
      {
        if(ptx != -1 && smt)
        {
          // A strip still pending from an earlier run is drawn before rt, gr and bl take the last
          // pixel's colour.
          m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
          gfx.drawRect(ptx, row, ((wd+63)>>6)+ptx, row+blk, m_Paint);
        }
        rt = (cl2>>16) + br;
        gr = ((cl2>>8)&0xff) + br;
        bl = (cl2&0xff) + br;
        if(rt < 0) rt = 0;
        if(gr < 0) gr = 0;
        if(bl < 0) bl = 0;
        int end = brd + wd - beg;
        ltx = beg>>5;
        if(end > 64 && smt)
        {
          m_Paint.setColor(0xff000000 | (((rt+oldrt+1)>>1)<<16) | (((gr+oldgr+1)>>1)<<8) | ((bl+oldbl+1)>>1));
          int w = (end+31)>>5;
          int half = (wd+63)>>6;
          gfx.drawRect(ltx, row, ltx+half, row+blk, m_Paint);
          m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
          gfx.drawRect(ltx+half, row, ltx+half+(w-half), row+blk, m_Paint);
          ltx += w;
        }
        else
        {
          m_Paint.setColor(0xff000000 | (rt<<16) | (gr<<8) | bl);
          int w = (end+31)>>5;
          gfx.drawRect(ltx, row, ltx+w, row+blk, m_Paint);
          ltx += w;
        }
      }

      //smooth the right edge against the previous row
      if(wtx != -1 && ltx != -1 && smt)
      {
        if(ltx > wtx && ltx - wtx <= wdm)
        {
          // As above, right-edge wedges are opaque and use rt, gr and bl from the row's last run.
          m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
          drawTriangle(gfx, wtx, row, wtx, row-blk, ltx, row);
        }
        if(ltx < wtx && wtx - ltx <= wdm)
        {
          m_Paint.setColor(0xff000000 | (((bkrt+rt)>>1)<<16) | (((bkgr+gr)>>1)<<8) | ((bkbl+bl)>>1));
          drawTriangle(gfx, ltx, row, wtx, row, ltx, row+blk);
        }
      }
      wtx = ltx;
      yPos += hg;
      y--;
    }
  }


}
