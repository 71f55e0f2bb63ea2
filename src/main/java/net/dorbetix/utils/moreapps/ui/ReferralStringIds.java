package net.dorbetix.utils.moreapps.ui;

/**
 * String resource ids. They are not final, so they are read at run time.
 */
public abstract class ReferralStringIds {
    public static int firstStringId = 2131689526;
    public static int secondStringId = 2131689527;
}
