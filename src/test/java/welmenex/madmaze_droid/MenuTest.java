/*
 * Drives MadMaze through a simulated Device under Robolectric to check the hiscore table, the
 * level code dialog, the options menu, the music toggle, the about alert and quitting. Helpers set
 * up a device state (a finished game, a typed name, a typed level code). Other helpers read
 * results back from the shared preferences "MADMAZE_HISCORE", the hiscore ListView, the latest
 * alert's message or PlayfieldView's static state. A stored table is one string of ten
 * newline-ended rows. Each row holds a right-aligned rank, a five-digit zero-padded score and a
 * name padded with dots to ten characters.
 */
package welmenex.madmaze_droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Tests of the menus and dialogs, started from MadMaze: hiscore, level code, the options menu,
 * music, about and quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	private static final String EMPTY_RANKS = " 1. 00000 ..........\n 2. 00000 ..........\n"
			+ " 3. 00000 ..........\n 4. 00000 ..........\n 5. 00000 ..........\n 6. 00000 ..........\n"
			+ " 7. 00000 ..........\n 8. 00000 ..........\n 9. 00000 ..........\n10. 00000 ..........\n";

	private static SharedPreferences Prefs(Device device) {
		return device.Main().getSharedPreferences("MADMAZE_HISCORE", Context.MODE_PRIVATE);
	}

	private static String Ranks(Device device) {
		// Returns null while no name has ever been stored, which anEmptyNameOrCancelLeavesTheTable
		// uses to show that nothing was written.
		return Prefs(device).getString("Ranks", null);
	}

	/** Ends a game with score: energy gone, game over, the hiscore opens. */
	private static Device GameOverWith(int score) {
		Device device = new Device().StartGame();
		device.View().AddPlayerScore(score);
		// Zeroing the energy ends the game within the following frames, and the assertion checks
		// the over state before Run lets the name entry open.
		device.Set("m_EnergyCount", 0).Frames(10);
		assertEquals(PlayfieldView.CoreState.STATE_OVER, PlayfieldView.Get_State());
		return device.Run(1000);
	}

	private static void EnterName(Device device, String name) {
		assertTrue(device.Top() instanceof PlayerName);
		// Checks PlayerName before and Hiscore after, so a name that was not accepted fails here
		// rather than in the caller's row checks.
		device.Type(name).Click(R.id.button_ok).Run(300);
		assertTrue(device.Top() instanceof Hiscore);
	}

	private static String Row(Device device, int index) {
		// The ranks list holds the ten rank rows at indexes 0 to 9 plus a closing "* * *" item at
		// index 10.
		return (String) ((ListView) device.Top().findViewById(R.id.ranks)).getAdapter().getItem(index);
	}

	@Test
	public void hiscoreFromTheTitleListsTenRanksAndCloses() {
		Device device = new Device().Run(1200);
		device.Menu(R.id.hiscore).Run(500);
		assertTrue("a score of 0 asks no name", device.Top() instanceof Hiscore);
		ListView ranks = (ListView) device.Top().findViewById(R.id.ranks);
		// Eleven items: ten ranks and the closing line.
		assertEquals(11, ranks.getAdapter().getCount());
		assertEquals("10. 00000 ..........", Row(device, 9));
		assertEquals("* * *", Row(device, 10));
		device.Click(R.id.button_close).Run(1000);
		assertTrue(device.Top() instanceof MadMaze);
	}

	@Test
	public void aNewHiscoreAsksTheNameAndIsKeptAcrossLaunches() {
		Device device = GameOverWith(750);
		EnterName(device, "Anna");
		// 750 is written as 00750, and "Anna" is padded with six dots to ten characters.
		assertTrue(Ranks(device).startsWith(" 1. 00750 Anna......\n 2. 00000 ..........\n"));
		assertEquals(" 1. 00750 Anna......", Row(device, 0));

		device = GameOverWith(300);
		EnterName(device, "Bert");
		// The second game's 300 ranks below the first game's 750, so the table keeps earlier
		// results across games.
		assertTrue(Ranks(device).startsWith(" 1. 00750 Anna......\n 2. 00300 Bert......\n 3. 00000"));

		// A fresh Device reads the stored string again, showing the table survives a new launch.
		device = new Device().Run(1200);
		device.Menu(R.id.hiscore).Run(300);
		assertEquals(" 2. 00300 Bert......", Row(device, 1));
	}

	@Test
	public void aScoreGoesBelowItsTiesAndTheTenthEntryDrops() {
		Device device = new Device().Run(1200);
		StringBuilder table = new StringBuilder();
		int[] scores = { 900, 800, 700, 600, 500, 400, 300, 200, 100, 50 };
		for (int i = 0; i < 10; i++) {
			// %2d right-aligns the rank, so 1 becomes " 1" and 10 stays "10". Each name is a
			// letter A to J plus nine dots.
			table.append(String.format("%2d. %05d %c.........\n", i + 1, scores[i], (char) ('A' + i)));
		}
		Prefs(device).edit().putString("Ranks", table.toString()).commit();
		// Sets the score and queues the open-hiscore command directly, so no game has to be played
		// first.
		Hiscore.SetPlayerScore(800);
		device.Main().SetPendingCommand(MadMaze.PendingCommands.PENDING_CMD_OPEN_HISCORE);
		device.Run(900);
		EnterName(device, "Neo");
		// The 800 goes to rank 3 below B's equal 800, everything after moves down one place, and
		// J's 50 drops off the tenth row.
		assertEquals(" 1. 00900 A.........\n 2. 00800 B.........\n 3. 00800 Neo.......\n"
				+ " 4. 00700 C.........\n 5. 00600 D.........\n 6. 00500 E.........\n 7. 00400 F.........\n"
				+ " 8. 00300 G.........\n 9. 00200 H.........\n10. 00100 I.........\n", Ranks(device));
	}

	@Test
	public void anEmptyNameOrCancelLeavesTheTable() {
		Device device = GameOverWith(500);
		// Pressing OK with nothing typed stores no "Ranks" key, and the list still shows the empty
		// rows.
		device.Click(R.id.button_ok).Run(300);
		assertNull(Ranks(device));
		assertEquals(" 1. 00000 ..........", Row(device, 0));

		device = GameOverWith(500);
		// Cancel after typing also goes on to Hiscore and writes nothing.
		device.Type("Zed").Click(R.id.button_cancel).Run(300);
		assertTrue(device.Top() instanceof Hiscore);
		assertNull(Ranks(device));
	}

	private static CharSequence AlertText(Device device) {
		// Null when no dialog is open, otherwise the message of the latest alert.
		return device.OpenDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	/** Enters code in the level code dialog, from the title. */
	private static Device EnterCode(Device device, String code) {
		device.Menu(R.id.levelcode);
		assertTrue(device.Top() instanceof LevelCode);
		return device.Type(code);
	}

	@Test
	public void aLevelCodeStartsItsLevel() {
		Device device = new Device().Run(1200);
		EnterCode(device, "6742").Click(R.id.button_ok);
		assertEquals("Level 2", AlertText(device));
		assertEquals(PlayfieldView.CoreState.STATE_PREVIEW, PlayfieldView.Get_State());
		// The alert says "Level 2" while m_LevelNum is 1, so the field counts from zero and the
		// alert counts from one.
		assertEquals(1, (int) device.Get("m_LevelNum"));
	}

	@Test
	public void levelCodesByEnterUnknownEmptyCancelledAndBack() {
		Device device = new Device().Run(1200);
		// The Enter key acts like the OK button.
		EnterCode(device, "0518").Key(KeyEvent.KEYCODE_ENTER);
		assertEquals("Level 3", AlertText(device));
		assertEquals(2, (int) device.Get("m_LevelNum"));

		// A code with letters and an empty code both fall back to level 1, that is m_LevelNum 0.
		for (String code : new String[] { "12ab", "" }) {
			// button1 closes the level alert, and back returns to the title before the next code.
			device.Click(android.R.id.button1).Menu(R.id.back);
			// Setting the level to 2 first shows that the drop to 0 comes from the entered code.
			device.Set("m_LevelNum", 2);
			EnterCode(device, code).Click(R.id.button_ok);
			assertEquals("code '" + code + "'", "Level 1", AlertText(device));
			assertEquals(0, (int) device.Get("m_LevelNum"));
		}

		device.Click(android.R.id.button1).Menu(R.id.back);
		// Both Cancel and Back must close the dialog without starting a level or changing
		// m_LevelNum.
		device.Set("m_LevelNum", 1);
		EnterCode(device, "6742").Click(R.id.button_cancel);
		assertTrue(device.Top() instanceof MadMaze);
		assertNull(device.OpenDialog());
		EnterCode(device, "6742").Key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.Top() instanceof MadMaze);
		assertNull(device.OpenDialog());
		assertEquals(PlayfieldView.CoreState.STATE_TITLE, PlayfieldView.Get_State());
		assertEquals(1, (int) device.Get("m_LevelNum"));
	}

	/** The ids of the visible items of OptionMenu's menu in state. */
	private static String Visible(Device device, OptionMenu optionMenu, int state) {
		PlayfieldView.Set_State(state);
		// A fresh menu is built for each state and passed through OptionMenu's create and prepare
		// callbacks, so item visibility reflects the state just set.
		Menu menu = new PopupMenu(optionMenu, device.View()).getMenu();
		optionMenu.onCreateOptionsMenu(menu);
		optionMenu.onPrepareOptionsMenu(menu);
		StringBuilder visible = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				// Item ids are turned into resource entry names in menu order, giving strings such
				// as "start back music quit about".
				visible.append(device.Main().getResources().getResourceEntryName(menu.getItem(i).getItemId())).append(' ');
			}
		}
		return visible.toString().trim();
	}

	@Test
	public void theMenuKeyOpensTheOptionMenuWhoseItemsActAsMadMazes() {
		Device device = new Device().Run(1200);
		device.Key(KeyEvent.KEYCODE_MENU).Run(300);
		assertTrue(device.Top() instanceof OptionMenu);
		device.Menu(R.id.start).Run(500);
		assertTrue(device.Top() instanceof MadMaze);
		assertEquals(PlayfieldView.CoreState.STATE_PREVIEW, PlayfieldView.Get_State());
	}

	@Test
	public void menuItemsAreShownByState() {
		Device device = new Device().Run(1200);
		device.Key(KeyEvent.KEYCODE_MENU).Run(300);
		OptionMenu optionMenu = (OptionMenu) device.Top();
		// Each expected string lists the visible items for the int state passed in.
		assertEquals("start levelcode hiscore music quit about", Visible(device, optionMenu, 1));
		assertEquals("start back music quit about", Visible(device, optionMenu, 2));
		assertEquals("map back music quit about", Visible(device, optionMenu, 3));
		assertEquals("back quit about", Visible(device, optionMenu, 5));
	}

	/** The icon's colour at its centre: the music icon is green, the mute icon red. */
	private static int MusicIconColour(Device device) {
		// The music item is read from the ActionMenuView found in the window, and its icon is
		// sampled at the pixel 24,24.
		MenuItem item = FindActionMenu(device.Main().getWindow().getDecorView()).getMenu().findItem(R.id.music);
		return ((BitmapDrawable) item.getIcon()).getBitmap().getPixel(24, 24);
	}

	/**
	 * Depth-first search of the view tree. It returns the first ActionMenuView in child order, or
	 * null if there is none.
	 */
	private static ActionMenuView FindActionMenu(View view) {
		if (view instanceof ActionMenuView) {
			return (ActionMenuView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ActionMenuView found = FindActionMenu(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void musicTogglesTheSoundAndSwapsTheIcon() {
		Device device = new Device().Run(1200);
		assertTrue(PlayfieldView.Is_Audio());
		// While audio is on, the item shows the red mute icon, and each toggle swaps both the
		// audio flag and the icon.
		assertEquals("mute, red", 0xFFE03030, MusicIconColour(device));
		device.Menu(R.id.music);
		assertFalse(PlayfieldView.Is_Audio());
		assertEquals("music, green", 0xFF30D050, MusicIconColour(device));
		device.Menu(R.id.music);
		assertTrue(PlayfieldView.Is_Audio());
		assertEquals(0xFFE03030, MusicIconColour(device));
	}

	@Test
	public void aboutShowsTheAlertUntilOk() {
		Device device = new Device().Run(1200);
		device.Menu(R.id.about);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The message, title and icon are all compared with the app's own resources.
		assertEquals(device.Main().getString(R.string.StrAppAbout), AlertText(device));
		assertEquals(device.Main().getString(R.string.StrAbout), shadowOf(alert).getTitle());
		assertEquals(R.drawable.icon, shadowOf(alert).getIconId());
		device.Click(android.R.id.button1);
		assertFalse(alert.isShowing());
	}

	@Test
	public void quitFinishesAndStopsTheView() {
		Device device = new Device().Run(1200);
		// The quit item and the Back key on the title each finish the activity and move
		// PlayfieldView to STATE_DESTROY.
		device.Menu(R.id.quit);
		assertTrue(device.Main().isFinishing());
		assertEquals(PlayfieldView.CoreState.STATE_DESTROY, PlayfieldView.Get_State());

		device = new Device().Run(1200);
		device.Key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.Main().isFinishing());
		assertEquals(PlayfieldView.CoreState.STATE_DESTROY, PlayfieldView.Get_State());
	}
}
