package r5;

import u5.Referral;

/**
 * A referral app and whether it is installed on this device.
 */
public final class AppInfo {
    private final Referral referral;
    private final boolean installed;

    public AppInfo(Referral referral, boolean installed) {
        this.referral = referral;
        this.installed = installed;
    }

    public Referral getReferral() {
        return referral;
    }

    public boolean isInstalled() {
        return installed;
    }
}
