// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a loaded banner ad, shown as one
// plain view in the banner container of its request.
package com.xiaomi.ad.mediation.bannermimo;

import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        TextView view = new TextView(config.container.getContext());
        view.setText("Banner ad");
        config.container.addView(view);
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
