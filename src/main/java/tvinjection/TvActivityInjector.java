/*
 * Declares one injection method that takes a TvActivity.
 */
package tvinjection;

import net.dorbetix.dicing.ui.tv.TvActivity;

public interface TvActivityInjector {
    void injectTvActivity(TvActivity activity);
}
