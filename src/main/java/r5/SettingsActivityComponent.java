/*
 * Declares one injection method that takes a SettingsActivity.
 */
package r5;

import net.dorbetix.dicing.ui.settings.SettingsActivity;

public interface SettingsActivityComponent {
    void injectSettingsActivity(SettingsActivity activity);
}
