/*
 * Refreshes one widget by id; WidgetViewModel receives one from DicingAppBase.
 */
package dice.game;

public interface WidgetUpdater {
    void updateWidget(int widgetId);
}
