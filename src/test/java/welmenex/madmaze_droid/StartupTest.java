package welmenex.madmaze_droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Resources;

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
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		device.Run(1500);
		assertFalse(loading.isShowing());
		assertEquals(PlayfieldView.CoreState.STATE_TITLE, PlayfieldView.Get_State());
	}

	@Test
	public void everyIdOfRNamesItsResource() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				assertEquals("welmenex.madmaze_droid:" + type.getSimpleName() + "/" + field.getName(),
						resources.getResourceName(field.getInt(null)));
			}
		}
	}
}
