package app.deps;

/**
 * Reads a library version from the classpath.
 */
public abstract class VersionProbe {

    /**
     * Gets the library version, or null when the version class is missing.
     */
    public static String readVersion() {
        try {
            // Throws NoClassDefFoundError when d4.e_2 is absent at runtime, which maps to null.
            return d4.e_2.r.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
