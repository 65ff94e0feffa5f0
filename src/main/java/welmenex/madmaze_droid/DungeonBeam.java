/*
 * Draws a starfield that flies toward the viewer as blurred, glowing marks on a caller's canvas.
 * The constructor sizes the field and places every star through InitStars. Each Paint call pulls
 * every star closer, projects it onto the screen around the field's middle and draws it with the
 * shared Paint. A star that passes the viewer gets a new random depth but keeps its x and y.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

// *********************************************************************
//  background beam stars                                            *
// *********************************************************************

public final class DungeonBeam {

	// dynamic data class
    private final class OneStar {

    	// x, y, z coordinates
        int              m_x        = 0;
        int              m_y        = 0;
        int              m_z        = 1;

        public OneStar() {
        	
        }

        // 3D point draw
        public final void Draw() {
            // Perspective divide: x=50 at z=64 gives (50<<7)/64=100, so ax is the middle plus 100.
            int ax = (m_x << 7) / m_z + m_MidX;
            int ay = (m_y << 7) / m_z + m_MidY;
            // Mark size grows as z falls: z 127 gives 0, z 64 gives 5.
            int az = (128 - m_z) / 12;
            int at1 = ay-az, at2 = ax+az;
            int at3 = ax-az, at4 = ay+az;
            // Colour follows screen position, so a star shifts hue as it moves outward.
            m_Paint.setColor(0xFF000000 | (((ax + ay) & 0xFF) << 16) | ((ay & 0xFF) << 8) | (ax & 0xFF));
            
            if (az > 0) {
                m_Canvas.drawLine(ax, at1, ax, at4, m_Paint );
                m_Canvas.drawLine(at3, ay, at2, ay, m_Paint );
                if (az>4){
                	m_Canvas.drawLine(at3, at1, at2, at4, m_Paint );
                	m_Canvas.drawLine(at2, at1, at3, at4, m_Paint );
                }
            }
            // The square is drawn for every star, with half-size 4+az, even when the cross lines
            // are skipped.
            m_Canvas.drawRect((ax - 4 - az), (ay - 4 - az),
            		          (ax + 4 + az), (ay + 4 + az),
            		          m_Paint);
        }

    }
    
    // drawing support elements
    private Canvas m_Canvas;
    private Paint m_Paint;
    
    // star field
    private int      m_StarCount;
    private OneStar[]       m_StarField;
    private Random          m_RndGenerator;
    private int             m_FieldWidth, m_FieldHeight, m_MidX, m_MidY;

    // constructor
    public DungeonBeam(int cnt, int cx, int cy) {
    	
        m_FieldWidth = cx;
        m_FieldHeight = cy;
        m_MidX = (cx >> 1);
        m_MidY = (cy >> 1);
        m_StarCount = cnt;
        
        // create max count
        m_StarField = new OneStar[m_StarCount];
        m_RndGenerator = new Random();
        
        // paint buffer
        m_Paint = new Paint();

        // fill stars with proper objects
        for (int i = 0; i < m_StarCount; i++){
        	m_StarField[i] = new OneStar();
        }
        
        // initialize field
        InitStars();
        
    }

    // initialize random elements coordinates
    public final void InitStars(){
    	
    	// fill each star
        m_RndGenerator.setSeed(180576);
        // Reseeding with a fixed value right before this loop makes every call produce the same
        // layout.
        for (int i = 0; i < m_StarCount; i++) {
            do {
            	m_StarField[i].m_x = (Math.abs(m_RndGenerator.nextInt()) % m_FieldWidth) - m_MidX;
            	m_StarField[i].m_y = (Math.abs(m_RndGenerator.nextInt()) % m_FieldHeight) - m_MidY;
            	// Depth starts in 64..127.
            	m_StarField[i].m_z = (Math.abs(m_RndGenerator.nextInt()) & 0x3F) + 64;
            } while (Math.abs(m_StarField[i].m_x) < 8 && Math.abs(m_StarField[i].m_y) < 8);
        }
        
    }
    
    // draw stars and move them closer
    public final void Paint(Canvas gfx) {

    	// get canvas
    	m_Canvas = gfx;

    	// setup paint
        m_Paint.setStyle( Paint.Style.FILL );
        // The blur applies only while stars are drawn and is cleared after the loop.
        m_Paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

        // recalculate stars
        for (int i = 0; i < m_StarCount; i++){

            int zs = m_StarField[i].m_z;
            // Each frame moves a star 6 closer; a star that reaches z<1 restarts far away at
            // 64..127.
            zs -= 6;
            if (zs < 1){
            	zs = (Math.abs(m_RndGenerator.nextInt()) & 0x3F) + 64;
            	}
            m_StarField[i].m_z = zs;
            m_StarField[i].Draw();
            }

        // setup paint without filter
        m_Paint.setMaskFilter(null);

    }
    
};
