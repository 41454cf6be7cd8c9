// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads a splash ad for a position
// id and shows it at once as one plain view in the splash container of the request, or reports a
// load error for an empty id.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final String posId;

    public MMAdSplash(Activity activity, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(new MMAdError(-1, "no position id"));
            return;
        }
        TextView view = new TextView(config.container.getContext());
        view.setText("Splash ad");
        config.container.addView(view);
        listener.onAdShow();
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
