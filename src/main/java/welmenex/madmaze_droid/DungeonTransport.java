/*
 * Draws a transport cube as growing and shrinking yellow ovals around a blurred red-to-yellow
 * core, either on the front face or on a left or right side wall in perspective. It also rewrites
 * gate characters in the char playfield. The eight phases in m_ArcAnim are its only state of its
 * own. AnimateObj advances them and each paint method reads them, so the ovals change between
 * frames only if AnimateObj runs between paints. OpenNextGate and CloseNextGate mark the
 * transport's cell, scan forward from it for a door to flip, and play the activation sound.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;

/*
- draws animated yellow arcs around a blurred glowing core

 */
public final class DungeonTransport extends DungeonCube {
    /**
     * Each entry scales one oval. AnimateObj keeps every entry a multiple of 5 between 25 and 220.
     */
    int[] m_ArcAnim = new int[8]; // animation parameters of an arch
    /**
     * Spacing the starting phases 25 apart keeps the eight ovals at different sizes at any moment
     * instead of drawn over each other.
     */
    public DungeonTransport() {
        for (int i = 0; i<m_ArcAnim.length; i++) m_ArcAnim[i]=(i+1)*25; // 25..200
    }

    /**
     * Draws the eight stroked ovals first, then four filled blurred ovals from largest to
     * smallest, so each smaller and yellower one stays visible on top of the last.
     */
    @Override
    void PaintFront(int lftcube, int rgtcube) {
        m_Paint.setAntiAlias(true);
        m_Paint.setStyle(Paint.Style.STROKE); // for arcs
                for (int i=0; i<m_ArcAnim.length; i++) {
                    int arcanim = m_ArcAnim[i]; // 25..220
                    // The size scales by arcanim/225, so phase 220 nearly fills the wall. Clearing
                    // the low bit keeps it even before it is halved for the margin. Example: wall
                    // width 180 and phase 100 give 180*100/225 = 80, so the oval starts 50 pixels
                    // in from m_LeftPos.
                    int arcwidth = (m_WallWidth *arcanim/225)&~1;
                    int archeight = (m_WallHeight *arcanim/225)&~1;
                    // Because arcanim stays below 256, the subtraction only lowers the green byte
                    // and never borrows into red. Phase 100 gives 0xffff9b00.
                    m_Paint.setColor( 0xff_ffff_00-(arcanim<<8)); // green fades as the arc grows
                    int xp = m_LeftPos + ((m_WallWidth -arcwidth)>>1);
                    int yp = m_TopPos +((m_WallHeight -archeight)>>1);
                    m_Canvas.drawArc( new RectF( xp, yp,
                            xp +arcwidth, yp +archeight),
                            0, 360, true, m_Paint );
         }
                m_Paint.setStyle(Paint.Style.FILL); // for the glowing core

                // The blur radius of 8 softens the edges of every filled shape until the filter is
                // cleared, which makes the core glow.
                m_Paint.setMaskFilter( new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));

        m_Paint.setColor(0xff_ff2116); // full opacity
        // The core ovals are a quarter, a sixth, an eighth and a thirteenth of the wall size, each
        // made even the same way as the arcs.
        int arcwidth = (m_WallWidth >>2)&~1;
        int archeight = (m_WallHeight >>2)&~1;
        int xp = m_LeftPos + ((m_WallWidth -arcwidth)>>1);
        int yp = m_TopPos + ((m_WallHeight -archeight)>>1);
        // The size is already even, so |1 always adds exactly one pixel to the right and bottom
        // edges. A 200-wide wall gives a 50-wide core drawn from xp to xp+51.
        m_Canvas.drawArc(new RectF(xp,yp,(arcwidth|1)+xp,(archeight|1)+yp),
                0,360,true,m_Paint);

        m_Paint.setColor(0xff_ff7916);
        arcwidth = (m_WallWidth /6)&~1;
        archeight = (m_WallHeight /6)&~1;
        xp = m_LeftPos + ((m_WallWidth -arcwidth)>>1);
        yp = m_TopPos + ((m_WallHeight -archeight)>>1);
        m_Canvas.drawArc(new RectF(xp,yp,(arcwidth|1)+xp,(archeight|1)+yp),
                0,360,true,m_Paint);

        m_Paint.setColor(0xff_ffd013);
        arcwidth = (m_WallWidth >>3)&~1;
        archeight = (m_WallHeight >>3)&~1;
        xp = m_LeftPos + ((m_WallWidth -arcwidth)>>1);
        yp = m_TopPos + ((m_WallHeight -archeight)>>1);
        m_Canvas.drawArc(new RectF(xp,yp,(arcwidth|1)+xp,(archeight|1)+yp),
                0,360,true,m_Paint);

        m_Paint.setColor( 0xff_fff116);
        arcwidth = (m_WallWidth /13)&~1;
        archeight = (m_WallHeight /13)&~1;
        xp = m_LeftPos + ((m_WallWidth -arcwidth)>>1);
        yp = m_TopPos + ((m_WallHeight -archeight)>>1);
        m_Canvas.drawArc(new RectF(xp,yp,(arcwidth|1)+xp,(archeight|1)+yp),
                0,360,true,m_Paint);

                m_Paint.setMaskFilter( null ); // without this the following shapes would be blurred too
    }

    @Override
    void PaintWallLeft() {
        int lpos = m_LeftPos +(m_WallWidth /6); // left position
        int vzoom = (m_yp-1)*m_Perspective; // 0 for the closest cube, etc.
                int pfactor = 100 -m_yp*m_ViewThrought; // 100 for closest cube, etc.
                // For m_yp 1, vzoom is 0 and twidth equals m_Width; deeper rows grow by
                // vzoom/pfactor. Example: m_Width 300, m_yp 2, m_Perspective 20 and m_ViewThrought
                // 10 give vzoom 20, pfactor 80 and twidth 300+6000/80 = 375.
                int twidth = m_Width+ m_Width*vzoom/pfactor;
                int theight = m_Height+ m_Height*vzoom/pfactor;
                // Centres a row of m_MaxVisible cells of width twidth across m_Width, then
                // advances m_xp+1 cell widths from that row's left margin.
                int rpos = ((m_Width-m_MaxVisible*twidth)>>1)+twidth+m_xp*twidth; // right position
                int middle = lpos - rpos;
                int i = lpos - ((rpos-lpos)<<1)/3;

                // animate arcs
                         m_Paint.setStyle(Paint.Style.STROKE); // for arcs
                                 for (i=0; i<m_ArcAnim.length; i++) {
                                 int arcanim = m_ArcAnim[i]; // 25..220
                                 // Shifting before multiplying scales an eighth of twidth and half
                                 // of theight by arcanim/100. With twidth 400 and theight 300,
                                 // phase 100 gives 50 by 150 and phase 220 gives 110 by 330.
                                 int arcwidth = (twidth >>3)*arcanim/100;
                                 int archeight = (theight >>1)*arcanim/100;
                                 m_Paint.setColor( 0xff_ffff_00-(arcanim<<8)); // green fades as the arc grows
                                 // rpos + (lpos-rpos-arcwidth)/2 is the midpoint of rpos and lpos
                                 // minus half the width, so this centres the oval between them on
                                 // whichever side of lpos rpos lies.
                                 int xp = rpos + ((middle-arcwidth)>>1);
                                 // Vertical centring uses the front face's top and height, not
                                 // theight, so the oval stays level with the front face centre.
                                 int yp = m_TopPos +((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc( new RectF( xp, yp,
                                 xp +arcwidth, yp +archeight),
                                 0, 360, true, m_Paint );
                                 }
                         m_Paint.setStyle(Paint.Style.FILL); // for the glowing core
                                 m_Paint.setMaskFilter( new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));
                         m_Paint.setColor(0xff_ff2116); // full opacity
                                 // The core here is three filled blurred ovals: an eighth by a
                                 // quarter, a twelfth by a sixth, and a twentieth by a tenth of
                                 // twidth and theight.
                                 int arcwidth = twidth >>3;
                                 int archeight = theight >>2;
                                 int xp = rpos + ((middle-arcwidth)>>1);
                                 int yp = m_TopPos + ((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc(new RectF(xp,yp,xp+arcwidth,yp+archeight),
                                 0,360,true,m_Paint);
                         m_Paint.setColor(0xff_ff7916);
                                 arcwidth = twidth /12;
                                 archeight = theight /6;
                                 xp = rpos + ((middle-arcwidth)>>1);
                                 yp = m_TopPos + ((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc(new RectF(xp,yp,xp+arcwidth,yp+archeight),
                                 0,360,true,m_Paint);
                         m_Paint.setColor( 0xff_fff116);
                                 arcwidth = twidth /20;
                                 archeight = theight /10;
                                 xp = rpos + ((middle-arcwidth)>>1);
                                 yp = m_TopPos + ((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc(new RectF(xp,yp,xp+arcwidth,yp+archeight),
                                 0,360,true,m_Paint);
                                 m_Paint.setMaskFilter( null ); // without this the following shapes would be blurred too
        // end animate arcs

    }
    @Override
    void PaintWallRight() {
        int lpos = m_LeftPos + m_WallWidth - (m_WallWidth/6);
                int vzoom = (m_yp-1)*m_Perspective; // 0 for the closest cube, etc.
                int pfactor = 100 -m_yp*m_ViewThrought; // 100 for closest cube, etc.
                int twidth = m_Width+ m_Width*vzoom/pfactor;
                int theight = m_Height+ m_Height*vzoom/pfactor;
                // This rpos is one twidth further right than in PaintWallLeft.
                int rpos = ((m_Width-m_MaxVisible*twidth)>>1)+twidth+(m_xp+1)*twidth; // right position
                int middle = lpos - rpos;
                int i = lpos - ((rpos-lpos)<<1)/3;

        // animate arcs
                         m_Paint.setStyle(Paint.Style.STROKE); // for arcs
                                 for (i=0; i<m_ArcAnim.length; i++) {
                                 int arcanim = m_ArcAnim[i]; // 25..220
                                 int arcwidth = (twidth >>3)*arcanim/100;
                                 int archeight = (theight >>1)*arcanim/100;
                                 m_Paint.setColor( 0xff_ffff_00-(arcanim<<8)); // green fades as the arc grows
                                 int xp = rpos + ((middle-arcwidth)>>1);
                                 int yp = m_TopPos +((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc( new RectF( xp, yp,
                                 xp +arcwidth, yp +archeight),
                                 0, 360, true, m_Paint );
                                 }
                         m_Paint.setStyle(Paint.Style.FILL); // for the glowing core
                                 m_Paint.setMaskFilter( new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));
                         m_Paint.setColor(0xff_ff2116); // full opacity
                                 int arcwidth = twidth >>3;
                                 int archeight = theight >>2;
                                 int xp = rpos + ((middle-arcwidth)>>1);
                                 int yp = m_TopPos + ((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc(new RectF(xp,yp,xp+arcwidth,yp+archeight),
                                 0,360,true,m_Paint);
                         m_Paint.setColor(0xff_ff7916);
                                 arcwidth = twidth /12;
                                 archeight = theight /6;
                                 xp = rpos + ((middle-arcwidth)>>1);
                                 yp = m_TopPos + ((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc(new RectF(xp,yp,xp+arcwidth,yp+archeight),
                                 0,360,true,m_Paint);
                         m_Paint.setColor( 0xff_fff116);
                                 arcwidth = twidth /20;
                                 archeight = theight /10;
                                 xp = rpos + ((middle-arcwidth)>>1);
                                 yp = m_TopPos + ((m_WallHeight -archeight)>>1);
                                 m_Canvas.drawArc(new RectF(xp,yp,xp+arcwidth,yp+archeight),
                                 0,360,true,m_Paint);
                                 m_Paint.setMaskFilter( null ); // without this the following shapes would be blurred too
        // end animate arcs
    }

    @Override
    void AnimateObj() {
        for (int i=0; i<m_ArcAnim.length; i++) {
            m_ArcAnim[i] += 5; // cycles through 25..220
                    if (m_ArcAnim[i]>=225) m_ArcAnim[i]=25;
        }
    }

    /**
     * Marks the current cell '%' and returns that character. If the cell one row up and one left
     * is 'T', it becomes '#'. Otherwise the first 'y' or '+' at or after the current cell is
     * opened. curcubeoffset must be inside Playfield.
     */
    public char OpenNextGate(char[] Playfield, int curcubeoffset) {
        // The scan below starts on this cell, so the '%' written here can never match 'y' or '+'.
        Playfield[curcubeoffset]='%';
                int i=curcubeoffset-PlayfieldView.m_AbsLevelCols-1; // cell up and left of the current one
                // Subtracting one row plus one reaches the diagonal neighbour: 30 columns and
                // offset 45 give 14. A negative index in the first row falls back to cell 0.
                if (i<0) i=0;
                if (Playfield[i]=='T') Playfield[i] = '#'; // open the door of the current transport
                else {
                // The counter equals the number of cells from curcubeoffset to the end, so the
                // scan stops at the last cell. Length 100 and offset 40 give 60 checks over cells
                // 40 to 99. Only the first door found is opened, and if none is found only the '%'
                // mark changes the playfield.
                i = Playfield.length-curcubeoffset;
                while (i-->0) { // search forward for the next closed door
                if (Playfield[curcubeoffset] == 'y') {
                Playfield[curcubeoffset] = ' '; // door across vertical wall found, open it
                break;
                }   else if (Playfield[curcubeoffset] == '+') {
                Playfield[curcubeoffset] = '-'; // door across horizontal wall found, open it
                break;
                }
                curcubeoffset++;
                }
                }
                // The sound plays whether or not a door was found.
                PlayfieldView.PlaySfx(PlayfieldView.SOUND_ACTIVATED);

                return '%';
    }
    /**
     * Marks the cell '&' and turns the first '-' at or after it back into '+', leaving every other
     * character alone. Like OpenNextGate, it reads no further than the last cell and plays the
     * sound even when no '-' is found.
     */
    char CloseNextGate(char[] Playfield, int curcubeoffset) {
        Playfield[curcubeoffset]='&';
                int i = Playfield.length-curcubeoffset;
                while(i-->0) {
                if (Playfield[curcubeoffset]=='-') {
                        Playfield[curcubeoffset]='+'; // close the first next door across horizontal wall
                                break;
                }
                curcubeoffset++;
                }
                PlayfieldView.PlaySfx(PlayfieldView.SOUND_ACTIVATED);
                return '&';
    }
}
