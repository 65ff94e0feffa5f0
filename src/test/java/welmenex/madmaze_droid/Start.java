package welmenex.madmaze_droid;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts MadMaze as a device would, here under Robolectric, and writes the screen to
 * target/screens/ after start-up and after each input named in -Dkeys (comma separated, a 100 ms
 * pause after each):
 * a key name (DPAD_UP, DPAD_CENTER, ENTER, BACK, MENU, SEARCH, STAR, POUND, ...), tap,
 * swipe_up / swipe_down / swipe_left / swipe_right, ball_up / ball_down / ball_left / ball_right /
 * ball_press, menu:ID (an options menu item), click:ID (a button, button1 for an alert's OK),
 * type:TEXT, wait:MS.
 * Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		Device device = new Device();
		device.Run(2000);
		device.Save(new File(dir, "00-start.png"));
		String keys = System.getProperty("keys", "");
		int step = 0;
		for (String input : keys.split(",")) {
			if (input.isEmpty()) {
				continue;
			}
			Send(device, input.trim());
			device.Run(100);
			File file = new File(dir, String.format("%02d-%s.png", ++step, input.replaceAll("[^A-Za-z0-9_]", "_")));
			device.Save(file);
			System.out.println(file + ": state " + PlayfieldView.Get_State() + ", top " + device.Top().getClass().getSimpleName());
		}
	}

	private static void Send(Device device, String input) {
		int half = device.View().getHeight() / 2;
		String arg = input.substring(input.indexOf(':') + 1);
		int id = device.Main().getResources().getIdentifier(arg, "id", device.Main().getPackageName());
		if (id == 0) {
			id = device.Main().getResources().getIdentifier(arg, "id", "android");
		}
		switch (input.contains(":") ? input.substring(0, input.indexOf(':')) : input) {
		case "tap": device.Tap(); break;
		case "swipe_up": device.Swipe(0, -half); break;
		case "swipe_down": device.Swipe(0, half); break;
		case "swipe_left": device.Swipe(-half, 0); break;
		case "swipe_right": device.Swipe(half, 0); break;
		case "ball_up": device.Ball(0, -1); break;
		case "ball_down": device.Ball(0, 1); break;
		case "ball_left": device.Ball(-1, 0); break;
		case "ball_right": device.Ball(1, 0); break;
		case "ball_press": device.Ball(0, 0); break;
		case "menu": device.Menu(id); break;
		case "click": device.Click(id); break;
		case "type": device.Type(arg); break;
		case "wait": device.Run(Integer.parseInt(arg)); break;
		default: device.Key(KeyEvent.keyCodeFromString("KEYCODE_" + input)); break;
		}
	}
}
