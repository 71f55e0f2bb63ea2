/*
 * Two reassignable int ids, named for installed and not-installed action text.
 */
package net.dorbetix.utils.moreapps.ui;

public abstract class ReferralStringIds {
    public static int installedActionText = 2131689526;
    public static int notInstalledActionText = 2131689527;
}
