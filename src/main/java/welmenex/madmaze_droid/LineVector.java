package welmenex.madmaze_droid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A turning 3D object: the filled cube of the title screen and the line crystal of the game over
 * screen and the crystal lamps. CalcPolygons turns and projects the points, DrawObject paints them.
 */
public final class LineVector {

	/**
	 * Sine of each degree 0..359, scaled by 128.
	 */
	public static final int[] m_sinus_table = new int[360];

	static {
		for (int i = 0; i < 360; i++) {
			m_sinus_table[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 128);
		}
	}

	/**
	 * Shapes: row 0 holds the base colour, row 1 the x, y, z triples of the points, every further
	 * row one face (three or more point indices, drawn filled, wound so that its normal points
	 * outwards) or one line (two point indices).
	 */
	public static final int[][] m_vec_cube_filled_obj = {
		{ 0x3C5ADC },
		{ -100, -100, -100,  100, -100, -100,  100, 100, -100,  -100, 100, -100,
		  -100, -100,  100,  100, -100,  100,  100, 100,  100,  -100, 100,  100 },
		{ 0, 3, 2, 1 }, { 4, 5, 6, 7 }, { 0, 1, 5, 4 }, { 3, 7, 6, 2 }, { 0, 4, 7, 3 }, { 1, 2, 6, 5 },
	};

	/** Two pyramids base to base. */
	public static final int[][] m_vec_crystal_line_obj = {
		{ 0x28B4E6 },
		{ 0, -128, 0,  0, 128, 0,  80, 0, 0,  0, 0, 80,  -80, 0, 0,  0, 0, -80 },
		{ 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 1, 2 }, { 1, 3 }, { 1, 4 }, { 1, 5 },
		{ 2, 3 }, { 3, 4 }, { 4, 5 }, { 5, 2 },
	};

	/** Distance of the eye in front of the object centre, in point units. */
	private static final int m_EyeDistance = 1024;

	public final Paint m_Paint = new Paint();

	private final Path m_Path = new Path();

	private int[][] m_Shape;

	// turned points and their projection, relative to the object centre
	private int[] m_X, m_Y, m_Z;
	private float[] m_SX, m_SY;

	public LineVector() {
		m_Paint.setAntiAlias(true);
		m_Paint.setStrokeWidth(2.0f);
	}

	public void Set_Polygons(int[][] shape) {
		m_Shape = shape;
		int count = shape[1].length / 3;
		m_X = new int[count];
		m_Y = new int[count];
		m_Z = new int[count];
		m_SX = new float[count];
		m_SY = new float[count];
	}

	/**
	 * Turns the points about the x, y and z axes (degrees 0..359) and projects them; zoom 4096
	 * shows one point unit as one pixel at the centre depth.
	 */
	public void CalcPolygons(int xAngle, int yAngle, int zAngle, int zoom) {
		int sx = m_sinus_table[xAngle], cx = m_sinus_table[(xAngle + 90) % 360];
		int sy = m_sinus_table[yAngle], cy = m_sinus_table[(yAngle + 90) % 360];
		int sz = m_sinus_table[zAngle], cz = m_sinus_table[(zAngle + 90) % 360];
		int[] points = m_Shape[1];
		for (int i = 0; i < m_X.length; i++) {
			int x = points[i * 3], y = points[i * 3 + 1], z = points[i * 3 + 2];
			int t = (y * cx - z * sx) >> 7;
			z = (y * sx + z * cx) >> 7;
			y = t;
			t = (x * cy + z * sy) >> 7;
			z = (z * cy - x * sy) >> 7;
			x = t;
			t = (x * cz - y * sz) >> 7;
			y = (x * sz + y * cz) >> 7;
			x = t;
			m_X[i] = x;
			m_Y[i] = y;
			m_Z[i] = z;
			float scale = (float) zoom * m_EyeDistance / (4096.0f * (m_EyeDistance + z));
			m_SX[i] = x * scale;
			m_SY[i] = y * scale;
		}
	}

	/**
	 * Paints the object centred at cx, cy. colour lifts the object's own colour toward white
	 * (0..0xFFFF), brightness is added to every channel (negative dims) and alpha is the opacity.
	 * Faces are shaded by how straight they face the eye; faces turned away are not drawn.
	 */
	public void DrawObject(Canvas canvas, int cx, int cy, int colour, int brightness, int alpha) {
		int rgb = m_Shape[0][0];
		int lift = brightness + (colour >> 10);
		for (int f = 2; f < m_Shape.length; f++) {
			int[] face = m_Shape[f];
			int shade = 256;
			if (face.length > 2) {
				int a = face[0], b = face[1], c = face[2];
				int ux = m_X[b] - m_X[a], uy = m_Y[b] - m_Y[a], uz = m_Z[b] - m_Z[a];
				int vx = m_X[c] - m_X[a], vy = m_Y[c] - m_Y[a], vz = m_Z[c] - m_Z[a];
				long nx = (long) uy * vz - (long) uz * vy;
				long ny = (long) uz * vx - (long) ux * vz;
				long nz = (long) ux * vy - (long) uy * vx;
				// seen from the eye at (0, 0, -m_EyeDistance)
				if (nx * m_X[a] + ny * m_Y[a] + nz * (m_Z[a] + m_EyeDistance) >= 0) {
					continue;
				}
				shade = 64 + (int) (192 * -nz / Math.sqrt(nx * nx + ny * ny + nz * nz));
			}
			m_Paint.setColor(alpha << 24 | Channel(rgb >> 16, shade, lift) << 16
					| Channel(rgb >> 8, shade, lift) << 8 | Channel(rgb, shade, lift));
			if (face.length > 2) {
				m_Paint.setStyle(Paint.Style.FILL);
				m_Path.reset();
				m_Path.moveTo(cx + m_SX[face[0]], cy + m_SY[face[0]]);
				for (int i = 1; i < face.length; i++) {
					m_Path.lineTo(cx + m_SX[face[i]], cy + m_SY[face[i]]);
				}
				m_Path.close();
				canvas.drawPath(m_Path, m_Paint);
			} else {
				m_Paint.setStyle(Paint.Style.STROKE);
				canvas.drawLine(cx + m_SX[face[0]], cy + m_SY[face[0]], cx + m_SX[face[1]], cy + m_SY[face[1]], m_Paint);
			}
		}
		m_Paint.setStyle(Paint.Style.FILL);
	}

	private static int Channel(int value, int shade, int lift) {
		int c = ((value & 0xFF) * shade >> 8) + lift;
		return (c < 0) ? 0 : (c > 255) ? 255 : c;
	}
}
