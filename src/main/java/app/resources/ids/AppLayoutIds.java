/*
 * Holds one public static int id, reassignable since not final.
 */
package app.resources.ids;

public abstract class AppLayoutIds {
    public static int resFirst = 2131492916;
}
