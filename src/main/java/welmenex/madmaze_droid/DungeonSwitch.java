/*
 * Draws a two-state switch on a dungeon cube: the front face and both perspective side walls each
 * get a plate holding two ellipses, and m_Activated decides which ellipse sits in the lower half.
 * Every paint method draws through the m_Canvas and m_Paint inherited from DungeonCube, changing
 * the paint's colour, style, anti-aliasing and mask filter. Each paint method clears the mask
 * filter when it finishes. SetActivated only stores the flag, so a change shows on the next paint.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;

public final class DungeonSwitch extends DungeonCube
{
	/**
	 * When true, the brighter ellipse or stack is drawn in the lower half of the plate and the
	 * darker one in the upper half; when false the two swap.
	 */
	boolean	m_Activated;

	public DungeonSwitch()
	{
		m_Activated = false;
	}

	/**
	 * Paints the wall texture and a black outline, then a centred plate and two stacks of blurred
	 * ellipses on it.
	 */
	@Override
	final void PaintFront (int lftcube, int rgtcube)
	{
		DungeonItems.Paint_Small_Mode_B (m_Canvas, m_CubeItem,
			m_LeftPos, m_TopPos + 1, m_WallWidth, m_WallHeight - 2, m_ShapeBrightness-64);
		m_Paint.setColor (0xFF000000);
		m_Paint.setStyle (Paint.Style.STROKE);
		m_Paint.setAntiAlias (true);
		m_Canvas.drawRect(m_LeftPos+1, m_TopPos,
				m_LeftPos + 1 + m_WallWidth - 2,
				m_TopPos  + m_WallHeight  - 1, m_Paint);
		
		// Scales brightness by 192/128 and clamps at 255: 100 gives 150, while 200 gives 300 and
		// is clamped to 255.
		final int curbrightness = Math.min(255, (m_ShapeBrightness * 192) >> 7);

		final int base_width   = 30;
		final int base_height  = 45;

		// The plate is 30% of the wall width and half its height, each rounded down to even: a
		// 100×80 wall gives 30×40, so the ellipse stacks start at cxpos 32 and cypos 42.
		final int xwidth = ((m_WallWidth * base_width)  /100) & ~1;
		final int yheight= (m_WallHeight >> 1) & ~1;

		final int quarterWidth  = (m_WallWidth  >> 2) & ~1;
		final int quarterHeight = ((m_WallHeight * base_height)/100) & ~1;

		int cxpos = xwidth + 2;
		int cypos = yheight + 2;

		m_Paint.setColor (0xFF000000
			| (((curbrightness * 132) >> 8) & 0xFF00)
			| (((curbrightness * 0xFF) >> 8) & 0xFF));
		// Centres the plate: with m_WallWidth 100 and xwidth 30, xp is m_LeftPos + 35.
		int xp = m_LeftPos + ( (m_WallWidth - xwidth ) >> 1);
		int yp = m_TopPos  + ( (m_WallHeight - yheight) >> 1);
		m_Paint.setStyle (Paint.Style.FILL);
		m_Canvas.drawRect(xp, yp, xp + xwidth + 2, yp + yheight + 1, m_Paint);

		m_Paint.setColor (0xFF000000
			| (((curbrightness * 66) >> 8) & 0xFF00)
			| (((curbrightness * 126) >> 8) & 0xFF));
		
		// Strokes the same rectangle in a darker colour to outline the filled plate.
		xp = m_LeftPos + ( (m_WallWidth  - xwidth ) >> 1);
		yp = m_TopPos  + ( (m_WallHeight - yheight) >> 1);
		m_Paint.setStyle (Paint.Style.STROKE);
		m_Canvas.drawRect(xp, yp, xp + xwidth + 2, yp + yheight + 1, m_Paint);

		// The starting sizes are kept to scale each ellipse's colour, to restart the second stack,
		// and to give half of minimum_height as the offset into the lower half.
		final int minimum_width   = cxpos;
		final int minimum_height  = cypos;
		
		m_Paint.setStyle (Paint.Style.FILL);
		
		// Draw ball.

		m_Paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

		// Each pass draws a smaller centred ellipse, shrinking both sizes by 6 until either is no
		// longer positive; from 32×42 the widths are 32, 26, 20, 14, 8 and 2, six ellipses. Later,
		// smaller ones cover the centre, and green falls with cxpos/minimum_width while red stays
		// at curbrightness, so the centre is redder.
		while (cxpos > 0 && cypos > 0)
		{
			m_Paint.setColor (0xFF000000
					| (curbrightness << 16)
					| (((curbrightness * cxpos) / minimum_width ) * 144) & 0x0000FF00);
			xp = m_LeftPos + ((m_WallWidth  - cxpos) >> 1) + 1;
			yp = m_TopPos  + ((m_WallHeight - cypos) >> 1) + 1 + (m_Activated ? (minimum_height >> 1) : 0);
			
			// The ellipse is half cypos tall; (cxpos|1)-1 rounds down to even, which equals cxpos
			// here since it starts even and steps by 6.
			m_Canvas.drawArc(
					new RectF(xp, yp, xp + (cxpos | 1) - 1,
									  (yp + (cypos >> 1))), 0, 360, true, m_Paint);

			if (cxpos > 0) cxpos -= 6;
			if (cypos > 0) cypos -= 6;
		}

		// Restart from the original sizes for the second stack.
		cxpos = minimum_width;
		cypos = minimum_height;
			
		m_Paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));

		while (cxpos > 0 && cypos > 0)
		{
			// Red and green are the scaled brightness times 112 and 32 over 256, a darker shade
			// that also fades toward the centre.
			m_Paint.setColor (0xFF000000
					|((((curbrightness * cxpos) / minimum_width ) * 112) << 8) & 0x00FF0000
					|((curbrightness * cxpos) / minimum_width ) * 32 & 0x0000FF00);
			xp = m_LeftPos + ((m_WallWidth  - cxpos) >> 1) + 1;
			// This stack takes the half the first one left, so toggling m_Activated swaps them.
			yp = m_TopPos  + ( (m_WallHeight - cypos ) >> 1) + 1 + (m_Activated ? 0 : (minimum_height >> 1));
			
			m_Canvas.drawArc(
				new RectF(xp, yp, xp + (cxpos | 1) - 1,
				                  (yp + (cypos >> 1))), 0, 360, true, m_Paint);

			if (cxpos > 0) cxpos -= 6;
			if (cypos > 0) cypos -= 6;
		}
		
		// Clears the blur so later drawing with the shared m_Paint is not blurred.
		m_Paint.setMaskFilter(null);
	}

	@Override
	final void PaintWallLeft ()
	{
		m_Paint.setAntiAlias (true);

		int lpos = m_LeftPos;
		int tpos = m_TopPos;
		
		// vzoom and pfactor enlarge m_Width and m_Height into twidth and theight, the cell size at
		// the face's far edge; pfactor must not be zero.
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - (m_yp * m_ViewThrought);

		int twidth  = m_Width  + ((m_Width  * vzoom) / pfactor);
		int theight = m_Height + ((m_Height * vzoom) / pfactor);

		// Shift binds looser than minus, so this is (m_Width - m_MaxVisible*twidth) >> 1, the left
		// end of m_MaxVisible centred cells; adding (m_xp+1)*twidth gives the right edge of column
		// m_xp.
		int rpos = (m_Width - (m_MaxVisible * twidth) >> 1)
			+ twidth + (m_xp * twidth);
		int bpos = (m_Height - theight) >> 1;

			int remaining = theight;

			// vzoom is reused as the blue level: it starts at m_ShapeBlue + theight capped at 255
			// and drops by one per line until it reaches m_ShapeBlue. Red and green are each shape
			// channel times brightness over 256, placed in their bytes.
			vzoom = m_ShapeBlue + remaining;
			if (vzoom > 255) vzoom = 255;
			int cbcolor =
					(((m_ShapeRed   * m_ShapeBrightness) << 8) & 0x00FF0000)
				+ ((m_ShapeGreen * m_ShapeBrightness) & 0x0000FF00);
			m_Paint.setColor (0xFF000000 | (cbcolor +
				((m_ShapeBrightness * vzoom >> 8) & 0x00FF)));
			// Each line joins the near edge to the far edge, both stepping down a pixel, so
			// theight-1 lines cover the far edge's height.
			while (--remaining > 0)
			{
				m_Canvas.drawLine (lpos, tpos++, rpos, bpos++, m_Paint);
				if (vzoom > m_ShapeBlue)
				{
					--vzoom;
					m_Paint.setColor (0xFF000000 | (cbcolor +
						((m_ShapeBrightness * vzoom >> 8) & 0x00FF)));
				}
			}
			// The near edge reaches down to m_TopPos + m_WallHeight; the rest of it is fanned to
			// the far edge's lowest point.
			while (tpos < m_TopPos + m_WallHeight)
			{
				m_Canvas.drawLine (lpos, tpos++, rpos, bpos, m_Paint);
			}

		// Moves both points back up so the frame's top, bottom and far vertical edge can be drawn.
		tpos -= m_WallHeight;
		bpos -= theight;
		m_Paint.setColor (m_FrameColor);
		m_Canvas.drawLine (lpos, tpos, rpos, bpos, m_Paint);
		m_Canvas.drawLine (lpos, tpos + m_WallHeight, rpos,
						   bpos + theight, m_Paint);
		m_Canvas.drawLine (rpos, bpos, rpos, bpos + theight, m_Paint);
		
		m_Paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
		
		final int curbrightness = Math.min(255, (m_ShapeBrightness * 192) >> 7);
		
		// For this face rpos lies left of lpos, so dgewidth is negative and xwidth negates it;
		// lpos 200 and rpos 150 give dgewidth −50 and xwidth 10.
		int dgewidth   = rpos - lpos;
		int dgeheight  = m_WallHeight;

		int xwidth      = ( -((dgewidth  * 20)/100) ) & ~1;
		  int yheight     = ((dgeheight * 40)/100) & ~1;
		// The guard needs a plate of at least 2×2, which also keeps arcwidth at least 4 and
		// archeight at least 2, the divisors in the colour below.
		if (xwidth  > 1 && yheight > 1)
		{
		  int arcwidth    = ( -((dgewidth  * 57)/100) ) & ~1;
		  int archeight   = ((dgeheight * 60)/100) & ~1;

		  int cxpos = xwidth;
		  int cypos = yheight;

			m_Paint.setColor (m_FrameColor);
			// With dgewidth −50, xwidth 10 and lpos 200, xp is −30 + 200 − 1 = 169, centring the
			// plate on the wall's midpoint 175.
			int xp = ((dgewidth -  xwidth)  >> 1) +  lpos - 1;
			int yp = ((dgeheight - yheight) >> 1) + tpos - 1;
			m_Canvas.drawRoundRect(new RectF(xp, yp, xp + xwidth + 2,
					yp + yheight + 1), 4, 4, m_Paint);
		  
			m_Paint.setColor (0xFF000000
				| ((((curbrightness * xwidth) / arcwidth  * 132) >> 8) & 0xFF00)
				| ((((curbrightness * yheight) / archeight * 255) >> 8) & 0x00FF));
			xp = lpos + ((dgewidth  - xwidth ) >> 1 );
			yp = tpos + ((dgeheight - yheight) >> 1 );
			m_Canvas.drawRoundRect(new RectF(xp, yp, xp + xwidth + 1,
					yp + yheight), 4, 4, m_Paint);

			// Brighter ellipse, 46% of cypos tall, red near curbrightness and green about
			// curbrightness·144/256; it is moved down half of yheight when activated.
			m_Paint.setColor (0xFF000000
				| (curbrightness * 255 << 8) & 0x00FF0000
				|  (curbrightness * 0x90) & 0x0000FF00);
			xp = lpos + (((dgewidth  - cxpos) >> 1));
			yp = tpos + (((dgeheight - cypos  ) >> 1))
				+ (m_Activated ? (yheight >> 1) : 0);
			m_Canvas.drawArc(
				new RectF(xp, yp, xp + cxpos + 1, yp + (cypos * 46 / 100)),
					0, 360, true, m_Paint);

			// The darker ellipse takes the other half.
			m_Paint.setColor (0xFF000000
				| (curbrightness * 112 << 8) & 0x00FF0000
				|  (curbrightness *  32) & 0x0000FF00);
			xp = lpos + (((dgewidth  - cxpos) >> 1));
			yp = tpos + (((dgeheight - cypos  ) >> 1))
				+ (m_Activated ? 0 : (yheight >> 1));
			m_Canvas.drawArc(
				new RectF(xp, yp, xp + cxpos + 1, yp + (cypos * 46 / 100)),
					0, 360, true, m_Paint);
		}

		m_Paint.setMaskFilter(null);
	}

	/**
	 * Mirrors PaintWallLeft: the near edge is the right side, m_LeftPos + m_WallWidth, and the far
	 * edge is one column further right, so dgewidth is positive and not negated.
	 */
	@Override
	final void PaintWallRight ()
	{
		m_Paint.setAntiAlias (true);

		int lpos = m_LeftPos + m_WallWidth;
		int tpos = m_TopPos;
		
		final int vzoom = (m_yp - 1) * m_Perspective;
		final int pfactor = 100 - (m_yp * m_ViewThrought);

		final int twidth  = m_Width  + ((m_Width  * vzoom) / pfactor);
		final int theight = m_Height + ((m_Height * vzoom) / pfactor);

		int rpos = (m_Width - (m_MaxVisible * twidth) >> 1)
			+ twidth + ((m_xp + 1) * twidth);
		int bpos = (m_Height - theight) >> 1;

			int remaining = theight;

			// vzoom1 carries the blue gradient because vzoom is final here.
			int vzoom1 = m_ShapeBlue + remaining;
			if (vzoom1 > 255) vzoom1 = 255;
			int cbcolor =
				(((m_ShapeRed   * m_ShapeBrightness) << 8) & 0x00FF0000)
				+ ((m_ShapeGreen * m_ShapeBrightness) & 0x0000FF00);
			m_Paint.setColor (0xFF000000 | (cbcolor +
					((m_ShapeBrightness * vzoom1 >> 8) & 0x00FF)));
			while (--remaining > 0)
			{
				m_Canvas.drawLine (lpos, tpos++, rpos, bpos++, m_Paint);
				if (vzoom1 > m_ShapeBlue)
				{
					--vzoom1;
					m_Paint.setColor (0xFF000000 | (cbcolor +
						((m_ShapeBrightness * vzoom1 >> 8) & 0x00FF)));
				}
			}
			while (tpos < m_TopPos + m_WallHeight)
			{
				m_Canvas.drawLine (lpos, tpos++, rpos, bpos, m_Paint);
			}

		tpos -= m_WallHeight;
		bpos -= theight;
		m_Paint.setColor (m_FrameColor);
		m_Canvas.drawLine (lpos, tpos, rpos, bpos, m_Paint);
		m_Canvas.drawLine (lpos, tpos + m_WallHeight, rpos,
						   bpos + theight, m_Paint);
		m_Canvas.drawLine (rpos, bpos, rpos, bpos + theight, m_Paint);

		m_Paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));

		final int curbrightness = Math.min(255, (m_ShapeBrightness * 192) >> 7);

		int dgewidth   = rpos - lpos + 1;
		int dgeheight  = m_WallHeight;

		int xwidth      = (( (dgewidth  * 20)/100) ) & ~1;
		  int yheight     = ((dgeheight * 40)/100) & ~1;
		if (xwidth  > 1 && yheight > 1)
		{
			int arcwidth    = (( (dgewidth  * 57)/100) ) & ~1;
			int archeight   = ((dgeheight * 60)/100) & ~1;

			int cxpos = xwidth;
			int cypos = yheight;
		  
			m_Paint.setColor (m_FrameColor);
			int xp = ((dgewidth -  xwidth)  >> 1) + lpos - 1;
			int yp = ((dgeheight - yheight) >> 1) + tpos - 1;
			m_Canvas.drawRoundRect(new RectF(xp, yp, xp + xwidth + 2,
					yp + yheight + 1), 4, 4, m_Paint);
		  
			m_Paint.setColor (0xFF000000
				| ((((curbrightness * xwidth) / arcwidth  * 132) >> 8) & 0xFF00)
				| ((((curbrightness * yheight) / archeight * 255) >> 8) & 0x000000FF));
			xp = lpos + ((dgewidth  - xwidth ) >> 1 );
			yp = tpos + ((dgeheight - yheight) >> 1 );
			m_Canvas.drawRoundRect(new RectF(xp, yp, xp + xwidth + 1,
					yp + yheight), 4, 4, m_Paint);

			m_Paint.setColor (0xFF000000
				| (curbrightness * 255 << 8) & 0x00FF0000
				|  (curbrightness * 0x90) & 0x0000FF00);
			xp = lpos + (((dgewidth  - cxpos) >> 1));
			yp = tpos + (((dgeheight - cypos  ) >> 1))
				+ (m_Activated ? (yheight >> 1) : 0);
			m_Canvas.drawArc(
				new RectF(xp, yp, xp + cxpos + 1, yp + (cypos * 46 / 100)),
					0, 360, true, m_Paint);

			m_Paint.setColor (0xFF000000
				| (curbrightness * 112 << 8) & 0x00FF0000
				|  (curbrightness *  32) & 0x0000FF00);
			xp = lpos + (((dgewidth  - cxpos) >> 1));
			yp = tpos + (((dgeheight - cypos  ) >> 1))
				+ (m_Activated ? 0 : (yheight >> 1));
			m_Canvas.drawArc(
				new RectF(xp, yp, xp + cxpos + 1, yp + (cypos * 46 / 100)),
					0, 360, true, m_Paint);
		}

		m_Paint.setMaskFilter(null);
	}

	/**
	 * Only stores the flag; nothing repaints here, so the switch changes on the next paint call.
	 */
	final void SetActivated (boolean bActive)
	{
		m_Activated = bActive;
	}
}
