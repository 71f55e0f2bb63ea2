/*
 * Decides when to ask the user to rate the app, keeping its state in SharedPreferences across
 * launches. start() saves the first launch time once. Then, if a network is active and
 * shouldShowPrompt passes, it posts promptTask one second later, and stop() removes that pending
 * post. A yes in the first dialog marks liked and shows a feedback dialog offering the store
 * listing, a postpone, or an end to prompting. Each answer stores a flag and notifies the optional
 * RateListener.
 */
package net.dorbetix.utils.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import rating.RateListener;
import rating.RateStringIds;

/**
 * Helper class to prompt to the user to rate an app, or to continue using it another time before 
 * prompting again.
 * 
 * Usage: create an instance with RatePrompt.Builder to configure the options, then
 * bind the lifecycle of the instance to the lifecycle of an activity by passing a lifecycle
 * owner to the builder
 * 		** OR **
 * call start() and stop() from your Activity's onStart and onPause methods
 * 
 * RatePrompt will display rating dialogs when appropriate
 */
public class RatePrompt implements LifecycleObserver {
    
    /**
     * Only context, icon and title are required; null preferences are replaced by the context's
     * defaults in the RatePrompt constructor.
     */
    public static class Builder {
        
        private final Context context;
        private final int iconRes;
        private final int titleRes;
        private LifecycleOwner lifecycleOwner = null;
        private SharedPreferences preferences = null;
        /**
         * Defaults: one day from first launch to a first prompt, and eight days after each
         * postpone.
         */
        private long promptDelayMillis = DateUtils.DAY_IN_MILLIS;
        private long rateDelayMillis = DateUtils.DAY_IN_MILLIS * 8;
        private String storeUrlPrefix = "market://details?id=";
        /**
         * Changing this key on an existing install makes the stored time read as 0, so start()
         * restarts the one-day wait.
         */
        private String firstLaunchKey = "pref_key_firstlaunch";
        private RateListener listener = null;

        public RatePrompt build() {
            return new RatePrompt(this);
        }

        public Builder setFirstLaunchKey(String firstLaunchKey) {
            this.firstLaunchKey = firstLaunchKey;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder setListener(RateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        /**
         * 
         * @param iconRes Icon to display in rating dialog
         * @param titleRes Title to display in rating dialog
         */
        public Builder(Context context, int iconRes, int titleRes) {
            this.context = context;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    private final Context context;
    private final SharedPreferences preferences;
    private final int iconRes;
    private final int titleRes;
    private final long promptDelayMillis;
    private final long rateDelayMillis;
    private final String storeUrlPrefix;
    private final String firstLaunchKey;
    private final RateListener listener;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the prompt, so build()
     * must run on a Looper thread, normally the main one.
     */
    private final Handler handler = new Handler();
    /**
     * One stored instance, so stop() can cancel it by identity with removeCallbacks.
     */
    private final Runnable promptTask = () -> showPrompt();

    private RatePrompt(Builder builder) {
        this.context = builder.context;
        this.preferences = builder.preferences != null ? 
                builder.preferences :
                PreferenceManager.getDefaultSharedPreferences(this.context);
        this.iconRes = builder.iconRes;
        this.titleRes = builder.titleRes;
        this.promptDelayMillis = builder.promptDelayMillis;
        this.rateDelayMillis = builder.rateDelayMillis;
        this.storeUrlPrefix = builder.storeUrlPrefix;
        this.firstLaunchKey = builder.firstLaunchKey;
        this.listener = builder.listener;

        // Ties start() to ON_START and stop() to ON_PAUSE; a pause within the one-second delay
        // cancels the prompt until the next ON_START.
        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver(this);
        }
    }
    
    /**
     * apply() updates the in-memory values at once, so start() reads the new time straight back.
     */
    private void saveFirstLaunchTime(long dateMillis) {
        preferences.edit().putLong(firstLaunchKey, dateMillis).apply();
    }

    /**
     * True only while not rated. Without a postpone, the first launch must be recorded and more
     * than promptDelayMillis ago, e.g. launched at T and checked at T plus 25 hours. After a
     * postpone at P, it is true only once now passes P plus rateDelayMillis, eight days by
     * default, and the first-launch route is then off. Both tests are strict, so a check exactly
     * at a boundary fails.
     */
    private boolean shouldShowPrompt(long firstLaunchTime) {
        long postponedTime = getPostponedTime();
        long now = System.currentTimeMillis();
        if (!isRated()) {
            if (firstLaunchTime != 0 && firstLaunchTime + promptDelayMillis < now && 
                    postponedTime == 0) {
                return true;
            }
            if (postponedTime != 0 && postponedTime + rateDelayMillis < now) {
                return true;
            }
        }
        return false;
    }

    /**
     * Not cancelable, so the user must pick: yes marks liked, and no ends prompting with a thanks
     * note.
     */
    private void showRateDialog() {
        new AlertDialog.Builder(context)
    	    .setIcon(iconRes)
    	    .setTitle(titleRes)
    	    .setMessage(RateStringIds.ratePromptMessage)
    	    .setPositiveButton(RateStringIds.positiveLabel, this::onFirstPositiveClicked)
    	    .setNegativeButton(RateStringIds.negativeLabel, this::onFirstNegativeClicked)
    	    .setCancelable(false)
    	    .show();
    }

    private void showFeedbackDialog() {
        new AlertDialog.Builder(context)
    	    .setIcon(iconRes)
    	    .setTitle(titleRes)
    	    .setMessage(RateStringIds.feedbackPromptMessage)
    	    .setPositiveButton(RateStringIds.positiveLabel, this::onFeedbackPositiveClicked)
    	    .setNeutralButton(RateStringIds.negativeLabel, this::onFeedbackNeutralClicked)
    	    .setNegativeButton(RateStringIds.declineLabel, this::onFeedbackNegativeClicked)
    	    .setCancelable(false)
    	    .show();
    }

    private void showThanksDialog() {
        new AlertDialog.Builder(context)
    	    .setMessage(RateStringIds.thanksMessage)
    	    .setPositiveButton(android.R.string.ok, null)
    	    .show();
    }

    private long getFirstLaunchTime() {
        return preferences.getLong(firstLaunchKey, 0);
    }
    
    /**
     * False without a ConnectivityManager or an active network; a network still connecting counts
     * as available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Liked is set by the first dialog's yes, so a later prompt, such as one after a postpone,
     * skips to the feedback question.
     */
    private void showPrompt() {
        if (isLiked()) {
            showFeedbackDialog();
        } else {
            showRateDialog();
        }
    }
    
    private void onFirstPositiveClicked(DialogInterface dialog, int which) {
        onLikedAndShowFeedback();
    }
    
    private void onFirstNegativeClicked(DialogInterface dialog, int which) {
        dismissPromptPermanently();
    }
    
    private void onFeedbackPositiveClicked(DialogInterface dialog, int which) {
        onFeedbackPositiveAction();
    }

    private void onFeedbackNeutralClicked(DialogInterface dialog, int which) {
        onPostponedClicked();
    }

    private void onFeedbackNegativeClicked(DialogInterface dialog, int which) {
        onDismissedForever();
    }

    /**
     * Marks rated, so shouldShowPrompt stays false from now on. The thanks dialog follows 500 ms
     * later.
     */
    private void dismissPromptPermanently() {
        markRated();
        if (listener != null) {
            listener.onRateNoClicked();
        }
        // Posted as a new method reference rather than promptTask, so stop() does not cancel it.
        handler.postDelayed(this::showThanksDialog, 500);
    }

    private void onLikedAndShowFeedback() {
        // Stored before the feedback dialog shows, so if that dialog goes unanswered the next
        // prompt opens at it.
        markLiked();
        if (listener != null) {
            listener.onRateLikeClicked();
        }
        handler.postDelayed(this::showFeedbackDialog, 500);
    }
    
    private void onDismissedForever() {
        markRated();
        if (listener != null) {
            listener.onRateNeverClicked();
        }
    }

    /**
     * Stores the current time, so the next prompt waits rateDelayMillis from this moment.
     */
    private void onPostponedClicked() {
        markPostponed();
        if (listener != null) {
            listener.onRateLaterClicked();
        }
    }

    private void onFeedbackPositiveAction() {
        // Stored before opening the store, so prompting ends even if no activity can handle the
        // link.
        markRated();
        if (listener != null) {
            listener.onRateClicked();
        }
        openStoreListing();
    }

    private void openStoreListing() {
        try {
            Uri uri = Uri.parse(storeUrlPrefix + context.getPackageName());
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows starting from a non-Activity context, and NO_HISTORY keeps the
            // opened screen off the back stack.
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(rateAppIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Cannot open Google Play Store", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * These keys are fixed, unlike firstLaunchKey, so prompts sharing one preferences file share
     * liked, postponed and rated state.
     */
    public void markLiked() {
        preferences.edit().putBoolean("pref_key_liked", true).apply();
    }

    public void markPostponed() {
        preferences.edit().putLong("pref_key_rate_postponed", System.currentTimeMillis()).apply();
    }

    public void markRated() {
        preferences.edit().putBoolean("pref_key_rated", true).apply();
    }
    
    public long getPostponedTime() {
        return preferences.getLong("pref_key_rate_postponed", 0L);
    }

    public boolean isLiked() {
        return preferences.getBoolean("pref_key_liked", false);
    }

    public boolean isRated() {
        return preferences.getBoolean("pref_key_rated", false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        long firstLaunchTime = getFirstLaunchTime();
        // Zero or negative counts as not yet recorded. The time is saved before the network check,
        // so the wait starts even offline.
        if (firstLaunchTime <= 0) {
            saveFirstLaunchTime(System.currentTimeMillis());
        }
        if (!isNetworkAvailable()) {
            return; 
        }
        // On the very first start the saved time equals now, so the one-day test fails and no
        // prompt shows that run.
        if (shouldShowPrompt(getFirstLaunchTime())) {
            handler.postDelayed(promptTask, 1000);
        }
    }

    /**
     * Removes only a pending promptTask; a dialog already shown and the delayed feedback or thanks
     * posts remain.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        handler.removeCallbacks(promptTask);
    }

}
