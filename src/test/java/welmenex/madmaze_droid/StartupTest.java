/*
 * Checks MadMaze's start-up under Robolectric. The loading dialog shows and then closes as the
 * title state begins. Two title frames rendered with identical intro text differ only around the
 * cube. Every field of R resolves to the resource it names.
 */
package welmenex.madmaze_droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {

	@Test
	public void startShowsTheTitleAndClosesTheLoadingDialog() {
		Device device = new Device();
		// Right after the Device is built, the latest dialog is the loading one.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		device.Run(1500);
		assertFalse(loading.isShowing());
		assertEquals(PlayfieldView.CoreState.STATE_TITLE, PlayfieldView.Get_State());
	}

	@Test
	public void theTitleCubeTurnsWhereItStands() {
		Device device = new Device().Run(1200).Frames(80);
		// the intro text drawn the same twice, so that only the cube differs
		int textCount = device.Get("m_IntroTextCnt");
		long textColor = device.Get("m_IntroTextColor");
		device.Frame();
		// A copy is taken so that the first frame's pixels are kept for the comparison after the
		// next Frame.
		Bitmap first = Bitmap.createBitmap((Bitmap) device.Get("m_DoubleBitmap"));
		device.Set("m_IntroTextCnt", textCount).Set("m_IntroTextColor", textColor).Frame();
		Bitmap next = device.Get("m_DoubleBitmap");
		// the cube's centre in a 320 x 414 view is at 160, 269
		int changed = 0;
		for (int y = 0; y < first.getHeight(); y++) {
			for (int x = 0; x < first.getWidth(); x++) {
				if (first.getPixel(x, y) != next.getPixel(x, y)) {
					changed++;
					// Every changed pixel must lie within 130 pixels of the cube's centre.
					assertTrue("pixel " + x + "," + y, Math.hypot(x - 160, y - 269) < 130);
				}
			}
		}
		// More than 200 changed pixels shows that the cube did move between the two frames.
		assertTrue(changed > 200);
	}

	@Test
	public void everyIdOfRNamesItsResource() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				// Each field's int must map back to "package:type/name" under its own type and
				// name, so an id pointing to another resource fails.
				assertEquals("welmenex.madmaze_droid:" + type.getSimpleName() + "/" + field.getName(),
						resources.getResourceName(field.getInt(null)));
			}
		}
	}
}
