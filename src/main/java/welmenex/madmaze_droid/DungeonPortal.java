package welmenex.madmaze_droid;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A solid block whose front shows a portal: rings from violet outside to a dark centre. A switch
 * turns it into a door (DungeonTransport.OpenNextGate).
 */
public final class DungeonPortal extends DungeonWall
{
	/** Ring colours from the outside in; SetPosition's brightness scales them. */
	private static final int[] m_RingColors = { 0xB040FF, 0x7020D0, 0x401090, 0x200040 };

	@Override
	void PaintFront( int lftcube, int rgtcube )
	{
		super.PaintFront( lftcube, rgtcube );

		m_Paint.setStyle( Paint.Style.FILL );
		m_Paint.setAntiAlias( true );
		// The outer ring spans the middle two thirds of the face; each ring is an eighth smaller.
		int width = (m_WallWidth << 1) / 3;
		int height = (m_WallHeight << 1) / 3;
		for( int i = 0; i < m_RingColors.length; i++ )
		{
			int rgb = m_RingColors[i];
			m_Paint.setColor( 0xFF000000 | ((rgb >> 16) * m_ShapeBrightness >> 8) << 16
					| ((rgb >> 8 & 0xFF) * m_ShapeBrightness >> 8) << 8 | (rgb & 0xFF) * m_ShapeBrightness >> 8 );
			int xp = m_LeftPos + ((m_WallWidth - width) >> 1);
			int yp = m_TopPos + ((m_WallHeight - height) >> 1);
			m_Canvas.drawOval( new RectF( xp, yp, xp + width, yp + height ), m_Paint );
			width -= width >> 2;
			height -= height >> 2;
		}
	}
}
