/*
 * Draws a dungeon wall cell marked with pairs of chevron arrows, on top of whatever the
 * DungeonWall base paints. The sign of the direction given at construction picks left- or
 * right-pointing chevrons; zero gives none. SetPosition packs the arrow and shade ARGB colors from
 * the colour components and m_ShapeBrightness. The three Paint methods draw chevrons on the front
 * face and beside the left and right side walls. AnimateObj cycles the green component, and the
 * colours derived from it, between calls.
 */
package welmenex.madmaze_droid;

// *********************************************************************
//  dungeon direction arrow class                                    *
// *********************************************************************

final public class DungeonArrow extends DungeonWall {

	// arrow and shade color components
	int m_ArrowRed = 255;		// arrow red component
	/**
	 * Green is the component AnimateObj moves; arrow blue and shade red are recomputed from it on
	 * each animation step.
	 */
	int m_ArrowGreen = 128;
	int m_ArrowBlue = 6;
	int m_ShadeRed = 128;
	int m_ShadeGreen = 96;
	int m_ShadeBlue = 255;
	/**
	 * Added to green on every AnimateObj call; its sign flips whenever green leaves 0..255.
	 */
	int m_ArrowAnim = 32;       // arrow animation step

	// direction
	int m_ArrowDirection;
	
	// arrow color
	int m_ArrowColor = 0x00000000;
	/**
	 * Both packed colours stay fully transparent zero until SetPosition first runs.
	 */
	int m_ShadeColor = 0x00000000;
	
	// constructor
	public DungeonArrow(int direction){
		// Each arrow block tests for a strictly negative or strictly positive direction, so zero
		// draws only the base wall.
		super();
		// store direction and paint arrow
		// positive = paint to the right
		// negative = paint to the left
		m_ArrowDirection = direction;
	}
	
	// set new position and calculate colors
	public void SetPosition(int newx, int newy){
		// Colours are packed after the base call, from whatever m_ShapeBrightness holds then. This
		// is the only place they are rebuilt, so AnimateObj's component changes show only after
		// the next SetPosition.
		super.SetPosition(newx,newy);
		// calculate color for final position
		m_ArrowColor = 0xFF000000 | 
	    		((m_ArrowRed*m_ShapeBrightness<<8)    & 0x00FF0000) |
	    		((m_ArrowGreen*m_ShapeBrightness)     & 0x0000FF00) |
	    		(m_ArrowBlue*m_ShapeBrightness>>8);
		// Each component is scaled by brightness/256: red 255 at brightness 128 gives 32640,
		// shifted up 8 and masked to 0x7F0000, so red 127. Green is masked in place; blue is only
		// shifted down, not masked.
		m_ShadeColor = 0xFF000000 | 
	    		((m_ShadeRed*m_ShapeBrightness<<8)    & 0x00FF0000) |
	    		((m_ShadeGreen*m_ShapeBrightness)     & 0x0000FF00) |
	    		(m_ShadeBlue*m_ShapeBrightness>>8);
	}
	
	// draw front wall with arrows
	void PaintFront(int lftcube, int rgtcube){
		
		// wall elements width constants
		int wallwdhalf = m_WallWidth>>1;
		// A quarter of the width is the chevron length, a quarter of the height its arm offset,
		// and tpos the vertical middle.
		int wallwdquart = m_WallWidth>>2; 
		int theight = (m_WallHeight>>2);
		int tpos = m_TopPos+(m_WallHeight>>1);
		
		// base walls
		super.PaintFront(lftcube,rgtcube);

		// draw proper arrow
		if (m_ArrowDirection<0){
			
			// left arrow
			int xpos = m_LeftPos+wallwdquart;
			// Left chevron: the tip is at xpos and the arms run a quarter width right. With width
			// 64 and height 64, the tip is at m_LeftPos+16 and the arms end at +32, 16 above and
			// below the middle.
			int twidth = xpos+wallwdquart;
			
			// draw arrow
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			// A copy one pixel right and outward thickens each arm.
			m_Canvas.drawLine(xpos+1, tpos-1, 
					twidth+1, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos+1, tpos+1, 
					twidth+1, tpos+1+theight, m_Paint);
			
			// draw arrows shade
			m_Paint.setColor(m_ShadeColor);
			
			// The shade is drawn after the arrow, two pixels toward the arms, as a coloured edge
			// over it.
			m_Canvas.drawLine(xpos+2, tpos-1, 
					twidth+2, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos+2, tpos+1, 
					twidth+2, tpos+1+theight, m_Paint);
			
			// paint another arrow
				
			xpos = m_LeftPos+wallwdhalf;
			// The second tip sits at half width, so the pair covers a quarter to three quarters of
			// the wall.
			twidth = xpos+wallwdquart;
			
			// draw arrow
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			m_Canvas.drawLine(xpos+1, tpos-1, 
					twidth+1, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos+1, tpos+1, 
					twidth+1, tpos+1+theight, m_Paint);
			
			// draw arrows shade
			m_Paint.setColor(m_ShadeColor);
			
			m_Canvas.drawLine(xpos+2, tpos-1, 
					twidth+2, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos+2, tpos+1, 
					twidth+2, tpos+1+theight, m_Paint);

		}
		// Right chevrons mirror the left ones: the first tip at three quarters width with arms
		// back to half, the second tip at half with arms back to a quarter. All offsets are
		// subtracted.
		if (m_ArrowDirection>0){
			
			// right arrow
			int xpos = m_LeftPos+((m_WallWidth*3)>>2);
			int twidth = xpos-wallwdquart;
			
			// draw arrow
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			m_Canvas.drawLine(xpos-1, tpos-1, 
					twidth-1, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos-1, tpos+1, 
					twidth-1, tpos+1+theight, m_Paint);
			
			// draw arrows shade
			m_Paint.setColor(m_ShadeColor);
			
			m_Canvas.drawLine(xpos-2, tpos-1, 
					twidth-2, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos-2, tpos+1, 
					twidth-2, tpos+1+theight, m_Paint);
			
			// paint another arrow
				
			xpos = m_LeftPos+wallwdhalf;
			twidth = xpos-wallwdquart;
			
			// draw arrow
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			m_Canvas.drawLine(xpos-1, tpos-1, 
					twidth-1, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos-1, tpos+1, 
					twidth-1, tpos+1+theight, m_Paint);
			
			// draw arrows shade
			m_Paint.setColor(m_ShadeColor);
			
			m_Canvas.drawLine(xpos-2, tpos-1, 
					twidth-2, tpos-1-theight, m_Paint);
			m_Canvas.drawLine(xpos-2, tpos+1, 
					twidth-2, tpos+1+theight, m_Paint);

		}
				
	}

	// left side wall
	void PaintWallLeft(){
		// Side arrows span only a sixth of the wall height, smaller than the front ones.
		int theight = m_WallHeight/6;
		int tpos = m_TopPos+(m_WallHeight>>1);
		
		super.PaintWallLeft();
				
		// enlarge next
		int vzoom = (m_yp-1)*m_Perspective;
		// pwidth enlarges m_Width by vzoom/pfactor in integer math; pfactor must not be zero.
		// Example: width 100, m_yp 2, m_Perspective 20, m_ViewThrought 10 gives vzoom 20, pfactor
		// 80, pwidth 125.
		int pfactor = 100-(m_yp*m_ViewThrought);
		int pwidth = m_Width+(m_Width*vzoom/pfactor);
		
		// Arrow spacing is a sixteenth and an eighth of pwidth; on this wall everything lies left
		// of m_LeftPos.
		int wdquant1 = pwidth>>4;
		int wdquant2 = pwidth>>3;
	    
		// With pwidth 125 (steps 7 and 15), the right-pointing tips sit at m_LeftPos-7 and -15,
		// with arms ending at -14 and -22.
		if (m_ArrowDirection>0){
			// paint right arrow
			int xpos = m_LeftPos-wdquant1;
			int twidth = xpos-wdquant1;
			
			// The shade goes first, one pixel left, then the arrow over it, so only its edge
			// shows.
			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			// paint another arrow
			
			xpos = m_LeftPos-wdquant2;
			twidth = xpos-wdquant1;

			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
		}

		// The left-pointing tips are at an eighth and an eighth plus a sixteenth left of
		// m_LeftPos, with arms reaching a sixteenth back to the right.
		if (m_ArrowDirection<0){
			// paint left arrow
			int xpos = m_LeftPos-(pwidth>>3);
			int twidth = xpos+wdquant1;
			
			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			// paint another arrow
			
			xpos = m_LeftPos-(pwidth>>3)-wdquant1;
			twidth = xpos+wdquant1;

			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos-1, tpos, 
					twidth-1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
		}

		}
			
	
	// right side wall
	void PaintWallRight(){
		int theight = m_WallHeight/6;
		int tpos = m_TopPos+(m_WallHeight>>1);
		
		super.PaintWallRight();
				
		// enlarge next
		int vzoom = (m_yp-1)*m_Perspective;
		int pfactor = 100-(m_yp*m_ViewThrought);
		int pwidth = m_Width+(m_Width*vzoom/pfactor);
		
		int wdquant1 = pwidth>>4;
		int wdquant2 = pwidth>>3;

		// left direction
		if (m_ArrowDirection<0){
			// paint left arrow
			int xpos = m_LeftPos+m_WallWidth+wdquant1;
			// Mirrors the left wall from m_LeftPos+m_WallWidth; the shade is offset one pixel
			// right instead.
			int twidth = xpos+wdquant1;
			
			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			// paint another arrow
			
			xpos = m_LeftPos+m_WallWidth+wdquant2;
			twidth = xpos+wdquant1;

			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
		}

		// right direction
		if (m_ArrowDirection>0){
			// paint right arrow
			int xpos = m_LeftPos+m_WallWidth+wdquant2;
			// The right-pointing tips sit an eighth and three sixteenths past the wall edge, with
			// arms a sixteenth back toward it.
			int twidth = xpos-wdquant1;
			
			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
			// paint another arrow
			
			xpos = m_LeftPos+m_WallWidth+wdquant2+wdquant1;
			twidth = xpos-wdquant1;

			m_Paint.setColor(m_ShadeColor);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos+1, tpos, 
					twidth+1, tpos+theight, m_Paint);
			
			m_Paint.setColor(m_ArrowColor);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos-theight, m_Paint);
			m_Canvas.drawLine(xpos, tpos, 
					twidth, tpos+theight, m_Paint);
			
		}

		}
	
	// animate arrow and shade colors
	void AnimateObj(){
		// change animation parameter
		m_ArrowGreen += m_ArrowAnim;
		// The shade green moves half as far in the same direction; the arithmetic shift halves -32
		// to exactly -16.
		m_ShadeGreen += (m_ArrowAnim>>1);
		// An overshoot flips the step and undoes it in the same call. From 128, green goes 160,
		// 192, 224, then 256 is undone back to 224 and falls. So green stays within 0..224 and
		// shade green within 32..144.
		if (m_ArrowGreen>255){
			m_ArrowAnim = -m_ArrowAnim;
			m_ArrowGreen += m_ArrowAnim;
			m_ShadeGreen += (m_ArrowAnim>>1);		
			}
		if (m_ArrowGreen<0){
			m_ArrowAnim = -m_ArrowAnim;
			m_ArrowGreen += m_ArrowAnim;
			m_ShadeGreen += (m_ArrowAnim>>1);		
			}
		// Blue stays a quarter of green and shade red 64 plus half of green, so all three colours
		// pulse together.
		m_ArrowBlue = (m_ArrowGreen>>2);
		m_ShadeRed = 64+(m_ArrowGreen>>1);
	}
		
	
};
