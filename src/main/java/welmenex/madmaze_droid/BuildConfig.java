package welmenex.madmaze_droid;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
