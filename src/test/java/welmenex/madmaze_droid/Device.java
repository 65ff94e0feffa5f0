package welmenex.madmaze_droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device for MadMaze under Robolectric: launches the launcher activity, lets the real
 * timers run and the main looper handle what they post, draws the screen every 50 ms as the
 * redraw timer asks, starts the activities that the app starts and hands their results back, and
 * passes on the user's keys, touches, trackball moves and menu choices.
 */
final class Device {

	/** The activities on screen, the launcher at the bottom. */
	final List<Activity> m_Stack = new ArrayList<>();

	/** For each activity above the launcher, who started it and with what. */
	private final List<Activity> m_Callers = new ArrayList<>();
	private final List<Intent> m_Requests = new ArrayList<>();

	Bitmap m_Screen;

	private final List<ActivityController<? extends Activity>> m_Controllers = new ArrayList<>();

	/** The device of the run before, whose activities are closed as the app's process ends. */
	private static Device s_Last;

	Device() {
		if (s_Last != null) {
			s_Last.Close();
		}
		s_Last = this;
		if (JoyPad.IsMapKey()) JoyPad.ToogleMapKeyState();
		if (JoyPad.IsPauseKey()) JoyPad.TooglePauseKeyState();
		Launch(MadMaze.class, null);
	}

	private void Launch(Class<? extends Activity> type, Intent intent) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		m_Controllers.add(controller);
		m_Stack.add(controller.get());
	}

	/** Destroys the activities still there, the top first. */
	void Close() {
		for (int i = m_Controllers.size() - 1; i >= 0; i--) {
			if (!m_Stack.get(i).isDestroyed()) {
				m_Controllers.get(i).destroy();
			}
		}
		m_Controllers.clear();
	}

	/** From the start through the title and the preview into the maze, opened. */
	Device StartGame() {
		Run(1200);
		Key(KeyEvent.KEYCODE_DPAD_CENTER);
		Frames(14);
		Key(KeyEvent.KEYCODE_DPAD_CENTER);
		return Frames(17);
	}

	/** Draws n frames at once, for what only the redraw drives. */
	Device Frames(int n) {
		for (int i = 0; i < n; i++) {
			Frame();
		}
		return this;
	}

	/** A field of the playfield view. */
	@SuppressWarnings("unchecked")
	<T> T Get(String name) {
		try {
			Field field = PlayfieldView.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(View());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	Device Set(String name, Object value) {
		try {
			Field field = PlayfieldView.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(View(), value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	/** The cell at row, col of the level being played. */
	char Cell(int row, int col) {
		return this.<char[]>Get("m_Playfield")[row * 32 + col];
	}

	Device SetCell(int row, int col, char chr) {
		this.<char[]>Get("m_Playfield")[row * 32 + col] = chr;
		return this;
	}

	/** Puts the player at row, col facing direction (-32 north, -1 west, 1 east, 32 south). */
	Device Place(int row, int col, int direction) {
		return Set("m_PlayerOffset", row * 32 + col).Set("m_PlayerViewDirection", direction);
	}

	MadMaze Main() {
		return (MadMaze) m_Stack.get(0);
	}

	Activity Top() {
		return m_Stack.get(m_Stack.size() - 1);
	}

	PlayfieldView View() {
		return (PlayfieldView) Main().findViewById(R.id.PlayfieldView);
	}

	/** Lets ms milliseconds pass, a frame every 50 ms. */
	Device Run(int ms) {
		for (int t = 0; t < ms; t += 50) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			Frame();
		}
		return this;
	}

	/** Runs what the timers posted, follows started and finished activities, draws the screen. */
	void Frame() {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started = shadowOf(Top()).getNextStartedActivityForResult();
		if (started != null) {
			// the top activity started it, but OptionMenu hands its choices to MadMaze
			m_Callers.add(Top() instanceof OptionMenu ? Main() : Top());
			m_Requests.add(started.intent);
			Launch(ActivityClass(started.intent), started.intent);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = m_Stack.size() - 1; i > 0; i--) {
			if (m_Stack.get(i).isFinishing()) {
				Activity done = m_Stack.remove(i);
				m_Controllers.remove(i).destroy();
				shadowOf(m_Callers.remove(i - 1)).receiveResult(m_Requests.remove(i - 1),
						shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		Draw();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> ActivityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Draws the screen as the user sees it: every window, bottom up, where its gravity puts it. */
	Bitmap Draw() {
		View base = Main().getWindow().getDecorView();
		if (m_Screen == null) {
			m_Screen = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(m_Screen);
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			int gravity = ((WindowManager.LayoutParams) view.getLayoutParams()).gravity;
			canvas.save();
			canvas.translate((m_Screen.getWidth() - view.getWidth()) >> 1, (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
					? m_Screen.getHeight() - view.getHeight() : (m_Screen.getHeight() - view.getHeight()) >> 1);
			view.draw(canvas);
			canvas.restore();
		}
		return m_Screen;
	}

	void Save(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The dialog on top of the activities, or null. */
	Dialog OpenDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return (dialog != null && dialog.isShowing()) ? dialog : null;
	}

	/** The window on top: an open dialog's, else the top activity's. */
	private Window TopWindow() {
		return (OpenDialog() != null) ? OpenDialog().getWindow() : Top().getWindow();
	}

	/**
	 * The top window for keys and the trackball: its first focusable view takes the focus when
	 * none has it, as a device's window does.
	 */
	private Window.Callback Focused() {
		View decor = TopWindow().getDecorView();
		if (decor.findFocus() == null) {
			decor.restoreDefaultFocus();
		}
		return TopWindow().getCallback();
	}

	private void Dispatch(KeyEvent event) {
		Focused().dispatchKeyEvent(event);
	}

	/** A key press and release. */
	Device Key(int keyCode) {
		Dispatch(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		Dispatch(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		Frame();
		return this;
	}

	/** Types text into the focused field of the top activity. */
	Device Type(String text) {
		for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
			Dispatch(event);
		}
		Frame();
		return this;
	}

	/**
	 * A finger put down in the middle of the playfield and lifted dx, dy away from there, moving
	 * there in four steps; a tap when both are 0.
	 */
	Device Swipe(float dx, float dy) {
		int[] pos = new int[2];
		View().getLocationInWindow(pos);
		float x = pos[0] + View().getWidth() / 2f, y = pos[1] + View().getHeight() / 2f;
		Window.Callback top = TopWindow().getCallback();
		long time = SystemClock.uptimeMillis();
		top.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			top.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		}
		top.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		Frame();
		return this;
	}

	/** A tap in the middle of the playfield. */
	Device Tap() {
		return Swipe(0, 0);
	}

	/** A trackball roll by dx, dy, or a press when both are 0. */
	Device Ball(float dx, float dy) {
		Window.Callback top = Focused();
		long time = SystemClock.uptimeMillis();
		if (dx == 0 && dy == 0) {
			top.dispatchTrackballEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
			top.dispatchTrackballEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
		} else {
			top.dispatchTrackballEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, dx, dy, 0));
		}
		Frame();
		return this;
	}

	/** Picks an item of the top activity's options menu. */
	Device Menu(int itemId) {
		shadowOf(Top()).clickMenuItem(itemId);
		Frame();
		return this;
	}

	/** Clicks the view with this id in the top window. */
	Device Click(int viewId) {
		TopWindow().findViewById(viewId).performClick();
		Frame();
		return this;
	}
}
