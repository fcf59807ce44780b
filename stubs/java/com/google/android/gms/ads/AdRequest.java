// Stand-in for Google Mobile Ads' AdRequest and its Builder. It carries nothing; it only lets
// the app's calls run.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
