package welmenex.madmaze_droid;

import android.graphics.Paint;

/**
 * Bars across the passage: five iron bars between a top and a bottom rail, drawn on the front face
 * and in perspective on the side walls. The cell behind stays visible.
 */
public final class DungeonStick extends DungeonCube
{
	private static final int m_BarCount = 5;

	public DungeonStick()
	{
		m_ShapeRed = 150;
		m_ShapeGreen = 150;
		m_ShapeBlue = 170;
	}

	@Override
	void PaintFront( int lftcube, int rgtcube )
	{
		m_Paint.setStyle( Paint.Style.FILL );
		m_Paint.setColor( m_ShapeColor );
		int bar = (m_WallWidth >> 5) + 1;
		int bottom = m_TopPos + m_WallHeight;
		m_Canvas.drawRect( m_LeftPos, m_TopPos, m_LeftPos + m_WallWidth, m_TopPos + bar, m_Paint );
		m_Canvas.drawRect( m_LeftPos, bottom - bar, m_LeftPos + m_WallWidth, bottom, m_Paint );
		for( int i = 0; i < m_BarCount; i++ )
		{
			int xp = m_LeftPos + m_WallWidth * (2 * i + 1) / (2 * m_BarCount) - (bar >> 1);
			m_Canvas.drawRect( xp, m_TopPos, xp + bar, bottom, m_Paint );
		}
	}

	/**
	 * The bars of the side wall from this face's edge lpos to the edge of the nearer cube at
	 * column, each bar running from the top to the bottom edge at its depth.
	 */
	private void PaintSide( int lpos, int column )
	{
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;
		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_Height + (m_Height * vzoom / pfactor);
		int rpos = ((m_Width - m_MaxVisible * twidth) >> 1) + twidth + column * twidth;
		int bpos = (m_Height - theight) >> 1;
		int bottom = m_TopPos + m_WallHeight;

		m_Paint.setStyle( Paint.Style.STROKE );
		m_Paint.setStrokeWidth( (m_WallWidth >> 5) + 1 );
		m_Paint.setColor( m_FrameColor );
		m_Canvas.drawLine( lpos, m_TopPos, rpos, bpos, m_Paint );
		m_Canvas.drawLine( lpos, bottom, rpos, bpos + theight, m_Paint );
		m_Paint.setColor( m_ShapeColor );
		for( int i = 0; i < m_BarCount; i++ )
		{
			int part = 2 * i + 1, all = 2 * m_BarCount;
			int xp = lpos + (rpos - lpos) * part / all;
			m_Canvas.drawLine( xp, m_TopPos + (bpos - m_TopPos) * part / all,
					xp, bottom + (bpos + theight - bottom) * part / all, m_Paint );
		}
		m_Paint.setStrokeWidth( 0 );
		m_Paint.setStyle( Paint.Style.FILL );
	}

	@Override
	void PaintWallLeft()
	{
		PaintSide( m_LeftPos, m_xp );
	}

	@Override
	void PaintWallRight()
	{
		PaintSide( m_LeftPos + m_WallWidth, m_xp + 1 );
	}
}
