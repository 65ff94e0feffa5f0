/*
 * Draws one cube of a first-person dungeon view on an Android Canvas, along with the floor,
 * ceiling and black edge bands around it. Size, perspective and the item array are static, so
 * every cube shares them, while placement and colours are per instance. SetDimension must run
 * first, then SetGfx to supply the canvas. SetPosition turns a column and depth into a pixel
 * rectangle and brightened colours. Only after that may a subclass's PaintFront, PaintWallLeft or
 * PaintWallRight, or the shared PaintFloor and PaintEdge, draw.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class DungeonCube {

  /**
   * Static and shared by every instance; SetPosition, PaintFloor and PaintEdge all scale from
   * these, so SetDimension must run before any of them.
   */
  protected static int           m_Width;		// size of 3d view-model(dungeon) in pixels
  protected static int           m_Height;
 
  /**
   * Set by SetDimension and handed by subclasses to the DungeonItems painters.
   */
  protected static int           m_CubeItem[];	// 2d cube background array

  /**
   * Static, yet every constructor call rewrites them, so creating a cube resets them for all
   * instances.
   */
  public static int              m_Perspective;	// %age size of next dungeon square viewed one forward
  public static int              m_ViewThrought;// z-axis thinning out of view

  protected static BlurMaskFilter m_BlurFilter_Floor   = new BlurMaskFilter( 6f, BlurMaskFilter.Blur.SOLID );
  protected static BlurMaskFilter m_BlurFilter_Ceiling = new BlurMaskFilter( 6f, BlurMaskFilter.Blur.NORMAL );

  protected Canvas m_Canvas;

  /**
   * SetPosition centres a row of this many cubes, and PaintFloor divides its brightness steps by
   * it.
   */
  protected int    m_MaxVisible;	// num of (viewable+1) squares in dungeon
  protected int    m_ShapeColor;	// brightened shape color
  protected int    m_FrameColor;	// side frame color
  protected int    m_ShapeBrightness;	// brightness used by various sorts of shadings
  protected int    m_FrameBrigthness;

  protected int    m_WallWidth;	// cube width in pixels
  protected int    m_WallHeight;	// cube height in pixels
  protected int    m_LeftPos;	// X coord of cube in pixels
  protected int    m_TopPos;	// Y coord of cube in pixels

  protected int    m_xp; // current position from hroz-center: -1, 0 or +1
  protected int    m_yp; // current level of zoom

  protected Paint  m_Paint;

  protected int    m_FloorRed;
  protected int    m_FloorGreen;
  protected int    m_FloorBlue;
  protected int    m_ShapeRed;
  protected int    m_ShapeGreen;
  protected int    m_ShapeBlue;

  DungeonCube()
  {
     this.m_Paint = new Paint();

     this.m_MaxVisible = 3;
     m_Perspective     = 37;
     m_ViewThrought    = 29;

     // PaintFloor multiplies these by the strip brightness and shifts right by 8, so 256 passes
     // the brightness through unchanged.
     this.m_FloorRed   = 256; 
     this.m_FloorGreen = 184;
     this.m_FloorBlue  = 160;
     this.m_ShapeRed   = 120;
     this.m_ShapeGreen = 115;
     this.m_ShapeBlue  = 220;
  }

  abstract void PaintWallLeft();
  abstract void PaintWallRight();
  abstract void PaintFront( int lftcube, int rgtcube );

  void AnimateObj() {}

  public static void SetDimension( int iWidth, int iHeight )
  {
     m_Width     = iWidth;
     m_Height    = iHeight;
     m_CubeItem  = DungeonItems.m_ItemWallColored;
  }

  public void SetPosition( int x, int y )
  {
     /* Set current palyer position */
     m_xp = x;
     m_yp = y;

     // Coeficient of Sfine perpective and maxpx for wall dim
     int vzoom = m_yp * m_Perspective;
     // The divisor is 71, 42 and 13 for depths 0 to 2, so walls grow steeply with depth: a width
     // of 240 at depth 1 becomes 240+240*37/42=451.
     int pfactor = 100 - ( m_yp + 1 ) * m_ViewThrought;

     /* Render cube dimension in pixels */
     m_WallWidth = m_Width + ( m_Width * vzoom / pfactor );
     // The shift-based offsets below centre a row of m_MaxVisible cubes and then step (m_xp+1)
     // walls across. With width 240 at depth 0, columns -1, 0 and +1 start at -240, 0 and 240.
     m_WallHeight = m_Height + ( m_Height * vzoom / pfactor );

     /* Leftmost position for cubes */
     m_LeftPos = ( m_Width - m_WallWidth * m_MaxVisible >> 1 ) + ( m_xp + 1 ) * m_WallWidth;
     /* Topmost position for cubes */
     m_TopPos = m_Height - m_WallHeight >> 1;

     /* Various sorts of brighteness */
     m_ShapeBrightness = 235 * vzoom / pfactor + 256 - 1;

     // At depth 0 the sum is exactly 255, and any positive vzoom with a positive divisor goes
     // higher, so for depths 0 to 2 the clamp yields 255.
     if( m_ShapeBrightness > 255 )
        m_ShapeBrightness = 255;
     // The frame gets 51/128 of the shape brightness, so 255 gives 101.
     m_FrameBrigthness = m_ShapeBrightness * 51 >> 7;
     if( m_FrameBrigthness > 255 )
        m_FrameBrigthness = 255;

     /* Brightened colors */
     m_ShapeColor = 0xFF000000 | m_ShapeRed * m_ShapeBrightness << 8 & 0x00FF0000
                               | m_ShapeGreen * m_ShapeBrightness & 0x0000FF00
                               | m_ShapeBlue * m_ShapeBrightness >> 8;
     // Same scaling as the shape colour: each channel is multiplied by the brightness, divided by
     // 256 and masked into place, so red 120 at 255 gives 0x77.
     m_FrameColor = 0xFF000000 | m_ShapeRed * m_FrameBrigthness << 8 & 0x00FF0000
                               | m_ShapeGreen * m_FrameBrigthness & 0x0000FF00
                               | m_ShapeBlue * m_FrameBrigthness >> 8;
  }

  /**
   * Must be called before any painting, since every painter draws on m_Canvas.
   */
  final void SetGfx( Canvas gfx )
  {
     this.m_Canvas = gfx;
  }

  /**
   * Paints two horizontal bands for depth y: floor between the bottom edges of walls at depths y
   * and y-1, and ceiling between their top edges. Each band is split into four strips of stepped
   * brightness.
   */
  final void PaintFloor( int y )
  {
     m_Paint.setMaskFilter( m_BlurFilter_Floor );

     int scl1 = 290, scl2 = 175;

     int i = y * m_Perspective;
     // Matching pfactor2 = 100 - y*29, this makes theight2 the wall height one depth step back.
     int k = i - m_Perspective;

     int pfactor1 = 100 - ( y + 1 ) * m_ViewThrought;
     int theight1 = m_Height + ( m_Height * i / pfactor1 );
     int pfactor2 = pfactor1 + m_ViewThrought;
     int theight2 = m_Height + ( m_Height * k / pfactor2 );

     // Bottom pixel positions of this square and of the one behind it
     int tpos = theight1 + ( m_Height - theight1 >> 1 );
     int bpos = theight2 + ( m_Height - theight2 >> 1 );
     // The floor band runs from bpos down to tpos. Its quarters and halves cut it into strips
     // painted nxtbr, nxtbr+k, frstbr and frstbr+k, from top to bottom.
     int ypos = tpos - bpos;
     int bheight = ypos >> 1;
     int blk = ypos >> 2;

     // Floor brightness of this band and of the next one
     k = ( y - 1 ) * scl2;
     // For y=1, frstbr is 290 and -175/3 truncates to -58, so nxtbr = 290-((58+1)>>1) = 261 and k
     // = 14. The strips are then 261, 275, 290 and 304.
     int frstbr = scl1 + k / m_MaxVisible;
     int nxtbr = frstbr - ( frstbr - ( ( k - scl2 ) / m_MaxVisible + scl1 ) + 1 >> 1 );
     k = frstbr - nxtbr >> 1;

     i = frstbr + k;
     // The lower limit of 8 keeps strips from going fully black.
     if( i < 8 )
        i = 8;
     m_Paint.setColor( 0xFF000000 | m_FloorRed * i >> 8 << 16 | m_FloorGreen * i >> 8 << 8 | m_FloorBlue * i >> 8 );
     int ry = bpos + bheight + blk;
     m_Canvas.drawRect( 0, ry, m_Width, ypos - bheight - blk + ry, m_Paint );

     i = frstbr;
     if( i < 8 )
        i = 8;
     m_Paint.setColor( 0xFF000000 | m_FloorRed * i >> 8 << 16 | m_FloorGreen * i >> 8 << 8 | m_FloorBlue * i >> 8 );
     ry = bpos + bheight;
     m_Canvas.drawRect( 0, ry, m_Width, ry + blk, m_Paint );

     i = nxtbr + k;
     if( i < 8 )
        i = 8;
     m_Paint.setColor( 0xFF000000 | m_FloorRed * i >> 8 << 16 | m_FloorGreen * i >> 8 << 8 | m_FloorBlue * i >> 8 );
     ry = bpos + blk;
     m_Canvas.drawRect( 0, ry, m_Width, bheight - blk + ry, m_Paint );

     i = nxtbr;
     if( i < 8 )
        i = 8;
     m_Paint.setColor( 0xFF000000 | m_FloorRed * i >> 8 << 16 | m_FloorGreen * i >> 8 << 8 | m_FloorBlue * i >> 8 );
     m_Canvas.drawRect( 0, bpos, m_Width, bpos + blk, m_Paint );

     // Ceiling

     scl1 = 255; scl2 = 194;
     // tpos becomes the top edge of the wall at depth y, and ypos the gap down to the top edge at
     // depth y-1.
     tpos -= theight1;
     ypos = bpos - theight2 - tpos;
     bheight = ypos >> 1;
     blk = ypos >> 2;

     m_Paint.setMaskFilter( m_BlurFilter_Ceiling );

     // The ceiling steps from y rather than y-1. For y=1, frstbr is 319, nxtbr 287 and i 16,
     // giving grey strips 319, 303, 287 and 271 from the top.
     k = y * scl2;
     frstbr = scl1 + k / m_MaxVisible;
     nxtbr = frstbr - ( frstbr - ( ( k - scl2 ) / m_MaxVisible + scl1 ) + 1 >> 1 );
     i = frstbr - nxtbr >> 1;

     k = frstbr;
     if( k < 8 )
        k = 8;
     m_Paint.setColor( 0xFF000000 | k << 16 | k << 8 | k );
     m_Canvas.drawRect( 0, tpos, m_Width, tpos + blk, m_Paint );

     k = frstbr - i;
     if( k < 8 )
        k = 8;
     m_Paint.setColor( 0xFF000000 | k << 16 | k << 8 | k );
     ry = tpos + blk;
     m_Canvas.drawRect( 0, ry, m_Width, bheight - blk + ry, m_Paint );

     k = nxtbr;
     if( k < 8 )
        k = 8;
     m_Paint.setColor( 0xFF000000 | k << 16 | k << 8 | k );
     ry = tpos + bheight;
     m_Canvas.drawRect( 0, ry, m_Width, ry + blk, m_Paint );

     k = nxtbr - i;
     if( k < 8 )
        k = 8;
     m_Paint.setColor( 0xFF000000 | k << 16 | k << 8 | k );
     ry = tpos + bheight + blk;
     m_Canvas.drawRect( 0, ry, m_Width, ypos - bheight - blk + ry, m_Paint );

     // Clears the ceiling blur so later drawing with the shared m_Paint is not blurred.
     m_Paint.setMaskFilter( null );
  }

  /**
   * Fills a black full-width band that has the wall height for depth y and is centred vertically.
   * pfactor is reused to hold that height, and y to hold the band's top.
   */
  final void PaintEdge( int y )
  {
     m_Paint.setStyle( Paint.Style.FILL );

     int pfactor = 100 - ( y + 1 ) * m_ViewThrought;
     pfactor = m_Height + ( m_Height * y * m_Perspective / pfactor );

     m_Paint.setColor( 0xFF000000 );
     y = m_Height - pfactor >> 1;
     m_Canvas.drawRect( 0, y, m_Width, y + pfactor, m_Paint );
  }
}
