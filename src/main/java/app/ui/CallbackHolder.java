/*
 * ApiClient.ApiListener that only keeps the AppHolder it was built with and overrides no listener
 * methods.
 */
package app.ui;

import api.ApiClient;

public class CallbackHolder implements ApiClient.ApiListener {

    public final AppHolder parent;

    public CallbackHolder(final AppHolder parent) {
        super();
        this.parent = parent;
    }
}
