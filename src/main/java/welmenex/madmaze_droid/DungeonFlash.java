/*
 * Draws a flash-bomb cell as a flickering lightning bolt over a blurred star, on the front face
 * and on both side walls. AnimateObj steps m_AnimRand through m_ArcRand to pick m_AnimIndex. Each
 * paint method reads that index as the bolt's starting phase, its mirror direction and a
 * brightness jitter, so the bolt changes shape only after AnimateObj runs. Finding and moving
 * these cells is handed to MovableObj with the constant 167.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;

//------------------------------------------------------------------------------
//                     Flashbomb cube, derived from Dungeon Cube, movable

public final class DungeonFlash extends DungeonCube implements Moveable
{	
	/**
	 * Either 0 or a value from m_ArcRand, so it stays within 0..29 and always indexes m_ArcAnim.
	 */
	int                  m_AnimIndex = 0;
	/**
	 * Cursor into m_ArcRand, which AnimateObj advances and wraps at the table's 33 entries.
	 */
	int                  m_AnimRand = 0;
	
	/**
	 * 32 signed horizontal offsets, one per bolt segment; the entry at m_AnimIndex also adds to
	 * the brightness before scaling.
	 */
	final static int[]    m_ArcAnim = { 2,-32,-3,-10,27,-10,
		                                22,-4,-15,28,-10,4,8,-4,
  				                        16,-2,-18,-20,9,-12,
  				                        24,-13,-4,-10,-4,8,-12,
  				                        9,-17,28,-19,29 };

	/**
	 * Sequence of start phases; every entry is below 32, the length of m_ArcAnim.
	 */
	final static int[]    m_ArcRand = { 0,24,13,9,10,3,7,11,
				  	    	            14,21,6,15,1,8,5,12,
				  	    	            2,28,17,21,29,23,27,12,
				  	            	    8,26,4,19,2,16,22,28,29 };

	
	/**
	 * This and MoveThroughPlayfield pass the same constant 167 to MovableObj, so the two must
	 * change together.
	 */
	final void FindFlashObjects( char[] Playfield,int AbsLevelCols,int AbsLevelRows )
	{
		MovableObj.FindMovableObjects( Playfield,AbsLevelCols,AbsLevelRows,167 );
	}
	
	final static boolean MoveThroughPlayfield( char[] Playfield,int PlayerOffset,int AbsLevelCols,int AbsLevelRows )
	{
		return MovableObj.MoveMovableObjects( Playfield,PlayerOffset,AbsLevelCols,AbsLevelRows,167 );
	}
	//---------------------------------------------------------------------------------------------------------

	@Override
	final void AnimateObj()
	{
		// Incrementing before the check keeps the cursor below 33; after entry 32 it returns to 0.
		m_AnimRand++;
		if( m_AnimRand >= m_ArcRand.length ) m_AnimRand = 0;
		m_AnimIndex = m_ArcRand[m_AnimRand];
	}

	/**
	 * Star glow first, then the bolt drawn over it from the top of the wall downward.
	 */
	@Override
	void PaintFront( int lftcube,int rgtcube )
	{
		// Star box uses quarter-size extents placed 3/8 of the way in; for a 64-wide wall ox is 16
		// and cx is m_LeftPos + 24.
		int ox = (m_WallWidth >> 2);
		int cx = m_LeftPos + ox + (ox >> 1);
		int oy = (m_WallHeight >> 2);
		int cy = m_TopPos + oy + (oy >> 1);
		int i,k,cz,hg,len,twidth,lpos;

		// The blur is set on the shared DungeonItems paint only for the star and cleared right
		// after, so later item drawing is not blurred.
		DungeonItems.m_Paint.setMaskFilter( new BlurMaskFilter( 4, BlurMaskFilter.Blur.NORMAL ) ); // NORMAL, SOLID, OUTER, INNER
		DungeonItems.Paint_Small_Mode_D( m_Canvas,DungeonItems.m_ItemStar,cx,cy,ox,oy,m_ShapeBrightness >> 1 );
		DungeonItems.m_Paint.setMaskFilter( null );
		
		
		m_Paint.setAntiAlias( true );
		
		// Brightness plus the current arc value, scaled by 1.5 and capped: 200 + 2 gives 303,
		// clamped to 255. col1 is pure red and col2 adds equal green for yellow.
		i = ((m_ShapeBrightness + m_ArcAnim[m_AnimIndex]) * 3) >> 1;
		if( i > 255 ) i = 255;

		int col1 = i << 16;
		int col2 = col1 + (i << 8);

		lpos = m_LeftPos + (m_WallWidth >> 1);
		
		len = m_ArcAnim.length;
		// Segment height is rounded up so 32 segments cover the wall; a 100-pixel wall gives (100
		// + 31) / 32 = 4.
		hg = (m_WallHeight + (len - 1)) / len;
		
		ox = lpos;
		oy = m_TopPos;
		
		// Half-size of the spark cross, growing with m_MaxVisible + m_yp; the diagonals appear
		// only once it exceeds 4.
		cz = ((m_MaxVisible + m_yp) << 1) + 1;
			
		// Odd and even phases flip the sign, mirroring the bolt left or right.
		if( (m_AnimIndex & 1) == 1 ) twidth = m_WallWidth;
		else twidth = -m_WallWidth;

		// zigzag lightning down the wall, with a spark on every 8th segment
		for( i = 1,k = m_AnimIndex + 1; i < len; i++,k++ )
		{
			// Draws len - 1 = 31 segments, with k starting just after the phase and wrapping from
			// 31 to 0, so each phase shows a rotated slice of the same table.
			if( k >= len ) k = 0;
			int anim = m_ArcAnim[k];
			cy = oy + hg;
			// For a 64-wide wall and arc value 28, offset is 64 * 28 >> 6 = 28; a spark sits at
			// the full offset but the segment ends at half of it, 14 pixels off centre.
			int offset = twidth * anim >> 6;
			
			m_Paint.setColor( 0xff000000 | col1 );
			
			if( (k & 7) == 0 )
			{
				cx = lpos + offset;
				m_Canvas.drawLine( cx,cy - cz,cx,cy + cz,m_Paint );
				m_Canvas.drawLine( cx - cz,cy,cx + cz,cy,m_Paint );
				
				if( cz > 4 )
				{	m_Canvas.drawLine( cx - cz,cy - cz,cx + cz,cy + cz,m_Paint );
					m_Canvas.drawLine( cx + cz,cy - cz,cx - cz,cy + cz,m_Paint );
				}
			}

			cx = lpos + (offset >> 1);
			// Two red strokes one pixel either side, then the yellow core over them, give the bolt
			// a red fringe.
			m_Canvas.drawLine( ox + 1,oy,cx + 1,cy,m_Paint );
			m_Canvas.drawLine( ox - 1,oy,cx - 1,cy,m_Paint );
			
			m_Paint.setColor( 0xff000000 | col2 );

			m_Canvas.drawLine( ox,oy,cx,cy,m_Paint );
			// Each segment starts where the previous one ended, keeping the bolt connected.
			ox = cx;
			oy = cy;
		}
	}

	/**
	 * Same bolt as PaintFront, sized from depth index m_yp - 1 and centred half that width left of
	 * m_LeftPos; the star is dimmed by 90 and spans 40% of the width.
	 */
	@Override
	void PaintWallLeft()
	{
		int lpos = m_LeftPos;
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;
		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_WallHeight;
		int i,k,hg,len,ox,oy;

		int cy = theight / 3;
		
		int cx = lpos - (twidth >> 1);
		// Shift binds after subtraction, so this is (m_Height - theight) / 2, the top of a
		// vertically centred wall; cyb then centres the one-third-height star inside it.
		int tpos = m_Height - theight >> 1;
		int cyb = tpos + (theight - cy >> 1);
		int rpos = twidth * 40 / 100;

		DungeonItems.m_Paint.setMaskFilter( new BlurMaskFilter( 4, BlurMaskFilter.Blur.NORMAL ) ); // NORMAL, SOLID, OUTER, INNER
		DungeonItems.Paint_Small_Mode_D( m_Canvas,DungeonItems.m_ItemStar,cx,cyb,rpos,cy,m_ShapeBrightness - 90 );
		DungeonItems.m_Paint.setMaskFilter( null );

		m_Paint.setAntiAlias( true );

		i = (m_ShapeBrightness + m_ArcAnim[m_AnimIndex]) * 3 >> 1;
		if( i > 255 ) i = 255;

		int col1 = i << 16;
		int col2 = col1 + (i << 8);
		
		// Bolt axis lies half the star width right of the star's centre.
		lpos = cx + (rpos >> 1);
		len = m_ArcAnim.length;
		ox = lpos;
		oy = tpos;
		hg = (len - 1 + theight) / len;
		int new_offset;
		
		// Without PaintFront's + 1, sparks here are one pixel smaller.
		int cz = (m_MaxVisible + m_yp) << 1;
		
		if( (m_AnimIndex & 1) == 1 ) new_offset = rpos;
		else new_offset = -rpos;

		for( i = 1,k = m_AnimIndex + 1; i < len; i++,k++ )
		{
			if( k >= len ) k = 0;
			int anim = m_ArcAnim[k];
			cy = oy + hg;
			// Amplitude is the narrower rpos shifted by 4, not the full width shifted by 6; for
			// rpos 40 and arc value 28 the offset is 70 and the segment ends 35 pixels off the
			// axis.
			int offset = new_offset * anim >> 4;

			m_Paint.setColor( 0xff000000 | col1 );
			
			if( (k & 7) == 0 )
			{
				cx = lpos + offset;
				m_Canvas.drawLine( cx,cy - cz,cx,cy + cz,m_Paint );
				m_Canvas.drawLine( cx - cz,cy,cx + cz,cy,m_Paint );
				
				if( cz > 4 )
				{	m_Canvas.drawLine( cx - cz,cy - cz,cx + cz,cy + cz,m_Paint );
					m_Canvas.drawLine( cx + cz,cy - cz,cx - cz,cy + cz,m_Paint );
				}
			}

			cx = lpos + (offset >> 1);
			m_Canvas.drawLine( ox + 1,oy,cx + 1,cy,m_Paint );
			m_Canvas.drawLine( ox - 1,oy,cx - 1,cy,m_Paint );
			
			m_Paint.setColor( 0xff000000 | col2 );

			m_Canvas.drawLine( ox,oy,cx,cy,m_Paint );
			ox = cx;
			oy = cy;
		}
	}
	
	/**
	 * Mirror of PaintWallLeft anchored at the wall's right edge: the star is centred on that edge
	 * and the bolt axis sits rpos / 2 to its right.
	 */
	@Override
	void PaintWallRight()
	{
		int lpos = m_LeftPos + m_WallWidth;
		int vzoom = (m_yp - 1) * m_Perspective;
		int pfactor = 100 - m_yp * m_ViewThrought;
		int twidth = m_Width + (m_Width * vzoom / pfactor);
		int theight = m_WallHeight;
		int i,k,hg,len,ox,oy,cx;

		int cy = theight / 3;
		int tpos = m_Height - theight >> 1;
		int bpos = tpos + (theight - cy >> 1);

		int rpos = twidth * 40 / 100;

		DungeonItems.m_Paint.setMaskFilter( new BlurMaskFilter( 4, BlurMaskFilter.Blur.NORMAL ) ); // NORMAL, SOLID, OUTER, INNER
		DungeonItems.Paint_Small_Mode_D( m_Canvas,DungeonItems.m_ItemStar,lpos,bpos,rpos,cy,m_ShapeBrightness - 90 );
		DungeonItems.m_Paint.setMaskFilter( null );

		m_Paint.setAntiAlias( true );
		
		i = (m_ShapeBrightness + m_ArcAnim[m_AnimIndex]) * 3 >> 1;
		if( i > 255 ) i = 255;

		int col1 = i << 16;
		int col2 = col1 + (i << 8);
		
		lpos += rpos >> 1;
		len = m_ArcAnim.length;
		ox = lpos;
		oy = tpos;
		hg = (len - 1 + theight) / len;
		int new_offset;
		
		int cz = (m_MaxVisible + m_yp) << 1;
		
		if( (m_AnimIndex & 1) == 1 ) new_offset = rpos;
		else new_offset = -rpos;

		for( i = 1,k = m_AnimIndex + 1; i < len; i++,k++ )
		{
			if( k >= len ) k = 0;
			int anim = m_ArcAnim[k];
			cy = oy + hg;
			int offset = new_offset * anim >> 4;

			m_Paint.setColor( 0xff000000 | col1 );
			
			if( (k & 7) == 0 )
			{
				cx = lpos + offset;
				m_Canvas.drawLine( cx,cy - cz,cx,cy + cz,m_Paint );
				m_Canvas.drawLine( cx - cz,cy,cx + cz,cy,m_Paint );
				
				if( cz > 4 )
				{	m_Canvas.drawLine( cx - cz,cy - cz,cx + cz,cy + cz,m_Paint );
					m_Canvas.drawLine( cx + cz,cy - cz,cx - cz,cy + cz,m_Paint );
				}
			}

			cx = lpos + (offset >> 1);
			m_Canvas.drawLine( ox + 1,oy,cx + 1,cy,m_Paint );
			m_Canvas.drawLine( ox - 1,oy,cx - 1,cy,m_Paint );
			
			m_Paint.setColor( 0xff000000 | col2 );

			m_Canvas.drawLine( ox,oy,cx,cy,m_Paint );
			ox = cx;
			oy = cy;
		}
	}
}
