/*
 * Tests the more-apps repository against a local HTTP server that serves files from
 * stubs/moreapps. The tests check that the own package is filtered out, that icons are cut from
 * the strip, that the cache is reused fresh and stale, and that loading fails without a cache.
 * load turns the asynchronous callback into a blocking result.
 */
package moreapps;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import u5.Referral;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsRepositoryTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Cache directory handed to the repository; later loads in a test read back what earlier ones
     * stored.
     */
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();

    @Test
    public void leavesOutTheConfiguredOwnPackageAndCutsEachAppItsIconFromTheStrip() throws Exception {
        try (StubServer server = new StubServer()) {
            // The configured own package, chess, is left out, and this app's own id stays in the
            // list.
            List<Referral> apps = load(repository(server.url(), "moreapps.png", "com.example.chess")).referrals;
            assertEquals(asList("net.dorbetix.dicing", "com.example.cards", "com.example.coins"), ids(apps));
            Bitmap strip = BitmapFactory.decodeFile(new File("stubs/moreapps/moreapps.png").getPath());
            // Tile index of each app in the 48-pixel strip; the centre pixel of tile 2 is at x = 2
            // × 48 + 24 = 120.
            int[] icons = {3, 0, 2};
            for (int i = 0; i < icons.length; i++) {
                Bitmap icon = apps.get(i).getIcon();
                assertEquals(asList(48, 48), asList(icon.getWidth(), icon.getHeight()));
                assertEquals(strip.getPixel(icons[i] * 48 + 24, 24), icon.getPixel(24, 24));
            }
        }
    }

    @Test
    public void answersFromTheCacheWithinADayAndFromAStaleCacheWhenTheServerIsGone() throws Exception {
        MoreAppsRepository repository;
        try (StubServer server = new StubServer()) {
            repository = repository(server.url(), "moreapps.png", "net.dorbetix.dicing");
            List<String> fresh = ids(load(repository).referrals);
            assertEquals(asList("com.example.cards", "com.example.chess", "com.example.coins"), fresh);
            // One request for the JSON list and one for the icon strip.
            assertEquals(2, server.requests.get());
            assertEquals(fresh, ids(load(repository).referrals));
            // The second load is answered from the cache, so the request count stays at 2.
            assertEquals(2, server.requests.get());
        }
        // The server is closed now, yet the cached list still answers.
        assertEquals(3, load(repository).referrals.size());
        // Moves the last update 25 hours back, past one day; with no server reachable, the stale
        // cache still answers.
        prefs.edit().putLong("pref_key_moreapps_updated", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).apply();
        assertEquals(3, load(repository).referrals.size());
    }

    @Test
    public void failsWithNoCacheWhenTheServerIsGoneOrAFileIsMissing() throws Exception {
        String gone;
        try (StubServer server = new StubServer()) {
            // Once closed, this address has nothing listening, so loading from it fails.
            gone = server.url();
        }
        Result offline = load(repository(gone, "moreapps.png", "net.dorbetix.dicing"));
        assertTrue(offline.error instanceof IOException);
        assertNull(offline.referrals);
        try (StubServer server = new StubServer()) {
            // The icon file is missing, so the server answers 404 and the whole load fails without
            // a list.
            Result halfDownloaded = load(repository(server.url(), "missing.png", "net.dorbetix.dicing"));
            assertTrue(halfDownloaded.error instanceof IOException);
            assertNull(halfDownloaded.referrals);
        }
        // Failed loads leave the update time unset, so it reads back as the default 0.
        assertEquals(0L, prefs.getLong("pref_key_moreapps_updated", 0L));
    }

    private MoreAppsRepository repository(String server, String icons, String ownPackage) {
        // The config takes the list URL, the icon strip URL and the package to leave out.
        return new MoreAppsRepository(prefs, cache, new MoreAppsConfig(server + "/moreapps.json", server + "/" + icons, ownPackage));
    }

    private static final class Result {
        Throwable error;
        List<Referral> referrals;
    }

    private static Result load(MoreAppsRepository repository) throws InterruptedException {
        // Room for two answers, so a second callback call does not make add throw.
        BlockingQueue<Result> answers = new ArrayBlockingQueue<>(2);
        repository.loadReferrals((error, referrals) -> {
            Result result = new Result();
            result.error = error;
            result.referrals = referrals;
            answers.add(result);
        });
        // Waits up to 10 seconds; on timeout it gets null, and the assertion reports no answer.
        Result result = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer", result);
        return result;
    }

    private static List<String> ids(List<Referral> referrals) {
        List<String> ids = new ArrayList<>();
        for (Referral referral : referrals) {
            ids.add(referral.getId());
        }
        return ids;
    }
}
