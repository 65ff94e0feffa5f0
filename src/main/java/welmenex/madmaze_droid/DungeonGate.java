/*
 * Draws a gateway cell as a white frame that steps inward in darkening rings, with flat-shaded
 * side walls. SetPosition derives the projected wall size, screen position, brightness and the
 * packed shape and frame colours from the grid position. The paint methods read those fields, and
 * PaintFront also darkens m_ShapeColor and m_FrameColor in place as it draws.
 */
package welmenex.madmaze_droid;

//------------------------------------------------------------------------------
//        Gateway cube, derived from Dungeon Cube

public final class DungeonGate extends DungeonCube
{	
	/**
	 * White base colour, which SetPosition scales by brightness.
	 */
	public DungeonGate()
	{
		m_ShapeRed = 255;
		m_ShapeGreen = 255;
		m_ShapeBlue = 255;
	}
	
	@Override
	public void SetPosition( int x,int y )
	{
		m_xp = x;
		m_yp = y;
		
		// Size at depth index m_yp is the base size times 1 + vzoom / pfactor, with pfactor built
		// from m_yp + 1.
		int vzoom = m_yp * m_Perspective;
		int pfactor = 100 - (m_yp + 1) * m_ViewThrought;

		m_WallWidth = m_Width + (m_Width * vzoom / pfactor);
		m_WallHeight = m_Height + (m_Height * vzoom / pfactor);

		// Centres a row of m_MaxVisible walls across the view, then steps right by m_xp + 1 wall
		// widths.
		m_LeftPos = ((m_Width - (m_WallWidth * m_MaxVisible)) >> 1) + (m_xp + 1) * m_WallWidth;
		m_TopPos = (m_Height - m_WallHeight) >> 1;

		// At vzoom 0 this is 255, and any positive quotient is clamped to 255; a brightness of 255
		// gives the frame 80%, 204.
		m_ShapeBrightness = (vzoom << 6) / pfactor + 256 - 1;
		if( m_ShapeBrightness > 255 ) m_ShapeBrightness = 255;
		m_FrameBrigthness = m_ShapeBrightness * 80 / 100;
		if( m_FrameBrigthness > 255 ) m_FrameBrigthness = 255;
		
		// Each channel takes the high byte of channel times brightness: 255 * 255 = 0xFE01, so
		// white becomes 0xFFFEFEFE.
		m_ShapeColor = 0xff000000 | ((m_ShapeRed * m_ShapeBrightness) << 8) & 0xff0000
					 | (m_ShapeGreen * m_ShapeBrightness) & 0xff00
					 | ((m_ShapeBlue * m_ShapeBrightness) >> 8); 

		m_FrameColor = 0xff000000 | ((m_ShapeRed * m_FrameBrigthness) << 8) & 0xff0000
					 | (m_ShapeGreen * m_FrameBrigthness) & 0xff00
					 | ((m_ShapeBlue * m_FrameBrigthness) >> 8); 
	}
	
	@Override
	void PaintFront( int lftcube,int rgtcube )
	{
		int lpos = m_LeftPos;
		int tpos = m_TopPos;
		int width = m_WallWidth;
		int height = m_WallHeight;
		int sizex = m_WallWidth >> 4;
		int sizey = m_WallHeight >> 4;

		// Eight passes, each shrinking the rectangle by one sixteenth of the wall per side; a
		// 128-wide wall narrows 128, 112, and so on down to 16.
		for( int i = 0; i < 8; i++ )
		{
			m_Paint.setColor( m_ShapeColor );
			// The colour painted is the one before the step. White 0xFEFEFE loses 0x20 per
			// channel, is 0x1E1E1E on the last pass and black afterwards. Because the fields
			// themselves change, a repeat PaintFront without a new SetPosition starts already
			// dark.
			if( (m_ShapeColor & 0xffffff) > 0x202020 ) m_ShapeColor -= 0x202020;
			else m_ShapeColor = 0xff000000;

			// The first five passes paint only a border band; the last three fill the remaining
			// centre.
			if( i < 5 )
			{
				m_Canvas.drawRect( lpos + 1,tpos + 1,lpos + width,tpos + sizey + 2,m_Paint );
				m_Canvas.drawRect( lpos + 1,tpos + height - sizey,lpos + width,tpos + height + 2,m_Paint );
				m_Canvas.drawRect( lpos + 1,tpos + 1,lpos + sizex + 2,tpos + height + 1,m_Paint );
				m_Canvas.drawRect( lpos + width - sizex,tpos + 1,lpos + width + 2,tpos + height + 1,m_Paint );
			}
			else
			{
				m_Canvas.drawRect( lpos + 1,tpos + 1,lpos + width,tpos + height,m_Paint );
			}
			
			m_Paint.setColor( m_FrameColor );
			if( (m_FrameColor & 0xffffff) > 0x202020 ) m_FrameColor -= 0x202020;
			else m_FrameColor = 0xff000000;

			m_Canvas.drawRect( lpos,tpos,lpos + width,tpos + height - 1,m_Paint );
			// Corner diagonals join this ring's corners to the next ring's, bevelling the frame.
			m_Canvas.drawLine( lpos,tpos,lpos + sizex,tpos + sizey,m_Paint );
			m_Canvas.drawLine( lpos + width,tpos,lpos + width - sizex,tpos + sizey,m_Paint );
			m_Canvas.drawLine( lpos,tpos + height,lpos + sizex,tpos + height - sizey,m_Paint );
			m_Canvas.drawLine( lpos + width,tpos + height,lpos + width - sizex,tpos + height - sizey,m_Paint );
			
			lpos += sizex;
			tpos += sizey;
			width -= sizex << 1;
			height -= sizey << 1;
		}
	}

	@Override
	void PaintWallLeft( )
	{
		int lpos = m_LeftPos;
		int tpos = m_TopPos;

		// Wall at depth index m_yp - 1; rpos is the screen x of column m_xp's right edge at that
		// depth, and lines run from this cell's left edge to there.
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;

		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_Height + (m_Height * vzoom / pfactor);

		int rpos = (m_Width - (m_MaxVisible * twidth) >> 1) + twidth + m_xp * twidth;
		int bpos = m_Height - theight >> 1;
		
		int fwidth = theight;

		// Blue grows with the wall height, capped at 255, while red and green follow the shape
		// brightness.
		int fb = fwidth + m_ShapeBlue;
		if( fb > 255 ) fb = 255;
		
		int cbcolor = ((m_ShapeRed * m_ShapeBrightness) << 8) & 0xff0000
					| (m_ShapeGreen * m_ShapeBrightness) & 0xff00;
		
		cbcolor += (m_ShapeBrightness * fb >> 8) & 0xff;
		
		m_Paint.setColor( 0xff000000 | cbcolor );

		// theight - 1 lines with both ends moving down a pixel, then further lines move only the
		// far end until the face's bottom is reached.
		for( ; --fwidth > 0; m_Canvas.drawLine( lpos,tpos++,rpos,bpos++,m_Paint ) );
		for( fwidth = m_TopPos + m_WallHeight; tpos < fwidth; m_Canvas.drawLine( lpos,tpos++,rpos,bpos,m_Paint ) );
		
		tpos -= m_WallHeight;
		bpos -= theight;

		// Outline of the top edge, the bottom edge and the far vertical edge in the frame colour.
		m_Paint.setColor( m_FrameColor );

		m_Canvas.drawLine( lpos,tpos,rpos,bpos,m_Paint );
		m_Canvas.drawLine( lpos,tpos + m_WallHeight,rpos,bpos + theight,m_Paint );
		m_Canvas.drawLine( rpos,bpos,rpos,bpos + theight,m_Paint );

	}

	/**
	 * Mirror of PaintWallLeft, from the cell's right edge to the right edge of column m_xp + 1.
	 */
	@Override
	void PaintWallRight()
	{
		int lpos = m_LeftPos + m_WallWidth;
		int tpos = m_TopPos;

		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;

		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_Height + (m_Height * vzoom / pfactor);

		int rpos = (m_Width - (m_MaxVisible * twidth) >> 1) + twidth + (m_xp + 1) * twidth;
		int bpos = m_Height - theight >> 1;

		int fwidth = theight;

		int fb = fwidth + m_ShapeBlue;
		if( fb > 255 ) fb = 255;
		
		int cbcolor = ((m_ShapeRed * m_ShapeBrightness) << 8) & 0xff0000
					| (m_ShapeGreen * m_ShapeBrightness) & 0xff00;

		cbcolor += (m_ShapeBrightness * fb >> 8) & 0xff;
		
		m_Paint.setColor( 0xff000000 | cbcolor );

		for( ; --fwidth > 0; m_Canvas.drawLine( lpos,tpos++,rpos,bpos++,m_Paint ) );
		for( fwidth = m_TopPos + m_WallHeight; tpos < fwidth; m_Canvas.drawLine( lpos,tpos++,rpos,bpos,m_Paint ) );

		tpos -= m_WallHeight;
		bpos -= theight;

		m_Paint.setColor( m_FrameColor );

		m_Canvas.drawLine( lpos,tpos,rpos,bpos,m_Paint );
		m_Canvas.drawLine( lpos,tpos + m_WallHeight,rpos,bpos + theight,m_Paint );
		m_Canvas.drawLine( rpos,bpos,rpos,bpos + theight,m_Paint );
	}
}
