package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.PackageChecker;

/**
 * Factory method that provides a package checker implementation.
 */
public abstract class ProvidePackageCheckerFactory implements Factory {
    /**
     * Provides the package install checker instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static PackageChecker providePackageChecker(AppModule module, Context context) {
        // Yields a PackageInstalledChecker, a new one per call, passed through
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.providePackageChecker(context));
    }
}
