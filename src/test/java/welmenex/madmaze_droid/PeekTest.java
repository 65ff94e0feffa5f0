package welmenex.madmaze_droid;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeekTest {
	static void set(Object o, String n, Object v) throws Exception { Field f = PlayfieldView.class.getDeclaredField(n); f.setAccessible(true); f.set(o, v); }
	@Test
	public void peek() throws Exception {
		String[] spots = System.getProperty("spots", "0:4:30:-32").split(";");
		Device d = new Device();
		d.Run(1500);
		d.Key(23); d.Run(800); d.Key(23); d.Run(1000);
		int i = 0;
		for (String spot : spots) {
			String[] p = spot.split(":");
			d.View().SetStartLevel(Integer.parseInt(p[0]));
			set(d.View(), "m_PlayerOffset", Integer.parseInt(p[1]) * 32 + Integer.parseInt(p[2]));
			set(d.View(), "m_PlayerViewDirection", Integer.parseInt(p[3]));
			set(d.View(), "m_LetsGoCount", 0); d.Run(Integer.parseInt(p[4]));
			d.Save(new File("target/peek/" + (i++) + ".png"));
		}
	}
}
