/*
 * Keeps a constant-only holder; the private constructor blocks instances, so its members are read
 * statically.
 */
package app.api;

/**
 * Fixed addresses the app opens outside the API.
 */
public class AppConstants {

    private AppConstants() {
    }

    /**
     * The customer-service web page, opened in WebActivity from the home screen's service entry.
     */
    public static final String CUSTOM_SERVICE_URL = "https://newops.transit.example/customService/index";
}
