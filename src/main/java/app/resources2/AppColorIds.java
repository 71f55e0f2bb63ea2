/*
 * Four reassignable int ids with consecutive values, each one above the previous.
 */
package app.resources2;

public abstract class AppColorIds {
    public static int resFirst = 2131099692;
    public static int resSecond = 2131099693;
    public static int resThird = 2131099694;
    public static int resFourth = 2131099695;
}
