package rating;

/**
 * Outcomes of the rate prompt.
 */
public interface RateListener {
    void onRateClicked();

    void onRateNeverClicked();

    void onRateNoClicked();

    void onRateLikeClicked();

    void onRateLaterClicked();
}
