// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): a loaded interstitial (template)
// ad, shown as one plain view in the template container of its request.
package com.xiaomi.ad.mediation.template;

import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        TextView view = new TextView(config.container.getContext());
        view.setText("Interstitial ad");
        config.container.addView(view);
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
