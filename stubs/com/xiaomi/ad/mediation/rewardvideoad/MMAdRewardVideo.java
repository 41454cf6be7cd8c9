// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): loads one reward video for a
// position id, or a load error for an empty one.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String posId;

    public MMAdRewardVideo(Application application, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "no position id"));
            return;
        }
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
