/*
 * Callback that receives the AppInfo of an app the user tapped.
 */
package r5;

public interface AppClickListener {
    void onAppClick(AppInfo app);
}
