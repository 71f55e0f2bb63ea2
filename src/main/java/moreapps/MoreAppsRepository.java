/*
 * Serves referral requests by loading the app list and its icon strip on a thread of its own. load
 * decides whether to refresh from the time stored under UPDATED_KEY and from whether both cache
 * files exist. download writes each file through a .part file, and load then cuts one square icon
 * per app from the strip, whose height gives the tile size, and drops the entry for this app's own
 * package. Failures that load does not absorb reach the callback as an exception with a null list.
 */
package moreapps;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import u5.Referral;
import u5.ReferralRepository;

/**
 * Loads the more-apps list: a JSON array of {"id", "title", "icon"} objects, where "icon" is the
 * index of the app's square tile in one PNG strip of icons. Both files are kept in the cache
 * folder and fetched again once a day; when the server cannot be reached the cached copy is used.
 */
public final class MoreAppsRepository implements ReferralRepository {
    private static final String UPDATED_KEY = "pref_key_moreapps_updated";
    /**
     * Twenty-four hours in milliseconds, 86,400,000.
     */
    private static final long MAX_AGE_MILLIS = 24 * 60 * 60 * 1000L;

    private final SharedPreferences preferences;
    private final File listFile;
    private final File iconsFile;
    private final MoreAppsConfig config;

    /**
     * cacheDir must already exist, because FileOutputStream does not create missing folders.
     */
    public MoreAppsRepository(SharedPreferences preferences, File cacheDir, MoreAppsConfig config) {
        this.preferences = preferences;
        this.listFile = new File(cacheDir, "moreapps.json");
        this.iconsFile = new File(cacheDir, "moreapps.png");
        this.config = config;
    }

    /**
     * Answers on a worker thread.
     */
    @Override
    public void loadReferrals(Callback callback) {
        // A new thread per call, and the callback runs on that thread, so UI code in it must
        // switch threads itself.
        new Thread(() -> {
            List<Referral> referrals;
            try {
                referrals = load();
            } catch (Exception e) {
                // The callback gets either an exception and a null list or a null exception and a
                // list, never both.
                callback.onLoaded(e, null);
                return;
            }
            callback.onLoaded(null, referrals);
        }, "more-apps").start();
    }

    private List<Referral> load() throws Exception {
        long now = System.currentTimeMillis();
        // Refreshes when the last successful download is over a day old or either file is missing.
        // Example: a stored time of 0 gives an age of now minus 0, far above 86,400,000, so both
        // files are fetched. A clock set back before the stored time gives a negative age, which
        // skips the refresh while both files exist.
        if (now - preferences.getLong(UPDATED_KEY, 0L) > MAX_AGE_MILLIS || !listFile.exists() || !iconsFile.exists()) {
            try {
                download(config.getListUrl(), listFile);
                download(config.getIconsUrl(), iconsFile);
                // The time is saved only after both downloads succeed, so a failed attempt is
                // retried on the next load.
                preferences.edit().putLong(UPDATED_KEY, now).apply();
            } catch (IOException e) {
                // A failed refresh is absorbed when both cached files exist, and the old copies
                // are read instead; with either file missing the error goes to the callback.
                if (!listFile.exists() || !iconsFile.exists()) {
                    throw e;
                }
            }
        }
        // decodeFile returns null instead of throwing for a missing or undecodable file, so null
        // must be checked.
        Bitmap icons = BitmapFactory.decodeFile(iconsFile.getPath());
        if (icons == null) {
            throw new IOException("Unreadable icons: " + iconsFile);
        }
        // Tiles are square with the strip's height as their side, and tile n starts at x = n *
        // size. Example: in a 48-pixel-high strip, icon 3 covers x from 144 to 191.
        int size = icons.getHeight();
        // Read as UTF-8; malformed JSON throws a JSONException, which loadReferrals passes to the
        // callback.
        JSONArray apps = new JSONArray(new String(Files.readAllBytes(listFile.toPath()), StandardCharsets.UTF_8));
        List<Referral> referrals = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            String id = app.getString("id");
            // Exact match against the configured package name, so only this app's own entry is
            // left out.
            if (!id.equals(config.getPackageName())) {
                // An icon index past the strip's width makes createBitmap throw, and the whole
                // load fails.
                Bitmap icon = Bitmap.createBitmap(icons, app.getInt("icon") * size, 0, size, size);
                referrals.add(new Referral(id, app.getString("title"), icon));
            }
        }
        return referrals;
    }

    /**
     * Writes into file.part and renames it over the target only after the body is complete, so an
     * interrupted download leaves any cached copy in place.
     */
    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 becomes an IOException carrying the URL and the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            connection.disconnect();
        }
    }
}
