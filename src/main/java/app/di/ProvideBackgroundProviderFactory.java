package app.di;

import android.content.Context;

import b4.b_2;
import b4.c_2;

import game.PackageChecker;

/**
 * Factory method that provides a package checker implementation.
 */
public abstract class ProvideBackgroundProviderFactory implements c_2 {
    /**
     * Provides the package install checker instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static PackageChecker provideBackgroundProvider(AppModule module, Context context) {
        // Despite the factory's name, this yields a PackageInstalledChecker, a new one per call,
        // passed through b_2.c.
        return (PackageChecker) b_2.c(module.provideBackgroundProvider(context));
    }
}
