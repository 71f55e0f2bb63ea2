package u5;

import android.graphics.Bitmap;

/**
 * One app of the more-apps list: its package id, its title and its icon.
 */
public final class Referral {
    private final String id;
    private final String title;
    private final Bitmap icon;

    public Referral(String id, String title, Bitmap icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
