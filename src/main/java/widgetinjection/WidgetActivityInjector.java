/*
 * Declares one injection method that takes a WidgetActivity.
 */
package widgetinjection;

import net.dorbetix.dicing.ui.widget.WidgetActivity;

public interface WidgetActivityInjector {
    void injectWidgetActivity(WidgetActivity activity);
}
