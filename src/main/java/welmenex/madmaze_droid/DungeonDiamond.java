/*
 * Draws an item shape on the faces of a wall slot and marks a playfield cell when the item is
 * taken. Each paint override first lets the DungeonWall base draw. It then passes one of two
 * static 32x32 int tables, chosen by m_Collected, to DungeonMoreItems.Paint_Normal_Mode_B1. On the
 * front face the shape is centred at half the wall size; on the left and right faces it is centred
 * in the span between a front-wall edge and a perspective-scaled column edge. Collect plays a
 * sound and writes 'd' into the caller's array, while SetCollectedFlag and ClearDiamonds only
 * maintain the per-instance flag and counter. The static initializer fills both tables once, and
 * every instance shares them.
 */
package welmenex.madmaze_droid;

///////////////////////////////////////////////////////////////////////////////////////////////
// Wall slot class
///////////////////////////////////////////////////////////////////////////////////////////////
final public class DungeonDiamond extends DungeonWall {

	// Clear all drawn shapes
	final void ClearDiamonds() {
		// Resets only the counter. m_Collected keeps its value, so later paints keep choosing the
		// same table until SetCollectedFlag runs again.
		m_DiamondCount = 0;
	}

	// Set collected drawing color
	final void SetCollectedFlag(boolean bcollected) {
		// Every paint method reads this flag: true selects m_ItemHeart_2 and false selects
		// m_ItemHeart_1.
		m_Collected = bcollected;
		// The counter rises on every call whatever the flag, so passing false also counts. Being a
		// short, it wraps from 32767 to -32768 under Java arithmetic; ClearDiamonds is the only
		// reset in this class.
		m_DiamondCount++;
	}

	// Collect a diamond
	final char Collect(final char[] Playfield, final int curcubeoffset) {

		// Play sfx
		PlayfieldView.PlaySfx(PlayfieldView.SOUND_LIVEUP);

		// Update the playfield
		Playfield[curcubeoffset] = 'd';
		// Always returns 'd', read back from the cell just written. The sound is requested before
		// the write, so a null array or an offset outside 0..length-1 still plays the sound and
		// then throws. Neither m_Collected nor m_DiamondCount changes here, so switching the drawn
		// table needs a separate SetCollectedFlag call.
		return Playfield[curcubeoffset];
	}

	/* <>======================= Drawing functions =======================<> */
	// Paint the wall
	@Override
	final void PaintFront(final int lftcube, final int rgtcube) {
		// The base wall is drawn before the shape within the same call, so the shape is placed
		// after the wall face.
		super.PaintFront(lftcube, rgtcube);

		// Set the dimmension
		final int width = m_WallWidth >> 1;
		// Half the wall size on each axis. The >> 1 rounds down for non-negative sizes, so an odd
		// width of 101 gives 50.
		final int height = m_WallHeight >> 1;

		// Get the left and top position
		final int lpos = m_LeftPos + ((m_WallWidth - width) >> 1);
		// Splits the leftover space evenly to centre the half-size box. With m_WallWidth 100,
		// width is 50 and the offset is (100-50)>>1 = 25, so the shape spans m_LeftPos+25 to
		// m_LeftPos+75. With 101 the offset is (101-50)>>1 = 25, and the spare pixel falls on the
		// right.
		final int tpos = m_TopPos + ((m_WallHeight - height) >> 1);

		// Paint wall settings
		if (m_Collected) {
			// The collected branch has the same position and size as the other branch; only the
			// table and the trailing numbers differ. Both brightness-derived arguments here are
			// m_ShapeBrightness - 128, so a brightness of 200 passes 72 twice.
			DungeonMoreItems.Paint_Normal_Mode_B1(m_Canvas, m_ItemHeart_2,
					lpos, tpos, width, height, m_ShapeBrightness - 128, 0, 32,
					192, m_ShapeBrightness - 128);
		} else {
			// The uncollected branch passes 48 and 230 where the collected one passes 32 and 192.
			// Its last argument is offset by -96 instead of -128, so a brightness of 200 gives 104
			// rather than 72.
			DungeonMoreItems.Paint_Normal_Mode_B1(m_Canvas, m_ItemHeart_1,
					lpos, tpos, width, height, m_ShapeBrightness - 128, 0, 48,
					230, m_ShapeBrightness - 96);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	// Paint the wall
	@Override
	final void PaintWallLeft() {
		// The base side wall is drawn first, and the shape is drawn after it. The shape's last
		// paint argument here is m_ShapeBrightness - 160, which is 32 below what the front face
		// passes for the collected table.
		super.PaintWallLeft();
		// xpos is reused: it first serves as the perspective divisor, then as a screen x position.
		int i, xpos, bpos;
		// lpos is one end of the span the shape is centred in; xpos, computed below, is the other.
		// The shape gets half the span's width and starts a quarter of the way in. For example,
		// lpos 200 and xpos 108 give a span of 92, a width of 46 and an x of 108+23 = 131, so it
		// covers 131..177 around the midpoint 154.
		final int lpos = m_LeftPos;

		// Calculate the cubesize plus perspective
		i = (m_yp - 1) * m_Perspective;
		// i is zero when m_yp is 1. At that depth twidth and theight equal m_Width and m_Height
		// exactly.
		xpos = 100 - m_yp * m_ViewThrought;
		// Scales m_Width by 1 + i/xpos using integer steps. With m_Width 100, m_yp 2,
		// m_Perspective 10 and m_ViewThrought 20, i is 10 and xpos is 60, giving 100 + 1000/60 =
		// 116 after truncation. If m_yp * m_ViewThrought equals 100, the divisor is zero and Java
		// throws ArithmeticException.
		final int twidth = m_Width + ((m_Width * i) / xpos);
		// Height uses the same factor as width, so both axes scale alike; m_Height 100 in the
		// example above also yields 116.
		final int theight = m_Height + ((m_Height * i) / xpos);

		// Calculate the right and bottom position
		xpos = ((m_Width - (m_MaxVisible * twidth)) >> 1) + twidth
				+ (m_xp * twidth);
		// xpos, set just above, lays out m_MaxVisible columns of width twidth centred on m_Width
		// and takes the right edge of column m_xp. With m_Width 100, m_MaxVisible 3, twidth 116
		// and m_xp 1, that is (100-348)>>1 + 116 + 116 = -124 + 232 = 108. bpos vertically centres
		// a box half as tall as theight: with theight 116 and m_WallHeight 100 the box is 58 tall
		// and starts at m_TopPos + 21.
		bpos = (m_TopPos + ((m_WallHeight - (theight >> 1)) >> 1));

		// Paint the shape
		DungeonMoreItems.Paint_Normal_Mode_B1(m_Canvas,
				m_Collected ? m_ItemHeart_2 : m_ItemHeart_1, xpos
						+ (((lpos - xpos) >> 1) >> 1), bpos,
				(lpos - xpos) >> 1, theight >> 1, m_ShapeBrightness - 128, 0,
				32, 192, m_ShapeBrightness - 160);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	// Paint the wall
	@Override
	final void PaintWallRight() {
		// Mirrors PaintWallLeft: the base wall is drawn first, then the shape is centred between
		// the front wall's right edge and a column edge.
		super.PaintWallRight();
		// i and xpos play the same two roles as in PaintWallLeft: first the scale and divisor,
		// then a screen x position.
		int i, xpos, bpos;
		// lpos is the front wall's right edge; m_LeftPos 100 with m_WallWidth 100 gives 200. The
		// shape's x is lpos plus a quarter of (xpos - lpos) and its width is half of it, which is
		// the reverse subtraction from the left side.
		int lpos = m_LeftPos + m_WallWidth;

		// Calculate the cubesize plus perspective
		i = (m_yp - 1) * m_Perspective;
		// This is the same divisor as on the left side, so it has the same zero-divisor condition
		// when m_yp * m_ViewThrought is 100.
		xpos = 100 - m_yp * m_ViewThrought;
		// The scaling matches PaintWallLeft, so both sides of a slot at the same depth get equal
		// twidth and theight.
		final int twidth = m_Width + ((m_Width * i) / xpos);
		final int theight = m_Height + ((m_Height * i) / xpos);

		// Calculate the right and bottom position
		xpos = ((m_Width - (m_MaxVisible * twidth)) >> 1) + twidth
				+ ((m_xp + 1) * twidth);
		// xpos here uses m_xp + 1, one column further right than the left side. With m_Width 100,
		// m_MaxVisible 3, twidth 116 and m_xp 1, it is -124 + 116 + 232 = 224. Against lpos 200
		// that gives a span of 24, a width of 12 and an x of 206; bpos uses the same vertical
		// centring as the left side.
		bpos = (m_TopPos + ((m_WallHeight - (theight >> 1)) >> 1));

		// Paint the shape
		DungeonMoreItems.Paint_Normal_Mode_B1(m_Canvas,
				m_Collected ? m_ItemHeart_2 : m_ItemHeart_1, lpos
						+ (((xpos - lpos) >> 1) >> 1), bpos,
				(xpos - lpos) >> 1, theight >> 1, m_ShapeBrightness - 128, 0,
				32, 192, m_ShapeBrightness - 160);
	}

	/*
	 * <>================================= Class Variables ===========================<>
	 */
	// Diamond count
	short m_DiamondCount = 0;

	// Collected object
	boolean m_Collected = false;

	// Paint Heart 1 Array
	public static final int m_ItemHeart_1[] = new int[32 * 32];

	// Paint Heart 2 Array
	public static final int m_ItemHeart_2[] = new int[32 * 32];

	static {
		// The static block runs once when the class initialises, and both tables are shared by
		// every instance. Each index is row << 5 | col, which equals row * 32 + col because col
		// stays below 32; for example, 1 << 5 | 7 is 39. Cells that are never assigned keep Java's
		// default of zero. Row 0 of m_ItemHeart_1 sets columns 9 through 22, which are indices 9
		// to 22.
		m_ItemHeart_1[0 << 5 | 9] = 4727808;
		m_ItemHeart_1[0 << 5 | 10] = 5320192;
		m_ItemHeart_1[0 << 5 | 11] = 5320192;
		m_ItemHeart_1[0 << 5 | 12] = 5320192;
		m_ItemHeart_1[0 << 5 | 13] = 4727808;
		m_ItemHeart_1[0 << 5 | 14] = 4528384;
		m_ItemHeart_1[0 << 5 | 15] = 4727808;
		m_ItemHeart_1[0 << 5 | 16] = 4797440;
		m_ItemHeart_1[0 << 5 | 17] = 5522432;
		m_ItemHeart_1[0 << 5 | 18] = 5522432;
		m_ItemHeart_1[0 << 5 | 19] = 5522432;
		m_ItemHeart_1[0 << 5 | 20] = 5518592;
		m_ItemHeart_1[0 << 5 | 21] = 5320192;
		m_ItemHeart_1[0 << 5 | 22] = 4727808;
		// Row 1 has base index 32 and sets columns 7 to 24, which are indices 39 to 56, 18 cells
		// in all.
		m_ItemHeart_1[1 << 5 | 7] = 8663811;
		m_ItemHeart_1[1 << 5 | 8] = 9518595;
		m_ItemHeart_1[1 << 5 | 9] = 9849600;
		m_ItemHeart_1[1 << 5 | 10] = 10640640;
		m_ItemHeart_1[1 << 5 | 11] = 11035392;
		m_ItemHeart_1[1 << 5 | 12] = 10640640;
		m_ItemHeart_1[1 << 5 | 13] = 9849600;
		m_ItemHeart_1[1 << 5 | 14] = 8534784;
		m_ItemHeart_1[1 << 5 | 15] = 8537600;
		m_ItemHeart_1[1 << 5 | 16] = 9660672;
		m_ItemHeart_1[1 << 5 | 17] = 11045120;
		m_ItemHeart_1[1 << 5 | 18] = 11045120;
		m_ItemHeart_1[1 << 5 | 19] = 11045120;
		m_ItemHeart_1[1 << 5 | 20] = 11039232;
		m_ItemHeart_1[1 << 5 | 21] = 10640640;
		m_ItemHeart_1[1 << 5 | 22] = 9849600;
		m_ItemHeart_1[1 << 5 | 23] = 8534784;
		m_ItemHeart_1[1 << 5 | 24] = 7414528;
		// Row 2 has base 64 and sets columns 5 to 26, indices 69 to 90, widening by two cells on
		// each side compared with row 1.
		m_ItemHeart_1[2 << 5 | 5] = 6429442;
		m_ItemHeart_1[2 << 5 | 6] = 9973000;
		m_ItemHeart_1[2 << 5 | 7] = 13189644;
		m_ItemHeart_1[2 << 5 | 8] = 14245381;
		m_ItemHeart_1[2 << 5 | 9] = 14906113;
		m_ItemHeart_1[2 << 5 | 10] = 15960068;
		m_ItemHeart_1[2 << 5 | 11] = 16226049;
		m_ItemHeart_1[2 << 5 | 12] = 15960068;
		m_ItemHeart_1[2 << 5 | 13] = 14447104;
		m_ItemHeart_1[2 << 5 | 14] = 12867840;
		m_ItemHeart_1[2 << 5 | 15] = 12806400;
		m_ItemHeart_1[2 << 5 | 16] = 14458368;
		m_ItemHeart_1[2 << 5 | 17] = 16500736;
		m_ItemHeart_1[2 << 5 | 18] = 16766723;
		m_ItemHeart_1[2 << 5 | 19] = 16500736;
		m_ItemHeart_1[2 << 5 | 20] = 16360708;
		m_ItemHeart_1[2 << 5 | 21] = 15960068;
		m_ItemHeart_1[2 << 5 | 22] = 14906113;
		m_ItemHeart_1[2 << 5 | 23] = 13325314;
		m_ItemHeart_1[2 << 5 | 24] = 10695424;
		m_ItemHeart_1[2 << 5 | 25] = 7936512;
		m_ItemHeart_1[2 << 5 | 26] = 5442560;
		// Row 3 has base 96 and sets columns 4 to 27, which are indices 100 to 123.
		m_ItemHeart_1[3 << 5 | 4] = 6827009;
		m_ItemHeart_1[3 << 5 | 5] = 9782546;
		m_ItemHeart_1[3 << 5 | 6] = 12739384;
		m_ItemHeart_1[3 << 5 | 7] = 14383176;
		m_ItemHeart_1[3 << 5 | 8] = 15107397;
		m_ItemHeart_1[3 << 5 | 9] = 15438639;
		m_ItemHeart_1[3 << 5 | 10] = 16360708;
		m_ItemHeart_1[3 << 5 | 11] = 16360708;
		m_ItemHeart_1[3 << 5 | 12] = 16226049;
		m_ItemHeart_1[3 << 5 | 13] = 15039489;
		m_ItemHeart_1[3 << 5 | 14] = 11680768;
		m_ItemHeart_1[3 << 5 | 15] = 11686415;
		m_ItemHeart_1[3 << 5 | 16] = 15250733;
		m_ItemHeart_1[3 << 5 | 17] = 16769583;
		m_ItemHeart_1[3 << 5 | 18] = 16766723;
		m_ItemHeart_1[3 << 5 | 19] = 16766723;
		m_ItemHeart_1[3 << 5 | 20] = 16168706;
		m_ItemHeart_1[3 << 5 | 21] = 16360708;
		m_ItemHeart_1[3 << 5 | 22] = 15173120;
		m_ItemHeart_1[3 << 5 | 23] = 14447104;
		m_ItemHeart_1[3 << 5 | 24] = 12342016;
		m_ItemHeart_1[3 << 5 | 25] = 10695424;
		m_ItemHeart_1[3 << 5 | 26] = 8725248;
		m_ItemHeart_1[3 << 5 | 27] = 6165248;
		// Row 4 has base 128 and sets columns 3 to 28, which are indices 131 to 156, 26 cells.
		m_ItemHeart_1[4 << 5 | 3] = 9125121;
		m_ItemHeart_1[4 << 5 | 4] = 12354304;
		m_ItemHeart_1[4 << 5 | 5] = 14463024;
		m_ItemHeart_1[4 << 5 | 6] = 15254673;
		m_ItemHeart_1[4 << 5 | 7] = 16045249;
		m_ItemHeart_1[4 << 5 | 8] = 16045249;
		m_ItemHeart_1[4 << 5 | 9] = 16505232;
		m_ItemHeart_1[4 << 5 | 10] = 16568111;
		m_ItemHeart_1[4 << 5 | 11] = 16168706;
		m_ItemHeart_1[4 << 5 | 12] = 16360708;
		m_ItemHeart_1[4 << 5 | 13] = 15236609;
		m_ItemHeart_1[4 << 5 | 14] = 11680768;
		m_ItemHeart_1[4 << 5 | 15] = 11687471;
		m_ItemHeart_1[4 << 5 | 16] = 14794640;
		m_ItemHeart_1[4 << 5 | 17] = 16773264;
		m_ItemHeart_1[4 << 5 | 18] = 16769583;
		m_ItemHeart_1[4 << 5 | 19] = 16766723;
		m_ItemHeart_1[4 << 5 | 20] = 16500736;
		m_ItemHeart_1[4 << 5 | 21] = 16500736;
		m_ItemHeart_1[4 << 5 | 22] = 16500736;
		m_ItemHeart_1[4 << 5 | 23] = 15443457;
		m_ItemHeart_1[4 << 5 | 24] = 15173120;
		m_ItemHeart_1[4 << 5 | 25] = 14447104;
		m_ItemHeart_1[4 << 5 | 26] = 12867840;
		m_ItemHeart_1[4 << 5 | 27] = 10236673;
		m_ItemHeart_1[4 << 5 | 28] = 6165248;
		// Row 5 has base 160 and sets columns 2 to 29, indices 162 to 189.
		m_ItemHeart_1[5 << 5 | 2] = 9125121;
		m_ItemHeart_1[5 << 5 | 3] = 13006607;
		m_ItemHeart_1[5 << 5 | 4] = 15515694;
		m_ItemHeart_1[5 << 5 | 5] = 16770397;
		m_ItemHeart_1[5 << 5 | 6] = 16704665;
		m_ItemHeart_1[5 << 5 | 7] = 16506558;
		m_ItemHeart_1[5 << 5 | 8] = 16045249;
		m_ItemHeart_1[5 << 5 | 9] = 16173458;
		m_ItemHeart_1[5 << 5 | 10] = 15711026;
		m_ItemHeart_1[5 << 5 | 11] = 16360708;
		m_ItemHeart_1[5 << 5 | 12] = 15173120;
		m_ItemHeart_1[5 << 5 | 13] = 13917696;
		m_ItemHeart_1[5 << 5 | 14] = 10236673;
		m_ItemHeart_1[5 << 5 | 15] = 10701103;
		m_ItemHeart_1[5 << 5 | 16] = 14461582;
		m_ItemHeart_1[5 << 5 | 17] = 16173458;
		m_ItemHeart_1[5 << 5 | 18] = 15250733;
		m_ItemHeart_1[5 << 5 | 19] = 15443457;
		m_ItemHeart_1[5 << 5 | 20] = 15443457;
		m_ItemHeart_1[5 << 5 | 21] = 15178752;
		m_ItemHeart_1[5 << 5 | 22] = 15178752;
		m_ItemHeart_1[5 << 5 | 23] = 15173120;
		m_ItemHeart_1[5 << 5 | 24] = 15173120;
		m_ItemHeart_1[5 << 5 | 25] = 14906113;
		m_ItemHeart_1[5 << 5 | 26] = 14906113;
		m_ItemHeart_1[5 << 5 | 27] = 13392384;
		m_ItemHeart_1[5 << 5 | 28] = 9515008;
		m_ItemHeart_1[5 << 5 | 29] = 6165248;
		// Row 6 has base 192 and sets columns 1 to 29, indices 193 to 221. It is the one row in
		// this table whose span is not centred between columns 15 and 16.
		m_ItemHeart_1[6 << 5 | 1] = 8725248;
		m_ItemHeart_1[6 << 5 | 2] = 12354304;
		m_ItemHeart_1[6 << 5 | 3] = 15515694;
		m_ItemHeart_1[6 << 5 | 4] = 16377477;
		m_ItemHeart_1[6 << 5 | 5] = 16704665;
		m_ItemHeart_1[6 << 5 | 6] = 16761436;
		m_ItemHeart_1[6 << 5 | 7] = 16097599;
		m_ItemHeart_1[6 << 5 | 8] = 15107397;
		m_ItemHeart_1[6 << 5 | 9] = 14381620;
		m_ItemHeart_1[6 << 5 | 10] = 14181402;
		m_ItemHeart_1[6 << 5 | 11] = 13590281;
		m_ItemHeart_1[6 << 5 | 12] = 12796677;
		m_ItemHeart_1[6 << 5 | 13] = 11084034;
		m_ItemHeart_1[6 << 5 | 14] = 8065536;
		m_ItemHeart_1[6 << 5 | 15] = 8726799;
		m_ItemHeart_1[6 << 5 | 16] = 13004590;
		m_ItemHeart_1[6 << 5 | 17] = 14453290;
		m_ItemHeart_1[6 << 5 | 18] = 13266190;
		m_ItemHeart_1[6 << 5 | 19] = 13392384;
		m_ItemHeart_1[6 << 5 | 20] = 13913344;
		m_ItemHeart_1[6 << 5 | 21] = 13913344;
		m_ItemHeart_1[6 << 5 | 22] = 13453571;
		m_ItemHeart_1[6 << 5 | 23] = 12734976;
		m_ItemHeart_1[6 << 5 | 24] = 13779970;
		m_ItemHeart_1[6 << 5 | 25] = 13917696;
		m_ItemHeart_1[6 << 5 | 26] = 15236609;
		m_ItemHeart_1[6 << 5 | 27] = 15173120;
		m_ItemHeart_1[6 << 5 | 28] = 13394433;
		m_ItemHeart_1[6 << 5 | 29] = 10304000;
		// Row 7 has base 224 and sets columns 1 to 30, which are indices 225 to 254.
		m_ItemHeart_1[7 << 5 | 1] = 9125647;
		m_ItemHeart_1[7 << 5 | 2] = 14265903;
		m_ItemHeart_1[7 << 5 | 3] = 16770397;
		m_ItemHeart_1[7 << 5 | 4] = 16704665;
		m_ItemHeart_1[7 << 5 | 5] = 16634751;
		m_ItemHeart_1[7 << 5 | 6] = 16756777;
		m_ItemHeart_1[7 << 5 | 7] = 15960068;
		m_ItemHeart_1[7 << 5 | 8] = 15038241;
		m_ItemHeart_1[7 << 5 | 9] = 14379048;
		m_ItemHeart_1[7 << 5 | 10] = 14379048;
		m_ItemHeart_1[7 << 5 | 11] = 13981734;
		m_ItemHeart_1[7 << 5 | 12] = 12135952;
		m_ItemHeart_1[7 << 5 | 13] = 10492418;
		m_ItemHeart_1[7 << 5 | 14] = 7539712;
		m_ItemHeart_1[7 << 5 | 15] = 7936512;
		m_ItemHeart_1[7 << 5 | 16] = 11813376;
		m_ItemHeart_1[7 << 5 | 17] = 12734976;
		m_ItemHeart_1[7 << 5 | 18] = 12342016;
		m_ItemHeart_1[7 << 5 | 19] = 12796677;
		m_ItemHeart_1[7 << 5 | 20] = 13977097;
		m_ItemHeart_1[7 << 5 | 21] = 13847561;
		m_ItemHeart_1[7 << 5 | 22] = 13387013;
		m_ItemHeart_1[7 << 5 | 23] = 13710849;
		m_ItemHeart_1[7 << 5 | 24] = 12864514;
		m_ItemHeart_1[7 << 5 | 25] = 13783296;
		m_ItemHeart_1[7 << 5 | 26] = 14447104;
		m_ItemHeart_1[7 << 5 | 27] = 15236609;
		m_ItemHeart_1[7 << 5 | 28] = 15236609;
		m_ItemHeart_1[7 << 5 | 29] = 12867840;
		m_ItemHeart_1[7 << 5 | 30] = 8725248;
		// From row 8 through row 15, every column 0 to 31 is set. Row 8 covers indices 256 to 287.
		m_ItemHeart_1[8 << 5 | 0] = 8985346;
		m_ItemHeart_1[8 << 5 | 1] = 10833967;
		m_ItemHeart_1[8 << 5 | 2] = 14794640;
		m_ItemHeart_1[8 << 5 | 3] = 16704665;
		m_ItemHeart_1[8 << 5 | 4] = 16761436;
		m_ItemHeart_1[8 << 5 | 5] = 16755244;
		m_ItemHeart_1[8 << 5 | 6] = 16491799;
		m_ItemHeart_1[8 << 5 | 7] = 16491799;
		m_ItemHeart_1[8 << 5 | 8] = 16164936;
		m_ItemHeart_1[8 << 5 | 9] = 15968360;
		m_ItemHeart_1[8 << 5 | 10] = 15968360;
		m_ItemHeart_1[8 << 5 | 11] = 15173461;
		m_ItemHeart_1[8 << 5 | 12] = 13981734;
		m_ItemHeart_1[8 << 5 | 13] = 11415050;
		m_ItemHeart_1[8 << 5 | 14] = 8721152;
		m_ItemHeart_1[8 << 5 | 15] = 7936512;
		m_ItemHeart_1[8 << 5 | 16] = 10169344;
		m_ItemHeart_1[8 << 5 | 17] = 11154432;
		m_ItemHeart_1[8 << 5 | 18] = 12072960;
		m_ItemHeart_1[8 << 5 | 19] = 13260300;
		m_ItemHeart_1[8 << 5 | 20] = 14773538;
		m_ItemHeart_1[8 << 5 | 21] = 14773538;
		m_ItemHeart_1[8 << 5 | 22] = 13720585;
		m_ItemHeart_1[8 << 5 | 23] = 13387013;
		m_ItemHeart_1[8 << 5 | 24] = 12924420;
		m_ItemHeart_1[8 << 5 | 25] = 12072960;
		m_ItemHeart_1[8 << 5 | 26] = 12924420;
		m_ItemHeart_1[8 << 5 | 27] = 13325314;
		m_ItemHeart_1[8 << 5 | 28] = 14906113;
		m_ItemHeart_1[8 << 5 | 29] = 14447104;
		m_ItemHeart_1[8 << 5 | 30] = 10695424;
		m_ItemHeart_1[8 << 5 | 31] = 8985346;
		// Row 9 covers the full row, indices 288 to 319.
		m_ItemHeart_1[9 << 5 | 0] = 10693378;
		m_ItemHeart_1[9 << 5 | 1] = 12278834;
		m_ItemHeart_1[9 << 5 | 2] = 15254673;
		m_ItemHeart_1[9 << 5 | 3] = 16505232;
		m_ItemHeart_1[9 << 5 | 4] = 16096818;
		m_ItemHeart_1[9 << 5 | 5] = 15960068;
		m_ItemHeart_1[9 << 5 | 6] = 16489242;
		m_ItemHeart_1[9 << 5 | 7] = 16299318;
		m_ItemHeart_1[9 << 5 | 8] = 16765539;
		m_ItemHeart_1[9 << 5 | 9] = 16634751;
		m_ItemHeart_1[9 << 5 | 10] = 16365939;
		m_ItemHeart_1[9 << 5 | 11] = 15569754;
		m_ItemHeart_1[9 << 5 | 12] = 14379048;
		m_ItemHeart_1[9 << 5 | 13] = 11810314;
		m_ItemHeart_1[9 << 5 | 14] = 9641219;
		m_ItemHeart_1[9 << 5 | 15] = 8065536;
		m_ItemHeart_1[9 << 5 | 16] = 8525824;
		m_ItemHeart_1[9 << 5 | 17] = 9641219;
		m_ItemHeart_1[9 << 5 | 18] = 11084034;
		m_ItemHeart_1[9 << 5 | 19] = 12796429;
		m_ItemHeart_1[9 << 5 | 20] = 15174183;
		m_ItemHeart_1[9 << 5 | 21] = 15174183;
		m_ItemHeart_1[9 << 5 | 22] = 14181402;
		m_ItemHeart_1[9 << 5 | 23] = 12272393;
		m_ItemHeart_1[9 << 5 | 24] = 11739395;
		m_ItemHeart_1[9 << 5 | 25] = 12064512;
		m_ItemHeart_1[9 << 5 | 26] = 11671809;
		m_ItemHeart_1[9 << 5 | 27] = 13051650;
		m_ItemHeart_1[9 << 5 | 28] = 14906113;
		m_ItemHeart_1[9 << 5 | 29] = 15173120;
		m_ItemHeart_1[9 << 5 | 30] = 12208641;
		m_ItemHeart_1[9 << 5 | 31] = 10693378;
		// Row 10 covers the full row, indices 320 to 351.
		m_ItemHeart_1[10 << 5 | 0] = 12335883;
		m_ItemHeart_1[10 << 5 | 1] = 13459988;
		m_ItemHeart_1[10 << 5 | 2] = 15711026;
		m_ItemHeart_1[10 << 5 | 3] = 16105522;
		m_ItemHeart_1[10 << 5 | 4] = 14842649;
		m_ItemHeart_1[10 << 5 | 5] = 14773538;
		m_ItemHeart_1[10 << 5 | 6] = 15899222;
		m_ItemHeart_1[10 << 5 | 7] = 16761968;
		m_ItemHeart_1[10 << 5 | 8] = 16704665;
		m_ItemHeart_1[10 << 5 | 9] = 16704665;
		m_ItemHeart_1[10 << 5 | 10] = 16301418;
		m_ItemHeart_1[10 << 5 | 11] = 15502143;
		m_ItemHeart_1[10 << 5 | 12] = 13981734;
		m_ItemHeart_1[10 << 5 | 13] = 12335883;
		m_ItemHeart_1[10 << 5 | 14] = 9641219;
		m_ItemHeart_1[10 << 5 | 15] = 7539712;
		m_ItemHeart_1[10 << 5 | 16] = 6949376;
		m_ItemHeart_1[10 << 5 | 17] = 7998720;
		m_ItemHeart_1[10 << 5 | 18] = 10228480;
		m_ItemHeart_1[10 << 5 | 19] = 12272393;
		m_ItemHeart_1[10 << 5 | 20] = 14316569;
		m_ItemHeart_1[10 << 5 | 21] = 14582810;
		m_ItemHeart_1[10 << 5 | 22] = 13261843;
		m_ItemHeart_1[10 << 5 | 23] = 11546373;
		m_ItemHeart_1[10 << 5 | 24] = 10691072;
		m_ItemHeart_1[10 << 5 | 25] = 12327680;
		m_ItemHeart_1[10 << 5 | 26] = 13243648;
		m_ItemHeart_1[10 << 5 | 27] = 12327680;
		m_ItemHeart_1[10 << 5 | 28] = 15034880;
		m_ItemHeart_1[10 << 5 | 29] = 16226049;
		m_ItemHeart_1[10 << 5 | 30] = 13590281;
		m_ItemHeart_1[10 << 5 | 31] = 12335883;
		// Row 11 covers the full row, indices 352 to 383.
		m_ItemHeart_1[11 << 5 | 0] = 13321490;
		m_ItemHeart_1[11 << 5 | 1] = 14313482;
		m_ItemHeart_1[11 << 5 | 2] = 16168706;
		m_ItemHeart_1[11 << 5 | 3] = 16168706;
		m_ItemHeart_1[11 << 5 | 4] = 13590281;
		m_ItemHeart_1[11 << 5 | 5] = 13981734;
		m_ItemHeart_1[11 << 5 | 6] = 15569754;
		m_ItemHeart_1[11 << 5 | 7] = 16304264;
		m_ItemHeart_1[11 << 5 | 8] = 16639137;
		m_ItemHeart_1[11 << 5 | 9] = 16440485;
		m_ItemHeart_1[11 << 5 | 10] = 16365939;
		m_ItemHeart_1[11 << 5 | 11] = 15504440;
		m_ItemHeart_1[11 << 5 | 12] = 14181402;
		m_ItemHeart_1[11 << 5 | 13] = 12272393;
		m_ItemHeart_1[11 << 5 | 14] = 9576962;
		m_ItemHeart_1[11 << 5 | 15] = 7539712;
		m_ItemHeart_1[11 << 5 | 16] = 5899264;
		m_ItemHeart_1[11 << 5 | 17] = 6817280;
		m_ItemHeart_1[11 << 5 | 18] = 9573632;
		m_ItemHeart_1[11 << 5 | 19] = 11546373;
		m_ItemHeart_1[11 << 5 | 20] = 13261843;
		m_ItemHeart_1[11 << 5 | 21] = 13261843;
		m_ItemHeart_1[11 << 5 | 22] = 12011785;
		m_ItemHeart_1[11 << 5 | 23] = 11155461;
		m_ItemHeart_1[11 << 5 | 24] = 11154432;
		m_ItemHeart_1[11 << 5 | 25] = 13051650;
		m_ItemHeart_1[11 << 5 | 26] = 13243648;
		m_ItemHeart_1[11 << 5 | 27] = 13243648;
		m_ItemHeart_1[11 << 5 | 28] = 15034880;
		m_ItemHeart_1[11 << 5 | 29] = 15960068;
		m_ItemHeart_1[11 << 5 | 30] = 14313482;
		m_ItemHeart_1[11 << 5 | 31] = 13321490;
		// Row 12 covers the full row, indices 384 to 415.
		m_ItemHeart_1[12 << 5 | 0] = 13321490;
		m_ItemHeart_1[12 << 5 | 1] = 14313482;
		m_ItemHeart_1[12 << 5 | 2] = 16168706;
		m_ItemHeart_1[12 << 5 | 3] = 15443457;
		m_ItemHeart_1[12 << 5 | 4] = 12864514;
		m_ItemHeart_1[12 << 5 | 5] = 12991259;
		m_ItemHeart_1[12 << 5 | 6] = 15103045;
		m_ItemHeart_1[12 << 5 | 7] = 15968360;
		m_ItemHeart_1[12 << 5 | 8] = 16304264;
		m_ItemHeart_1[12 << 5 | 9] = 16173458;
		m_ItemHeart_1[12 << 5 | 10] = 15968360;
		m_ItemHeart_1[12 << 5 | 11] = 15502143;
		m_ItemHeart_1[12 << 5 | 12] = 14316569;
		m_ItemHeart_1[12 << 5 | 13] = 12273677;
		m_ItemHeart_1[12 << 5 | 14] = 9576962;
		m_ItemHeart_1[12 << 5 | 15] = 7409920;
		m_ItemHeart_1[12 << 5 | 16] = 5899264;
		m_ItemHeart_1[12 << 5 | 17] = 6489344;
		m_ItemHeart_1[12 << 5 | 18] = 8065536;
		m_ItemHeart_1[12 << 5 | 19] = 9641219;
		m_ItemHeart_1[12 << 5 | 20] = 11415050;
		m_ItemHeart_1[12 << 5 | 21] = 11678736;
		m_ItemHeart_1[12 << 5 | 22] = 10497548;
		m_ItemHeart_1[12 << 5 | 23] = 10169344;
		m_ItemHeart_1[12 << 5 | 24] = 11875072;
		m_ItemHeart_1[12 << 5 | 25] = 13710849;
		m_ItemHeart_1[12 << 5 | 26] = 13243648;
		m_ItemHeart_1[12 << 5 | 27] = 13243648;
		m_ItemHeart_1[12 << 5 | 28] = 15095297;
		m_ItemHeart_1[12 << 5 | 29] = 15960068;
		m_ItemHeart_1[12 << 5 | 30] = 14245132;
		m_ItemHeart_1[12 << 5 | 31] = 13321490;
		// Row 13 covers the full row, indices 416 to 447.
		m_ItemHeart_1[13 << 5 | 0] = 12335883;
		m_ItemHeart_1[13 << 5 | 1] = 13590281;
		m_ItemHeart_1[13 << 5 | 2] = 15443457;
		m_ItemHeart_1[13 << 5 | 3] = 15178752;
		m_ItemHeart_1[13 << 5 | 4] = 12141569;
		m_ItemHeart_1[13 << 5 | 5] = 12135952;
		m_ItemHeart_1[13 << 5 | 6] = 13981734;
		m_ItemHeart_1[13 << 5 | 7] = 15107397;
		m_ItemHeart_1[13 << 5 | 8] = 15968360;
		m_ItemHeart_1[13 << 5 | 9] = 15968360;
		m_ItemHeart_1[13 << 5 | 10] = 15569754;
		m_ItemHeart_1[13 << 5 | 11] = 14973235;
		m_ItemHeart_1[13 << 5 | 12] = 13784598;
		m_ItemHeart_1[13 << 5 | 13] = 12272393;
		m_ItemHeart_1[13 << 5 | 14] = 9775872;
		m_ItemHeart_1[13 << 5 | 15] = 7409920;
		m_ItemHeart_1[13 << 5 | 16] = 5901058;
		m_ItemHeart_1[13 << 5 | 17] = 5899264;
		m_ItemHeart_1[13 << 5 | 18] = 6949376;
		m_ItemHeart_1[13 << 5 | 19] = 8065536;
		m_ItemHeart_1[13 << 5 | 20] = 9573632;
		m_ItemHeart_1[13 << 5 | 21] = 9641219;
		m_ItemHeart_1[13 << 5 | 22] = 9641219;
		m_ItemHeart_1[13 << 5 | 23] = 10691072;
		m_ItemHeart_1[13 << 5 | 24] = 12924420;
		m_ItemHeart_1[13 << 5 | 25] = 13051650;
		m_ItemHeart_1[13 << 5 | 26] = 14226433;
		m_ItemHeart_1[13 << 5 | 27] = 13051650;
		m_ItemHeart_1[13 << 5 | 28] = 15034880;
		m_ItemHeart_1[13 << 5 | 29] = 15960068;
		m_ItemHeart_1[13 << 5 | 30] = 13454601;
		m_ItemHeart_1[13 << 5 | 31] = 12335883;
		// Row 14 covers the full row, indices 448 to 479.
		m_ItemHeart_1[14 << 5 | 0] = 10693378;
		m_ItemHeart_1[14 << 5 | 1] = 12208641;
		m_ItemHeart_1[14 << 5 | 2] = 15173120;
		m_ItemHeart_1[14 << 5 | 3] = 15173120;
		m_ItemHeart_1[14 << 5 | 4] = 11813376;
		m_ItemHeart_1[14 << 5 | 5] = 11415050;
		m_ItemHeart_1[14 << 5 | 6] = 13321490;
		m_ItemHeart_1[14 << 5 | 7] = 14379048;
		m_ItemHeart_1[14 << 5 | 8] = 14379048;
		m_ItemHeart_1[14 << 5 | 9] = 14973235;
		m_ItemHeart_1[14 << 5 | 10] = 14379048;
		m_ItemHeart_1[14 << 5 | 11] = 13784598;
		m_ItemHeart_1[14 << 5 | 12] = 12398607;
		m_ItemHeart_1[14 << 5 | 13] = 11084034;
		m_ItemHeart_1[14 << 5 | 14] = 9184003;
		m_ItemHeart_1[14 << 5 | 15] = 8070144;
		m_ItemHeart_1[14 << 5 | 16] = 4852738;
		m_ItemHeart_1[14 << 5 | 17] = 4850432;
		m_ItemHeart_1[14 << 5 | 18] = 5899264;
		m_ItemHeart_1[14 << 5 | 19] = 6489344;
		m_ItemHeart_1[14 << 5 | 20] = 6949376;
		m_ItemHeart_1[14 << 5 | 21] = 8065536;
		m_ItemHeart_1[14 << 5 | 22] = 9114112;
		m_ItemHeart_1[14 << 5 | 23] = 11680768;
		m_ItemHeart_1[14 << 5 | 24] = 12397568;
		m_ItemHeart_1[14 << 5 | 25] = 13903362;
		m_ItemHeart_1[14 << 5 | 26] = 14226433;
		m_ItemHeart_1[14 << 5 | 27] = 13051650;
		m_ItemHeart_1[14 << 5 | 28] = 15236609;
		m_ItemHeart_1[14 << 5 | 29] = 15173120;
		m_ItemHeart_1[14 << 5 | 30] = 12208641;
		m_ItemHeart_1[14 << 5 | 31] = 10693378;
		// Row 15 is the last full row, indices 480 to 511, which is exactly the first half of the
		// 1024-entry array.
		m_ItemHeart_1[15 << 5 | 0] = 8985346;
		m_ItemHeart_1[15 << 5 | 1] = 10695424;
		m_ItemHeart_1[15 << 5 | 2] = 14447104;
		m_ItemHeart_1[15 << 5 | 3] = 14906113;
		m_ItemHeart_1[15 << 5 | 4] = 12141569;
		m_ItemHeart_1[15 << 5 | 5] = 11217667;
		m_ItemHeart_1[15 << 5 | 6] = 11810314;
		m_ItemHeart_1[15 << 5 | 7] = 12335883;
		m_ItemHeart_1[15 << 5 | 8] = 12796429;
		m_ItemHeart_1[15 << 5 | 9] = 13189644;
		m_ItemHeart_1[15 << 5 | 10] = 13189644;
		m_ItemHeart_1[15 << 5 | 11] = 12924420;
		m_ItemHeart_1[15 << 5 | 12] = 11279106;
		m_ItemHeart_1[15 << 5 | 13] = 9573632;
		m_ItemHeart_1[15 << 5 | 14] = 8525824;
		m_ItemHeart_1[15 << 5 | 15] = 6361856;
		m_ItemHeart_1[15 << 5 | 16] = 5512192;
		m_ItemHeart_1[15 << 5 | 17] = 3801344;
		m_ItemHeart_1[15 << 5 | 18] = 4850432;
		m_ItemHeart_1[15 << 5 | 19] = 5440000;
		m_ItemHeart_1[15 << 5 | 20] = 5899264;
		m_ItemHeart_1[15 << 5 | 21] = 7539712;
		m_ItemHeart_1[15 << 5 | 22] = 10169344;
		m_ItemHeart_1[15 << 5 | 23] = 11084034;
		m_ItemHeart_1[15 << 5 | 24] = 12327680;
		m_ItemHeart_1[15 << 5 | 25] = 14226433;
		m_ItemHeart_1[15 << 5 | 26] = 14226433;
		m_ItemHeart_1[15 << 5 | 27] = 13710849;
		m_ItemHeart_1[15 << 5 | 28] = 15039489;
		m_ItemHeart_1[15 << 5 | 29] = 14447104;
		m_ItemHeart_1[15 << 5 | 30] = 10696704;
		m_ItemHeart_1[15 << 5 | 31] = 8985346;
		// Row 16 has base 512 and narrows to columns 1 to 30, indices 513 to 542.
		m_ItemHeart_1[16 << 5 | 1] = 8725248;
		m_ItemHeart_1[16 << 5 | 2] = 12867840;
		m_ItemHeart_1[16 << 5 | 3] = 14378243;
		m_ItemHeart_1[16 << 5 | 4] = 13189644;
		m_ItemHeart_1[16 << 5 | 5] = 11810314;
		m_ItemHeart_1[16 << 5 | 6] = 10102022;
		m_ItemHeart_1[16 << 5 | 7] = 10100484;
		m_ItemHeart_1[16 << 5 | 8] = 11084034;
		m_ItemHeart_1[16 << 5 | 9] = 11739395;
		m_ItemHeart_1[16 << 5 | 10] = 11739395;
		m_ItemHeart_1[16 << 5 | 11] = 11084034;
		m_ItemHeart_1[16 << 5 | 12] = 9573632;
		m_ItemHeart_1[16 << 5 | 13] = 8065536;
		m_ItemHeart_1[16 << 5 | 14] = 6817280;
		m_ItemHeart_1[16 << 5 | 15] = 5901058;
		m_ItemHeart_1[16 << 5 | 16] = 3801344;
		m_ItemHeart_1[16 << 5 | 17] = 3801344;
		m_ItemHeart_1[16 << 5 | 18] = 3801344;
		m_ItemHeart_1[16 << 5 | 19] = 4850432;
		m_ItemHeart_1[16 << 5 | 20] = 6555904;
		m_ItemHeart_1[16 << 5 | 21] = 8721152;
		m_ItemHeart_1[16 << 5 | 22] = 10883072;
		m_ItemHeart_1[16 << 5 | 23] = 11671809;
		m_ItemHeart_1[16 << 5 | 24] = 12455680;
		m_ItemHeart_1[16 << 5 | 25] = 14487297;
		m_ItemHeart_1[16 << 5 | 26] = 14226433;
		m_ItemHeart_1[16 << 5 | 27] = 13977097;
		m_ItemHeart_1[16 << 5 | 28] = 14906113;
		m_ItemHeart_1[16 << 5 | 29] = 12867840;
		m_ItemHeart_1[16 << 5 | 30] = 8725248;
		// Row 17 has base 544 and keeps columns 1 to 30, indices 545 to 574.
		m_ItemHeart_1[17 << 5 | 1] = 8725248;
		m_ItemHeart_1[17 << 5 | 2] = 11158016;
		m_ItemHeart_1[17 << 5 | 3] = 13392384;
		m_ItemHeart_1[17 << 5 | 4] = 13653257;
		m_ItemHeart_1[17 << 5 | 5] = 12272393;
		m_ItemHeart_1[17 << 5 | 6] = 9576962;
		m_ItemHeart_1[17 << 5 | 7] = 8721152;
		m_ItemHeart_1[17 << 5 | 8] = 10228480;
		m_ItemHeart_1[17 << 5 | 9] = 10228480;
		m_ItemHeart_1[17 << 5 | 10] = 10228480;
		m_ItemHeart_1[17 << 5 | 11] = 9573632;
		m_ItemHeart_1[17 << 5 | 12] = 7998720;
		m_ItemHeart_1[17 << 5 | 13] = 6817280;
		m_ItemHeart_1[17 << 5 | 14] = 5440000;
		m_ItemHeart_1[17 << 5 | 15] = 4391168;
		m_ItemHeart_1[17 << 5 | 16] = 3801344;
		m_ItemHeart_1[17 << 5 | 17] = 3342336;
		m_ItemHeart_1[17 << 5 | 18] = 3801344;
		m_ItemHeart_1[17 << 5 | 19] = 4850432;
		m_ItemHeart_1[17 << 5 | 20] = 7539712;
		m_ItemHeart_1[17 << 5 | 21] = 10228480;
		m_ItemHeart_1[17 << 5 | 22] = 11604993;
		m_ItemHeart_1[17 << 5 | 23] = 12064512;
		m_ItemHeart_1[17 << 5 | 24] = 12914433;
		m_ItemHeart_1[17 << 5 | 25] = 14487297;
		m_ItemHeart_1[17 << 5 | 26] = 14758405;
		m_ItemHeart_1[17 << 5 | 27] = 14571271;
		m_ItemHeart_1[17 << 5 | 28] = 13787906;
		m_ItemHeart_1[17 << 5 | 29] = 11158016;
		m_ItemHeart_1[17 << 5 | 30] = 6361856;
		// Row 18 has base 576 and sets columns 2 to 29, indices 578 to 605.
		m_ItemHeart_1[18 << 5 | 2] = 8792064;
		m_ItemHeart_1[18 << 5 | 3] = 12208641;
		m_ItemHeart_1[18 << 5 | 4] = 13787906;
		m_ItemHeart_1[18 << 5 | 5] = 13325314;
		m_ItemHeart_1[18 << 5 | 6] = 10693378;
		m_ItemHeart_1[18 << 5 | 7] = 8985346;
		m_ItemHeart_1[18 << 5 | 8] = 8721152;
		m_ItemHeart_1[18 << 5 | 9] = 8721152;
		m_ItemHeart_1[18 << 5 | 10] = 8457728;
		m_ItemHeart_1[18 << 5 | 11] = 7998720;
		m_ItemHeart_1[18 << 5 | 12] = 6817280;
		m_ItemHeart_1[18 << 5 | 13] = 5440000;
		m_ItemHeart_1[18 << 5 | 14] = 4391168;
		m_ItemHeart_1[18 << 5 | 15] = 3801344;
		m_ItemHeart_1[18 << 5 | 16] = 3342336;
		m_ItemHeart_1[18 << 5 | 17] = 3801344;
		m_ItemHeart_1[18 << 5 | 18] = 4391168;
		m_ItemHeart_1[18 << 5 | 19] = 6489344;
		m_ItemHeart_1[18 << 5 | 20] = 9112576;
		m_ItemHeart_1[18 << 5 | 21] = 11279106;
		m_ItemHeart_1[18 << 5 | 22] = 13051650;
		m_ItemHeart_1[18 << 5 | 23] = 13051650;
		m_ItemHeart_1[18 << 5 | 24] = 13243648;
		m_ItemHeart_1[18 << 5 | 25] = 13903362;
		m_ItemHeart_1[18 << 5 | 26] = 15095297;
		m_ItemHeart_1[18 << 5 | 27] = 15039489;
		m_ItemHeart_1[18 << 5 | 28] = 12208641;
		m_ItemHeart_1[18 << 5 | 29] = 8792064;
		// Row 19 has base 608 and also sets columns 2 to 29, indices 610 to 637.
		m_ItemHeart_1[19 << 5 | 2] = 8725248;
		m_ItemHeart_1[19 << 5 | 3] = 9775872;
		m_ItemHeart_1[19 << 5 | 4] = 12734976;
		m_ItemHeart_1[19 << 5 | 5] = 13920769;
		m_ItemHeart_1[19 << 5 | 6] = 11813376;
		m_ItemHeart_1[19 << 5 | 7] = 10693378;
		m_ItemHeart_1[19 << 5 | 8] = 9184003;
		m_ItemHeart_1[19 << 5 | 9] = 8065536;
		m_ItemHeart_1[19 << 5 | 10] = 7539712;
		m_ItemHeart_1[19 << 5 | 11] = 6555904;
		m_ItemHeart_1[19 << 5 | 12] = 5440000;
		m_ItemHeart_1[19 << 5 | 13] = 4391168;
		m_ItemHeart_1[19 << 5 | 14] = 3801344;
		m_ItemHeart_1[19 << 5 | 15] = 3342336;
		m_ItemHeart_1[19 << 5 | 16] = 3342336;
		m_ItemHeart_1[19 << 5 | 17] = 3801344;
		m_ItemHeart_1[19 << 5 | 18] = 5440000;
		m_ItemHeart_1[19 << 5 | 19] = 7341824;
		m_ItemHeart_1[19 << 5 | 20] = 10161664;
		m_ItemHeart_1[19 << 5 | 21] = 11671809;
		m_ItemHeart_1[19 << 5 | 22] = 13051650;
		m_ItemHeart_1[19 << 5 | 23] = 13903362;
		m_ItemHeart_1[19 << 5 | 24] = 13903362;
		m_ItemHeart_1[19 << 5 | 25] = 13710849;
		m_ItemHeart_1[19 << 5 | 26] = 15236609;
		m_ItemHeart_1[19 << 5 | 27] = 14315264;
		m_ItemHeart_1[19 << 5 | 28] = 10236673;
		m_ItemHeart_1[19 << 5 | 29] = 6361856;
		// Row 20 has base 640 and sets columns 3 to 28, indices 643 to 668.
		m_ItemHeart_1[20 << 5 | 3] = 7019009;
		m_ItemHeart_1[20 << 5 | 4] = 11616009;
		m_ItemHeart_1[20 << 5 | 5] = 13454601;
		m_ItemHeart_1[20 << 5 | 6] = 13920769;
		m_ItemHeart_1[20 << 5 | 7] = 12734976;
		m_ItemHeart_1[20 << 5 | 8] = 10695424;
		m_ItemHeart_1[20 << 5 | 9] = 8525824;
		m_ItemHeart_1[20 << 5 | 10] = 6949376;
		m_ItemHeart_1[20 << 5 | 11] = 5440000;
		m_ItemHeart_1[20 << 5 | 12] = 4391168;
		m_ItemHeart_1[20 << 5 | 13] = 3801344;
		m_ItemHeart_1[20 << 5 | 14] = 3342336;
		m_ItemHeart_1[20 << 5 | 15] = 3342336;
		m_ItemHeart_1[20 << 5 | 16] = 3342336;
		m_ItemHeart_1[20 << 5 | 17] = 4391168;
		m_ItemHeart_1[20 << 5 | 18] = 5901058;
		m_ItemHeart_1[20 << 5 | 19] = 7998720;
		m_ItemHeart_1[20 << 5 | 20] = 10161664;
		m_ItemHeart_1[20 << 5 | 21] = 11604993;
		m_ItemHeart_1[20 << 5 | 22] = 13243648;
		m_ItemHeart_1[20 << 5 | 23] = 13710849;
		m_ItemHeart_1[20 << 5 | 24] = 14895105;
		m_ItemHeart_1[20 << 5 | 25] = 15236609;
		m_ItemHeart_1[20 << 5 | 26] = 14313482;
		m_ItemHeart_1[20 << 5 | 27] = 12011785;
		m_ItemHeart_1[20 << 5 | 28] = 7414528;
		// Row 21 has base 672 and sets columns 4 to 27, indices 676 to 699.
		m_ItemHeart_1[21 << 5 | 4] = 9184777;
		m_ItemHeart_1[21 << 5 | 5] = 12272393;
		m_ItemHeart_1[21 << 5 | 6] = 13653257;
		m_ItemHeart_1[21 << 5 | 7] = 13920769;
		m_ItemHeart_1[21 << 5 | 8] = 12141569;
		m_ItemHeart_1[21 << 5 | 9] = 9775872;
		m_ItemHeart_1[21 << 5 | 10] = 7409920;
		m_ItemHeart_1[21 << 5 | 11] = 5440000;
		m_ItemHeart_1[21 << 5 | 12] = 3801344;
		m_ItemHeart_1[21 << 5 | 13] = 3342336;
		m_ItemHeart_1[21 << 5 | 14] = 3342336;
		m_ItemHeart_1[21 << 5 | 15] = 3342336;
		m_ItemHeart_1[21 << 5 | 16] = 3801344;
		m_ItemHeart_1[21 << 5 | 17] = 4850432;
		m_ItemHeart_1[21 << 5 | 18] = 6949376;
		m_ItemHeart_1[21 << 5 | 19] = 9114112;
		m_ItemHeart_1[21 << 5 | 20] = 10228480;
		m_ItemHeart_1[21 << 5 | 21] = 12064512;
		m_ItemHeart_1[21 << 5 | 22] = 12397568;
		m_ItemHeart_1[21 << 5 | 23] = 13779970;
		m_ItemHeart_1[21 << 5 | 24] = 15236609;
		m_ItemHeart_1[21 << 5 | 25] = 14906113;
		m_ItemHeart_1[21 << 5 | 26] = 12733193;
		m_ItemHeart_1[21 << 5 | 27] = 9251081;
		// Row 22 has base 704 and sets columns 5 to 26, indices 709 to 730.
		m_ItemHeart_1[22 << 5 | 5] = 9184003;
		m_ItemHeart_1[22 << 5 | 6] = 12272393;
		m_ItemHeart_1[22 << 5 | 7] = 13454601;
		m_ItemHeart_1[22 << 5 | 8] = 13787906;
		m_ItemHeart_1[22 << 5 | 9] = 12342016;
		m_ItemHeart_1[22 << 5 | 10] = 8725248;
		m_ItemHeart_1[22 << 5 | 11] = 6555904;
		m_ItemHeart_1[22 << 5 | 12] = 4391168;
		m_ItemHeart_1[22 << 5 | 13] = 3342336;
		m_ItemHeart_1[22 << 5 | 14] = 3342336;
		m_ItemHeart_1[22 << 5 | 15] = 3801344;
		m_ItemHeart_1[22 << 5 | 16] = 4391168;
		m_ItemHeart_1[22 << 5 | 17] = 5899264;
		m_ItemHeart_1[22 << 5 | 18] = 7539712;
		m_ItemHeart_1[22 << 5 | 19] = 9114112;
		m_ItemHeart_1[22 << 5 | 20] = 11604993;
		m_ItemHeart_1[22 << 5 | 21] = 11875072;
		m_ItemHeart_1[22 << 5 | 22] = 13917696;
		m_ItemHeart_1[22 << 5 | 23] = 15236609;
		m_ItemHeart_1[22 << 5 | 24] = 14312202;
		m_ItemHeart_1[22 << 5 | 25] = 12733193;
		m_ItemHeart_1[22 << 5 | 26] = 9184777;
		// Row 23 has base 736 and sets columns 6 to 25, indices 742 to 761.
		m_ItemHeart_1[23 << 5 | 6] = 9643529;
		m_ItemHeart_1[23 << 5 | 7] = 12272393;
		m_ItemHeart_1[23 << 5 | 8] = 13653257;
		m_ItemHeart_1[23 << 5 | 9] = 13394433;
		m_ItemHeart_1[23 << 5 | 10] = 11158016;
		m_ItemHeart_1[23 << 5 | 11] = 8725248;
		m_ItemHeart_1[23 << 5 | 12] = 6165248;
		m_ItemHeart_1[23 << 5 | 13] = 4850432;
		m_ItemHeart_1[23 << 5 | 14] = 3801344;
		m_ItemHeart_1[23 << 5 | 15] = 4391168;
		m_ItemHeart_1[23 << 5 | 16] = 4850432;
		m_ItemHeart_1[23 << 5 | 17] = 6817280;
		m_ItemHeart_1[23 << 5 | 18] = 8457728;
		m_ItemHeart_1[23 << 5 | 19] = 10492418;
		m_ItemHeart_1[23 << 5 | 20] = 11154432;
		m_ItemHeart_1[23 << 5 | 21] = 12864514;
		m_ItemHeart_1[23 << 5 | 22] = 14906113;
		m_ItemHeart_1[23 << 5 | 23] = 14906113;
		m_ItemHeart_1[23 << 5 | 24] = 12273677;
		m_ItemHeart_1[23 << 5 | 25] = 9643529;
		// Row 24 has base 768 and sets columns 7 to 24, indices 775 to 792.
		m_ItemHeart_1[24 << 5 | 7] = 8985346;
		m_ItemHeart_1[24 << 5 | 8] = 12272393;
		m_ItemHeart_1[24 << 5 | 9] = 13454601;
		m_ItemHeart_1[24 << 5 | 10] = 13527297;
		m_ItemHeart_1[24 << 5 | 11] = 12342016;
		m_ItemHeart_1[24 << 5 | 12] = 9515008;
		m_ItemHeart_1[24 << 5 | 13] = 7936512;
		m_ItemHeart_1[24 << 5 | 14] = 5899264;
		m_ItemHeart_1[24 << 5 | 15] = 5440000;
		m_ItemHeart_1[24 << 5 | 16] = 5440000;
		m_ItemHeart_1[24 << 5 | 17] = 6489344;
		m_ItemHeart_1[24 << 5 | 18] = 8721152;
		m_ItemHeart_1[24 << 5 | 19] = 10695424;
		m_ItemHeart_1[24 << 5 | 20] = 13917696;
		m_ItemHeart_1[24 << 5 | 21] = 14447104;
		m_ItemHeart_1[24 << 5 | 22] = 14312202;
		m_ItemHeart_1[24 << 5 | 23] = 12796429;
		m_ItemHeart_1[24 << 5 | 24] = 9184003;
		// Row 25 has base 800 and sets columns 8 to 23, indices 808 to 823, 16 cells.
		m_ItemHeart_1[25 << 5 | 8] = 9184777;
		m_ItemHeart_1[25 << 5 | 9] = 11616009;
		m_ItemHeart_1[25 << 5 | 10] = 12864514;
		m_ItemHeart_1[25 << 5 | 11] = 12867840;
		m_ItemHeart_1[25 << 5 | 12] = 12208641;
		m_ItemHeart_1[25 << 5 | 13] = 10696704;
		m_ItemHeart_1[25 << 5 | 14] = 9319168;
		m_ItemHeart_1[25 << 5 | 15] = 7609089;
		m_ItemHeart_1[25 << 5 | 16] = 8070144;
		m_ItemHeart_1[25 << 5 | 17] = 8988928;
		m_ItemHeart_1[25 << 5 | 18] = 10693378;
		m_ItemHeart_1[25 << 5 | 19] = 11813376;
		m_ItemHeart_1[25 << 5 | 20] = 13920769;
		m_ItemHeart_1[25 << 5 | 21] = 13920769;
		m_ItemHeart_1[25 << 5 | 22] = 11748105;
		m_ItemHeart_1[25 << 5 | 23] = 9184777;
		// Row 26 has base 832 and sets columns 9 to 22, indices 841 to 854.
		m_ItemHeart_1[26 << 5 | 9] = 7019009;
		m_ItemHeart_1[26 << 5 | 10] = 9775872;
		m_ItemHeart_1[26 << 5 | 11] = 11680768;
		m_ItemHeart_1[26 << 5 | 12] = 12867840;
		m_ItemHeart_1[26 << 5 | 13] = 13394433;
		m_ItemHeart_1[26 << 5 | 14] = 12734976;
		m_ItemHeart_1[26 << 5 | 15] = 12867840;
		m_ItemHeart_1[26 << 5 | 16] = 13527297;
		m_ItemHeart_1[26 << 5 | 17] = 13527297;
		m_ItemHeart_1[26 << 5 | 18] = 13392384;
		m_ItemHeart_1[26 << 5 | 19] = 12864514;
		m_ItemHeart_1[26 << 5 | 20] = 12141569;
		m_ItemHeart_1[26 << 5 | 21] = 10236673;
		m_ItemHeart_1[26 << 5 | 22] = 7019009;
		// Row 27 has base 864 and sets columns 10 to 21, indices 874 to 885.
		m_ItemHeart_1[27 << 5 | 10] = 6165248;
		m_ItemHeart_1[27 << 5 | 11] = 8988928;
		m_ItemHeart_1[27 << 5 | 12] = 11158016;
		m_ItemHeart_1[27 << 5 | 13] = 12734976;
		m_ItemHeart_1[27 << 5 | 14] = 12867840;
		m_ItemHeart_1[27 << 5 | 15] = 13917696;
		m_ItemHeart_1[27 << 5 | 16] = 14447104;
		m_ItemHeart_1[27 << 5 | 17] = 14315264;
		m_ItemHeart_1[27 << 5 | 18] = 12867840;
		m_ItemHeart_1[27 << 5 | 19] = 11158016;
		m_ItemHeart_1[27 << 5 | 20] = 8725248;
		m_ItemHeart_1[27 << 5 | 21] = 6361856;
		// Row 28 has base 896 and sets columns 12 to 19, indices 908 to 915; it narrows by two
		// cells per side instead of one.
		m_ItemHeart_1[28 << 5 | 12] = 5442560;
		m_ItemHeart_1[28 << 5 | 13] = 7936512;
		m_ItemHeart_1[28 << 5 | 14] = 9576962;
		m_ItemHeart_1[28 << 5 | 15] = 10169344;
		m_ItemHeart_1[28 << 5 | 16] = 10695424;
		m_ItemHeart_1[28 << 5 | 17] = 9576962;
		m_ItemHeart_1[28 << 5 | 18] = 7936512;
		m_ItemHeart_1[28 << 5 | 19] = 5442560;
		// Row 29 has base 928 and sets only columns 14 to 17, indices 942 to 945.
		m_ItemHeart_1[29 << 5 | 14] = 6165248;
		m_ItemHeart_1[29 << 5 | 15] = 7019009;
		m_ItemHeart_1[29 << 5 | 16] = 7019009;
		// This is the last write to m_ItemHeart_1. Rows 30 and 31, indices 960 to 1023, are never
		// assigned and stay zero.
		m_ItemHeart_1[29 << 5 | 17] = 6165248;

		// m_ItemHeart_2 starts at row 2, so its rows 0 and 1 (indices 0 to 63) stay zero. Row 2
		// has base 64 and sets columns 8 to 23, indices 72 to 87.
		m_ItemHeart_2[2 << 5 | 8] = 4473924;
		m_ItemHeart_2[2 << 5 | 9] = 5263440;
		m_ItemHeart_2[2 << 5 | 10] = 5987163;
		m_ItemHeart_2[2 << 5 | 11] = 6645093;
		m_ItemHeart_2[2 << 5 | 12] = 5789784;
		m_ItemHeart_2[2 << 5 | 13] = 4802889;
		m_ItemHeart_2[2 << 5 | 14] = 4802889;
		m_ItemHeart_2[2 << 5 | 15] = 4802889;
		m_ItemHeart_2[2 << 5 | 16] = 5263440;
		m_ItemHeart_2[2 << 5 | 17] = 6974058;
		m_ItemHeart_2[2 << 5 | 18] = 8487297;
		m_ItemHeart_2[2 << 5 | 19] = 7697781;
		m_ItemHeart_2[2 << 5 | 20] = 6842472;
		m_ItemHeart_2[2 << 5 | 21] = 5855577;
		m_ItemHeart_2[2 << 5 | 22] = 4737096;
		m_ItemHeart_2[2 << 5 | 23] = 3815994;
		// Row 3 has base 96 and sets columns 6 to 25, indices 102 to 121, 20 cells.
		m_ItemHeart_2[3 << 5 | 6] = 5066061;
		m_ItemHeart_2[3 << 5 | 7] = 4802889;
		m_ItemHeart_2[3 << 5 | 8] = 6776679;
		m_ItemHeart_2[3 << 5 | 9] = 7960953;
		m_ItemHeart_2[3 << 5 | 10] = 8947848;
		m_ItemHeart_2[3 << 5 | 11] = 10000536;
		m_ItemHeart_2[3 << 5 | 12] = 8684676;
		m_ItemHeart_2[3 << 5 | 13] = 5921370;
		m_ItemHeart_2[3 << 5 | 14] = 5921370;
		m_ItemHeart_2[3 << 5 | 15] = 5921370;
		m_ItemHeart_2[3 << 5 | 16] = 6776679;
		m_ItemHeart_2[3 << 5 | 17] = 10461087;
		m_ItemHeart_2[3 << 5 | 18] = 12763842;
		m_ItemHeart_2[3 << 5 | 19] = 11579568;
		m_ItemHeart_2[3 << 5 | 20] = 10263708;
		m_ItemHeart_2[3 << 5 | 21] = 10263708;
		m_ItemHeart_2[3 << 5 | 22] = 8684676;
		m_ItemHeart_2[3 << 5 | 23] = 6974058;
		m_ItemHeart_2[3 << 5 | 24] = 5066061;
		m_ItemHeart_2[3 << 5 | 25] = 3815994;
		// Row 4 has base 128 and sets columns 5 to 26, indices 133 to 154.
		m_ItemHeart_2[4 << 5 | 5] = 5066061;
		m_ItemHeart_2[4 << 5 | 6] = 5723991;
		m_ItemHeart_2[4 << 5 | 7] = 8026746;
		m_ItemHeart_2[4 << 5 | 8] = 9474192;
		m_ItemHeart_2[4 << 5 | 9] = 10066329;
		m_ItemHeart_2[4 << 5 | 10] = 10658466;
		m_ItemHeart_2[4 << 5 | 11] = 9868950;
		m_ItemHeart_2[4 << 5 | 12] = 7829367;
		m_ItemHeart_2[4 << 5 | 13] = 5000268;
		m_ItemHeart_2[4 << 5 | 14] = 5000268;
		m_ItemHeart_2[4 << 5 | 15] = 5000268;
		m_ItemHeart_2[4 << 5 | 16] = 6381921;
		m_ItemHeart_2[4 << 5 | 17] = 11842740;
		m_ItemHeart_2[4 << 5 | 18] = 10921638;
		m_ItemHeart_2[4 << 5 | 19] = 10855845;
		m_ItemHeart_2[4 << 5 | 20] = 10658466;
		m_ItemHeart_2[4 << 5 | 21] = 10658466;
		m_ItemHeart_2[4 << 5 | 22] = 10658466;
		m_ItemHeart_2[4 << 5 | 23] = 8684676;
		m_ItemHeart_2[4 << 5 | 24] = 6974058;
		m_ItemHeart_2[4 << 5 | 25] = 6974058;
		m_ItemHeart_2[4 << 5 | 26] = 5066061;
		// Row 5 has base 160 and sets columns 4 to 27, indices 164 to 187.
		m_ItemHeart_2[5 << 5 | 4] = 5197647;
		m_ItemHeart_2[5 << 5 | 5] = 8816262;
		m_ItemHeart_2[5 << 5 | 6] = 11513775;
		m_ItemHeart_2[5 << 5 | 7] = 9934743;
		m_ItemHeart_2[5 << 5 | 8] = 9013641;
		m_ItemHeart_2[5 << 5 | 9] = 8618883;
		m_ItemHeart_2[5 << 5 | 10] = 7763574;
		m_ItemHeart_2[5 << 5 | 11] = 6381921;
		m_ItemHeart_2[5 << 5 | 12] = 4868682;
		m_ItemHeart_2[5 << 5 | 13] = 3092271;
		m_ItemHeart_2[5 << 5 | 14] = 3092271;
		m_ItemHeart_2[5 << 5 | 15] = 3092271;
		m_ItemHeart_2[5 << 5 | 16] = 4276545;
		m_ItemHeart_2[5 << 5 | 17] = 8289918;
		m_ItemHeart_2[5 << 5 | 18] = 7434609;
		m_ItemHeart_2[5 << 5 | 19] = 7434609;
		m_ItemHeart_2[5 << 5 | 20] = 7434609;
		m_ItemHeart_2[5 << 5 | 21] = 7434609;
		m_ItemHeart_2[5 << 5 | 22] = 6974058;
		m_ItemHeart_2[5 << 5 | 23] = 6974058;
		m_ItemHeart_2[5 << 5 | 24] = 6974058;
		m_ItemHeart_2[5 << 5 | 25] = 7303023;
		m_ItemHeart_2[5 << 5 | 26] = 7566195;
		m_ItemHeart_2[5 << 5 | 27] = 5066061;
		// Row 6 has base 192 and sets columns 3 to 28, indices 195 to 220.
		m_ItemHeart_2[6 << 5 | 3] = 5066061;
		m_ItemHeart_2[6 << 5 | 4] = 8618883;
		m_ItemHeart_2[6 << 5 | 5] = 12434877;
		m_ItemHeart_2[6 << 5 | 6] = 10329501;
		m_ItemHeart_2[6 << 5 | 7] = 9342606;
		m_ItemHeart_2[6 << 5 | 8] = 8816262;
		m_ItemHeart_2[6 << 5 | 9] = 8618883;
		m_ItemHeart_2[6 << 5 | 10] = 7566195;
		m_ItemHeart_2[6 << 5 | 11] = 5658198;
		m_ItemHeart_2[6 << 5 | 12] = 4210752;
		m_ItemHeart_2[6 << 5 | 13] = 2829099;
		m_ItemHeart_2[6 << 5 | 14] = 2829099;
		m_ItemHeart_2[6 << 5 | 15] = 2829099;
		m_ItemHeart_2[6 << 5 | 16] = 3355443;
		m_ItemHeart_2[6 << 5 | 17] = 6184542;
		m_ItemHeart_2[6 << 5 | 18] = 6645093;
		m_ItemHeart_2[6 << 5 | 19] = 6645093;
		m_ItemHeart_2[6 << 5 | 20] = 6645093;
		m_ItemHeart_2[6 << 5 | 21] = 6710886;
		m_ItemHeart_2[6 << 5 | 22] = 6974058;
		m_ItemHeart_2[6 << 5 | 23] = 6776679;
		m_ItemHeart_2[6 << 5 | 24] = 6776679;
		m_ItemHeart_2[6 << 5 | 25] = 6776679;
		m_ItemHeart_2[6 << 5 | 26] = 6776679;
		m_ItemHeart_2[6 << 5 | 27] = 7566195;
		m_ItemHeart_2[6 << 5 | 28] = 5066061;
		// Row 7 has base 224 and sets columns 2 to 29, indices 226 to 253.
		m_ItemHeart_2[7 << 5 | 2] = 5066061;
		m_ItemHeart_2[7 << 5 | 3] = 8750469;
		m_ItemHeart_2[7 << 5 | 4] = 12434877;
		m_ItemHeart_2[7 << 5 | 5] = 11382189;
		m_ItemHeart_2[7 << 5 | 6] = 10329501;
		m_ItemHeart_2[7 << 5 | 7] = 9342606;
		m_ItemHeart_2[7 << 5 | 8] = 8816262;
		m_ItemHeart_2[7 << 5 | 9] = 8618883;
		m_ItemHeart_2[7 << 5 | 10] = 7566195;
		m_ItemHeart_2[7 << 5 | 11] = 5658198;
		m_ItemHeart_2[7 << 5 | 12] = 4210752;
		m_ItemHeart_2[7 << 5 | 13] = 2829099;
		m_ItemHeart_2[7 << 5 | 14] = 2829099;
		m_ItemHeart_2[7 << 5 | 15] = 2829099;
		m_ItemHeart_2[7 << 5 | 16] = 3355443;
		m_ItemHeart_2[7 << 5 | 17] = 4671303;
		m_ItemHeart_2[7 << 5 | 18] = 5526612;
		m_ItemHeart_2[7 << 5 | 19] = 5723991;
		m_ItemHeart_2[7 << 5 | 20] = 6645093;
		m_ItemHeart_2[7 << 5 | 21] = 6710886;
		m_ItemHeart_2[7 << 5 | 22] = 6974058;
		m_ItemHeart_2[7 << 5 | 23] = 6052956;
		m_ItemHeart_2[7 << 5 | 24] = 5789784;
		m_ItemHeart_2[7 << 5 | 25] = 5789784;
		m_ItemHeart_2[7 << 5 | 26] = 5789784;
		m_ItemHeart_2[7 << 5 | 27] = 6118749;
		m_ItemHeart_2[7 << 5 | 28] = 5460819;
		m_ItemHeart_2[7 << 5 | 29] = 3815994;
		// From row 8 through row 15 this table sets columns 1 to 30, never columns 0 or 31. Row 8
		// covers indices 257 to 286.
		m_ItemHeart_2[8 << 5 | 1] = 5066061;
		m_ItemHeart_2[8 << 5 | 2] = 5263440;
		m_ItemHeart_2[8 << 5 | 3] = 11316396;
		m_ItemHeart_2[8 << 5 | 4] = 10263708;
		m_ItemHeart_2[8 << 5 | 5] = 10263708;
		m_ItemHeart_2[8 << 5 | 6] = 10263708;
		m_ItemHeart_2[8 << 5 | 7] = 9342606;
		m_ItemHeart_2[8 << 5 | 8] = 8816262;
		m_ItemHeart_2[8 << 5 | 9] = 8553090;
		m_ItemHeart_2[8 << 5 | 10] = 7566195;
		m_ItemHeart_2[8 << 5 | 11] = 5658198;
		m_ItemHeart_2[8 << 5 | 12] = 4210752;
		m_ItemHeart_2[8 << 5 | 13] = 2829099;
		m_ItemHeart_2[8 << 5 | 14] = 2829099;
		m_ItemHeart_2[8 << 5 | 15] = 2829099;
		m_ItemHeart_2[8 << 5 | 16] = 3158064;
		m_ItemHeart_2[8 << 5 | 17] = 3487029;
		m_ItemHeart_2[8 << 5 | 18] = 4013373;
		m_ItemHeart_2[8 << 5 | 19] = 4605510;
		m_ItemHeart_2[8 << 5 | 20] = 6513507;
		m_ItemHeart_2[8 << 5 | 21] = 6710886;
		m_ItemHeart_2[8 << 5 | 22] = 6184542;
		m_ItemHeart_2[8 << 5 | 23] = 4737096;
		m_ItemHeart_2[8 << 5 | 24] = 4737096;
		m_ItemHeart_2[8 << 5 | 25] = 4408131;
		m_ItemHeart_2[8 << 5 | 26] = 4408131;
		m_ItemHeart_2[8 << 5 | 27] = 4408131;
		m_ItemHeart_2[8 << 5 | 28] = 5395026;
		m_ItemHeart_2[8 << 5 | 29] = 5066061;
		m_ItemHeart_2[8 << 5 | 30] = 3815994;
		// Row 9 sets columns 1 to 30, indices 289 to 318.
		m_ItemHeart_2[9 << 5 | 1] = 5066061;
		m_ItemHeart_2[9 << 5 | 2] = 6645093;
		m_ItemHeart_2[9 << 5 | 3] = 9408399;
		m_ItemHeart_2[9 << 5 | 4] = 9013641;
		m_ItemHeart_2[9 << 5 | 5] = 9013641;
		m_ItemHeart_2[9 << 5 | 6] = 9013641;
		m_ItemHeart_2[9 << 5 | 7] = 11119017;
		m_ItemHeart_2[9 << 5 | 8] = 11513775;
		m_ItemHeart_2[9 << 5 | 9] = 11842740;
		m_ItemHeart_2[9 << 5 | 10] = 10395294;
		m_ItemHeart_2[9 << 5 | 11] = 7566195;
		m_ItemHeart_2[9 << 5 | 12] = 5329233;
		m_ItemHeart_2[9 << 5 | 13] = 3487029;
		m_ItemHeart_2[9 << 5 | 14] = 2829099;
		m_ItemHeart_2[9 << 5 | 15] = 2500134;
		m_ItemHeart_2[9 << 5 | 16] = 2500134;
		m_ItemHeart_2[9 << 5 | 17] = 2500134;
		m_ItemHeart_2[9 << 5 | 18] = 2829099;
		m_ItemHeart_2[9 << 5 | 19] = 3750201;
		m_ItemHeart_2[9 << 5 | 20] = 6513507;
		m_ItemHeart_2[9 << 5 | 21] = 7829367;
		m_ItemHeart_2[9 << 5 | 22] = 5329233;
		m_ItemHeart_2[9 << 5 | 23] = 4539717;
		m_ItemHeart_2[9 << 5 | 24] = 4539717;
		m_ItemHeart_2[9 << 5 | 25] = 4539717;
		m_ItemHeart_2[9 << 5 | 26] = 4408131;
		m_ItemHeart_2[9 << 5 | 27] = 4408131;
		m_ItemHeart_2[9 << 5 | 28] = 4934475;
		m_ItemHeart_2[9 << 5 | 29] = 5263440;
		m_ItemHeart_2[9 << 5 | 30] = 5066061;
		// Row 10 sets columns 1 to 30, indices 321 to 350.
		m_ItemHeart_2[10 << 5 | 1] = 4868682;
		m_ItemHeart_2[10 << 5 | 2] = 7566195;
		m_ItemHeart_2[10 << 5 | 3] = 7895160;
		m_ItemHeart_2[10 << 5 | 4] = 7895160;
		m_ItemHeart_2[10 << 5 | 5] = 7895160;
		m_ItemHeart_2[10 << 5 | 6] = 7829367;
		m_ItemHeart_2[10 << 5 | 7] = 11053224;
		m_ItemHeart_2[10 << 5 | 8] = 12237498;
		m_ItemHeart_2[10 << 5 | 9] = 12763842;
		m_ItemHeart_2[10 << 5 | 10] = 10526880;
		m_ItemHeart_2[10 << 5 | 11] = 8224125;
		m_ItemHeart_2[10 << 5 | 12] = 5921370;
		m_ItemHeart_2[10 << 5 | 13] = 3947580;
		m_ItemHeart_2[10 << 5 | 14] = 2697513;
		m_ItemHeart_2[10 << 5 | 15] = 2039583;
		m_ItemHeart_2[10 << 5 | 16] = 2039583;
		m_ItemHeart_2[10 << 5 | 17] = 2039583;
		m_ItemHeart_2[10 << 5 | 18] = 2236962;
		m_ItemHeart_2[10 << 5 | 19] = 3618615;
		m_ItemHeart_2[10 << 5 | 20] = 5197647;
		m_ItemHeart_2[10 << 5 | 21] = 6513507;
		m_ItemHeart_2[10 << 5 | 22] = 5526612;
		m_ItemHeart_2[10 << 5 | 23] = 4539717;
		m_ItemHeart_2[10 << 5 | 24] = 4539717;
		m_ItemHeart_2[10 << 5 | 25] = 4539717;
		m_ItemHeart_2[10 << 5 | 26] = 4408131;
		m_ItemHeart_2[10 << 5 | 27] = 4408131;
		m_ItemHeart_2[10 << 5 | 28] = 4934475;
		m_ItemHeart_2[10 << 5 | 29] = 6513507;
		m_ItemHeart_2[10 << 5 | 30] = 4868682;
		// Row 11 sets columns 1 to 30, indices 353 to 382.
		m_ItemHeart_2[11 << 5 | 1] = 6118749;
		m_ItemHeart_2[11 << 5 | 2] = 8158332;
		m_ItemHeart_2[11 << 5 | 3] = 6842472;
		m_ItemHeart_2[11 << 5 | 4] = 6381921;
		m_ItemHeart_2[11 << 5 | 5] = 6381921;
		m_ItemHeart_2[11 << 5 | 6] = 6381921;
		m_ItemHeart_2[11 << 5 | 7] = 9539985;
		m_ItemHeart_2[11 << 5 | 8] = 12040119;
		m_ItemHeart_2[11 << 5 | 9] = 12369084;
		m_ItemHeart_2[11 << 5 | 10] = 10461087;
		m_ItemHeart_2[11 << 5 | 11] = 8224125;
		m_ItemHeart_2[11 << 5 | 12] = 6052956;
		m_ItemHeart_2[11 << 5 | 13] = 4013373;
		m_ItemHeart_2[11 << 5 | 14] = 2697513;
		m_ItemHeart_2[11 << 5 | 15] = 2039583;
		m_ItemHeart_2[11 << 5 | 16] = 2039583;
		m_ItemHeart_2[11 << 5 | 17] = 2039583;
		m_ItemHeart_2[11 << 5 | 18] = 2105376;
		m_ItemHeart_2[11 << 5 | 19] = 3026478;
		m_ItemHeart_2[11 << 5 | 20] = 4210752;
		m_ItemHeart_2[11 << 5 | 21] = 5000268;
		m_ItemHeart_2[11 << 5 | 22] = 4671303;
		m_ItemHeart_2[11 << 5 | 23] = 4671303;
		m_ItemHeart_2[11 << 5 | 24] = 4671303;
		m_ItemHeart_2[11 << 5 | 25] = 4539717;
		m_ItemHeart_2[11 << 5 | 26] = 4934475;
		m_ItemHeart_2[11 << 5 | 27] = 4934475;
		m_ItemHeart_2[11 << 5 | 28] = 4934475;
		m_ItemHeart_2[11 << 5 | 29] = 7763574;
		m_ItemHeart_2[11 << 5 | 30] = 6118749;
		// Row 12 sets columns 1 to 30, indices 385 to 414.
		m_ItemHeart_2[12 << 5 | 1] = 6118749;
		m_ItemHeart_2[12 << 5 | 2] = 7829367;
		m_ItemHeart_2[12 << 5 | 3] = 6250335;
		m_ItemHeart_2[12 << 5 | 4] = 5526612;
		m_ItemHeart_2[12 << 5 | 5] = 5526612;
		m_ItemHeart_2[12 << 5 | 6] = 5526612;
		m_ItemHeart_2[12 << 5 | 7] = 8224125;
		m_ItemHeart_2[12 << 5 | 8] = 10263708;
		m_ItemHeart_2[12 << 5 | 9] = 11053224;
		m_ItemHeart_2[12 << 5 | 10] = 9539985;
		m_ItemHeart_2[12 << 5 | 11] = 7500402;
		m_ItemHeart_2[12 << 5 | 12] = 6316128;
		m_ItemHeart_2[12 << 5 | 13] = 4210752;
		m_ItemHeart_2[12 << 5 | 14] = 2829099;
		m_ItemHeart_2[12 << 5 | 15] = 2105376;
		m_ItemHeart_2[12 << 5 | 16] = 1907997;
		m_ItemHeart_2[12 << 5 | 17] = 1907997;
		m_ItemHeart_2[12 << 5 | 18] = 1907997;
		m_ItemHeart_2[12 << 5 | 19] = 2500134;
		m_ItemHeart_2[12 << 5 | 20] = 3092271;
		m_ItemHeart_2[12 << 5 | 21] = 3750201;
		m_ItemHeart_2[12 << 5 | 22] = 4144959;
		m_ItemHeart_2[12 << 5 | 23] = 4144959;
		m_ItemHeart_2[12 << 5 | 24] = 4671303;
		m_ItemHeart_2[12 << 5 | 25] = 5329233;
		m_ItemHeart_2[12 << 5 | 26] = 5460819;
		m_ItemHeart_2[12 << 5 | 27] = 5263440;
		m_ItemHeart_2[12 << 5 | 28] = 5263440;
		m_ItemHeart_2[12 << 5 | 29] = 7368816;
		m_ItemHeart_2[12 << 5 | 30] = 6118749;
		// Row 13 sets columns 1 to 30, indices 417 to 446.
		m_ItemHeart_2[13 << 5 | 1] = 4868682;
		m_ItemHeart_2[13 << 5 | 2] = 6513507;
		m_ItemHeart_2[13 << 5 | 3] = 6052956;
		m_ItemHeart_2[13 << 5 | 4] = 5197647;
		m_ItemHeart_2[13 << 5 | 5] = 5197647;
		m_ItemHeart_2[13 << 5 | 6] = 5197647;
		m_ItemHeart_2[13 << 5 | 7] = 6974058;
		m_ItemHeart_2[13 << 5 | 8] = 8158332;
		m_ItemHeart_2[13 << 5 | 9] = 8750469;
		m_ItemHeart_2[13 << 5 | 10] = 7500402;
		m_ItemHeart_2[13 << 5 | 11] = 5855577;
		m_ItemHeart_2[13 << 5 | 12] = 4605510;
		m_ItemHeart_2[13 << 5 | 13] = 4276545;
		m_ItemHeart_2[13 << 5 | 14] = 2829099;
		m_ItemHeart_2[13 << 5 | 15] = 1907997;
		m_ItemHeart_2[13 << 5 | 16] = 1644825;
		m_ItemHeart_2[13 << 5 | 17] = 1644825;
		m_ItemHeart_2[13 << 5 | 18] = 1644825;
		m_ItemHeart_2[13 << 5 | 19] = 1907997;
		m_ItemHeart_2[13 << 5 | 20] = 2171169;
		m_ItemHeart_2[13 << 5 | 21] = 2434341;
		m_ItemHeart_2[13 << 5 | 22] = 3158064;
		m_ItemHeart_2[13 << 5 | 23] = 3487029;
		m_ItemHeart_2[13 << 5 | 24] = 4671303;
		m_ItemHeart_2[13 << 5 | 25] = 5658198;
		m_ItemHeart_2[13 << 5 | 26] = 5460819;
		m_ItemHeart_2[13 << 5 | 27] = 5263440;
		m_ItemHeart_2[13 << 5 | 28] = 5263440;
		m_ItemHeart_2[13 << 5 | 29] = 6447714;
		m_ItemHeart_2[13 << 5 | 30] = 4868682;
		// Row 14 sets columns 1 to 30, indices 449 to 478.
		m_ItemHeart_2[14 << 5 | 1] = 5066061;
		m_ItemHeart_2[14 << 5 | 2] = 5263440;
		m_ItemHeart_2[14 << 5 | 3] = 6052956;
		m_ItemHeart_2[14 << 5 | 4] = 5131854;
		m_ItemHeart_2[14 << 5 | 5] = 5131854;
		m_ItemHeart_2[14 << 5 | 6] = 5131854;
		m_ItemHeart_2[14 << 5 | 7] = 5723991;
		m_ItemHeart_2[14 << 5 | 8] = 6118749;
		m_ItemHeart_2[14 << 5 | 9] = 6447714;
		m_ItemHeart_2[14 << 5 | 10] = 5921370;
		m_ItemHeart_2[14 << 5 | 11] = 4539717;
		m_ItemHeart_2[14 << 5 | 12] = 3815994;
		m_ItemHeart_2[14 << 5 | 13] = 3487029;
		m_ItemHeart_2[14 << 5 | 14] = 2631720;
		m_ItemHeart_2[14 << 5 | 15] = 1907997;
		m_ItemHeart_2[14 << 5 | 16] = 1184274;
		m_ItemHeart_2[14 << 5 | 17] = 1184274;
		m_ItemHeart_2[14 << 5 | 18] = 1184274;
		m_ItemHeart_2[14 << 5 | 19] = 1381653;
		m_ItemHeart_2[14 << 5 | 20] = 1710618;
		m_ItemHeart_2[14 << 5 | 21] = 2039583;
		m_ItemHeart_2[14 << 5 | 22] = 2565927;
		m_ItemHeart_2[14 << 5 | 23] = 3487029;
		m_ItemHeart_2[14 << 5 | 24] = 4473924;
		m_ItemHeart_2[14 << 5 | 25] = 5329233;
		m_ItemHeart_2[14 << 5 | 26] = 5460819;
		m_ItemHeart_2[14 << 5 | 27] = 5263440;
		m_ItemHeart_2[14 << 5 | 28] = 5263440;
		m_ItemHeart_2[14 << 5 | 29] = 5395026;
		m_ItemHeart_2[14 << 5 | 30] = 5066061;
		// Row 15 is the last 30-cell row, indices 481 to 510.
		m_ItemHeart_2[15 << 5 | 1] = 5066061;
		m_ItemHeart_2[15 << 5 | 2] = 5066061;
		m_ItemHeart_2[15 << 5 | 3] = 6052956;
		m_ItemHeart_2[15 << 5 | 4] = 5131854;
		m_ItemHeart_2[15 << 5 | 5] = 4473924;
		m_ItemHeart_2[15 << 5 | 6] = 4210752;
		m_ItemHeart_2[15 << 5 | 7] = 4210752;
		m_ItemHeart_2[15 << 5 | 8] = 4210752;
		m_ItemHeart_2[15 << 5 | 9] = 4737096;
		m_ItemHeart_2[15 << 5 | 10] = 4539717;
		m_ItemHeart_2[15 << 5 | 11] = 3684408;
		m_ItemHeart_2[15 << 5 | 12] = 2960685;
		m_ItemHeart_2[15 << 5 | 13] = 2368548;
		m_ItemHeart_2[15 << 5 | 14] = 1973790;
		m_ItemHeart_2[15 << 5 | 15] = 1250067;
		m_ItemHeart_2[15 << 5 | 16] = 1315860;
		m_ItemHeart_2[15 << 5 | 17] = 1315860;
		m_ItemHeart_2[15 << 5 | 18] = 1315860;
		m_ItemHeart_2[15 << 5 | 19] = 1118481;
		m_ItemHeart_2[15 << 5 | 20] = 1513239;
		m_ItemHeart_2[15 << 5 | 21] = 2039583;
		m_ItemHeart_2[15 << 5 | 22] = 2565927;
		m_ItemHeart_2[15 << 5 | 23] = 3487029;
		m_ItemHeart_2[15 << 5 | 24] = 4539717;
		m_ItemHeart_2[15 << 5 | 25] = 4276545;
		m_ItemHeart_2[15 << 5 | 26] = 5789784;
		m_ItemHeart_2[15 << 5 | 27] = 5789784;
		m_ItemHeart_2[15 << 5 | 28] = 5789784;
		m_ItemHeart_2[15 << 5 | 29] = 5066061;
		m_ItemHeart_2[15 << 5 | 30] = 3815994;
		// Row 16 has base 512 and narrows to columns 2 to 29, indices 514 to 541.
		m_ItemHeart_2[16 << 5 | 2] = 5066061;
		m_ItemHeart_2[16 << 5 | 3] = 5987163;
		m_ItemHeart_2[16 << 5 | 4] = 5131854;
		m_ItemHeart_2[16 << 5 | 5] = 4276545;
		m_ItemHeart_2[16 << 5 | 6] = 3421236;
		m_ItemHeart_2[16 << 5 | 7] = 3421236;
		m_ItemHeart_2[16 << 5 | 8] = 3421236;
		m_ItemHeart_2[16 << 5 | 9] = 3750201;
		m_ItemHeart_2[16 << 5 | 10] = 3552822;
		m_ItemHeart_2[16 << 5 | 11] = 2894892;
		m_ItemHeart_2[16 << 5 | 12] = 2368548;
		m_ItemHeart_2[16 << 5 | 13] = 1776411;
		m_ItemHeart_2[16 << 5 | 14] = 1381653;
		m_ItemHeart_2[16 << 5 | 15] = 1118481;
		m_ItemHeart_2[16 << 5 | 16] = 986895;
		m_ItemHeart_2[16 << 5 | 17] = 986895;
		m_ItemHeart_2[16 << 5 | 18] = 986895;
		m_ItemHeart_2[16 << 5 | 19] = 1118481;
		m_ItemHeart_2[16 << 5 | 20] = 1513239;
		m_ItemHeart_2[16 << 5 | 21] = 2039583;
		m_ItemHeart_2[16 << 5 | 22] = 2565927;
		m_ItemHeart_2[16 << 5 | 23] = 4737096;
		m_ItemHeart_2[16 << 5 | 24] = 4539717;
		m_ItemHeart_2[16 << 5 | 25] = 4276545;
		m_ItemHeart_2[16 << 5 | 26] = 4802889;
		m_ItemHeart_2[16 << 5 | 27] = 6184542;
		m_ItemHeart_2[16 << 5 | 28] = 5987163;
		m_ItemHeart_2[16 << 5 | 29] = 5066061;
		// Row 17 has base 544 and keeps columns 2 to 29, indices 546 to 573.
		m_ItemHeart_2[17 << 5 | 2] = 5066061;
		m_ItemHeart_2[17 << 5 | 3] = 5066061;
		m_ItemHeart_2[17 << 5 | 4] = 5658198;
		m_ItemHeart_2[17 << 5 | 5] = 4276545;
		m_ItemHeart_2[17 << 5 | 6] = 3421236;
		m_ItemHeart_2[17 << 5 | 7] = 3421236;
		m_ItemHeart_2[17 << 5 | 8] = 3223857;
		m_ItemHeart_2[17 << 5 | 9] = 3223857;
		m_ItemHeart_2[17 << 5 | 10] = 2894892;
		m_ItemHeart_2[17 << 5 | 11] = 2236962;
		m_ItemHeart_2[17 << 5 | 12] = 1776411;
		m_ItemHeart_2[17 << 5 | 13] = 1315860;
		m_ItemHeart_2[17 << 5 | 14] = 1118481;
		m_ItemHeart_2[17 << 5 | 15] = 986895;
		m_ItemHeart_2[17 << 5 | 16] = 986895;
		m_ItemHeart_2[17 << 5 | 17] = 986895;
		m_ItemHeart_2[17 << 5 | 18] = 986895;
		m_ItemHeart_2[17 << 5 | 19] = 1118481;
		m_ItemHeart_2[17 << 5 | 20] = 1513239;
		m_ItemHeart_2[17 << 5 | 21] = 2368548;
		m_ItemHeart_2[17 << 5 | 22] = 3355443;
		m_ItemHeart_2[17 << 5 | 23] = 3881787;
		m_ItemHeart_2[17 << 5 | 24] = 4408131;
		m_ItemHeart_2[17 << 5 | 25] = 4276545;
		m_ItemHeart_2[17 << 5 | 26] = 5592405;
		m_ItemHeart_2[17 << 5 | 27] = 6579300;
		m_ItemHeart_2[17 << 5 | 28] = 5066061;
		m_ItemHeart_2[17 << 5 | 29] = 3815994;
		// Row 18 has base 576 and sets columns 3 to 28, indices 579 to 604.
		m_ItemHeart_2[18 << 5 | 3] = 5066061;
		m_ItemHeart_2[18 << 5 | 4] = 4737096;
		m_ItemHeart_2[18 << 5 | 5] = 4276545;
		m_ItemHeart_2[18 << 5 | 6] = 3421236;
		m_ItemHeart_2[18 << 5 | 7] = 3421236;
		m_ItemHeart_2[18 << 5 | 8] = 3158064;
		m_ItemHeart_2[18 << 5 | 9] = 2763306;
		m_ItemHeart_2[18 << 5 | 10] = 2302755;
		m_ItemHeart_2[18 << 5 | 11] = 1776411;
		m_ItemHeart_2[18 << 5 | 12] = 1381653;
		m_ItemHeart_2[18 << 5 | 13] = 1118481;
		m_ItemHeart_2[18 << 5 | 14] = 986895;
		m_ItemHeart_2[18 << 5 | 15] = 986895;
		m_ItemHeart_2[18 << 5 | 16] = 986895;
		m_ItemHeart_2[18 << 5 | 17] = 986895;
		m_ItemHeart_2[18 << 5 | 18] = 986895;
		m_ItemHeart_2[18 << 5 | 19] = 1118481;
		m_ItemHeart_2[18 << 5 | 20] = 1644825;
		m_ItemHeart_2[18 << 5 | 21] = 2697513;
		m_ItemHeart_2[18 << 5 | 22] = 3750201;
		m_ItemHeart_2[18 << 5 | 23] = 4342338;
		m_ItemHeart_2[18 << 5 | 24] = 4539717;
		m_ItemHeart_2[18 << 5 | 25] = 4473924;
		m_ItemHeart_2[18 << 5 | 26] = 5592405;
		m_ItemHeart_2[18 << 5 | 27] = 5263440;
		m_ItemHeart_2[18 << 5 | 28] = 3815994;
		// Row 19 has base 608 and sets columns 4 to 27, indices 612 to 635.
		m_ItemHeart_2[19 << 5 | 4] = 4408131;
		m_ItemHeart_2[19 << 5 | 5] = 5131854;
		m_ItemHeart_2[19 << 5 | 6] = 3750201;
		m_ItemHeart_2[19 << 5 | 7] = 3421236;
		m_ItemHeart_2[19 << 5 | 8] = 3158064;
		m_ItemHeart_2[19 << 5 | 9] = 2434341;
		m_ItemHeart_2[19 << 5 | 10] = 1776411;
		m_ItemHeart_2[19 << 5 | 11] = 1315860;
		m_ItemHeart_2[19 << 5 | 12] = 1118481;
		m_ItemHeart_2[19 << 5 | 13] = 986895;
		m_ItemHeart_2[19 << 5 | 14] = 986895;
		m_ItemHeart_2[19 << 5 | 15] = 986895;
		m_ItemHeart_2[19 << 5 | 16] = 986895;
		m_ItemHeart_2[19 << 5 | 17] = 986895;
		m_ItemHeart_2[19 << 5 | 18] = 1118481;
		m_ItemHeart_2[19 << 5 | 19] = 1381653;
		m_ItemHeart_2[19 << 5 | 20] = 2039583;
		m_ItemHeart_2[19 << 5 | 21] = 3158064;
		m_ItemHeart_2[19 << 5 | 22] = 4342338;
		m_ItemHeart_2[19 << 5 | 23] = 4802889;
		m_ItemHeart_2[19 << 5 | 24] = 4802889;
		m_ItemHeart_2[19 << 5 | 25] = 4802889;
		m_ItemHeart_2[19 << 5 | 26] = 6447714;
		m_ItemHeart_2[19 << 5 | 27] = 3815994;
		// Row 20 has base 640 and sets columns 5 to 26, indices 645 to 666.
		m_ItemHeart_2[20 << 5 | 5] = 4342338;
		m_ItemHeart_2[20 << 5 | 6] = 5000268;
		m_ItemHeart_2[20 << 5 | 7] = 3947580;
		m_ItemHeart_2[20 << 5 | 8] = 3158064;
		m_ItemHeart_2[20 << 5 | 9] = 2434341;
		m_ItemHeart_2[20 << 5 | 10] = 1710618;
		m_ItemHeart_2[20 << 5 | 11] = 1184274;
		m_ItemHeart_2[20 << 5 | 12] = 986895;
		m_ItemHeart_2[20 << 5 | 13] = 986895;
		m_ItemHeart_2[20 << 5 | 14] = 986895;
		m_ItemHeart_2[20 << 5 | 15] = 986895;
		m_ItemHeart_2[20 << 5 | 16] = 986895;
		m_ItemHeart_2[20 << 5 | 17] = 986895;
		m_ItemHeart_2[20 << 5 | 18] = 1184274;
		m_ItemHeart_2[20 << 5 | 19] = 1710618;
		m_ItemHeart_2[20 << 5 | 20] = 2434341;
		m_ItemHeart_2[20 << 5 | 21] = 3487029;
		m_ItemHeart_2[20 << 5 | 22] = 4276545;
		m_ItemHeart_2[20 << 5 | 23] = 5526612;
		m_ItemHeart_2[20 << 5 | 24] = 5921370;
		m_ItemHeart_2[20 << 5 | 25] = 6776679;
		m_ItemHeart_2[20 << 5 | 26] = 4408131;
		// Row 21 has base 672 and sets columns 6 to 25, indices 678 to 697.
		m_ItemHeart_2[21 << 5 | 6] = 4408131;
		m_ItemHeart_2[21 << 5 | 7] = 5131854;
		m_ItemHeart_2[21 << 5 | 8] = 3487029;
		m_ItemHeart_2[21 << 5 | 9] = 2434341;
		m_ItemHeart_2[21 << 5 | 10] = 1710618;
		m_ItemHeart_2[21 << 5 | 11] = 1184274;
		m_ItemHeart_2[21 << 5 | 12] = 986895;
		m_ItemHeart_2[21 << 5 | 13] = 986895;
		m_ItemHeart_2[21 << 5 | 14] = 986895;
		m_ItemHeart_2[21 << 5 | 15] = 986895;
		m_ItemHeart_2[21 << 5 | 16] = 986895;
		m_ItemHeart_2[21 << 5 | 17] = 986895;
		m_ItemHeart_2[21 << 5 | 18] = 1381653;
		m_ItemHeart_2[21 << 5 | 19] = 2171169;
		m_ItemHeart_2[21 << 5 | 20] = 2960685;
		m_ItemHeart_2[21 << 5 | 21] = 3684408;
		m_ItemHeart_2[21 << 5 | 22] = 4276545;
		m_ItemHeart_2[21 << 5 | 23] = 5526612;
		m_ItemHeart_2[21 << 5 | 24] = 6842472;
		m_ItemHeart_2[21 << 5 | 25] = 4210752;
		// Row 22 has base 704 and sets columns 7 to 24, indices 711 to 728.
		m_ItemHeart_2[22 << 5 | 7] = 4408131;
		m_ItemHeart_2[22 << 5 | 8] = 4605510;
		m_ItemHeart_2[22 << 5 | 9] = 2960685;
		m_ItemHeart_2[22 << 5 | 10] = 1710618;
		m_ItemHeart_2[22 << 5 | 11] = 1184274;
		m_ItemHeart_2[22 << 5 | 12] = 986895;
		m_ItemHeart_2[22 << 5 | 13] = 986895;
		m_ItemHeart_2[22 << 5 | 14] = 986895;
		m_ItemHeart_2[22 << 5 | 15] = 986895;
		m_ItemHeart_2[22 << 5 | 16] = 986895;
		m_ItemHeart_2[22 << 5 | 17] = 1118481;
		m_ItemHeart_2[22 << 5 | 18] = 1579032;
		m_ItemHeart_2[22 << 5 | 19] = 2565927;
		m_ItemHeart_2[22 << 5 | 20] = 3355443;
		m_ItemHeart_2[22 << 5 | 21] = 3815994;
		m_ItemHeart_2[22 << 5 | 22] = 5395026;
		m_ItemHeart_2[22 << 5 | 23] = 5526612;
		m_ItemHeart_2[22 << 5 | 24] = 4473924;
		// Row 23 has base 736 and sets columns 8 to 23, indices 744 to 759.
		m_ItemHeart_2[23 << 5 | 8] = 4276545;
		m_ItemHeart_2[23 << 5 | 9] = 3947580;
		m_ItemHeart_2[23 << 5 | 10] = 2368548;
		m_ItemHeart_2[23 << 5 | 11] = 1381653;
		m_ItemHeart_2[23 << 5 | 12] = 986895;
		m_ItemHeart_2[23 << 5 | 13] = 986895;
		m_ItemHeart_2[23 << 5 | 14] = 986895;
		m_ItemHeart_2[23 << 5 | 15] = 986895;
		m_ItemHeart_2[23 << 5 | 16] = 1118481;
		m_ItemHeart_2[23 << 5 | 17] = 1381653;
		m_ItemHeart_2[23 << 5 | 18] = 1907997;
		m_ItemHeart_2[23 << 5 | 19] = 2631720;
		m_ItemHeart_2[23 << 5 | 20] = 3421236;
		m_ItemHeart_2[23 << 5 | 21] = 5197647;
		m_ItemHeart_2[23 << 5 | 22] = 5395026;
		m_ItemHeart_2[23 << 5 | 23] = 4079166;
		// Row 24 has base 768 and sets columns 9 to 22, indices 777 to 790.
		m_ItemHeart_2[24 << 5 | 9] = 4408131;
		m_ItemHeart_2[24 << 5 | 10] = 4013373;
		m_ItemHeart_2[24 << 5 | 11] = 2631720;
		m_ItemHeart_2[24 << 5 | 12] = 1644825;
		m_ItemHeart_2[24 << 5 | 13] = 1315860;
		m_ItemHeart_2[24 << 5 | 14] = 1315860;
		m_ItemHeart_2[24 << 5 | 15] = 1315860;
		m_ItemHeart_2[24 << 5 | 16] = 1250067;
		m_ItemHeart_2[24 << 5 | 17] = 1513239;
		m_ItemHeart_2[24 << 5 | 18] = 2236962;
		m_ItemHeart_2[24 << 5 | 19] = 3026478;
		m_ItemHeart_2[24 << 5 | 20] = 4144959;
		m_ItemHeart_2[24 << 5 | 21] = 5197647;
		m_ItemHeart_2[24 << 5 | 22] = 4276545;
		// Row 25 has base 800 and sets columns 10 to 21, indices 810 to 821.
		m_ItemHeart_2[25 << 5 | 10] = 4408131;
		m_ItemHeart_2[25 << 5 | 11] = 4605510;
		m_ItemHeart_2[25 << 5 | 12] = 3355443;
		m_ItemHeart_2[25 << 5 | 13] = 2105376;
		m_ItemHeart_2[25 << 5 | 14] = 1776411;
		m_ItemHeart_2[25 << 5 | 15] = 1776411;
		m_ItemHeart_2[25 << 5 | 16] = 1776411;
		m_ItemHeart_2[25 << 5 | 17] = 1644825;
		m_ItemHeart_2[25 << 5 | 18] = 2236962;
		m_ItemHeart_2[25 << 5 | 19] = 3421236;
		m_ItemHeart_2[25 << 5 | 20] = 5066061;
		m_ItemHeart_2[25 << 5 | 21] = 5066061;
		// Row 26 has base 832 and sets columns 11 to 20, indices 843 to 852.
		m_ItemHeart_2[26 << 5 | 11] = 4408131;
		m_ItemHeart_2[26 << 5 | 12] = 4210752;
		m_ItemHeart_2[26 << 5 | 13] = 4737096;
		m_ItemHeart_2[26 << 5 | 14] = 3487029;
		m_ItemHeart_2[26 << 5 | 15] = 3487029;
		m_ItemHeart_2[26 << 5 | 16] = 3487029;
		m_ItemHeart_2[26 << 5 | 17] = 3750201;
		m_ItemHeart_2[26 << 5 | 18] = 4276545;
		m_ItemHeart_2[26 << 5 | 19] = 4079166;
		m_ItemHeart_2[26 << 5 | 20] = 5066061;
		// Row 27 has base 864 and sets columns 12 to 19, indices 876 to 883.
		m_ItemHeart_2[27 << 5 | 12] = 4408131;
		m_ItemHeart_2[27 << 5 | 13] = 5066061;
		m_ItemHeart_2[27 << 5 | 14] = 5066061;
		m_ItemHeart_2[27 << 5 | 15] = 4210752;
		m_ItemHeart_2[27 << 5 | 16] = 4473924;
		m_ItemHeart_2[27 << 5 | 17] = 5066061;
		m_ItemHeart_2[27 << 5 | 18] = 5066061;
		m_ItemHeart_2[27 << 5 | 19] = 5066061;
		// Row 28 has base 896 and sets only columns 14 to 17, indices 910 to 913.
		m_ItemHeart_2[28 << 5 | 14] = 5066061;
		m_ItemHeart_2[28 << 5 | 15] = 5066061;
		m_ItemHeart_2[28 << 5 | 16] = 5066061;
		// This is the last write to m_ItemHeart_2. Rows 29 to 31 are never assigned, so every
		// non-zero entry lies in rows 2 to 28 and columns 1 to 30, a smaller area than
		// m_ItemHeart_1 covers.
		m_ItemHeart_2[28 << 5 | 17] = 5066061;
	}

}
