/*
 * Records analytics events by name; view models get it through DicingAppBase.
 */
package dice.game;

public interface AnalyticsTracker {
    void logEvent(String event);
}
