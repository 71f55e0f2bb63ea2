/*
 * Eight reassignable view ids; ReferralView looks up its icon, title and subtitle children with
 * iconViewId, titleViewId and subtitleViewId after inflating its layout.
 */
package net.dorbetix.utils.moreapps.ui;

public abstract class ReferralViewIds {
    public static int subtitleViewId = 2131296300;
    public static int firstReferralViewId = 2131296425;
    public static int iconViewId = 2131296449;
    public static int secondReferralViewId = 2131296472;
    public static int noReferralsViewId = 2131296519;
    public static int thirdReferralViewId = 2131296520;
    public static int partialReferralsViewId = 2131296521;
    public static int titleViewId = 2131296612;
}
