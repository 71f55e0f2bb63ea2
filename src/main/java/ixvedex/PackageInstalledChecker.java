/*
 * Tells whether an app with the given package name is installed on the device by asking
 * PackageManager for its info.
 */
package ixvedex;

import android.content.Context;
import android.content.pm.PackageManager;

import dice.game.PackageChecker;

import kotlin.jvm.internal.Intrinsics;

public final class PackageInstalledChecker implements PackageChecker {
    private final Context context;

    public PackageInstalledChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public boolean isInstalled(String packageId) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        try {
            // Only the absence or presence of an exception matters here. The returned info,
            // including the activity list that GET_ACTIVITIES requests, is discarded.
            this.context.getPackageManager().getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            // A missing package makes getPackageInfo throw NameNotFoundException, which becomes
            // false.
            return false;
        }
    }
}
