// Stand-in for the maker's base library (com.jalmelio.base.net): what an HttpRequest reports, on the
// main thread: the response body, or the error.
package com.jalmelio.base.net;

public interface RequestCallback {
    void onSuccess(String result);

    void onFailure(Exception e);
}
