/*
 * Holds the layout id ReferralView inflates into itself on construction.
 */
package net.dorbetix.utils.moreapps.ui;

public abstract class ReferralLayoutIds {
    public static int layoutId = 2131492936;
}
