package net.dorbetix.dicing.ui.settings;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import ixvedex.SettingsStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p5.RollResult;
import r5.AppInfo;
import u5.Referral;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final List<String> events = new ArrayList<>();
    private Throwable error;
    private List<Referral> referrals;
    private final SettingsViewModel vm = new SettingsViewModel(new SettingsStore(prefs),
            callback -> callback.onLoaded(error, referrals), "com.example.chess"::equals, events::add);

    @Test
    public void togglesFlipTheStoredValueNotTheShownOneSaveItPublishItAndLog() {
        vm.loadSettings();
        prefs.edit().putBoolean("pref_key_sound", true).apply();
        vm.toggleSound();
        vm.toggleShake();
        assertEquals(asList(false, true), asList(vm.getSoundEnabledLive().getValue(), vm.getShakeEnabledLive().getValue()));
        assertEquals(asList(false, true), asList(prefs.getBoolean("pref_key_sound", true), prefs.getBoolean("pref_key_shake", false)));
        vm.toggleSound();
        vm.toggleShake();
        assertEquals(asList(true, false), asList(vm.getSoundEnabledLive().getValue(), vm.getShakeEnabledLive().getValue()));
        assertEquals(asList(true, false), asList(prefs.getBoolean("pref_key_sound", false), prefs.getBoolean("pref_key_shake", true)));
        assertEquals(asList("sound_off", "shake_on", "sound_on", "shake_off"), events);
    }

    @Test
    public void selectAppOpensAnInstalledAppAndReportsOthersAsBannerClicks() {
        vm.selectApp(new AppInfo(new Referral("com.example.chess", "Chess", null), true));
        assertEquals("com.example.chess", content(vm.getReferralSelectionLive()));
        assertNull(vm.getBannerClicksLive().getValue());
        assertEquals(Collections.emptyList(), events);

        vm.selectApp(new AppInfo(new Referral("com.example.cards", "Cards", null), false));
        assertEquals("com.example.cards", content(vm.getBannerClicksLive()));
        vm.selectApp(new AppInfo(new Referral("coins", "Coins", null), false));
        assertEquals("coins", content(vm.getBannerClicksLive()));
        assertNull(content(vm.getReferralSelectionLive()));
        assertEquals(asList("banner_example.cards", "banner_coins"), events);
    }

    @Test
    public void loadedReferralsAreMarkedInstalledAndAnErrorPostsAnEmptyList() {
        referrals = asList(new Referral("com.example.cards", "Cards", null), new Referral("com.example.chess", "Chess", null));
        vm.loadSettings();
        idle();
        List<AppInfo> apps = vm.getReferralResultsLive().getValue();
        assertEquals(asList("com.example.cards", "com.example.chess"), asList(apps.get(0).getReferral().getId(), apps.get(1).getReferral().getId()));
        assertEquals(asList(false, true), asList(apps.get(0).isInstalled(), apps.get(1).isInstalled()));

        error = new IOException("offline");
        vm.loadSettings();
        idle();
        assertEquals(Collections.emptyList(), vm.getReferralResultsLive().getValue());

        error = null;
        referrals = null;
        vm.loadSettings();
        idle();
        assertNull(vm.getReferralResultsLive().getValue());
    }

    private static <T> T content(LiveData<RollResult<T>> live) {
        return live.getValue().getContentIfNotHandled();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
