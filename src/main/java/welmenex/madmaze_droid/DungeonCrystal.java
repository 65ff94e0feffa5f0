package welmenex.madmaze_droid;

// *********************************************************************
//  dungeon crystal lamp graphics                                    *
// *********************************************************************

public final class DungeonCrystal extends DungeonWall {
	
	// static vector object buffer – one for all instances
	private static LineVector VectorObj = new LineVector();
	
	// rotation values for each axis
	private int m_X_Angle;
	private int m_Y_Angle;
	private int m_Z_Angle;
	
	// constructor
	public DungeonCrystal(){
		super();
		// build vector buffer for all elements
		VectorObj.Set_Polygons(LineVector.m_vec_crystal_line_obj);
		m_X_Angle=0;
		m_Y_Angle=0;
		m_Z_Angle=0;
	}
	
	// draw front
	final void PaintFront(int lftcube, int rgtcube){
		// using shadow layer
		VectorObj.m_Paint.setShadowLayer(16.0f, 2, 2, 0x7F000000 );
		// calculate vector coordinates
		VectorObj.CalcPolygons(m_X_Angle, m_Y_Angle, m_Z_Angle, (m_WallWidth<<3));
		// draw
		VectorObj.DrawObject(m_Canvas, m_LeftPos+(m_WallWidth>>1), m_TopPos+(m_WallHeight>>1),
				0, (m_ShapeBrightness>>1)-32, 255);
		// cancel shadow layer
		VectorObj.m_Paint.setShadowLayer(0.0f, 0, 0, 0x00 );
	}

	// draw left
	final void PaintWallLeft(){
		// position of the graphics
		int lpos = m_LeftPos;
		int tpos = m_TopPos;

		// perspective object dimensions (left horizontal middle)
		int vzoom = (m_yp-1)*m_Perspective;
		int pfactor = 100-(m_yp*m_ViewThrought);
		// Side crystals use half the projected width and two thirds of the projected height, and
		// are drawn that height plus an eighth below the top.
		int twidth = (m_Width+(m_Width*vzoom/pfactor))>>1;
		int theight = m_Height+(m_Height*vzoom/pfactor);
		theight -= (theight/3);
		// Subtracting twidth/2 here and adding it back below centres the crystal on the wall's
		// left edge.
		lpos -= (twidth>>1);
		
		// using shadow layer
		VectorObj.m_Paint.setShadowLayer(16.0f, 2, 2, 0xF0000000 );
		// calculate vector coordinates
		VectorObj.CalcPolygons(m_X_Angle, m_Y_Angle, m_Z_Angle, (twidth<<4));
		// draw
		VectorObj.DrawObject(m_Canvas,
				((twidth>>1)+lpos), tpos+theight+(theight>>3),
				0, (m_ShapeBrightness>>1)-48, 255);
		// cancel shadow layer
		VectorObj.m_Paint.setShadowLayer(0.0f, 0, 0, 0x00 );
	}
	
	// draw right
	final void PaintWallRight(){
		// position of the graphics
		int lpos = m_LeftPos+m_WallWidth;
		int tpos = m_TopPos;
		
		// perspective object dimensions (right horizontal middle)
		int vzoom = (m_yp-1)*m_Perspective;
		int pfactor = 100-(m_yp*m_ViewThrought);
		int twidth = (m_Width+(m_Width*vzoom/pfactor))>>1;
		int theight = m_Height+(m_Height*vzoom/pfactor);
		theight -= (theight/3);
		// Same centring as the left side, here on the right edge m_LeftPos+m_WallWidth.
		lpos -= (twidth>>1);
		
		// using shadow layer
		VectorObj.m_Paint.setShadowLayer(16.0f, 2, 2, 0xF0000000 );
		// calculate vector coordinates
		VectorObj.CalcPolygons(m_X_Angle, m_Y_Angle, m_Z_Angle, (twidth<<4));
		// draw
		VectorObj.DrawObject(m_Canvas,
				((twidth>>1)+lpos), tpos+theight+(theight>>3),
				0, (m_ShapeBrightness>>1)-48, 255);
		// cancel shadow layer
		VectorObj.m_Paint.setShadowLayer(0.0f, 0, 0, 0x00 );
	}
	
	// rotate vector shape around each axis
	final void AnimateObj(){
		// Angles stay in 0..359; with steps 3, 5 and 7 the whole rotation repeats every 360
		// frames.
		m_X_Angle += 3;
		if (m_X_Angle>=360) m_X_Angle -= 360;
		m_Y_Angle += 5;
		if (m_Y_Angle>=360) m_Y_Angle -= 360;
		m_Z_Angle += 7;
		if (m_Z_Angle>=360) m_Z_Angle -= 360;
	}
			
};
