package u5;

import java.util.List;

public interface ReferralRepository {
    /**
     * Loads the referral apps; the callback gets either an error or the list.
     */
    void loadReferrals(Callback callback);

    interface Callback {
        void onLoaded(Throwable error, List<Referral> referrals);
    }
}
