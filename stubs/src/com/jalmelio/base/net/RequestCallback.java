package com.jalmelio.base.net;

/**
 * Stands in for the callback type of the maker's com.jalmelio.base.net.HttpRequest (not published).
 * Called on the main thread with the response body, or with the error.
 */
public interface RequestCallback {
    void onSuccess(String result);

    void onFailure(Exception e);
}
