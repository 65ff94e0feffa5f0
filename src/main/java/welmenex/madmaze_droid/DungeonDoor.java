/*
 * Draws a door cube of the maze and keeps a count of keys found for it. PaintFront draws the front
 * face: a closed, embossed door with a framed panel, or only a shaded strip once SetDoorOpen(true)
 * has been called. PaintWallLeft and PaintWallRight draw the receding side faces in perspective,
 * and draw nothing while the door is open. IncrementKeys and OpenDoor update m_KeysFound and the
 * given playfield cell, so OpenDoor changes nothing until a key has been counted. All painting
 * goes through the inherited m_Canvas and one shared m_Paint.
 */
package welmenex.madmaze_droid;

import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;

public final class DungeonDoor extends DungeonCube 
{
	/**
	 * Keys held and not yet spent: IncrementKeys adds one, OpenDoor spends one, and ClearKeys
	 * resets the count to zero.
	 */
	short m_KeysFound;
	/**
	 * When true, PaintFront draws only the shaded strip, and both side-wall painters return at
	 * once.
	 */
	boolean m_DoorOpened;
	
	// Constructor sets default members
	public DungeonDoor()
	{
		super();
		m_ShapeRed = 255;
		m_ShapeGreen = 180;
		m_ShapeBlue = 120;
		m_KeysFound = 0;
		m_DoorOpened = false;
	}	

	/**
	 * Sizes come from halving: a 64x64 wall gives halfwidth 32, quadwidth 16, halfheight 32 and
	 * quadheight 16.
	 */
	void PaintFront(int lftcube, int rgtcube)
	{
		int halfwidth = m_WallWidth>>1;
		int quadwidth = halfwidth>>1;
		int halfheight = m_WallHeight>>1;
		int quadheight = halfheight>>1;
		// For an open door tpos is raised by halfheight+quadheight+quadheight/2, which is 56 for a
		// 64-high wall. That equals the gradient's start offset, so its first row lands at
		// m_TopPos-1 instead of near the bottom.
		int tpos = m_TopPos;

		// make space for the upper frame
		if (m_DoorOpened)
			tpos -= (halfheight+quadheight+(quadheight>>1));

		if (!m_DoorOpened)
		{
			// Keeps the shape's RGB but forces alpha to 0xfc.
			m_Paint.setColor((m_ShapeColor&0xffffff)|0xfc000000);
			m_Paint.setStyle(Paint.Style.FILL);

			// emboss filter
			m_Paint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.8f, 10, 8.2f));
			int xp, yp;
			xp = m_LeftPos+1;
			yp = tpos + 1;

			// Draw upper part
			m_Canvas.drawRect(xp, yp, xp + m_WallWidth-1, yp + quadheight, m_Paint);

			// Draw lower left pillar
			yp = tpos + quadheight;
			m_Canvas.drawRect(xp, yp, xp + quadwidth, yp+quadheight+1, m_Paint);

			// Draw lower right pillar
			xp = (m_LeftPos + m_WallWidth - quadwidth);
			m_Canvas.drawRect(xp, yp, xp + quadwidth, yp+quadheight+1, m_Paint);

			// Draw lower part			
			xp = m_LeftPos + 1;
			yp = tpos + halfheight;
			m_Canvas.drawRect(xp, yp, xp + m_WallWidth - 1, yp + quadheight+(quadheight>>1)-1, m_Paint);
			// Clears the emboss so the strokes below are drawn flat.
			m_Paint.setMaskFilter(null);

			m_Paint.setStyle(Paint.Style.STROKE);
			// Draw gradient rect
			int lp = m_LeftPos + 1;
			int wd = m_LeftPos + m_WallWidth -1;
			int i = quadheight + (quadheight >> 1);
			int k = tpos + i + halfheight - 1;
			int curcolor = m_ShapeColor & 0xffffff;
			// Draws rows from three quarters down to the bottom of the face (rows 55 to 63 of a
			// 64-high wall). Each row is darker by 0x060301 in the packed RGB, and the value is
			// clamped to black once it goes negative.
			for ( ; i<= halfheight; ++i, ++k, curcolor -= (6 << 16) + (3 << 8) + 1)
			{
				if (curcolor < 0)
					curcolor = 0;
				m_Paint.setColor(curcolor|0xff000000);
				m_Canvas.drawLine(lp, k, wd + 1, k, m_Paint);
			}

			// i becomes an eighth of the width and quarterBoxX a sixteenth (8 and 4 for width 64);
			// these are the spacings of the vertical door lines.
			i = quadwidth;
			i = (i >> 1);
			int halfBoxX;
			int halfBoxY;
			int quarterBoxX = i >> 1;
			lp = tpos + quadheight;
			k = m_LeftPos + quadwidth;
			m_Paint.setColor(m_FrameColor);
			// In STROKE style this outlines the door box over the middle half of the width and the
			// second quarter of the height.
			m_Canvas.drawRect(k, lp, k + halfwidth, lp + quadheight, m_Paint);

			// Draw black door lines
			halfBoxX = k - (halfwidth >> 4);
			halfBoxY = lp - (halfheight >> 4);
			// These seven lines fall every quarterBoxX across the box, at offsets 20 to 44 from
			// m_LeftPos for width 64.
			m_Canvas.drawLine(k + quarterBoxX, lp, k + quarterBoxX, tpos + halfheight-1, m_Paint);
			m_Canvas.drawLine(k + i, lp, k + i, tpos + halfheight-1, m_Paint);
			m_Canvas.drawLine(k + quarterBoxX * 3, lp, k + quarterBoxX * 3, tpos + halfheight-1, m_Paint);
			k = m_LeftPos + halfwidth;
			m_Canvas.drawLine(k, lp, m_LeftPos + halfwidth, tpos + halfheight-1, m_Paint);
			m_Canvas.drawLine(k + quarterBoxX, lp, k + quarterBoxX, tpos + halfheight-1, m_Paint);
			m_Canvas.drawLine(k + i, lp, k + i, tpos + halfheight-1, m_Paint);
			m_Canvas.drawLine(k + quarterBoxX * 3, lp, k + quarterBoxX * 3, tpos + halfheight-1, m_Paint);
						
			// Paint frame
			m_Canvas.drawRect(m_LeftPos, tpos, m_LeftPos + m_WallWidth, tpos+m_WallHeight-1, m_Paint);
		}
		else
		{
			// Draw gradient rect
			int lp = m_LeftPos;
			int wd = lp + m_WallWidth -1;
			int i = quadheight + (quadheight >> 1);
			int k = tpos + i + halfheight - 1;
			int curcolor = m_ShapeColor & 0xffffff;
			for ( ; i<= halfheight; ++i, ++k, curcolor -= (6 << 16) + (3 << 8) + 1)
			{
				if (curcolor < 0)
					curcolor = 0;
				m_Paint.setColor(curcolor|0xff000000);
				m_Canvas.drawLine(lp, k, wd, k, m_Paint);
			}
		}
		// Restores fill style, since m_Paint is shared with other painting.
		m_Paint.setStyle(Paint.Style.FILL);
	}
	
	void PaintWallLeft()
	{
		if (m_DoorOpened)
			return;

		int tp, bp;
		int lp;
		int rp;
		int i;
		int curcol;
		int twidth;
		int theight;
		int col;
		int pery;
		int offsy;
		int mux = 942;
		int muy = 123;
		int mugrad = 16;
		int gradyfactor = 2;

		int vzoom = (m_yp - 1) * m_Perspective;		// Details will be reduced when far away
		int pfactor = 100-m_yp*m_ViewThrought;		// View through building will be reduced
		// The double negation reduces to m_MaxVisible+1+m_yp, so the wall darkens by 0x130e0e per
		// step of that sum.
		curcol = m_ShapeColor - ((0x13 << 16) | (0x0e << 8) | 0x0e) * -(-(m_MaxVisible + 1) - m_yp);	
		// Size of the far cell's face, scaled by vzoom/pfactor in integer math.
		twidth = m_Width + m_Width * vzoom / pfactor;
		theight = m_Height + m_Height * vzoom / pfactor;
		lp = m_LeftPos;
		tp = m_TopPos;
		// rp is the x of the far edge: a row of m_MaxVisible cells is centred in m_Width and the
		// edge sits m_xp+1 cells in. bp centres the far face vertically.
		rp = ((m_Width - m_MaxVisible*twidth) >> 1) + twidth+m_xp*twidth;
		bp = (m_Height - theight) >> 1;

		i = theight;

		m_Paint.setColor(curcol);
		// Sweeps theight-1 lines with both ends moving down, which fills the upper part of the
		// face and leaves tp and bp at the end of the sweep.
		while(--i > 0)
		{
			m_Canvas.drawLine(lp, tp++, rp, bp++, m_Paint);
		}

		i = m_TopPos+m_WallHeight;
		// gradendy splits the remaining rows three to one, and gcloseleft is about 942/1024 of
		// them. With 40 rows left, gradendy is tp+30 and gcloseleft is 36. bp is pulled back 36,
		// the gray loop runs 31 rows, and 5 far-end steps remain for the gradient rows, so bp ends
		// where the sweep left it.
		int gradendy = i - ((i - tp) >> gradyfactor);
		vzoom = 0;

		m_Paint.setColor(curcol);
		// Number of lines whose right end still moves down after the gray region
		int gcloseleft = ((i-tp)*(mux))>>10;
		bp -= gcloseleft;
		gcloseleft -= gradendy - tp + 1;
		/* Draw left top gray region */
		while(tp <= gradendy)
		{
			m_Canvas.drawLine(lp, tp++, rp, bp++, m_Paint);
		}

		// Draw intense gradient side lines
		curcol &= 0xffffff;

		// Alpha is stripped before the per-row subtraction, and vzoom now counts gradient rows.
		// After the gray loop tp already exceeds gradendy, so every row here gets a darker shade.
		while (tp < m_TopPos+m_WallHeight)
		{
			if (tp > gradendy)
			{
				int curcolor = curcol - ((6 << 16) + (3 << 8) + 1) * vzoom++;
				if (curcolor < 0)
					curcolor = 0;
				m_Paint.setColor(curcolor|0xff000000);
			}

			m_Canvas.drawLine(lp, tp++, rp, bp, m_Paint);

			if (gcloseleft != 0)
			{
				--gcloseleft;
				++bp;
			}
		}
		
		lp = m_LeftPos;
		tp = m_TopPos;
		// After the sweep and the close-in steps, bp lies one row above the far face's top.
		bp -= theight;

		// Light rays are drawn only when m_yp is -3 or more. They span the middle half of the wall
		// horizontally and start theight/4 plus theight/16 down, and pery (123/256 of the top
		// edge's drop) makes their far ends follow the wall's slant.
		if (m_yp > -4)
		{
			int lineleft = rp-lp;
			lp += (lineleft>>2);
			lineleft = (lineleft>>1);
			int halfheight = (theight>>1);
			gradendy = halfheight;
			gradendy = (gradendy>>1);

			// Draw light rays from opposite side
			offsy = gradendy>>2;
			pery = ((bp-tp)*muy)>>8;
			m_Paint.setColor(m_FrameColor);
			m_Canvas.drawLine(lp, tp+gradendy+offsy, lp+lineleft, tp+gradendy+pery+offsy, m_Paint);
			
			// Each row's far end rises by i*16/100. The colour is set after each row is drawn, so
			// every row uses the shade from the previous pass and the first row uses m_FrameColor.
			// Shades start at 0x555555, darken by 0x020201 every two rows and by 0x101010 per unit
			// of -m_yp, and are clamped at black.
			for (i = 3; i < halfheight - (gradendy>>1); ++i)
			{
				m_Canvas.drawLine(lp, tp+gradendy+i+offsy, lp+lineleft, tp+gradendy+i+pery-((i*mugrad)/100)+offsy, m_Paint);

				col = (((0x55 << 16) | (0x55 << 8) | 0x55) - (i>>1) * ((2 << 16) | (2 << 8) | 1) - ((0x10 << 16) | (0x10 << 8) | 0x10) * -m_yp);

				if (col < 0)
					col = 0;
				m_Paint.setColor(col|0xff000000);				
			}
			
			// Frame-coloured closing edges at the last row and three rows lower, then vertical
			// lines joining the ray ends.
			m_Paint.setColor(m_FrameColor);
			m_Canvas.drawLine(lp, tp+gradendy+i+offsy, lp+lineleft, tp+gradendy+i+pery-((i*mugrad)/100)+offsy, m_Paint);
			i += 3;
			m_Canvas.drawLine(lp, tp+gradendy+i+offsy, lp+lineleft, tp+gradendy+i+pery-((i*(mugrad-1))/100)+offsy, m_Paint);
						
			// Draw vertical light rays
			m_Canvas.drawLine(lp, tp+gradendy+offsy, lp, tp+gradendy+i+offsy, m_Paint);
			m_Canvas.drawLine(lp+lineleft, tp+gradendy+pery+offsy, lp+lineleft, tp+gradendy+i+pery-((i*(mugrad-1))/100)+offsy, m_Paint);
		}
		lp = m_LeftPos;
		tp = m_TopPos;

		m_Paint.setColor(m_FrameColor);
		// Outlines the face with the top and bottom edges running to the far edge, then the far
		// vertical edge.
		m_Canvas.drawLine(lp, tp, rp, bp, m_Paint);
		m_Canvas.drawLine(lp, tp+m_WallHeight, rp, bp+theight, m_Paint);
		m_Canvas.drawLine(rp, bp, rp, bp+theight, m_Paint);
	}	

	/**
	 * Mirrors PaintWallLeft from the front face's right edge. Its far edge lies one twidth further
	 * right, and it sets the gradient shade on every row without a test.
	 */
	void PaintWallRight()
	{
		if (m_DoorOpened)
			return;

		int tp, bp;
		int lp;
		int rp;
		int i;
		int curcol;
		int twidth;
		int theight;
		int col;
		int pery;
		int offsy;
		int mux = 942;
		int muy = 123;
		int mugrad = 16;
		int gradyfactor = 2;

		int vzoom = (m_yp - 1) * m_Perspective;		// Details will be reduced when far away
		int pfactor = 100-m_yp*m_ViewThrought;		// View through building will be reduced
		curcol = m_ShapeColor - ((0x13 << 16) | (0x0e << 8) | 0x0e) * -(-(m_MaxVisible + 1) - m_yp);	
		twidth = m_Width + m_Width * vzoom / pfactor;
		theight = m_Height + m_Height * vzoom / pfactor;
		lp = m_LeftPos + m_WallWidth;
		tp = m_TopPos;
		rp = ((m_Width - m_MaxVisible*twidth) >> 1) + twidth+(m_xp+1)*twidth;
		bp = (m_Height - theight) >> 1;

		i = theight;

		m_Paint.setColor(curcol);
		while(--i > 0)
		{
			m_Canvas.drawLine(lp, tp++, rp, bp++, m_Paint);
		}

		i = m_TopPos+m_WallHeight;
		int gradendy = i - ((i - tp) >> gradyfactor);
		vzoom = 0;

		m_Paint.setColor(curcol);
		// Number of lines whose right end still moves down after the gray region
		int gcloseleft = ((i-tp)*(mux))>>10;
		bp -= gcloseleft;
		gcloseleft -= gradendy - tp + 1;
		/* Draw top gray region */
		while(tp <= gradendy)
		{
			m_Canvas.drawLine(lp, tp++, rp, bp++, m_Paint);
		}

		// Draw intense gradient side lines
		curcol &= 0xffffff;

		while (tp < m_TopPos+m_WallHeight)
		{
			int curcolor = curcol - ((6 << 16) + (3 << 8) + 1) * vzoom++;
			if (curcolor < 0)
				curcolor = 0;
			m_Paint.setColor(curcolor|0xff000000);

			m_Canvas.drawLine(lp, tp++, rp, bp, m_Paint);

			if (gcloseleft != 0)
			{
				--gcloseleft;
				++bp;
			}
		}
		
		lp = m_LeftPos + m_WallWidth;
		tp = m_TopPos;
		bp -= theight;

		if (m_yp > -4)
		{
			int lineleft = rp-lp;
			lp += (lineleft>>2);
			lineleft = (lineleft>>1);
			int halfheight = (theight>>1);
			gradendy = halfheight;
			gradendy = (gradendy>>1);

			// Draw light rays from opposite side
			offsy = gradendy>>2;
			pery = ((bp-tp)*muy)>>8;
			m_Paint.setColor(m_FrameColor);
			m_Canvas.drawLine(lp, tp+gradendy+offsy, lp+lineleft, tp+gradendy+pery+offsy, m_Paint);
			
			for (i = 3; i < halfheight - (gradendy>>1); ++i)
			{
				m_Canvas.drawLine(lp, tp+gradendy+i+offsy, lp+lineleft, tp+gradendy+i+pery-((i*mugrad)/100)+offsy, m_Paint);

				col = (((0x55 << 16) | (0x55 << 8) | 0x55) - (i>>1) * ((2 << 16) | (2 << 8) | 1) - ((0x10 << 16) | (0x10 << 8) | 0x10) * -m_yp);

				if (col < 0)
					col = 0;
				m_Paint.setColor(col|0xff000000);				
			}
			
			m_Paint.setColor(m_FrameColor);
			m_Canvas.drawLine(lp, tp+gradendy+i+offsy, lp+lineleft, tp+gradendy+i+pery-((i*mugrad)/100)+offsy, m_Paint);
			i += 3;
			m_Canvas.drawLine(lp, tp+gradendy+i+offsy, lp+lineleft, tp+gradendy+i+pery-((i*(mugrad-1))/100)+offsy, m_Paint);
						
			// Draw vertical light rays
			m_Canvas.drawLine(lp, tp+gradendy+offsy, lp, tp+gradendy+i+offsy, m_Paint);
			m_Canvas.drawLine(lp+lineleft, tp+gradendy+pery+offsy, lp+lineleft, tp+gradendy+i+pery-((i*(mugrad-1))/100)+offsy, m_Paint);
		}
		lp = m_LeftPos + m_WallWidth;
		tp = m_TopPos;

		m_Paint.setColor(m_FrameColor);
		m_Canvas.drawLine(lp, tp, rp, bp, m_Paint);
		m_Canvas.drawLine(lp, tp+m_WallHeight, rp, bp+theight, m_Paint);
		m_Canvas.drawLine(rp, bp, rp, bp+theight, m_Paint);
	}

	/**
	 * Counts a key, plays SOUND_LIVEUP and turns the cell into '.', which is always the returned
	 * value.
	 */
	char IncrementKeys(char[] Playfield, int curcubeoffset)
	{
		m_KeysFound++;
		PlayfieldView.PlaySfx(PlayfieldView.SOUND_LIVEUP);
		Playfield[curcubeoffset] = '.';
		return Playfield[curcubeoffset];
	}

	void ClearKeys()
	{
		m_KeysFound = 0;
	}

	/**
	 * Spends a key only if one is held, then plays SOUND_PUSH and marks the cell ':'. With no keys
	 * nothing changes, and the cell's current char is returned.
	 */
	char OpenDoor(char[] Playfield, int curcubeoffset)
	{
		if (m_KeysFound > 0)
		{
			m_KeysFound--;
			PlayfieldView.PlaySfx(PlayfieldView.SOUND_PUSH);
			Playfield[curcubeoffset] = ':';
		}
		return Playfield[curcubeoffset];
	}

	/**
	 * Only sets the flag, which takes effect on the next paint call.
	 */
	void SetDoorOpen(boolean bOpen)
	{
		m_DoorOpened = bOpen;
	}
}
