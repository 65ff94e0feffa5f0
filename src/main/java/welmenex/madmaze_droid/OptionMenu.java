/*
 * Activity with a transparent layout that pops up the options menu and passes menu preparation and
 * selection to MadMaze.theApp. A timer ticks after 250 ms and then every 250 ms. Each tick posts
 * m_UpdateResults to the UI-thread handler. The first run opens the menu once. Selecting an item
 * or closing the menu sets m_DismissOptionMenu, and the next tick calls EndDialog. A touch-down or
 * the back key also ends it. The result is always RESULT_OK.
 */
package welmenex.madmaze_droid;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class OptionMenu extends Activity {


	final Runnable m_UpdateResults = new Runnable() {
		public void run() {

			if (!m_PendingStillWorking) {
				m_PendingStillWorking = true;

				// The dismiss branch runs first and sets m_OptionMenuOpened, so the block below
				// cannot reopen the menu in the same run.
				if (m_DismissOptionMenu)
				{
					m_DismissOptionMenu = false;
					m_OptionMenuOpened = true;
					EndDialog();
				}

				if (!m_OptionMenuOpened)
				{
					m_OptionMenuOpened = true;
					openOptionsMenu();
				}

				m_PendingStillWorking = false;
			}
		}
	};

	private Handler m_UpdateHandler;
	private Timer m_UpdateTimer;
	private boolean m_PendingStillWorking;
	private boolean m_DismissOptionMenu;
	private boolean m_OptionMenuOpened;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		m_PendingStillWorking = false;
		m_OptionMenuOpened = false;
		m_DismissOptionMenu = false;

		super.onCreate(savedInstanceState);

		setContentView(R.layout.transmenu);

		// Set result OK
		setResult(Activity.RESULT_OK);

		try
		{
			m_UpdateHandler = new Handler();

			if (m_UpdateHandler != null)
			{
				m_UpdateTimer = new Timer();

				if(m_UpdateTimer != null)
					m_UpdateTimer.schedule(new UpdateTimeTask(), 250, 250);
			}
		}
		catch (Exception e) {
			// nothing to do here
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_bar_style, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Needs MadMaze.theApp to be set; item visibility follows the main game state.
		return MadMaze.theApp.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean handled = MadMaze.theApp.onOptionsItemSelected(item);

		// Finishing waits for the next timer tick instead of happening here.
		m_DismissOptionMenu = true;

		return handled;
	}

	@Override
	public void onOptionsMenuClosed (Menu menu ){
		m_DismissOptionMenu = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event == null)
			return super.onTouchEvent(event);

		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN)
			EndDialog();

		return true;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		boolean handled = false;
		switch(keycode) {

		case KeyEvent.KEYCODE_BACK:
			EndDialog();
			handled = true;
			break;
		}

		return handled;
	}

	@Override
	protected void onDestroy() {
		if (m_UpdateTimer != null)
			m_UpdateTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Cancels the timer before finishing, so no more runs get posted.
	 */
	protected void EndDialog() {

		if (m_UpdateTimer != null)
			m_UpdateTimer.cancel();

		OptionMenu.this.finish();
	}


	class UpdateTimeTask extends TimerTask {

		@Override
		public void run() {
			if (!m_PendingStillWorking)
				m_UpdateHandler.post(m_UpdateResults);
		}
	}

}
