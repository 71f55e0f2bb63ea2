/*
 * Checks that stored dice counts are clamped to 1 through 6 and saved as text under
 * pref_key_count, with 2 as the default when nothing is stored.
 */
package ixvedex;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    @Test
    public void diceCountIsKeptWithinOneToSixAndStoredAsText() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SettingsStore settings = new SettingsStore(prefs);
        assertEquals(2, settings.getDiceCount());
        settings.setDiceCount(0);
        assertEquals("1", prefs.getString("pref_key_count", null));
        settings.setDiceCount(7);
        assertEquals("6", prefs.getString("pref_key_count", null));
        // From 6, adding -2 gives 4; then adding 5 gives 9, which is clamped to 6.
        settings.addDiceCount(-2);
        assertEquals(4, settings.getDiceCount());
        settings.addDiceCount(5);
        assertEquals(6, settings.getDiceCount());
    }
}
