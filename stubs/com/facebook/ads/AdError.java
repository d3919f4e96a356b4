// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Plain: no ad ever loads, so nothing is ever shown.
package com.facebook.ads;

public class AdError {
    public String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
