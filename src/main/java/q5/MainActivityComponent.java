/*
 * Declares one injection method that takes a MainActivity.
 */
package q5;

import net.dorbetix.dicing.ui.main.MainActivity;

public interface MainActivityComponent {
    void injectMainActivity(MainActivity activity);
}
