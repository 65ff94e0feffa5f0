/*
 * Draws one maze cube face as an animated pattern of green line fans inside black and grey frames,
 * for the front face and the left and right walls, using the drawing state held by DungeonCube.
 * Each paint method first asks CheckVisibility whether the pattern is shown. If it is, the method
 * draws four fans whose colours run through m_GrnRndTble from m_GrnIndex, then advances m_GrnIndex
 * so the next paint shifts the colours. The frame is drawn either way. The same table also sets
 * how long each shown or hidden phase lasts, so m_GrnIndex drives both colour cycling and blink
 * timing.
 */
package welmenex.madmaze_droid;

import android.graphics.Paint;

public final class DungeonLines extends DungeonCube
{
	/**
	 * Holds 39 levels, read two ways: multiplied by m_ShapeBrightness as a green level, and
	 * shifted left by 4 as a blink phase length in milliseconds (entry 100 gives 1600 ms).
	 */
	final static short m_GrnRndTble[] = 
		{255,100,30,25,4,124,15,168,200,211,104,
		  44,200,15,74,85,130,180,220,107,24,208,12,230,5,45,211,187,150,9,37,
		  40,50,60,70,40,20,50,240};
	
	/**
	 * Absolute System.currentTimeMillis time at which m_Visibility flips next.
	 */
	long m_VisTimer;
    /**
     * Start index for every fan; each drawn pattern advances it by one, and it wraps to 0 on
     * reaching length-1, so it stays within 0..37.
     */
    short m_GrnIndex = 0;
    boolean m_Visibility = true;

	public DungeonLines()
	{
		// Field initializers have already run, so the first phase is visible and lasts
		// m_GrnRndTble[0]<<4 = 4080 ms.
		SetVisibilityTimer();
	}
	
	@Override
	void PaintFront(int lftcube, int rgtcube)
	{
		m_Paint.setStyle(Paint.Style.FILL);
		int wdt, hgt;

        // While the pattern is hidden, only the frame below is painted.
        if(CheckVisibility() == true) {
            // A step of 1/32 of the face gives about 32 lines per edge; the minimum of 1 keeps the
            // loops advancing on faces under 32 px, where the shift yields 0.
            if((wdt = m_WallWidth>>5) < 1) wdt = 1;
            if((hgt = m_WallHeight>>5) < 1) hgt = 1;

            int xpos=(m_LeftPos+m_WallWidth),ypos=m_TopPos ;
            int ydst=(m_TopPos+m_WallHeight),sindx;

            // Each fan restarts at m_GrnIndex, so all four fans use the same colour sequence.
            sindx=m_GrnIndex;
            while(ypos<ydst)
            { m_Paint.setColor((m_GrnRndTble[sindx++]*m_ShapeBrightness&0xff00)|0xff000000);
                m_Canvas.drawLine(m_LeftPos, m_TopPos, xpos,ypos, m_Paint);
                ypos+=hgt;
                if(sindx>=m_GrnRndTble.length) sindx=0;
            }

            ypos=ydst;
            sindx=m_GrnIndex;
            // This fan starts from the same corner and ends on points along the bottom edge,
            // moving right to left.
            while(xpos>m_LeftPos)
            {		m_Paint.setColor((m_GrnRndTble[sindx++]*m_ShapeBrightness&0xff00)|0xff000000);
                m_Canvas.drawLine(m_LeftPos,m_TopPos,xpos,ypos,m_Paint);
                xpos-=wdt;
                if(sindx>=m_GrnRndTble.length) sindx=0;
            }

            // The third and fourth fans mirror the first two from the top-right corner, so the
            // lines cross.
            int varpos=m_LeftPos;
            xpos=(m_LeftPos+m_WallWidth);
            ypos=m_TopPos;
            sindx=m_GrnIndex;
            while(ypos<ydst)
            {		m_Paint.setColor((m_GrnRndTble[sindx++]*m_ShapeBrightness&0xff00)|0xff000000);
                m_Canvas.drawLine(xpos, m_TopPos,varpos,ypos,m_Paint);
                ypos+=hgt;
                if(sindx>=m_GrnRndTble.length) sindx=0;
            }

            ypos=ydst;
            sindx=m_GrnIndex;
            while(varpos<xpos)
            {		m_Paint.setColor((m_GrnRndTble[sindx++]*m_ShapeBrightness&0xff00)|0xff000000);
                m_Canvas.drawLine(xpos,m_TopPos,varpos,ypos,m_Paint);
                varpos+=wdt;
                if(sindx>=m_GrnRndTble.length) sindx=0;
            }

            // Advancing once per drawn pattern shifts the colours between frames.
            m_GrnIndex++;
            if(m_GrnIndex>=(m_GrnRndTble.length-1)) m_GrnIndex=0;
        }

        m_Paint.setColor(0xff000000);

		// Frame bars are 1/16 of the face and at least 2 px.
		if((wdt = m_WallWidth>>4) < 2) wdt = 2;
		if((hgt = m_WallHeight>>4) < 2) hgt = 2;
				
		m_Canvas.drawRect(m_LeftPos,		  	m_TopPos,
						  m_LeftPos+wdt, 				m_TopPos+m_WallHeight,
                          m_Paint);
		m_Canvas.drawRect(m_LeftPos+m_WallWidth-wdt,  	m_TopPos,
						  m_LeftPos+m_WallWidth-wdt+wdt, m_TopPos+m_WallHeight,
                          m_Paint);
		m_Canvas.drawRect(m_LeftPos, 				m_TopPos,
						  m_LeftPos+m_WallWidth,      m_TopPos+hgt,
                          m_Paint);
		m_Canvas.drawRect(m_LeftPos, 				m_TopPos+m_WallHeight-hgt,
						  m_LeftPos+m_WallWidth, 	m_TopPos+m_WallHeight-hgt+hgt,
                          m_Paint);

        // Grey is 192 scaled by brightness, so brightness 256 gives 192 per channel; + acts like |
        // while each channel stays below 256.
        m_Paint.setColor(0xff000000 | ((((192*m_ShapeBrightness)>>8)<<16) +    //red
				                               (((192*m_ShapeBrightness)>>8)<<8 ) +    //green
				                               (((192*m_ShapeBrightness)>>8))));       //blue

		m_Paint.setStyle(Paint.Style.STROKE);
		
		// The outline is inset by one bar, with its right edge at m_LeftPos+m_WallWidth-wdt and
		// its bottom at m_TopPos+m_WallHeight-hgt.
		m_Canvas.drawRect(m_LeftPos+wdt,		  	m_TopPos+hgt,
						  m_LeftPos+m_WallWidth+wdt-(wdt<<1),   	m_TopPos+hgt+m_WallHeight-(hgt<<1),
                          m_Paint);

		m_Paint.setStyle(Paint.Style.FILL);

	}
	
	@Override
	void PaintWallLeft()
	{
		int lpos,rpos,tpos,bpos;
		int twidth, theight;
		int col,row,btm,varpos;

		// lpos and tpos give the near top corner at the front face's left edge; rpos and bpos
		// below give the far edge's x and top y.
		lpos = m_LeftPos;
		tpos = m_TopPos;
		
		// Sizes the far edge: with m_yp 1, vzoom is 0 and twidth equals m_Width. pfactor must not
		// be 0, or the integer division throws ArithmeticException.
		int vzoom  = (m_yp-1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought; 
		
		twidth = m_Width + ((m_Width   * vzoom)/pfactor);
		theight = m_Height + ((m_Height * vzoom)/pfactor);

		// Centres a row of m_MaxVisible tiles of width twidth and takes tile m_xp's right edge:
		// with m_Width 300, twidth 300, m_MaxVisible 3 and m_xp 1, this gives 300 + (-600>>1) +
		// 300 = 300.
		rpos = twidth + ((m_Width-(m_MaxVisible * twidth))>>1) + (twidth * m_xp);
		bpos = (m_Height - theight)>>1;

        int wdt, hgt;
		
        if(CheckVisibility() == true)
        {
            if((wdt = twidth >>5) < 1)  wdt = 1;
            if((hgt = theight>>5) < 1)  hgt = 1;
            // vvrt is the vertical drift per step for the slanted fans. Unlike wdt and hgt it is
            // not clamped and may be 0; those loops end on the x coordinate instead.
            int vvrt = theight>>5;
            col=rpos;row=bpos;
            btm=bpos+theight;
            int sindx=m_GrnIndex;
            while(row<btm)
            { m_Paint.setColor(((m_GrnRndTble[sindx]*m_ShapeBrightness)>>1&0xff00)|0xff000000);
                m_Canvas.drawLine(lpos,tpos,col,row,m_Paint);
                sindx++;
                if(sindx>=m_GrnRndTble.length) sindx=0;
                row+=hgt;
            }

            // Backs the row up 1.5 steps from where the previous loop passed btm.
            row-=hgt+((hgt>>1));
            sindx=m_GrnIndex;
            // col climbs from rpos toward lpos, so this fan draws only when the far edge lies left
            // of the near edge.
            while(col<lpos)
            {
                m_Paint.setColor((m_GrnRndTble[sindx]*m_ShapeBrightness&0xff00)|0xff000000);
                m_Canvas.drawLine(lpos,tpos,col,row,m_Paint);
                sindx++;
                if(sindx>=m_GrnRndTble.length) sindx=0;
                col+=wdt;
                row+=vvrt;
            }

            // The second pair of fans starts at the far top corner (rpos, bpos) and ends on the
            // near edge.
            varpos=lpos;col=rpos;row=tpos;
            btm=m_TopPos+m_WallHeight-hgt;
            sindx=m_GrnIndex;
            while(row<btm)
            { m_Paint.setColor((m_GrnRndTble[sindx]*m_ShapeBrightness&0xff00)|0xff000000);
                m_Canvas.drawLine(col,bpos,varpos,row,m_Paint);
                sindx++;
                if(sindx>=m_GrnRndTble.length) sindx=0;
                row+=hgt;
            }
            row-=hgt+((hgt>>1));
            sindx=m_GrnIndex;
            // Moves varpos back toward rpos and lifts the endpoint by vvrt each step, again at
            // half green.
            while(varpos>col)
            {
                m_Paint.setColor(((m_GrnRndTble[sindx]*m_ShapeBrightness)>>1&0xff00)|0xff000000);
                m_Canvas.drawLine(col, bpos, varpos, row, m_Paint);
                sindx++;
                if(sindx>=m_GrnRndTble.length) sindx=0;
                varpos-=wdt;
                row-=vvrt;
            }

            m_GrnIndex++;
            if(m_GrnIndex>=(m_GrnRndTble.length-1)) m_GrnIndex=0;
        }

        // Unlike the front, the bar width is 1/32 and the height 1/16, each at least 2 px.
        if((wdt = m_WallWidth>>5) < 2) wdt = 2;
        if((hgt = m_WallHeight>>4) < 2) hgt = 2;

        m_Paint.setColor(0xff000000 |(((192*m_ShapeBrightness)>>8)<<16) |  //red   
               							  (((192*m_ShapeBrightness)>>8)<<8 ) |    //green 
	               						  (((192*m_ShapeBrightness)>>8)));        //blue

        m_Canvas.drawLine(rpos+wdt,bpos,rpos+wdt,bpos+theight,m_Paint);
        m_Canvas.drawLine(lpos-(wdt+1),tpos+(hgt+1),lpos-(wdt+1),tpos+m_WallHeight-(hgt+1),m_Paint);

        m_Paint.setColor(0xff000000);

        // Each pass draws one row of the top and bottom black bands. The bottom line uses tpos
        // before the post-increment, so after hgt passes both bands are hgt px thick and tpos and
        // bpos sit hgt lower.
        for (int i=0; i<hgt; i++) {
            m_Canvas.drawLine(lpos,tpos+m_WallHeight-(hgt),rpos,bpos+theight-(hgt),m_Paint);
            m_Canvas.drawLine(lpos,tpos++,rpos,bpos++,m_Paint);
		} 

        m_Paint.setColor(0xff000000 | (((192*m_ShapeBrightness)>>8)<<16) |  //red
								       (((192*m_ShapeBrightness)>>8)<<8 ) |    //green
								       (((192*m_ShapeBrightness)>>8)));        //blue

        // With tpos and bpos now hgt lower, these grey lines lie on the inner edges of the bottom
        // and top bands.
        m_Canvas.drawLine(lpos,tpos+m_WallHeight-(hgt<<1),rpos,bpos+theight-(hgt<<1),m_Paint);
        m_Canvas.drawLine(lpos,tpos,rpos,bpos,m_Paint);
        // Restores the starting top coordinates for the edge bars.
        tpos-=hgt; bpos-=hgt;
        m_Paint.setStyle(Paint.Style.FILL);
        m_Paint.setColor(0xff000000);
        m_Canvas.drawRect(rpos,bpos,rpos+wdt,bpos+theight,m_Paint);
        m_Canvas.drawRect(lpos-wdt, tpos+hgt, lpos-wdt+wdt, tpos+hgt+m_WallHeight-(hgt<<1),m_Paint);
	}
	
	@Override
	void PaintWallRight()
	{
		int lpos,rpos,tpos,bpos;
		int twidth, theight;
		int col,row,btm,varpos;

		// Mirrors PaintWallLeft: the near edge is the front face's right side and rpos uses
		// m_xp+1, so the fans run rightward, all at full green.
		lpos = m_LeftPos + m_WallWidth;
		tpos = m_TopPos;
		
		int vzoom  = (m_yp-1) * m_Perspective;
		int pfactor = 100 - m_yp *m_ViewThrought; 
		
		twidth = m_Width + ((m_Width   * vzoom)/pfactor);
		theight = m_Height + ((m_Height * vzoom)/pfactor);

		rpos = twidth + ((m_Width-(m_MaxVisible * twidth))>>1) + (twidth * (m_xp+1));
		bpos = (m_Height - theight)>>1;

		int wdt,hgt;
		
		if(CheckVisibility() == true) {
			if((wdt = twidth >>5) < 1)  wdt = 1;
			if((hgt = theight>>5) < 1)  hgt = 1;
			
			int vvrt = theight>>5;
			col=rpos;row=bpos;
			btm=row+theight;
			int sindx=m_GrnIndex;
			while(row<btm) { 
				m_Paint.setColor((m_GrnRndTble[sindx]*m_ShapeBrightness&0xff00)
						|0xff000000);
				m_Canvas.drawLine(lpos,tpos,col,row,m_Paint);
				sindx++;
				if(sindx>=m_GrnRndTble.length) sindx=0;
				row+=hgt;
			}

			row-=(hgt+(hgt>>1));
			sindx=m_GrnIndex;
			// col walks from rpos down toward lpos, so this fan draws only when the far edge lies
			// right of the near edge.
			while(col>lpos) { m_Paint.setColor((m_GrnRndTble[sindx]*m_ShapeBrightness&0xff00)
					                                    |0xff000000);
				m_Canvas.drawLine(lpos,tpos,col,row,m_Paint);
				sindx++;
				if(sindx>=m_GrnRndTble.length) sindx=0;
				col-=wdt;
				row+=vvrt;
			}

			varpos=lpos;col=rpos;row=tpos;
			btm=tpos+m_WallHeight-hgt;
			sindx=m_GrnIndex;
			while(row<btm) { m_Paint.setColor(
									(m_GrnRndTble[sindx]*m_ShapeBrightness&0xff00)
									        |0xff000000);
				m_Canvas.drawLine(col,bpos,varpos,row,m_Paint);
				sindx++;
				if(sindx>=m_GrnRndTble.length) sindx=0;
				row+=hgt;
			}
			row-=(hgt+(hgt>>1));
			sindx=m_GrnIndex;
			while(varpos<col) { m_Paint.setColor((m_GrnRndTble[sindx]*m_ShapeBrightness&0xff00)
					                                    |0xff000000);
				m_Canvas.drawLine(col, bpos, varpos, row, m_Paint);
				sindx++;
				if(sindx>=m_GrnRndTble.length) sindx=0;
				varpos+=wdt;
				row-=vvrt;
			}

			m_GrnIndex++;
			if(m_GrnIndex>=(m_GrnRndTble.length-1)) m_GrnIndex=0;
		}

		if((wdt = m_WallWidth>>5) < 2) wdt = 2;
		if((hgt = m_WallHeight>>4) < 2) hgt = 2;

		m_Paint.setColor(0xff000000 | (((192*m_ShapeBrightness)>>8)<<16) | //red
		                              ((( 192*m_ShapeBrightness)>>8)<<8 ) | //green
		                              ( (192*m_ShapeBrightness)>>8));        //blue
		
		m_Canvas.drawLine(rpos-wdt,bpos,rpos-wdt,bpos+theight,m_Paint);
		m_Canvas.drawLine(lpos+wdt,tpos+(hgt+1),lpos+wdt,tpos+m_WallHeight-(hgt+1),m_Paint);

		m_Paint.setColor(0xff000000);

		// Uses the same banding as PaintWallLeft, leaving tpos and bpos hgt lower.
		for (int i=0; i<hgt; i++) {
			m_Canvas.drawLine(lpos,tpos+m_WallHeight-(hgt),rpos,bpos+theight-(hgt),m_Paint); 
			m_Canvas.drawLine(lpos,tpos++,rpos,bpos++,m_Paint);
		} 
		
		m_Paint.setColor(0xff000000 |  (((192*m_ShapeBrightness)>>8)<<16) | //red
								       (((192*m_ShapeBrightness)>>8)<<8 ) | //green
								       (((192*m_ShapeBrightness)>>8)));        //blue

		
		m_Canvas.drawLine(lpos,tpos+m_WallHeight-(hgt<<1),rpos,bpos+theight-(hgt<<1),m_Paint);
		m_Canvas.drawLine(lpos,tpos,rpos,bpos,m_Paint);
		tpos-=hgt; bpos-=hgt;
		m_Paint.setColor(0xff000000);
		m_Paint.setStyle(Paint.Style.FILL);
		// The far bar spans rpos-wdt+1 to rpos+1; the near bar starts half a band below the top
		// and runs m_WallHeight-hgt px.
		m_Canvas.drawRect(rpos-wdt+1,bpos,rpos-wdt+wdt+1,bpos+theight,m_Paint);
		m_Canvas.drawRect(lpos,tpos+(hgt>>1),lpos+wdt,tpos+(hgt>>1)+m_WallHeight-(hgt),m_Paint);
	}

    // toggles the line pattern on and off whenever the timer has run out
    private final boolean CheckVisibility() {

        // Testing the difference against 0 flips the state once the stored time has passed, then
        // starts the next phase.
        if(m_VisTimer - System.currentTimeMillis() < 0) {
            m_Visibility = (!m_Visibility);
            SetVisibilityTimer();
        }

        return(m_Visibility);
    }

    private final void SetVisibilityTimer() {

        // Sets the phase length to the table entry at m_GrnIndex times 16 ms, from 64 ms (entry 4)
        // to 4080 ms (entry 255).
        m_VisTimer = System.currentTimeMillis() +
                (m_GrnRndTble[m_GrnIndex]<<4);
    }
	
	/**
	 * Reports the current state without checking or restarting the timer.
	 */
	public final boolean Is_Visible() {
		return(m_Visibility);
	}
}
