/*
 * Dark wall cube: a red-purple shape painted through DungeonItems inside a black outline, whose
 * red channel pulses up and down on each AnimateObj call.
 */
package welmenex.madmaze_droid;

import android.graphics.Paint;

public final class DungeonDark extends DungeonWall
{
   private int  m_AnimDir = 16;

   public DungeonDark()
   {
     this.m_ShapeRed   = 128;
     this.m_ShapeGreen = 32;
     this.m_ShapeBlue  = 64;
   }

   void PaintFront( int lftcube, int rgtcube )
   {
      // The brightness passed is 208 below the shape brightness, so 255 gives 47.
      DungeonItems.Paint_Small_Mode_C( m_Canvas, m_CubeItem,
         m_LeftPos, m_TopPos + 1,
         m_WallWidth, m_WallHeight - 2,
         m_ShapeRed, m_ShapeGreen, m_ShapeBlue, m_ShapeBrightness - 208 );

      m_Paint.setColor( 0xFF000000 );
      m_Paint.setStyle( Paint.Style.STROKE );
      // The right edge is trimmed by 3 instead of 2 only when rgtcube is 32 or 167 and lftcube is
      // not -1.
      m_Canvas.drawRect( m_LeftPos + 1, m_TopPos, m_LeftPos + 1 + m_WallWidth
         - ( ( rgtcube == 32 || rgtcube == 167 ) ? ( lftcube != -1 ? 3 : 2 ) : 2 ), m_TopPos + m_WallHeight - 1, m_Paint );
      m_Paint.setStyle( Paint.Style.FILL );
   }

   void AnimateObj()
   {
     // Red shape animate
     
     m_ShapeRed += m_AnimDir;

     if( m_ShapeRed > 224 )
     {
        m_AnimDir = -16;
        m_ShapeRed = 224;
     }
     if( m_ShapeRed < 128 )
     {
        m_AnimDir = 16;
        m_ShapeRed = 128;
     }
   } 
}
