/*
 * Robolectric tests that play MadMaze through the Device harness, each building a new Device,
 * which closes the activities of the test before. Most tests call StartGame, arrange the level by
 * reflection on PlayfieldView fields (Place, SetCell, Set), send keys, swipes, trackball moves or
 * menu choices, then check cells, fields, the core state or the drawn bitmaps. Cells are addressed
 * as row * 32 + column, the same layout Device.Cell uses. Frames and Run drive everything that
 * only the redraw advances, such as fade-ins, shots, stones and beams, so the frame counts in the
 * tests matter.
 */
package welmenex.madmaze_droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Tests of play inside the maze, started from MadMaze: begin, walk, fire, push, beam, map and pause,
 * finish a level, lose. Level 1 starts at row 30, column 14, facing north.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Offset of the level 1 start: 30 * 32 + 14 = 974, so one step north is 942.
	 */
	private static final int START = 30 * 32 + 14;

	/**
	 * The core state is read from a static, so it needs no Device.
	 */
	private static int State() {
		return PlayfieldView.Get_State();
	}

	/**
	 * Reads an int field named y from whatever object the view field holds, by reflection, so any
	 * such point type works.
	 */
	private static int PointY(Device device, String name) throws Exception {
		Object point = device.Get(name);
		java.lang.reflect.Field y = point.getClass().getDeclaredField("y");
		y.setAccessible(true);
		return y.getInt(point);
	}

	@Test
	public void beginAGameOpensThePreviewThenTheGameFromTheCentre() throws Exception {
		// The title runs 1200 ms, 24 frames, before the first key is sent.
		Device device = new Device().Run(1200);
		device.Key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(PlayfieldView.CoreState.STATE_PREVIEW, State());
		// The 14 frames let the preview fade in; a key sent sooner is ignored, as the next test
		// shows.
		device.Frames(14).Key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(PlayfieldView.CoreState.STATE_GAME, State());
		// The game fades in from a point below the top; 17 frames bring its y to 0.
		assertTrue(PointY(device, "m_FadeInPoint") > 0);
		device.Frames(17);
		assertEquals(0, PointY(device, "m_FadeInPoint"));
	}

	@Test
	public void eachInputAdvancesTheScreenOnlyOnceItHasFadedIn() {
		Device device = new Device().Run(1200);
		device.Menu(R.id.start);
		assertEquals(PlayfieldView.CoreState.STATE_PREVIEW, State());
		// Sent right after the menu opened the preview, so it must not advance yet.
		device.Key(KeyEvent.KEYCODE_ENTER);
		assertEquals("preview not faded in yet", PlayfieldView.CoreState.STATE_PREVIEW, State());
		device.Frames(14).Tap();
		assertEquals(PlayfieldView.CoreState.STATE_GAME, State());
		device.Menu(R.id.back);
		assertEquals(PlayfieldView.CoreState.STATE_TITLE, State());
		// A trackball press counts as the same advancing input as the centre key and a tap.
		device.Frames(14).Ball(0, 0);
		assertEquals(PlayfieldView.CoreState.STATE_PREVIEW, State());
		device.Frames(14).Key(KeyEvent.KEYCODE_SPACE);
		assertEquals("space does not advance outside the game", PlayfieldView.CoreState.STATE_PREVIEW, State());
	}

	@Test
	public void walkStepsAndTurnsByKeysSwipesAndTrackball() {
		Device device = new Device().StartGame();
		// Facing north, up steps 32 cells back in the offset and down steps back again without
		// turning.
		device.Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(START - 32, (int) device.Get("m_PlayerOffset"));
		device.Key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(START, (int) device.Get("m_PlayerOffset"));
		device.Key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(-1, (int) device.Get("m_PlayerViewDirection"));
		// Now facing west, so the step would go to row 30, column 13, which must hold a wall.
		device.Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("a wall blocks the step", START, (int) device.Get("m_PlayerOffset"));
		device.Key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(-32, (int) device.Get("m_PlayerViewDirection"));

		device.Swipe(0, -150);
		assertEquals(START - 32, (int) device.Get("m_PlayerOffset"));
		device.Swipe(0, 150);
		assertEquals(START, (int) device.Get("m_PlayerOffset"));
		// The swipe is mostly horizontal, so the test expects a turn east despite the vertical 20.
		device.Swipe(150, 20);
		assertEquals(1, (int) device.Get("m_PlayerViewDirection"));
		device.Swipe(-150, 0);
		assertEquals(-32, (int) device.Get("m_PlayerViewDirection"));

		device.Ball(0, -1);
		assertEquals(START - 32, (int) device.Get("m_PlayerOffset"));
		device.Ball(0, 1);
		assertEquals(START, (int) device.Get("m_PlayerOffset"));
		device.Ball(-1, 0);
		assertEquals(-1, (int) device.Get("m_PlayerViewDirection"));
		device.Ball(1, 0);
		assertEquals(-32, (int) device.Get("m_PlayerViewDirection"));
	}

	@Test
	public void theMazeIsDrawnAnewForTheNewPlace() {
		Device device = new Device().StartGame();
		// before keeps the pixels as they were before the turn, to compare with the live buffer
		// after it.
		Bitmap before = Bitmap.createBitmap((Bitmap) device.Get("m_DoubleBitmap"));
		device.Key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertFalse(before.sameAs(device.Get("m_DoubleBitmap")));
	}

	/** Fires at the cell north of the start after putting chr there. */
	private static void FireAt(Device device, char chr) {
		// Place is called each time, so turns made by earlier calls never change where the shot
		// goes.
		device.Place(30, 14, -32).SetCell(29, 14, chr).Key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	@Test
	public void fireUsesWhatIsAhead() {
		Device device = new Device().StartGame();
		// The first wall stays because nothing has been taken yet; after the '!' is fired at, the
		// same wall becomes ':'.
		FireAt(device, '#');
		assertEquals("no key, no door", '#', device.Cell(29, 14));
		FireAt(device, '!');
		assertEquals('.', device.Cell(29, 14));
		assertEquals(50, (int) device.Get("m_PlayerScore"));
		FireAt(device, '#');
		assertEquals(':', device.Cell(29, 14));
		assertEquals(150, (int) device.Get("m_PlayerScore"));
		// Energy is set to 42 so the rise to 49 after firing at 'D' can be checked, with 25 more
		// points: 150 + 25 = 175.
		device.Set("m_EnergyCount", 42);
		FireAt(device, 'D');
		assertEquals('d', device.Cell(29, 14));
		assertEquals(175, (int) device.Get("m_PlayerScore"));
		assertEquals(49, (int) device.Get("m_EnergyCount"));
		FireAt(device, 'w');
		assertEquals('x', device.Cell(29, 14));
		// Firing at 'w' adds 500 points, 175 + 500 = 675, and the score string is padded to five
		// digits.
		assertEquals(675, (int) device.Get("m_PlayerScore"));
		assertEquals("00675", device.Get("m_PlayerScoreString"));
	}

	@Test
	public void switchesOpenAndCloseTheNextGate() {
		Device device = new Device().StartGame();
		// the first '+' after the switch is the beam field at row 29, column 19
		FireAt(device, '&');
		assertEquals('%', device.Cell(29, 14));
		assertEquals('-', device.Cell(29, 19));
		FireAt(device, '%');
		assertEquals('&', device.Cell(29, 14));
		assertEquals('+', device.Cell(29, 19));
		// bars after the switch open to ' '
		device.SetCell(29, 16, 'y');
		FireAt(device, '&');
		assertEquals(' ', device.Cell(29, 16));
		// a switch one row below and one column right of a portal turns it into a door
		device.Place(4, 30, 1).Key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals('#', device.Cell(3, 30));
	}

	@Test
	public void fireAtAnythingElseShootsAlongTheView() {
		Device device = new Device().StartGame();
		// A shot fired into free space appears in the cell ahead only after two frames.
		FireAt(device, ' ');
		device.Frames(2);
		assertEquals('o', device.Cell(29, 14));
		// a shot wears a grid down
		device.Frames(4).SetCell(28, 14, 'f').Key(KeyEvent.KEYCODE_DPAD_CENTER).Frames(3);
		assertEquals('g', device.Cell(28, 14));
	}

	@Test
	public void walkingIntoAStonePushesItOneCellAndAPitIsFilled() {
		Device device = new Device().StartGame();
		device.View().SetStartLevel(2);
		// Facing east, the stone at column 16 moves to column 17 and the player does not move with
		// it.
		device.Place(9, 15, 1).Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(' ', device.Cell(9, 16));
		assertEquals('r', device.Cell(9, 17));
		assertEquals("the player stays", 9 * 32 + 15, (int) device.Get("m_PlayerOffset"));

		// The first up now walks into column 16, the second pushes the stone from 17 to 18, next
		// to the cell set to char 167.
		device.Key(KeyEvent.KEYCODE_DPAD_UP).SetCell(9, 19, (char) 167).Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals('r', device.Cell(9, 18));
		// One step to column 17, then a push into the char 167 cell: it shows 'p', then 'q' and
		// 'r' one frame apart.
		device.Key(KeyEvent.KEYCODE_DPAD_UP).Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals('p', device.Cell(9, 19));
		device.Frame();
		assertEquals('q', device.Cell(9, 19));
		device.Frame();
		assertEquals('r', device.Cell(9, 19));
		assertEquals(' ', device.Cell(9, 18));

		// a wall behind the stone: it stays
		device.SetCell(9, 20, 'A').Key(KeyEvent.KEYCODE_DPAD_UP).Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals('r', device.Cell(9, 19));
	}

	@Test
	public void barsBlockAndPortalsAreWalls() {
		Device device = new Device().StartGame();
		// Both the bars 'y' and the portal 'T' leave the offset at START.
		device.Place(30, 14, -32).SetCell(29, 14, 'y').Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(START, (int) device.Get("m_PlayerOffset"));
		device.SetCell(29, 14, 'T').Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(START, (int) device.Get("m_PlayerOffset"));
		// a crystal is taken by walking into it
		device.SetCell(29, 14, 'n').Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(START - 32, (int) device.Get("m_PlayerOffset"));
		assertEquals(7, (int) device.Get("m_CrystalInfo"));
		assertEquals(75, (int) device.Get("m_PlayerScore"));
	}

	/** The view's pixels with chr one cell ahead of the player, a wall behind it. */
	private static Bitmap ViewWith(Device device, char chr) {
		// A wall 'A' two cells ahead fixes the background, so the views differ only by the cell in
		// front.
		device.Place(30, 14, -32).SetCell(29, 14, chr).SetCell(28, 14, 'A').Set("m_LetsGoCount", 0).Frame();
		return Bitmap.createBitmap((Bitmap) device.Get("m_DoubleBitmap"));
	}

	@Test
	public void portalsStonesBarsAndCrystalsAreDrawnInTheMaze() {
		Device device = new Device().StartGame();
		Bitmap empty = ViewWith(device, ' ');
		for (char chr : new char[] { 'T', 'r', 's', 'y', 'n' }) {
			assertFalse("cell " + chr, empty.sameAs(ViewWith(device, chr)));
		}
		// The same cell drawn as 'r' and as 's' must give different pixels.
		assertFalse("a moving stone looks different", ViewWith(device, 'r').sameAs(ViewWith(device, 's')));
		assertFalse("a portal is more than a wall", ViewWith(device, 'A').sameAs(ViewWith(device, 'T')));
	}

	@Test
	public void aPortalTwoColumnsAwayHidesNoSideWall() {
		Device device = new Device().StartGame();
		device.View().SetStartLevel(1);
		// level 2, facing north: a wall ahead on the right, the portal right of that
		device.Place(26, 15, -32).Set("m_LetsGoCount", 0).Frame();
		Bitmap portal = Bitmap.createBitmap((Bitmap) device.Get("m_DoubleBitmap"));
		device.SetCell(25, 17, 'A').Frame();
		Bitmap wall = device.Get("m_DoubleBitmap");
		// the left side wall of the cube one ahead on the right: x 228..261 in a 320 x 414 view
		for (int y = 100; y < 300; y++) {
			for (int x = 230; x < 260; x++) {
				assertEquals(x + "," + y, wall.getPixel(x, y), portal.getPixel(x, y));
			}
		}
	}

	@Test
	public void theCrystalLampTurnsInsideItsWallFace() {
		Device device = new Device().StartGame();
		Bitmap empty = ViewWith(device, ' ');
		Bitmap first = ViewWith(device, 'n');
		// Two frames with the same cell differ because the lamp's turn advances with each frame.
		Bitmap next = ViewWith(device, 'n');
		assertFalse("it turns", first.sameAs(next));
		// the face one cell ahead of a 320 x 414 view: x 59..261, y 76..337
		int changed = 0;
		for (int y = 0; y < empty.getHeight(); y++) {
			for (int x = 0; x < empty.getWidth(); x++) {
				if (empty.getPixel(x, y) != first.getPixel(x, y)) {
					changed++;
					assertTrue("pixel " + x + "," + y, x >= 59 && x < 261 && y >= 76 && y < 337);
				}
			}
		}
		// More than 50 changed pixels shows the lamp was really drawn, not just a stray pixel.
		assertTrue(changed > 50);
	}

	@Test
	public void aBeamFieldCarriesThePlayerToTheNearestTargetBeforeIt() {
		Device device = new Device().StartGame();
		// The step lands on the beam field at row 1, column 30, offset 62, and starts a beam of
		// count 9.
		device.Place(2, 30, -32).Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(1 * 32 + 30, (int) device.Get("m_PlayerOffset"));
		assertEquals(9, (int) device.Get("m_BeamingCount"));
		// After four frames the player is at row 1, column 22, offset 54.
		device.Frames(4);
		assertEquals(1 * 32 + 22, (int) device.Get("m_PlayerOffset"));
		// stepping back onto a beam field does not beam
		device.Place(2, 30, 32).Key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2 * 32 + 30, (int) device.Get("m_PlayerOffset"));
	}

	@Test
	public void mapAndPauseToggle() {
		// JoyPad's map and pause flags are static; each new Device clears them before launching.
		Device device = new Device().StartGame();
		device.Key(KeyEvent.KEYCODE_SEARCH);
		assertTrue(JoyPad.IsMapKey());
		device.Key(KeyEvent.KEYCODE_STAR);
		assertFalse(JoyPad.IsMapKey());
		device.Key(KeyEvent.KEYCODE_POUND);
		assertTrue(JoyPad.IsPauseKey());
		// Paused, a step is ignored.
		device.Key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("paused", START, (int) device.Get("m_PlayerOffset"));
		device.Key(KeyEvent.KEYCODE_BACK);
		assertFalse(JoyPad.IsPauseKey());
		assertEquals(PlayfieldView.CoreState.STATE_GAME, State());
		device.Menu(R.id.map);
		assertTrue(JoyPad.IsMapKey());
		// Back first clears the map and leaves the game running; only a second back returns to the
		// title.
		device.Key(KeyEvent.KEYCODE_BACK);
		assertFalse("back closes the map first", JoyPad.IsMapKey());
		device.Menu(R.id.map).Menu(R.id.back);
		assertFalse(JoyPad.IsMapKey());
		assertEquals(PlayfieldView.CoreState.STATE_GAME, State());
		device.Menu(R.id.back);
		assertEquals(PlayfieldView.CoreState.STATE_TITLE, State());
	}

	@Test
	public void theExitGateLeadsToTheNextLevelWithItsCode() {
		Device device = new Device().StartGame();
		// Row 0 above row 1, column 30 holds the exit; six frames later the preview of the next
		// level shows.
		device.Place(1, 30, -32).Key(KeyEvent.KEYCODE_DPAD_UP).Frames(6);
		assertEquals(PlayfieldView.CoreState.STATE_PREVIEW, State());
		assertEquals(1, (int) device.Get("m_LevelNum"));
		device.Frames(14).Key(KeyEvent.KEYCODE_DPAD_CENTER).Frames(17);
		// After the start the level text fades in from 3; three key presses bring it to 0.
		assertEquals(3, (int) device.Get("m_LevelTextFadeIn"));
		device.Key(KeyEvent.KEYCODE_DPAD_LEFT).Key(KeyEvent.KEYCODE_DPAD_LEFT).Key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, (int) device.Get("m_LevelTextFadeIn"));
	}

	@Test
	public void theLastExitShowsTheFinalScreenThenTheHiscore() {
		Device device = new Device().StartGame();
		device.View().SetStartLevel(2);
		// Facing south from row 5, column 1 on the last level, the step leads to the final screen.
		device.Place(5, 1, 32).Key(KeyEvent.KEYCODE_DPAD_UP).Frames(6);
		assertEquals(PlayfieldView.CoreState.STATE_FINAL, State());
		Bitmap first = Bitmap.createBitmap((Bitmap) device.Get("m_DoubleBitmap"));
		device.Frames(2);
		assertFalse("the scroller moves", first.sameAs(device.Get("m_DoubleBitmap")));
		// After 600 ms the final screen has started the Hiscore activity, which Device stacks on
		// top.
		device.Run(600);
		assertTrue(device.Top() instanceof Hiscore);
	}

	/** The top row of ink in each column of the scroller's text. */
	private static int[] TopRows(boolean sine) {
		// A new ARGB_8888 bitmap is fully transparent, so any non-zero pixel is ink.
		Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setTextSize(40);
		TextScroller scroller = new TextScroller();
		scroller.Init("IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII", 320, 100, 320, sine, false, false, 0);
		scroller.Paint(paint, new Canvas(bitmap));
		int[] tops = new int[320];
		for (int x = 0; x < 320; x++) {
			tops[x] = -1;
			// A column with no ink keeps -1.
			for (int y = 0; y < 200 && tops[x] < 0; y++) {
				if (bitmap.getPixel(x, y) != 0) {
					tops[x] = y;
				}
			}
		}
		return tops;
	}

	@Test
	public void theScrollerWaveRisesAndFallsBySine() {
		int flat = -1;
		for (int top : TopRows(false)) {
			// flat is the lowest top row of the flat text, the baseline for the wave.
			flat = Math.max(flat, top);
		}
		int above = 0, below = 0;
		for (int top : TopRows(true)) {
			// A wave must put more than 10 columns 5 pixels above flat and more than 10 below it.
			above += (top >= 0 && top < flat - 5) ? 1 : 0;
			below += (top > flat + 5) ? 1 : 0;
		}
		assertTrue(above > 10);
		assertTrue(below > 10);
	}

	@Test
	public void anEmptyScrollTextDrawsNothing() {
		TextScroller scroller = new TextScroller();
		// Passes when Init and Paint throw nothing for empty text.
		scroller.Init("", 320, 100, 4, true, true, false, 0);
		scroller.Paint(new Paint(), new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
	}

	/** Three rows of 32: walls, then a flash at column 1 with two free cells beside it. */
	private static char[] FlashRow() {
		char[] field = new char[3 * 32];
		java.util.Arrays.fill(field, 'A');
		// Index 33 is row 1, column 1; 34 and 35 are the two free cells to its right.
		field[33] = (char) 167;
		field[34] = ' ';
		field[35] = ' ';
		return field;
	}

	@Test
	public void flashesTouchThePlayerAndAreFoundAnewEachLevel() {
		DungeonFlash flash = new DungeonFlash();
		char[] field = FlashRow();
		flash.FindFlashObjects(field, 32, 3);
		// With the player at offset 1, the call reports a touch and the flash moves from 33 to 34.
		assertTrue(DungeonFlash.MoveThroughPlayfield(field, 1, 32, 3));
		assertEquals((char) 167, field[34]);
		// a shot ahead stops the flash, the touch still counts
		field[35] = 'o';
		assertTrue(DungeonFlash.MoveThroughPlayfield(field, 2, 32, 3));
		assertEquals((char) 167, field[34]);

		// a level without flashes after one with many
		flash.FindFlashObjects(DungeonLevels.GetLevelCharArray(0), 32, 32);
		field = FlashRow();
		field[33] = ' ';
		flash.FindFlashObjects(field, 32, 3);
		// False here shows no flash from the earlier level's scan is still moved.
		assertFalse(DungeonFlash.MoveThroughPlayfield(field, 34, 32, 3));
	}

	@Test
	public void losingAllEnergyEndsTheGameAndOpensTheHiscore() {
		Device device = new Device().StartGame();
		// the level anew, next to the flash at row 3, column 10, with one hit left
		device.View().SetStartLevel(0);
		// With 7 energy, one hit left, the player waits beside the flash for 14 frames until
		// energy is 0 and the game is over.
		device.Set("m_EnergyCount", 7).Place(3, 11, -1).Frames(14);
		assertEquals(0, (int) device.Get("m_EnergyCount"));
		assertEquals(PlayfieldView.CoreState.STATE_OVER, State());
		device.Run(600);
		assertTrue(device.Top() instanceof Hiscore);
		// Closing the Hiscore returns its result to MadMaze; 1000 ms later MadMaze is on top
		// again.
		device.Click(R.id.button_close).Run(1000);
		assertTrue(device.Top() instanceof MadMaze);
		// A centre key on the game over screen leads back to the title.
		device.Key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(PlayfieldView.CoreState.STATE_TITLE, State());
	}
}
