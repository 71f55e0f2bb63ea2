/*
 * Holds one reassignable public static int id.
 */
package app.resources.ids;

public abstract class AppViewIds {
    public static int resFirst = 2131296590;
}
