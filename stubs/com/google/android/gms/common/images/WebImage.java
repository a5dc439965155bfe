// Stand-in for Play services' com.google.android.gms.common.images.WebImage (play-services-base),
// which no registry here serves: an image by URL, as Cast media metadata holds it.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
