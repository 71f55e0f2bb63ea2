/*
 * Holds a single reassignable public static int id.
 */
package app.resources2;

public abstract class AppDrawableIds {
    public static int resFirst = 2131165263;
}
