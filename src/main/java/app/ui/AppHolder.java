package app.ui;

import api.ApiClient;

public class AppHolder {

    /**
     * Client for the photo service.
     */
    public ApiClient client;
    public static AppHolder instance;

    public AppHolder() {
        // Each construction creates a new client. The static instance field is not assigned here.
        this.client = new ApiClient("YOUR_ACCESS_KEY");
    }
}
