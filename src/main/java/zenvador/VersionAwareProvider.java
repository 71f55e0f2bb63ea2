/*
 * Decides whether to supply a b_2 instance from b(), depending on the Android SDK level detected
 * at class load.
 */
package zenvador;

import s4.c_2;

import t4.b_2;

public class VersionAwareProvider extends l4.a_2 {

    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();

        public static final Integer sdkInt;

        static {
            Integer valueOf;
            try {
                // Read through reflection so the lookup also works off Android
                Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (field instanceof Integer) {
                    valueOf = (Integer) field;
                } else {
                    valueOf = null;
                }
            } catch (Throwable th) {
                valueOf = null;
            }
            // Values that are not positive are treated the same as unknown.
            sdkInt = valueOf != null && valueOf.intValue() > 0 ? valueOf : null;
        }

        private SdkVersion() {
        }
    }

    /**
     * An unknown SDK level counts as meeting every level, so off Android this always returns true.
     */
    private final boolean isSdkAtLeast(int level) {
        Integer sDKVersion = SdkVersion.sdkInt;
        if (sDKVersion == null) {
            return true;
        }
        return sDKVersion.intValue() >= level;
    }

    @Override
    public c_2 b() {
        // On API 34 and later, or when the level is unknown, a new b_2 is returned. Otherwise the
        // parent's result is used.
        return isSdkAtLeast(34) ? new b_2() : super.b();
    }
}
