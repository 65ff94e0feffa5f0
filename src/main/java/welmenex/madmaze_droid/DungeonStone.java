package welmenex.madmaze_droid;

/**
 * A grey stone standing in its cell, three quarters of the cell high, with the cell behind it still
 * visible. A moving stone is drawn brighter.
 */
public final class DungeonStone extends DungeonCube
{
	private boolean m_InMove;

	void SetInMove( boolean bInMove )
	{
		m_InMove = bInMove;
	}

	private int StoneBrightness()
	{
		return m_ShapeBrightness - (m_InMove ? 48 : 96);
	}

	@Override
	void PaintFront( int lftcube, int rgtcube )
	{
		int width = m_WallWidth - (m_WallWidth >> 2);
		int height = m_WallHeight - (m_WallHeight >> 2);
		DungeonItems.Paint_Small_Mode_B( m_Canvas, DungeonItems.m_ItemWallGrayScale,
				m_LeftPos + ((m_WallWidth - width) >> 1), m_TopPos + m_WallHeight - height,
				width, height, StoneBrightness() );
	}

	/**
	 * The stone's side, in the middle half of the strip between this face's edge lpos and the edge
	 * of the nearer cube at column, standing on the floor.
	 */
	private void PaintSide( int lpos, int column )
	{
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;
		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_Height + (m_Height * vzoom / pfactor);
		int rpos = ((m_Width - m_MaxVisible * twidth) >> 1) + twidth + column * twidth;
		int width = Math.abs( rpos - lpos ) >> 1;
		int height = theight - (theight >> 2);
		DungeonItems.Paint_Small_Mode_B( m_Canvas, DungeonItems.m_ItemWallGrayScale,
				Math.min( lpos, rpos ) + (width >> 1), m_TopPos + m_WallHeight - height,
				width, height, StoneBrightness() );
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
