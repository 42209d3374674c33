// Stand-in for the ad service (no ad server here): a request for one ad.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The error a load ends with: no ad to fill it.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
