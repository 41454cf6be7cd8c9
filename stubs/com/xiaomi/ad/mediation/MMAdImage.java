// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): an image of a feed ad.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
