/*
 * Main game activity: it shows a loading dialog, drives the game state kept in PlayfieldView
 * through menu items and keys, and starts the OptionMenu, LevelCode and Hiscore activities. A
 * Timer thread ticks after 500 ms and then every 250 ms. Each tick posts m_UpdateResults to a
 * Handler created on the UI thread, which runs HandlePendingCommand there. Commands wait in a
 * single slot filled by SetPendingCommand. The static theApp reference lets OptionMenu and the
 * static ShowAlert helpers reach this instance. Level codes returned by LevelCode are kept in
 * static fields and resolved by getLevelIndex.
 */
package welmenex.madmaze_droid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import welmenex.madmaze_droid.PlayfieldView.CoreState;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class MadMaze extends Activity {

	/**
	 * Single pending command slot holding a PendingCommands value, or 0 for none;
	 * HandlePendingCommand resets it to 0 once the command is finished.
	 */
	private int m_PendingCommand;

	/**
	 * Set while m_UpdateResults runs; UpdateTimeTask skips posting while it is true.
	 */
	private boolean m_PendingStillWorking;

	/**
	 * Request codes for startActivityForResult; onActivityResult only acts on REQUEST_LEVEL_CODE.
	 */
	final public static int REQUEST_LEVEL_CODE = 2;
	final public static int REQUEST_HISCORE = 3;

	final Runnable m_UpdateResults = new Runnable() {
		public void run() {

			if (!m_PendingStillWorking) {
				m_PendingStillWorking = true;
				HandlePendingCommand();
				m_PendingStillWorking = false;
			}
		}
	};

	/**
	 * Values stored in m_PendingCommand; 0 is reserved for "nothing pending".
	 */
	final public class PendingCommands {

		public static final int PENDING_CMD_OPEN_HISCORE	= 1;
		public static final int PENDING_CMD_CLOSE_LOADING	= 2;
	}

	private Handler m_UpdateHandler;
	private Timer m_UpdateTimer;

	private ProgressDialog m_LoadingDlg;
	/**
	 * Timer ticks left before the loading dialog closes; HandlePendingCommand counts it down.
	 */
	private int m_LoadingDlgCnt;
	/**
	 * Set by ExitInstance so the timer task stops posting updates.
	 */
	private boolean m_ExitApplication;


	/**
	 * Live instance used by the static ShowAlert overloads and by OptionMenu; it is null before
	 * onCreate and after ExitInstance, so those callers need it set.
	 */
	static MadMaze theApp = null;

	//**********************
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// ProgressBar Text
		m_LoadingDlgCnt = 3;
		// Stays on screen until the CLOSE_LOADING command has counted m_LoadingDlgCnt down to
		// zero.
		m_LoadingDlg = ProgressDialog.show(this,
				"",					// title
				this.getString(R.string.StrAppLoading),	// message
				true);	        	// indeterminate duration?

		theApp = this;
		// Queues the dismissal so the timer closes the dialog after several ticks rather than at
		// once.
		SetPendingCommand(PendingCommands.PENDING_CMD_CLOSE_LOADING);


		if (m_UpdateHandler == null)
		{
			// Created in onCreate, so it is bound to the UI thread's looper and the runnables
			// posted to it run on the UI thread, while the Timer runs its task on its own thread.
			m_UpdateHandler = new Handler();

			if (m_UpdateHandler != null)
			{
				m_UpdateTimer = new Timer();
				if(m_UpdateTimer != null)
				{
					// First tick after 500 ms, then every 250 ms; with m_LoadingDlgCnt at 3 the
					// dialog closes on the third tick, about 1000 ms in.
					m_UpdateTimer.schedule(new UpdateTimeTask(), 500, 250);
				}
			}
		}
	}

	@Override
	public void onDestroy()
	{
		m_UpdateTimer.cancel();
		// The timer is cancelled first, then the game is put into STATE_DESTROY and the UI thread
		// pauses 250 ms before the base teardown.
		PlayfieldView.Set_State(CoreState.STATE_DESTROY);

		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			// nothing to do
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		if (inflater != null)
		{
			// API 11 and later use R.menu.menu; older devices use menu_bar_style, which OptionMenu
			// also inflates.
			if (m_UseActionBar)
				inflater.inflate(R.menu.menu, menu);
			else
				inflater.inflate(R.menu.menu_bar_style, menu);
		}
		return true;
	}

	private boolean m_UseActionBar;

	public MadMaze() {
		super();
		// Chosen once at construction: true on API level 11 or later.
		m_UseActionBar = (Build.VERSION.SDK_INT >= 11);
	}


	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		boolean handled = false;
		switch(keycode) {


		case KeyEvent.KEYCODE_BACK:
			// Back always exits the application and is consumed.
			ExitInstance();
			handled = true;
			break;

		case KeyEvent.KEYCODE_MENU:
			// On API 11 and later, the menu key opens OptionMenu with request code 0, which
			// onActivityResult ignores. The key is not reported as handled, so the default
			// processing still runs.
			if (m_UseActionBar)
			{
				Intent serverIntentMenu = new Intent(this, OptionMenu.class);

				if (serverIntentMenu != null)
					startActivityForResult(serverIntentMenu, 0);
			}
			break;
		}

		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Visibility by state: back from PREVIEW up, start before GAME, music from TITLE to GAME,
		// map only in GAME, and level code and hiscore only in TITLE. OptionMenu's menu uses this
		// too, and items it lacks are skipped.
		int state = PlayfieldView.Get_State();

		MenuItem item;

		item = menu.findItem(R.id.back);
		if (item != null)
		{
			// These tests rely on the CoreState constants being ordered by stage, so that >= and <
			// compare stages.
			if (state >= CoreState.STATE_PREVIEW)
			{
				item.setVisible(true);
				item.setEnabled(true);
			}
			else
			{
				item.setVisible(false);
				item.setEnabled(false);
			}
		}

		item = menu.findItem(R.id.start);
		if (item != null)
		{
			if (state < CoreState.STATE_GAME)
			{
				item.setVisible(true);
				item.setEnabled(true);
			}
			else
			{
				item.setVisible(false);
				item.setEnabled(false);
			}
		}

		item = menu.findItem(R.id.music);
		if (item != null)
		{
			if (state >= CoreState.STATE_TITLE && state <= CoreState.STATE_GAME)
			{
				// Shows the mute icon while audio is on and the music icon while it is off.
				item.setIcon(PlayfieldView.Is_Audio() ? R.drawable.mute : R.drawable.music);
				item.setVisible(true);
				item.setEnabled(true);
			}
			else
			{
				item.setVisible(false);
				item.setEnabled(false);
			}
		}

		item = menu.findItem(R.id.map);
		if (item != null)
		{
			if (state == CoreState.STATE_GAME)
			{
				item.setVisible(true);
				item.setEnabled(true);
			}
			else
			{
				item.setVisible(false);
				item.setEnabled(false);
			}
		}

		item = menu.findItem(R.id.levelcode);
		if (item != null)
		{
			if (state == CoreState.STATE_TITLE)
			{
				item.setVisible(true);
				item.setEnabled(true);
			}
			else
			{
				item.setVisible(false);
				item.setEnabled(false);
			}
		}

		item = menu.findItem(R.id.hiscore);
		if (item != null)
		{
			if (state == CoreState.STATE_TITLE)
			{
				item.setVisible(true);
				item.setEnabled(true);
			}
			else
			{
				item.setVisible(false);
				item.setEnabled(false);
			}
		}

		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.start:
			// TITLE goes to PREVIEW, and any other state goes to GAME.
			if (PlayfieldView.Get_State() == CoreState.STATE_TITLE)
				PlayfieldView.Set_State(CoreState.STATE_PREVIEW);
			else
				PlayfieldView.Set_State(CoreState.STATE_GAME);
			break;

		case R.id.levelcode: {
			// Launch the LevelCode activity; it returns the entered level code
			Intent serverIntentPwd = new Intent(this, LevelCode.class);
			startActivityForResult(serverIntentPwd, REQUEST_LEVEL_CODE);
		}
		break;

		case R.id.map:
			if (PlayfieldView.Get_State() == CoreState.STATE_GAME)
				JoyPad.ToogleMapKeyState();
			break;

		case R.id.hiscore:
			if (PlayfieldView.Get_State() == CoreState.STATE_TITLE)
			{
				// Hiscore Button: start new highscore list
				Hiscore.SetPlayerScore(0);

				OpenHiscore();
			}
			break;

		case R.id.back:
			// In GAME an open map is closed first, and a second back returns to TITLE.
			if (PlayfieldView.Get_State() == CoreState.STATE_GAME)
			{
				if (JoyPad.IsMapKey())
					JoyPad.ToogleMapKeyState();
				else
					PlayfieldView.Set_State(CoreState.STATE_TITLE);

			}
			else
				PlayfieldView.Set_State(CoreState.STATE_TITLE);

			break;

		// The refresh makes onPrepareOptionsMenu run again, so the icon matches the new audio
		// state.
		case R.id.music:
			PlayfieldView.Toggle_Audio();
			UpdateActionBar();
			break;

		case R.id.quit:
			ExitInstance();
			break;

		case R.id.about:
			ShowAboutInfo();
			break;

		default:
			// Unknown ids go to the base class, and its result is returned.
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	private void OpenHiscore() {
		Intent serverIntentHiscore = new Intent(this, Hiscore.class);
		startActivityForResult(serverIntentHiscore, REQUEST_HISCORE);
	}

	/**
	 * CLOSE_LOADING decrements m_LoadingDlgCnt and returns early without clearing the slot, so it
	 * runs again on the next tick. From 3: 3→2 returns, 2→1 returns, 1→0 dismisses the dialog and
	 * falls through to clear the slot. With the count already at 0, it only clears the slot.
	 */
	private void HandlePendingCommand() {

		switch(m_PendingCommand) {
		case PendingCommands.PENDING_CMD_CLOSE_LOADING:
			if (m_LoadingDlgCnt > 0)
			{
				m_LoadingDlgCnt--;

				if (m_LoadingDlgCnt <= 0)
					m_LoadingDlg.dismiss();
				else
					return;
			}
			break;

		case PendingCommands.PENDING_CMD_OPEN_HISCORE:
			OpenHiscore();
			break;

		default:
			break;
		}

		m_PendingCommand = 0;
	}

	/**
	 * Overwrites any command not yet handled; it is picked up on the UI thread at the next timer
	 * tick.
	 */
	public void SetPendingCommand(int CommandId)
	{
		m_PendingCommand = CommandId;
	}

	/**
	 * Stops timer posting, puts the game into STATE_DESTROY, pauses 250 ms, then drops theApp
	 * before finishing; onDestroy later sets STATE_DESTROY again.
	 */
	private void ExitInstance() {
		// Close the application
		m_ExitApplication = true;

		PlayfieldView.Set_State(CoreState.STATE_DESTROY);
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			// nothing to do
		}

		theApp = null;
		finish();
	}

	class UpdateTimeTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer thread and only posts; all real work happens on the UI thread.
			if (!m_ExitApplication && !m_PendingStillWorking)
				m_UpdateHandler.post(m_UpdateResults);
		}
	}

	public void ShowAboutInfo() {

		ShowAlert(R.string.StrAppAbout,
				R.string.StrAbout,
				R.drawable.icon);
	}

	/**
	 * Overloads resolve resource ids through theApp and default the caption to StrNotify; all of
	 * them end in the String/String version.
	 */
	public static void ShowAlert(int TextResId, int IconResId) {

		ShowAlert(theApp.getString(TextResId),
				IconResId);
	}

	public static void ShowAlert(int TextResId, int CaptionResId, int IconResId) {

		ShowAlert(theApp.getString(TextResId),
				theApp.getString(CaptionResId),
				IconResId);
	}

	public static void ShowAlert(String NotifyText, int IconResId) {

		ShowAlert(NotifyText,
				theApp.getString(R.string.StrNotify),
				IconResId);
	}

	public static void ShowAlert(String NotifyText, String CaptionText, int IconResId) {

		// Uses theApp as the dialog context; the OK button only closes the dialog.
		AlertDialog dialog = new AlertDialog.Builder(theApp)
				.setIcon(IconResId)
				.setMessage(NotifyText)
				.setTitle(CaptionText)
				.setPositiveButton(R.string.StrOK,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// nothing to do
					}
				}
				)
				.create();

		dialog.show();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch(requestCode)
		{

		case MadMaze.REQUEST_LEVEL_CODE:
			// When LevelCode returns with a level code
			if (resultCode == Activity.RESULT_OK)
			{
				// Assumes a RESULT_OK reply always carries extras.
				m_LevelCodeString = data.getExtras().getString(LevelCode.EXTRA_LEVEL_CODE);

				if (m_LevelCodeString != null)
				{
					// getLevelIndex is zero based, so 1 is added for display; an unknown code maps
					// to index 0 and shows level 1.
					int LevelIndex = getLevelIndex() + 1;

					String LevelName = new StringBuilder(
							this.getString(R.string.StrLevel))
							.append(LevelIndex).toString();

					// Must follow getLevelIndex, which always clears this flag.
					m_LevelCodeValid = true;

					ShowAlert(LevelName,
							this.getString(R.string.StrLevelCode),
							R.drawable.code);

					// The game only advances to PREVIEW from TITLE; in other states the code is
					// just stored.
					if (PlayfieldView.Get_State() == CoreState.STATE_TITLE)
						PlayfieldView.Set_State(CoreState.STATE_PREVIEW);
				}

			}

			break;

		default:
			break;

		}

	}

	private static boolean	m_LevelCodeValid = false;
	private static String 	m_LevelCodeString = null;

	/**
	 * Upper-cases the stored code (and keeps the upper-cased form), then compares it exactly
	 * against each DungeonLevels code in order. It returns the first matching index, or 0 when the
	 * code is null or nothing matches. It always clears m_LevelCodeValid, so isLevelCodeValid is
	 * true only between a successful onActivityResult and the next call here.
	 */
	public static final int getLevelIndex() {

		m_LevelCodeValid = false;

		if (m_LevelCodeString != null)
		{
			m_LevelCodeString = m_LevelCodeString.toUpperCase();

			for (int i = 0; i < DungeonLevels.GetLevelCount(); i++)
			{
				if (m_LevelCodeString.compareTo(DungeonLevels.GetLevelCode(i)) == 0)
				{
					return i;
				}
			}
		}

		return 0;
	}

	public static final boolean isLevelCodeValid() {

		return m_LevelCodeValid;
	}


	/**
	 * Looks up invalidateOptionsMenu by reflection and calls it on API 11 and later, so the system
	 * rebuilds the menu; any exception is swallowed and the menu stays as it was.
	 */
	public void UpdateActionBar()
	{
		if (m_UseActionBar)
		{
			try {
				Method m = this.getClass().getMethod("invalidateOptionsMenu");
				if (m != null)
					m.invoke(this);
			}
			catch (Exception e) {
				// NoSuchMethodException
				// IllegalArgumentException
				// IllegalAccessException
				// InvocationTargetException
			}
		}
	}


}
