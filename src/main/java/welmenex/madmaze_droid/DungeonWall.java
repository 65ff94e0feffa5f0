package welmenex.madmaze_droid;

import android.graphics.Paint;

/**
 * A solid block: a shadowed front face plus side walls shaded line by line.
 */
public class DungeonWall extends DungeonCube {
    // draws a full color wall shape without animation
    @Override
    void PaintFront(int lftcube, int rgtcube) {
        m_Paint.setShadowLayer(4.0f, 2.0f, 2.0f, 0x7f_34_34_55); // radius, dx, dy, color
                DungeonItems.Paint_Small_Mode_B(
                m_Canvas, m_CubeItem, m_LeftPos, m_TopPos+1, m_WallWidth, m_WallHeight-2,m_ShapeBrightness-64);

                // borders
                int i=lftcube;
                // Border inset: 3 when lftcube isn't -1 and the right neighbour is one of these
                // codes, else 2. Example: width 100 at x 10 ends the rectangle at 108 instead of
                // 109.
                i = (i!=-1 && (rgtcube==' ' || rgtcube=='§' || rgtcube=='@' || rgtcube=='+' || rgtcube=='-' || (rgtcube>='o' && rgtcube<='y'))) ? 3 : 2;
                        m_Paint.setStyle(Paint.Style.STROKE);
                        // cube border (rectangle) - black color
                        m_Paint.setColor(0xff_00_00_00);
                        m_Canvas.drawRect( m_LeftPos+1, m_TopPos, m_LeftPos+1+(m_WallWidth-(i)), m_TopPos+(m_WallHeight-1), m_Paint);
                // Radius 0 removes the shadow, so later shapes on m_Paint don't get one.
                m_Paint.setShadowLayer(0,0,0,0); // revert

                         m_Paint.setStyle(Paint.Style.FILL);
    }

    @Override
    void PaintWallLeft() {
        int lpos = m_LeftPos; // left position
        int tpos = m_TopPos;
        int vzoom = (m_yp-1)*m_Perspective; // 0 for the closest cube, etc.
        int pfactor = 100 -m_yp*m_ViewThrought; // 100 for closest cube, etc.
        int twidth = m_Width+ m_Width*vzoom/pfactor;
        int theight = m_Height+ m_Height*vzoom/pfactor;
        int rpos = ((m_Width-m_MaxVisible*twidth)>>1)+twidth+m_xp*twidth; // right position
        // The far edge is centred vertically.
        int bpos = (m_Height-theight)>>1;
        m_Paint.setStyle(Paint.Style.STROKE);
        // Antialiasing is off so neighbouring one-pixel layer lines don't blend at their edges.
        m_Paint.setAntiAlias(false);

        // a/ draw left long cube shape
        int blue = m_ShapeBlue +theight; // blue level of the current layer
        // The top layer starts up to theight above the base blue and drops by one per line until
        // it reaches m_ShapeBlue.
        if (blue>255) blue = 255;
        int lightwave;
        int cbcolor; // cube color
        int cscolor; // first layer color
        // Scales red and green by brightness/256 into their bytes. Example: red 200 and brightness
        // 128 give 25600 = 0x6400, so red becomes 0x64 = 100.
        cbcolor = (((m_ShapeRed *m_ShapeBrightness)<<8)&0xff_00_00)
                + ((m_ShapeGreen *m_ShapeBrightness)&0xff_00);
        cscolor = cbcolor + (((m_ShapeBrightness)*blue)>>8);
        m_Paint.setColor(0xff_00_00_00 | cscolor);
        lightwave = (m_ShapeBrightness)>>3; // light wave added to red and green
                // Red and green hold the same value, so subtracting 0x1_01_00 lowers both by one
                // per line and ends at exactly 0.
                lightwave = (lightwave<<16) | (lightwave<<8);
                // draw layer by layer
        int i = theight;
        // Each line joins the near and far edges and moves both ends down by one. Together the two
        // loops draw theight-1 lines.
        while(--i>0) {
            m_Canvas.drawLine( lpos, tpos++, rpos, bpos++, m_Paint);
            if (blue==m_ShapeBlue) break;
                    // The mask keeps the sum out of the alpha byte before opaque alpha is ORed in.
                    m_Paint.setColor(0xff_00_00_00 | (cbcolor + (((m_ShapeBrightness)*(--blue))>>8) + lightwave) & 0xff_ff_ff);
                    if (lightwave>0) {
                lightwave -= 0x1_01_00;
                        if (lightwave<0) lightwave=0;
            }
        }
                // The remaining layers share one flat colour with no light wave.
                m_Paint.setColor(0xff_00_00_00 | (cbcolor + (((m_ShapeBrightness)*(--blue))>>8)) & 0xff_ff_ff);
                while(--i>0) {
                m_Canvas.drawLine( lpos, tpos++, rpos, bpos++, m_Paint);
        }

                // fill the rest of the wall height
        i = m_TopPos + m_WallHeight;
                while (tpos<i) m_Canvas.drawLine(lpos,tpos++,rpos,bpos,m_Paint);

                // frame color
                tpos -=m_WallHeight;
                // bpos advanced theight-1 lines, so it ends one above its start. tpos returns to
                // m_TopPos while theight-1 is at most m_WallHeight.
                bpos -=theight;
                m_Paint.setColor(m_FrameColor);
                m_Canvas.drawLine( lpos, tpos, rpos, bpos, m_Paint); // upper long line across x
                m_Canvas.drawLine( lpos, tpos+m_WallHeight, rpos, bpos+theight, m_Paint); // lower long line across x

                m_Paint.setStyle(Paint.Style.FILL);
                m_Paint.setAntiAlias(true);
    }
    @Override
    void PaintWallRight() {
        // Same shading as PaintWallLeft, starting at the front face's right edge.
        int lpos = m_LeftPos + m_WallWidth; // left position
                int tpos = m_TopPos;
                int vzoom = (m_yp-1)*m_Perspective; // 0 for the closest cube, etc.
                int pfactor = 100 -m_yp*m_ViewThrought; // 100 for closest cube, etc.
                int twidth = m_Width+ m_Width*vzoom/pfactor;
                int theight = m_Height+ m_Height*vzoom/pfactor;
                int rpos = ((m_Width-m_MaxVisible*twidth)>>1)+twidth+(m_xp+1)*twidth; // right position
                int bpos = (m_Height-theight)>>1;

                m_Paint.setStyle(Paint.Style.STROKE);
                 m_Paint.setAntiAlias(false);
        // a/ draw right long cube shape
        int blue = m_ShapeBlue +theight; // blue level of the current layer
        if (blue>255) blue = 255;
        int lightwave;
                int cbcolor; // cube color
                int cscolor; // first layer color
                cbcolor = (((m_ShapeRed *m_ShapeBrightness)<<8)&0xff_00_00)
                + ((m_ShapeGreen *m_ShapeBrightness)&0xff_00);
                cscolor = cbcolor + (((m_ShapeBrightness)*blue)>>8);
                m_Paint.setColor(0xff_00_00_00 | cscolor);
                lightwave = (m_ShapeBrightness)>>3; // light wave added to red and green
                lightwave = (lightwave<<16) | (lightwave<<8);
                // draw layer by layer
                int i = theight;
                while(--i>0) {
                m_Canvas.drawLine( lpos, tpos++, rpos, bpos++, m_Paint);
                        if (blue==m_ShapeBlue) break;
                        m_Paint.setColor(0xff_00_00_00 | (cbcolor + (((m_ShapeBrightness)*(--blue))>>8) + lightwave) & 0xff_ff_ff);
                        if (lightwave>0) {
                        lightwave -= 0x1_01_00;
                                if (lightwave<0) lightwave=0;
                        }
                }
                m_Paint.setColor(0xff_00_00_00 | (cbcolor + (((m_ShapeBrightness)*(--blue))>>8)) & 0xff_ff_ff);
                while(--i>0) {
                m_Canvas.drawLine( lpos, tpos++, rpos, bpos++, m_Paint);
                }

                // fill the rest of the wall height
        i = m_TopPos + m_WallHeight;
                while (tpos<i) m_Canvas.drawLine(lpos,tpos++,rpos,bpos,m_Paint);

                // frame color
                tpos -=m_WallHeight;
                bpos -=theight;
                m_Paint.setColor(m_FrameColor);
                m_Canvas.drawLine( lpos, tpos, rpos, bpos, m_Paint); // upper long line across x
                m_Canvas.drawLine( lpos, tpos+m_WallHeight, rpos, bpos+theight, m_Paint); // lower long line across x

                // restore paint defaults
                m_Paint.setStyle(Paint.Style.FILL);
                 m_Paint.setAntiAlias(true);
    }
}
