// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): why a load failed.
package com.jalmelio.orex.open;

public class XError {

    private final String mErrorMessage;

    public XError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
