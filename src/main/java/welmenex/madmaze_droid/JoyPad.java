/*
 * Holds the shared on/off state of the game's direction, fire, pause and map controls in static
 * fields. Input handlers write it through the setters, and the game reads it through the Is
 * methods. Toggling pause or map first clears the direction and fire keys, so no movement stays
 * latched.
 */
package welmenex.madmaze_droid;

public final class JoyPad {

	static boolean LeftKey;
	static boolean RightKey;
	static boolean UpKey;
	static boolean DownKey;
	static boolean FireKey;
	static boolean PauseKey;
	static boolean MapKey;

	/**
	 * Clears every flag, including pause and map, which ResetAllKeys leaves alone.
	 */
	JoyPad() {
		ResetAllKeys();
		PauseKey = false;
		MapKey = false;
	}

	public final static void SetLeftKeyState(boolean KeyState) {
		LeftKey = KeyState;
	}

	public final static void SetRightKeyState(boolean KeyState) {
		RightKey = KeyState;
	}

	public final static void SetUpKeyState(boolean KeyState) {
		UpKey = KeyState;
	}

	public final static void SetDownKeyState(boolean KeyState) {
		DownKey = KeyState;
	}

	public final static void SetFireKeyState(boolean KeyState) {
		FireKey = KeyState;
	}

	public final static void TooglePauseKeyState() {
		ResetAllKeys();
		PauseKey = !PauseKey;
	}

	public final static void ToogleMapKeyState() {
		ResetAllKeys();
		MapKey = !MapKey;
	}

	public final static boolean IsLeftKey() {
		return LeftKey;
	}

	public final static boolean IsRightKey() {
		return RightKey;
	}

	public final static boolean IsUpKey() {
		return UpKey;
	}

	public final static boolean IsDownKey() {
		return DownKey;
	}

	public final static boolean IsFireKey() {
		return FireKey;
	}

	public final static boolean IsPauseKey() {
		return PauseKey;
	}

	public final static boolean IsMapKey() {
		return MapKey;
	}

	/**
	 * Only movement and fire count; pause and map are excluded.
	 */
	public final static boolean IsAnyCtrlKey() {
		return (LeftKey|RightKey|UpKey|DownKey|FireKey);
	}

	public final static void ResetAllKeys() {

		FireKey = false;
		LeftKey = false;
		UpKey = false;
		RightKey = false;
		DownKey = false;
	}

}
