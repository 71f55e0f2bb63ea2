/*
 * Holds the settings screen's views by id: the dice-count seek bar and its value label, the theme
 * label, the sound and shake switches, five action entries and the more-apps view. It binds no
 * variables, so the screen sets values and listeners on these fields itself.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.settings.MoreAppsView;

/**
 * Binding of activity_settings.
 */
public abstract class ActivitySettingsBinding extends ViewOnlyBinding {
    public final SeekBar diceCount;
    public final TextView diceCountValue;
    public final TextView theme;
    public final CompoundButton sound;
    public final CompoundButton shake;
    public final View share;
    public final View feedback;
    public final View facebook;
    public final View privacy;
    public final View support;
    public final MoreAppsView moreApps;

    /**
     * Each view is looked up once; an id missing from the layout leaves its field null.
     */
    protected ActivitySettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        diceCount = root.findViewById(R.id.dice_count);
        diceCountValue = root.findViewById(R.id.dice_count_value);
        theme = root.findViewById(R.id.theme);
        sound = root.findViewById(R.id.sound);
        shake = root.findViewById(R.id.shake);
        share = root.findViewById(R.id.share);
        feedback = root.findViewById(R.id.feedback);
        facebook = root.findViewById(R.id.facebook);
        privacy = root.findViewById(R.id.privacy);
        support = root.findViewById(R.id.support);
        moreApps = root.findViewById(R.id.more_apps);
    }
}
