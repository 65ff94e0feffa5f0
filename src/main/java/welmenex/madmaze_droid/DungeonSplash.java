/*
 * Draws two full-screen effects from one shared outline table, each with centered text, scaled to
 * the Canvas clip bounds. Both methods leave the caller's Paint with a new color and centered text
 * alignment.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class DungeonSplash
{
	/**
	 * The table holds x,y pairs in 0..511, and the first and last pairs match, so the outline
	 * closes.
	 */
	final static int[] m_SplashPoints = new int[]
	{
		349, 0, 344, 135, 426, 74, 387, 153, 511, 158, 402, 221, 431, 268, 388, 291, 447, 370, 345, 340, 353, 411,
		287, 376, 275, 445, 233, 412, 206, 466, 177, 428, 115, 510, 112, 431, 30, 421, 77, 364, 0, 304, 93, 273,
		28, 194, 125, 184, 106, 85, 202, 151, 230, 44, 270, 102, 349, 0
	};


	public static final void PaintKickSplash(Canvas gfx, Paint pnt, String text, int Color)
	{
		int flen = m_SplashPoints.length;
		int x1, x2, y1, y2, ix;

		Rect clip = gfx.getClipBounds();
		int pwidth  = clip.width ();
		int pheight = clip.height();

		int lx = pwidth  >> 2;
		int ly = pheight >> 2;

		pwidth  >>= 1;
		pheight >>= 1;

		ix = 0;
		// Points are scaled into the middle half of the clip. With width 800, lx is 200 and 511
		// maps to 200 + (511*400 >> 9) = 599.
		x1 = lx + ((m_SplashPoints[ix++] * pwidth ) >> 9);
		y1 = ly + ((m_SplashPoints[ix++] * pheight) >> 9);

		while(ix < flen)
		{
			x2 = lx + ((m_SplashPoints[ix++] * pwidth ) >> 9);
			y2 = ly + ((m_SplashPoints[ix++] * pheight) >> 9);

			pnt.setColor(Color | 0xFF000000);
			// Each segment is drawn twice in Color at a one-pixel offset each way, then once in
			// the middle.
			gfx.drawLine(x1 - 1, y1 - 1, x2 - 1, y2 - 1, pnt);
			gfx.drawLine(x1 + 1, y1 + 1, x2 + 1, y2 + 1, pnt);

			pnt.setColor(0xFFFFFF00);
			gfx.drawLine(x1, y1, x2, y2, pnt);
			x1 = x2; y1 = y2;
		}

		Paint.FontMetrics metric = pnt.getFontMetrics();
		x1 = pwidth;
		// Ascent is negative, so subtracting half of it lowers the baseline to place the text near
		// the center.
		y1 = pheight - ((int)(metric.ascent) >> 1);

		pnt.setColor(0xFF000000);
		pnt.setTextAlign(Paint.Align.CENTER);
		gfx.drawText(text, x1 + 1, y1 + 1, pnt);
		gfx.drawText(text, x1 - 1, y1 - 1, pnt);

		pnt.setColor(0xFFFFFF00);
		gfx.drawText(text, x1, y1, pnt);
	}

	public static final void PaintHitSplash(Canvas gfx, Paint pnt, String text, int Color,
			int FireZoom, int Brightness)
	{
		pnt.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

		Rect clip = gfx.getClipBounds();
		int pwidth  = clip.width ();
		int pheight = clip.height();

		int x, y;
		int wd = pwidth  >> 5;
		int hg = pheight >> 5;

		x = pwidth  >> 5;
		y = pheight >> 5;

		int ox = pwidth  >> 1;
		int oy = pheight >> 1;

		int oz = ox;

		pnt.setColor(0xFF000000);
		gfx.drawLine(ox, oy - oz, ox, oy + oz, pnt);
		gfx.drawLine(ox - oz, oy, ox + oz, oy, pnt);
		gfx.drawLine(ox - oz, oy - oz, ox + oz, oy + oz, pnt);
		gfx.drawLine(ox + oz, oy - oz, ox - oz, oy + oz, pnt);

		ox++; oy++;
		pnt.setColor(0xFF000000 | (Color + 0x890));
		gfx.drawLine(ox, oy - oz, ox, oy + oz, pnt);
		gfx.drawLine(ox - oz, oy, ox + oz, oy, pnt);
		gfx.drawLine(ox - oz, oy - oz, ox + oz, oy + oz, pnt);
		gfx.drawLine(ox + oz, oy - oz, ox - oz, oy + oz, pnt);

		// FireZoom is in 128ths of the clip, so 64 draws the sprite at half size, centered.
		ox = (pwidth * FireZoom) >> 7;
		oy = (pheight * FireZoom) >> 7;

		DungeonItems.m_Paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));
		DungeonItems.Paint_Small_Mode_A(gfx, DungeonItems.m_ItemFire, (pwidth - ox) >> 1, (pheight - oy) >> 1,
			ox, oy, Brightness);
		DungeonItems.m_Paint.setMaskFilter(null);

		pwidth  >>= 1;
		pheight >>= 1;

		oz = pwidth >> 3;

		int ix, ox2, oy2, x1, y1, x2, y2, gcol, flen;

		flen = m_SplashPoints.length;
		gcol = 0; ix = 0;
		while(ix < flen)
		{
			// The scale here is twice the kick version, so the table spans about the whole clip,
			// shifted by a thirty-second of its size.
			x1 = wd + ((m_SplashPoints[ix++] * pwidth ) >> 8);
			y1 = hg + ((m_SplashPoints[ix++] * pheight) >> 8);

			pnt.setColor(0xFF000000 | Color + gcol);

			ox2 = x1 - (x >> 1);
			oy2 = y1 - (y >> 1);
			gfx.drawRect(ox2, oy2, ox2 + x + 1, oy2 + y + 1, pnt);

			// Each point adds 0x800 to the color of the next one.
			gcol += 2 << 10;

			pnt.setColor(0xFF000000);
			gfx.drawLine(x1, y1 - oz, x1, y1 + oz, pnt);
			gfx.drawLine(x1 - oz, y1, x1 + oz, y1, pnt);
			gfx.drawLine(x1 - oz, y1 - oz, x1 + oz, y1 + oz, pnt);
			gfx.drawLine(x1 + oz, y1 - oz, x1 - oz, y1 + oz, pnt);

			x2 = x1 + 1; y2 = y1 + 1;

			pnt.setColor(0xFF000000 | (Color + gcol + 0x90));
			gfx.drawLine(x2, y2 - oz, x2, y2 + oz, pnt);
			gfx.drawLine(x2 - oz, y2, x2 + oz, y2, pnt);
			gfx.drawLine(x2 - oz, y2 - oz, x2 + oz, y2 + oz, pnt);
			gfx.drawLine(x2 + oz, y2 - oz, x2 - oz, y2 + oz, pnt);
		}

		pnt.setMaskFilter(null);
		Paint.FontMetrics metric = pnt.getFontMetrics();
		x = pwidth ;
		// Half of ascent plus descent is subtracted so the text centers vertically. The blur was
		// cleared just before so the text stays sharp.
		y = pheight - ((int)(metric.ascent + metric.descent) >> 1);

		pnt.setColor(0xFF000000);
		pnt.setTextAlign(Paint.Align.CENTER);
		gfx.drawText(text, x, y, pnt);
 	}
}
