package moreapps;

/**
 * Where the more-apps list and its icons come from, and this app's own package, which the list
 * leaves out. The system property "moreapps.server" (a base address such as
 * http://127.0.0.1:8000) points both addresses at another server that serves the same file names.
 */
public final class MoreAppsConfig {
    private final String listUrl;
    private final String iconsUrl;
    private final String packageName;

    public MoreAppsConfig(String listUrl, String iconsUrl, String packageName) {
        this.listUrl = locate(listUrl);
        this.iconsUrl = locate(iconsUrl);
        this.packageName = packageName;
    }

    private static String locate(String url) {
        String server = System.getProperty("moreapps.server");
        return server == null ? url : server + url.substring(url.lastIndexOf('/'));
    }

    public String getListUrl() {
        return listUrl;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
