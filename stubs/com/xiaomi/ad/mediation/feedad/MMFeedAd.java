// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a loaded feed (native) ad that the
// app renders itself. Registering its views reports it shown, and a click on any click or creative
// view reports a click.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final String ctaText;
    private final Bitmap adLogo;
    private final MMAdImage image;

    MMFeedAd(String ctaText, Bitmap adLogo, MMAdImage image) {
        this.ctaText = ctaText;
        this.adLogo = adLogo;
        this.image = image;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams params,
                             FeedAdInteractionListener listener, View mediaView) {
        View.OnClickListener click = view -> listener.onAdClicked(this);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
        listener.onAdShown(this);
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getCTAText() {
        return ctaText;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
