// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads one interstitial (template)
// ad for a position id, or a load error for an empty one.
package com.xiaomi.ad.mediation.template;

import android.app.Application;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String posId;

    public MMAdTemplate(Application application, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onTemplateAdLoadError(new MMAdError(-1, "no position id"));
            return;
        }
        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
