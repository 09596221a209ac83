/*
 * getInstance lazily creates one shared YunTuAdProvider on first call, through the holder-class
 * idiom.
 */
package yt.xmy.ads;

public final class AdProviderHolder {
    public static AdProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final AdProvider INSTANCE = new YunTuAdProvider();
    }
}
