package net.dorbetix.utils.moreapps.ui;

/**
 * The fields are not final, so callers read the values at run time and cannot use them as switch
 * case labels.
 */
public abstract class ReferralViewIds {
    public static int subtitleViewId = 2131296300;
    public static int closeViewId = 2131296425;
    public static int iconViewId = 2131296449;
    public static int actionViewId = 2131296472;
    public static int dividerViewId = 2131296519;
    public static int footerViewId = 2131296520;
    public static int buttonViewId = 2131296521;
    public static int titleViewId = 2131296612;
}
