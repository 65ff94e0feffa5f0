/*
 * Draws a grid cell as closely spaced lines: a front face of shaded vertical and horizontal lines,
 * and dark-blue perspective grids on the side walls. m_GridWidth, set through SetGridWidth, is the
 * spacing used by every paint method.
 */
package welmenex.madmaze_droid;

//------------------------------------------------------------------------------
//                    Grid cube, derived from Dungeon Cube

public final class DungeonGrid extends DungeonCube
{	
	private int m_GridWidth = 2;

	/**
	 * Lines step back from the right or bottom edge by m_GridWidth, alternating a blue ramp rising
	 * by m_GridWidth + 1 with a red ramp. At spacing 2 the red step is 2 << 15 = 0x10000, one red
	 * level per line; at spacing 1 it masks to 0, so those lines stay black.
	 */
	@Override
	void PaintFront( int lftcube,int rgtcube )
	{
		int ColAdd1 = m_GridWidth + 1;
		int ColAdd2 = (m_GridWidth << 15) & 0xff0000;
		
		int Border = m_TopPos + m_WallHeight;
		boolean GridFlicker = false;
		
		int GridCol1 = 0,GridCol2 = 0;
		
		for( int col = m_LeftPos + m_WallWidth - m_GridWidth; col >= m_LeftPos; col -= m_GridWidth )
		{
			GridFlicker = !GridFlicker;
			
			m_Paint.setColor( 0xff000000 | (GridFlicker ? GridCol1 : GridCol2) );
			
			GridCol1 += ColAdd1;
			// The caps keep each ramp inside its own colour channel.
			if( GridCol1 > 255 ) GridCol1 = 255;
			GridCol2 += ColAdd2;
			if( GridCol2 > 0xff0000 ) GridCol2 = 0xff0000;

			m_Canvas.drawLine( col,m_TopPos,col,Border,m_Paint );
		}

		// Both ramps restart so the horizontal lines shade like the vertical ones.
		Border = m_LeftPos + m_WallWidth;
		GridFlicker = false;
		GridCol1 = 0;
		GridCol2 = 0;

		for( int row = m_TopPos + m_WallHeight - m_GridWidth; row >= m_TopPos; row -= m_GridWidth )
		{
			GridFlicker = !GridFlicker;
			
			m_Paint.setColor( 0xff000000 | (GridFlicker ? GridCol1 : GridCol2) );
			
			GridCol1 += ColAdd1;
			if( GridCol1 > 255 ) GridCol1 = 255;
			GridCol2 += ColAdd2;
			if( GridCol2 > 0xff0000 ) GridCol2 = 0xff0000;

			m_Canvas.drawLine( m_LeftPos,row,Border,row,m_Paint );
		}
	}
	
	@Override
	void PaintWallLeft( )
	{
		int lpos = m_LeftPos;
		int tpos = m_TopPos;

		// Size at depth index m_yp - 1; rpos is the x of column m_xp's right edge there.
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;

		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_Height + (m_Height * vzoom / pfactor);

		int rpos = (m_Width - (m_MaxVisible * twidth) >> 1) + twidth + m_xp * twidth;
		int bpos = m_Height - theight >> 1;

		int fwidth;

		m_Paint.setColor( 0xff000080 );
		
		// Sloped lines every m_GridWidth rows, both ends stepping together.
		for( fwidth = tpos + theight; tpos < fwidth; tpos += m_GridWidth,bpos += m_GridWidth )
			m_Canvas.drawLine( lpos,tpos,rpos,bpos,m_Paint );

		fwidth = m_TopPos + m_WallHeight;

		// vzoom is reused as the count of grid columns between the edges; if positive it becomes a
		// per-column step in 1/32 pixels. 40 pixels at spacing 2 is 20 columns, and a 10-pixel gap
		// gives (10 << 5) / 20 = 16, half a pixel. A zero count skips the division.
		vzoom = (lpos - rpos) / m_GridWidth;
		if( vzoom > 0 ) vzoom = (fwidth - bpos << 5) / vzoom;

		// Remaining rows keep the near end fixed.
		for( ; tpos < fwidth; tpos += m_GridWidth )
			m_Canvas.drawLine( lpos,tpos,rpos,bpos,m_Paint );
		
		if( vzoom > 0 )
		{
			tpos = m_TopPos << 5;
			bpos = tpos;
			// Vertical lines from the far edge toward rpos, their tops and bottoms converging by
			// vzoom per column.
			for( ; lpos > rpos; lpos -= m_GridWidth )
			{
				m_Canvas.drawLine( lpos,tpos >> 5,lpos,(bpos >> 5) + m_WallHeight,m_Paint );
				
				tpos += vzoom;
				bpos -= vzoom;
			}
		}
	}
	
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

		int fwidth;

		m_Paint.setColor( 0xff000080 );
		
		for( fwidth = tpos + theight; tpos < fwidth; tpos += m_GridWidth,bpos += m_GridWidth )
			m_Canvas.drawLine( lpos,tpos,rpos,bpos,m_Paint );

		fwidth = m_TopPos + m_WallHeight;

		// Mirrored: rpos lies right of lpos, so the count and step are negative and the
		// subtractions below move the ends the same way as on the left wall.
		vzoom = (lpos - rpos) / m_GridWidth;
		if( vzoom < 0 ) vzoom = (fwidth - bpos << 5) / vzoom;

		for( ; tpos < fwidth; tpos += m_GridWidth )
			m_Canvas.drawLine( lpos,tpos,rpos,bpos,m_Paint );
		
		if( vzoom < 0 )
		{
			tpos = m_TopPos << 5;
			bpos = tpos;
			for( ; lpos < rpos; lpos += m_GridWidth )
			{
				m_Canvas.drawLine( lpos,tpos >> 5,lpos,(bpos >> 5) + m_WallHeight,m_Paint );
				
				tpos -= vzoom;
				bpos += vzoom;
			}
		}
	}

	public void SetGridWidth( int iwidth )
	{
		m_GridWidth = iwidth;
	}
}
