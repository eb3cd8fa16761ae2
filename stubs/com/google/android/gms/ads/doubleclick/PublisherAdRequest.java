// Stand-in for the Google Mobile Ads class of this name: the ad service is not rebuilt here.
// A request built from it carries nothing and is sent nowhere.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
