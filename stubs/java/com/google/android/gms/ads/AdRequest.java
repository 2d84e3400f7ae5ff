// Stand-in for Google Mobile Ads' AdRequest (the real library is not served by any registry): an
// empty request made by its builder.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
