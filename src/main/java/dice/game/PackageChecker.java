/*
 * Reports whether a package id is installed; SettingsViewModel receives one.
 */
package dice.game;

public interface PackageChecker {
    boolean isInstalled(String packageId);
}
