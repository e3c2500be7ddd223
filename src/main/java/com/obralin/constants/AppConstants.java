package com.obralin.constants;

/**
 * App-wide settings and shared values.
 */
public class AppConstants {

    /**
     * System property that points the app at another gateway; its value must end with "/".
     */
    public static final String SERVER_PROPERTY = "obralin.server";

    /**
     * System property that points the web pages (user agreement, help) at another host; its value must end
     * with "/". Unset, each page keeps its own address.
     */
    public static final String PAGES_PROPERTY = "obralin.pages";

    /**
     * "1" while UpgradeIntentService downloads an update, "2" once it has finished.
     */
    public static String pendingValue;

    /**
     * Base URL of the gateway every ApiService path is relative to: the system property
     * obralin.server when set, otherwise the production gateway.
     */
    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, "https://gateway.example/");
    }
}
