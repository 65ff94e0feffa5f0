/*
 * Draws a one-line message scrolling right to left on a Canvas, optionally waving the glyphs
 * vertically along a sine curve and adding a glow shadow. Init must run first; it sets text,
 * width, baseline and speed, and clears the cached font metrics so the next Paint derives wave
 * amplitude, slice width and wave speed from the Paint's font. Each Paint moves the text left,
 * drops the leftmost character once it has fully left, and draws characters from there to the
 * right edge. With stop-on-end set, the text is cleared after the last character leaves, and
 * Is_Still_Scrolling then reports false.
 */
package welmenex.madmaze_droid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

public class TextScroller
{
    // Scroller
    private int       m_Scroller_X;
    private int       m_Scroller_Y;
    private int       m_ScrollWidth;
    public Paint.FontMetrics m_ScrollFontMetrics;
    private String    m_ScrollText;
    private int       m_ScrollLen;
    private int       m_ScrollIdx;
    /**
     * Width of the leftmost character drawn in the previous frame; Paint uses it to tell when that
     * character has fully scrolled out.
     */
    private int       m_FirstCharWidth;
    private int       m_ScrollSpeed;
    /**
     * Base phase of the wave, kept in 0..359 as an index into the sine table.
     */
    private int       m_SinIndex;
    private int       m_SinAmp;
    private int       m_SinFine;
    private int       m_SinSpeed;
    private boolean   m_bSine;
    private boolean   m_bShadow;
    private float []  m_CharWidth = new float[2];
    private int       m_Shadowcolor;
    private boolean   m_bStopOnEnd;
    private Rect      m_ClipRect =  new Rect();
    
    
    public final void Init(String ScrollText,
                            int Width,
                            int YPos,
                            int Speed,
                            boolean bSine,
                            boolean bShadow,
                            boolean bStopOnEnd,
                            int Shadowcolor)
    {
        m_ScrollText = ScrollText;
        m_ScrollWidth = Width;
        // Starting X at the full width places the first character just off the right edge.
        m_Scroller_X = Width;
        m_Scroller_Y = YPos;
        m_ScrollIdx = 0;
        m_bSine = bSine;
        m_bShadow = bShadow;
        m_bStopOnEnd = bStopOnEnd;
        m_Shadowcolor = Shadowcolor;
        
        if (m_ScrollText != null)
        {
            m_ScrollLen = m_ScrollText.length();
        }
        else
        {
            m_ScrollLen = 0;
        }
        
        // Negative speeds are clamped to zero, which leaves the text standing still.
        if (Speed < 0)
            Speed = 0;
        
        m_ScrollSpeed = Speed;
        m_ScrollFontMetrics = null; // Mark FontMetrics as invalid
    }

    public final void Paint(Paint paint, Canvas canvas)
    {
        if (m_ScrollText != null)
        {            
            String ScrollText = m_ScrollText;
            float [] CharWidth = m_CharWidth;
            boolean bSine = m_bSine;
            if (m_ScrollFontMetrics == null)
            {
                m_ScrollFontMetrics = paint.getFontMetrics();
                // FontMetrics.top is negative, so the amplitude is about 0.7 of it with its sign
                // kept; for top -20, -1800 >> 7 gives -15.
                m_SinAmp = ((int)m_ScrollFontMetrics.top * 90) >> 7;
                
                if (bSine == true)
                {
                    // Average char width
                    paint.getTextWidths("Ab", CharWidth);
                    int AvgCharWidth = ((((int)(CharWidth[0] + CharWidth[1])) >> 1));
                    // Slice width is the average character width divided by 32, rounded up: 20 px
                    // gives 1, 40 px gives 2.
                    m_SinFine = (AvgCharWidth + 31) >> 5;
                    if (AvgCharWidth > 0)
                    {
                        int NbChars = m_ScrollWidth / AvgCharWidth;
                        // Wave speed per frame is a quarter of the characters that fit, rounded
                        // up, plus one; 480 px with 20 px characters fits 24, giving 7.
                        m_SinSpeed = ((NbChars + 3) >> 2) + 1;
                    }
                    else
                    {
                        m_SinSpeed = 3;
                    }
                }
            }

            int ScrollIdx = m_ScrollIdx;
            int ScrollLen = m_ScrollLen;
            paint.setTextAlign(Paint.Align.LEFT);

            // Phase 1 - Scroll
            int X = m_Scroller_X;
            int Delta = m_FirstCharWidth;
            int SinIndex = m_SinIndex;
            
            X -= m_ScrollSpeed;

            // First char scrolled out?
            if (X <= -Delta)
            {
                X += Delta;
                if (bSine)
                {
                    SinIndex += (Delta + m_SinFine - 1) / m_SinFine;
                    for (; SinIndex >= 360;) SinIndex -= 360;
                }

                // If end of message reached
                if (++m_ScrollIdx >= m_ScrollLen)
                {
                    m_ScrollIdx = 0;
                    // The message restarts from the right edge; this frame draws nothing because X
                    // equals the width, and with stop-on-end the nulled text makes later calls
                    // skip drawing.
                    X = m_ScrollWidth;
                    if (m_bStopOnEnd)
                    {
                        m_ScrollText = null; // Signal End of scrolling
                    }
                }
            }
            
            m_Scroller_X = X;
            m_FirstCharWidth = 0;

            // Write scroll text, starting at the current first character
            int ScrollIdx2 = m_ScrollIdx;
            int ScrollWidth = m_ScrollWidth;
            int Scroller_Y =  m_Scroller_Y;
            boolean bShadow = m_bShadow;
            
            paint.setColor(Color.WHITE);
            if (bShadow)
            {
                paint.setShadowLayer(8, 0, 0, m_Shadowcolor);
            }

            // The current clip is saved so the per-slice REPLACE clips below can be undone after
            // the loop.
            if (bSine)
                canvas.getClipBounds(m_ClipRect);

            // Sine position of the drawn slices, advanced per slice
            int SliceSinIndex = SinIndex;
            while ((X < ScrollWidth) && (ScrollIdx2 < ScrollLen))
            {
                // Write char and increment pointer
                String strCar = ScrollText.substring(ScrollIdx2, ScrollIdx2 + 1);
                paint.getTextWidths(strCar, CharWidth);
                int SpacePerChar = (int)CharWidth[0];
                if (m_FirstCharWidth == 0)
                {
                    m_FirstCharWidth = SpacePerChar;
                }
                
                if (bSine == true)
                {
                    // Each character is drawn once per W-pixel vertical slice, each at its own
                    // sine offset; slices start one pixel left of X and span the width plus two,
                    // so a 10 px character with W of 1 takes 12 slices, and always at least one.
                    int i = SpacePerChar + 2;
                    int W = m_SinFine;
                    int X0 = X - 1;
                    do
                    {
                        i -= W;
                        
                        canvas.clipRect(X0, m_ClipRect.top, X0 + W, m_ClipRect.bottom, Region.Op.REPLACE);
                        canvas.drawText(strCar, X,
                                (LineVector.m_sinus_table[SliceSinIndex] * m_SinAmp >> 7) + Scroller_Y, paint);

                        X0 += W;    
                              
                        if (++SliceSinIndex >= 360)
                        {
                            SliceSinIndex -= 360;
                        }
                    }
                    while (i > 0);                   
                }
                else
                {
                    canvas.drawText(strCar, X, Scroller_Y, paint);
                }
                
                X += (int)CharWidth[0];

                // End of scrolling message
                if (++ScrollIdx2 >= ScrollLen)
                {
                    break;
                }
            }
            
            if (bShadow)
            {
                // The shadow is removed again so the caller's Paint does not keep it for other
                // drawing.
                paint.setShadowLayer(0, 0, 0, 0x00000000);
            }

            if (bSine == true)
            {
                // Advancing the base phase every frame makes the wave travel along the text on its
                // own, apart from the scrolling.
                SinIndex += m_SinSpeed;
                for (; SinIndex >= 360;) SinIndex -= 360;
                m_SinIndex = SinIndex;
                
                if (bSine)
                    canvas.clipRect(m_ClipRect, Region.Op.REPLACE);
            }
        }
    }
    
    public boolean Is_Still_Scrolling()
    {
        return m_ScrollText != null;
    }
}
