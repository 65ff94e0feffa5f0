/*
 * Draws a fire sprite on the front face of a cube, shrunk and darkened by the state value from
 * SetStateBrightness; the side walls draw nothing. The sprite is centred in the wall rectangle and
 * drawn through the shared DungeonItems paint with a blur mask that is removed afterwards.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;

public final class DungeonHit extends DungeonCube
{
	// ---------------------------------------------------------------------------------------------
	// more effects

	int m_StateBrightness = 0;

	// ---------------------------------------------------------------------------------------------
	// public setters
	void SetStateBrightness( int statemode ) { m_StateBrightness = statemode; }

	// ---------------------------------------------------------------------------------------------

	@Override
	void PaintWallLeft()
	{
	}

	@Override
	void PaintWallRight()
	{
	}

	@Override
	void PaintFront( int lftcube, int rgtcube )
	{
		int twidth = m_WallWidth;
		int theight = m_WallHeight;
		int lpos;
		int tpos;

		// higher state values shrink the sprite
		int wstras = m_StateBrightness >> 7;
		// Each 128 of state halves the size once more: a state of 300 gives a shift of 2, so a
		// 120-wide wall yields a 30-wide sprite.
		if( wstras != 0 )
		{
			twidth >>= wstras;
			theight >>= wstras;
		}

		lpos = m_LeftPos + ((m_WallWidth - twidth) >> 1);
		tpos = m_TopPos + ((m_WallHeight - theight) >> 1);

		DungeonItems.m_Paint.setMaskFilter( new BlurMaskFilter( 3, BlurMaskFilter.Blur.NORMAL ) );
		DungeonItems.Paint_Small_Mode_A(
				m_Canvas, DungeonItems.m_ItemFire,
				lpos, tpos, twidth, theight,
				m_ShapeBrightness - 16 - m_StateBrightness
		);
		// Cleared so that later drawing with the shared paint is not blurred.
		DungeonItems.m_Paint.setMaskFilter( null );
	}

}
