package ma.tyltnlwm.cupafrica2017;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
