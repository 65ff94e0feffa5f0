/*
 * Overlays a key sprite on the faces drawn by DungeonWall until SetGrabKey(true) hides it. Each
 * paint method lets the parent draw the wall first and then draws the key on top. On a side wall
 * the key is fitted between the wall's outer edge and the edge of the neighbouring cube column,
 * which is sized by a perspective formula. On the front face the key is drawn at three quarters of
 * the wall size.
 */
package welmenex.madmaze_droid;

public final class DungeonKey extends DungeonWall
{
	// ---------------------------------------------------------------------------------------------

	boolean m_KeyGrabbed = false;

	// ---------------------------------------------------------------------------------------------
	// public setters

	final void SetGrabKey( boolean bGrabed )
	{
		m_KeyGrabbed = bGrabed;
	}

	// ---------------------------------------------------------------------------------------------
	// paint methods

	@Override
	final void PaintWallLeft()
	{
		super.PaintWallLeft();

		if( !m_KeyGrabbed )
		{
			int lpos;
			int rpos;
			int bpos;
			int twidth;
			int theight;

			lpos = m_LeftPos;

			// współrzędne zależne od rozmiarów sąsiedniej ściany
			int vzoom = (m_yp - 1) * m_Perspective;
			int pfactor = 100 - m_yp * m_ViewThrought;

			// The neighbour cell grows with depth: with m_yp 2, m_Perspective 10 and
			// m_ViewThrought 20, vzoom is 10 and pfactor is 60, so a width of 90 becomes 90 +
			// 900/60 = 105.
			twidth = m_Width + (m_Width * vzoom / pfactor);
			theight = m_Height + (m_Height * vzoom / pfactor);

			rpos
				= ((m_Width - (m_MaxVisible * twidth)) >> 1)
				+ twidth
				+ m_xp * twidth;
			bpos = m_TopPos + ((m_WallHeight - theight) >> 1);

			// The key takes the middle half of the span between the two edges: lpos 100 and rpos
			// 20 give a width of 40 drawn from 40, centred on 60.
			twidth = (lpos - rpos) >> 1;
			rpos += twidth >> 1;
			DungeonMoreItems.Paint_Normal_Mode_A1(
					m_Canvas, DungeonItems.m_ItemKey,
					rpos, bpos, twidth, theight,
					m_ShapeBrightness - 235
			);
		}
	}

	@Override
	final void PaintWallRight()
	{
		super.PaintWallRight();

		if( !m_KeyGrabbed )
		{
			int lpos;
			int rpos;
			int bpos;
			int twidth;
			int theight;

			lpos = m_LeftPos + m_WallWidth;

			// współrzędne zależne od rozmiarów sąsiedniej ściany
			int vzoom = (m_yp - 1) * m_Perspective;
			int pfactor = 100 - m_yp * m_ViewThrought;

			twidth = m_Width + (m_Width * vzoom / pfactor);
			theight = m_Height + (m_Height * vzoom / pfactor);

			rpos
				= ((m_Width - (m_MaxVisible * twidth)) >> 1)
				+ ((m_xp + 1 + 1) * twidth);
			bpos = m_TopPos + ((m_WallHeight - theight) >> 1);

			// Same centring as on the left wall, but here rpos is the far edge of column m_xp+1
			// and lpos is the wall's right edge.
			twidth = (rpos - lpos) >> 1;
			lpos += twidth >> 1;
			DungeonMoreItems.Paint_Normal_Mode_A1(
					m_Canvas, DungeonItems.m_ItemKey,
					lpos, bpos, twidth, theight,
					m_ShapeBrightness - 235
			);
		}
	}

	@Override
	final void PaintFront( int lftcube, int rgtcube )
	{
		super.PaintFront( lftcube, rgtcube );

		if( !m_KeyGrabbed )
		{
			// Three quarters of the wall, offset by one eighth on the left so that the key is
			// centred horizontally.
			int twidth = m_WallWidth - (m_WallWidth >> 2);
			int theight = m_WallHeight - (m_WallHeight >> 2);
			int lpos = m_LeftPos + (m_WallWidth >> 3);
			int tpos = m_TopPos + ((m_WallHeight - theight) >> 1);
			DungeonMoreItems.Paint_Normal_Mode_B2(
					m_Canvas, DungeonItems.m_ItemKey,
					lpos, tpos, twidth, theight,
					m_ShapeBrightness - 200,
					64, 70, 128,
					m_ShapeBrightness - 128
			);
		}
	}
}
