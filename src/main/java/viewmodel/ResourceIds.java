/*
 * Holds one static view id, assigned once when the class loads.
 */
package viewmodel;

public abstract class ResourceIds {
    public static int viewId;

    static {
        viewId = 2131296637;
    }
}
