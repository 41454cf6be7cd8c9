// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads one feed (native) ad for a
// position id, or a load error for an empty one. The ad's image is a plain solid picture of the
// requested size, written to the app's cache so that its file URL loads with no network.
package com.xiaomi.ad.mediation.feedad;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    private final Application application;
    private final String posId;

    public MMAdFeed(Application application, String posId) {
        this.application = application;
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onFeedAdLoadError(new MMAdError(-1, "no position id"));
            return;
        }
        File file = new File(application.getCacheDir(), "feed_ad_" + posId + ".png");
        Bitmap image = Bitmap.createBitmap(config.imageWidth, config.imageHeight, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(33, 150, 243));
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onFeedAdLoadError(new MMAdError(-2, e.toString()));
            return;
        }
        Bitmap logo = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.DKGRAY);
        MMAdImage adImage = new MMAdImage(Uri.fromFile(file).toString());
        listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd("查看详情", logo, adImage)));
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
