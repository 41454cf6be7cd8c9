/*
 * Connects a Unity game to a mediation ad SDK through static methods that Unity calls. Each Load
 * method switches to the UI thread, creates the SDK loader for that ad type once and reuses it,
 * requests an ad with a fixed config, and shows it in one of four FrameLayout overlays that Init
 * adds to the activity. Every ad event goes back to Unity through SendMessageToUnity, as a
 * per-type game object name, a method name and a message string. All state is static and shared,
 * so Init must run before any Load or Show call, because they use mUnityActivity, the containers
 * and the inflated native views. Banner, interstitial and native ads show as soon as they load,
 * reward ads wait until ShowRewardAd, and the splash ad is drawn by the SDK inside the splash
 * container.
 */
package com.zalvazo.xiaomiad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

public class XiaoMiADBridge {
    /**
     * Used only by the MLog calls in the SDK init callbacks.
     */
    private static final String TAG = "MIActivity";
    /**
     * Assigned inside the runnable that Init posts, so it stays null until that runnable has run
     * on the main thread.
     */
    public static Activity mUnityActivity;

    /**
     * Bound to the main looper, so the runnable Init posts always runs on the UI thread, whichever
     * thread Unity calls from.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * These names go as the first argument of UnitySendMessage, so the Unity scene needs game
     * objects with exactly these names to receive each ad type's events.
     */
    private static String sRewardTAG = "XMVideoADMgr";
    public static String sSplashTAG = "XMSplashADMgr";
    private static String sBannerTAG = "XMBannerADMgr";
    private static String sInteractionTAG = "XMInterstitialADMgr";
    private static String sNativeTAG = "XMNativeADMgr";

    /**
     * Each container is created once in Init and laid over the activity content, and each ad type
     * draws only into its own container.
     */
    public static FrameLayout mBannerContainer = null;
    public static FrameLayout mSplashContainer = null;
    public static FrameLayout mNativeContainer = null;
    public static FrameLayout mInterContainer = null;

    /**
     * The loaders below are built on the first Load call for their type and then reused, so a
     * posId passed on a later call is not used once the loader exists. The ad fields hold the most
     * recently loaded ad of each type.
     */
    private static MMTemplateAd mInterAd = null;
    private static MMRewardVideoAd mRewardAd = null;
    private static MMAdBanner mAdBanner;
    private static MMAdSplash mAdSplash;
    private static MMAdFeed mmAdFeed;
    private static MMFeedAd mFeedAd;
    private static MMAdRewardVideo mAdHorRewardVideo;
    private static MMAdTemplate mAdTemplate;
    private static MMBannerAd mBannerAd;

    /**
     * A single inflated native layout that every native ad reuses, together with the child views
     * it exposes to the SDK.
     */
    private static View mView;
    private static ViewGroup mAdContent;
    private static TextView mCTAView;
    private static ViewGroup mAdViewContainer;




    /**
     * Set by LoadSplash and cleared again once the splash loader has been built.
     */
    public static String SplashPosId;
    /**
     * Starts at 5000, is overwritten on each LoadSplash from the activity intent's "timeout"
     * extra, and is passed to the SDK as splashAdTimeOut.
     */
    private static int timeout = 5000;

    /**
     * One listener serves every reward load. A non-null ad is stored for ShowRewardAd and marks
     * the cache ready, while a null ad or a load error clears the flag and reports
     * RewardAdLoadError.
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {

                mRewardAd = mmRewardVideoAd;
                SendMessageToUnity(sRewardTAG, "RewardAdLoadOk", "");
                sVideoCachedFinished = true;
            } else {
                sVideoCachedFinished = false;
                SendMessageToUnity(sRewardTAG, "RewardAdLoadError", "No Reward Ad");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            sVideoCachedFinished = false;
            SendMessageToUnity(sRewardTAG, "RewardAdLoadError", mmAdError.toString());
        }
    };

    /**
     * Posts its work to the main handler, so views are only created on the UI thread and the call
     * returns before they exist.
     */
    public static void Init(final Activity activity, final String appID, final String appName) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mUnityActivity = activity;

                mBannerContainer = new FrameLayout(activity);
                mSplashContainer = new FrameLayout(activity);
                mNativeContainer = new FrameLayout(activity);
                mInterContainer = new FrameLayout(activity);

                // Width is forced to 800 px, which overrides MATCH_PARENT, and the banner sits at
                // the bottom centre. Containers added later draw above earlier ones, so the banner
                // container is on top, then splash, native and interstitial.
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerParams.width = 800;
                bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                splashParams.gravity = Gravity.CENTER;

                // 960 x 540 px and centred, the same size ShowNativeAD passes to registerView.
                FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                nativeParams.width = 960;
                nativeParams.height = 540;
                nativeParams.gravity = Gravity.CENTER;

                FrameLayout.LayoutParams interParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                interParams.gravity = Gravity.CENTER;

                mUnityActivity.addContentView(mInterContainer, interParams);
                mUnityActivity.addContentView(mNativeContainer, nativeParams);
                mUnityActivity.addContentView(mSplashContainer, splashParams);
                mUnityActivity.addContentView(mBannerContainer, bannerParams);

                // The parent supplies layout params only. The view is not attached here, and
                // ShowNativeAD adds it to mNativeContainer once an ad has loaded.
                mView = activity.getLayoutInflater().inflate(R.layout.view_ad_list_item, mNativeContainer, false);
                mAdContent = mView.findViewById(R.id.view_ad_view);
                mCTAView = mView.findViewById(R.id.view_ad_cta);
                mAdViewContainer = mView.findViewById(R.id.view_ad_container);


                //设置关闭按钮点击
                View closeImage = mView.findViewById(R.id.view_ad_button);
                // Setting this listener also makes the button clickable, and LoadNativeAd later
                // switches that per request. A click empties the container, while mView stays
                // cached for the next ad.
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mNativeContainer.removeAllViews();
                    }
                });

                // Runs after the views exist. Success or failure is only logged and Unity is not
                // told, and the Load methods do not wait for it.
                initMiMoNewSdk(appID,appName);

            }
        });

    }

    /**
     * Uses the application context, with debug and staging both turned off.
     */
    private static void initMiMoNewSdk(String appID, String appName) {

        MiMoNewSdk.init(mUnityActivity.getApplicationContext(),
                appID,
                appName,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        MLog.d(TAG, "mediation config init failed");
                    }
                });
    }

    /**
     * Each call reloads: loadBannerAd empties the banner container first, then shows the new
     * banner as soon as it arrives.
     */
    public static void LoadBannerAd(final String posID) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mAdBanner == null) {
                    mAdBanner = new MMAdBanner(mUnityActivity, posID);
                    mAdBanner.onCreate();
                }

                loadBannerAd();

            }
        });


    }
    /**
     * Does nothing unless Init has run and posID is non-empty. Unlike the other types, it builds a
     * new splash loader on every call.
     */
    public static void LoadSplash(final String posID) {
        SplashPosId = posID;

        if (mUnityActivity != null && !TextUtils.isEmpty(SplashPosId)) {
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdSplash = new MMAdSplash(mUnityActivity, posID);
                    SplashPosId = "";

                    mAdSplash.onCreate();

                    // Falls back to 5000 when the intent has no "timeout" extra.
                    timeout = mUnityActivity.getIntent().getIntExtra("timeout", 5000);
                    requestSplashAd();
                }
            });
        }
    }


    /**
     * The loader gets the Application, not the Activity. A loaded interstitial is shown right away
     * rather than held for a later Show call.
     */
    public static void LoadInter(final String posId) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdTemplate == null) {
                    mAdTemplate = new MMAdTemplate(mUnityActivity.getApplication(), posId);
                    mAdTemplate.onCreate();
                }
                requestInterAd();
            }
        });
    }

    /**
     * Always passes true, so a request is made. The ad then waits in mRewardAd until ShowRewardAd,
     * and hasVideoCache reports whether it is ready.
     */
    public static void LoadReward(final String posId) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdHorRewardVideo == null) {
                    mAdHorRewardVideo = new MMAdRewardVideo(mUnityActivity.getApplication(), posId);
                    mAdHorRewardVideo.onCreate();
                }
                requestRewardAd(true);
            }
        });
    }

    /**
     * When true, the close button does not respond, and a click on the ad itself removes the
     * native view instead.
     */
    static boolean isVirtualCloseBtn;

    /**
     * Like the other Load methods, this one posts to the UI thread, where the shared native views
     * are created and shown.
     */
    public static void LoadNativeAd(final String posId, final boolean isVirtualCloseBtn) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mmAdFeed == null) {
                    mmAdFeed = new MMAdFeed(mUnityActivity.getApplication(), posId);
                    mmAdFeed.onCreate();
                }

                // 设置虚拟关闭按钮
                XiaoMiADBridge.isVirtualCloseBtn = isVirtualCloseBtn;
                // Overrides the clickable state that setOnClickListener set in Init, and stays
                // until the next LoadNativeAd.
                mView.findViewById(R.id.view_ad_button).setClickable(!isVirtualCloseBtn);

                requestNativeAd();
            }
        });
    }



    // 请求混合广告
    public static void requestNativeAd() {
        // 请求参数对象，添加更多广告加载的配置项
        MMAdConfig adConfig = new MMAdConfig();

        // 设置广告图标图片宽高
        adConfig.imageWidth = 240;
        // Icon images are requested at 240 x 240, and only one ad per load.
        adConfig.imageHeight = 240;
        // 设置该次加载混合广告返回广告数量
        adConfig.adCount = 1;
        // 设置信息流广告Activity
        adConfig.setFeedActivity(mUnityActivity);

        // Needs mmAdFeed from LoadNativeAd. Only the first ad of the list is used, and it is
        // rendered before LoadOk is sent, so Unity may receive AdShow first.
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list is reported as LoadError with "No Native Ad", and the
                // previous mFeedAd is kept.
                if (list != null && list.size() != 0) {
                    mFeedAd =  list.get(0);
                    ShowNativeAD();
                    SendMessageToUnity(sNativeTAG, "LoadOk", "");
                }else {
                    SendMessageToUnity(sNativeTAG, "LoadError", "No Native Ad");
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                SendMessageToUnity(sNativeTAG, "LoadError", mmAdError.toString());

            }
        });
    }

    /**
     * The SDK draws the splash into mSplashContainer, which fills the screen, and every listener
     * event is forwarded under sSplashTAG. It relies on mAdSplash and timeout having just been set
     * by LoadSplash.
     */
    private static void requestSplashAd() {
        // 请求参数对象，添加更多广告加载的配置项
        MMAdConfig adConfig = new MMAdConfig();

        // 设置开屏广告图片宽高
        adConfig.supportDeeplink = true;

        // Portrait 1080 x 1920 image size for the splash creative.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // 开屏广告自定义超时时间
        adConfig.splashAdTimeOut = timeout;

        // 设置开屏广告Activity
        adConfig.setSplashActivity(mUnityActivity);
        // 设置开屏广告container，用于广告展示
        adConfig.setSplashContainer(mSplashContainer);

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                SendMessageToUnity(sSplashTAG, "SplashSkip", "");
            }

            @Override
            public void onError(MMAdError error) {
                SendMessageToUnity(sSplashTAG, "SplashLoadError", error.toString());

            }

            @Override
            public void onAdShow() {
                SendMessageToUnity(sSplashTAG, "SplashShow", "");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sSplashTAG, "SplashClicked", "");

            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sSplashTAG, "SplashClose", "");

            }
        });
    }

    /**
     * When the flag is false, the config is built and then dropped with no request. A null Boolean
     * throws on unboxing at the if.
     */
    public static void requestRewardAd(Boolean rewardVideoReadyFlag) {
        // 请求参数对象，添加更多广告加载的配置项
        MMAdConfig adConfig = new MMAdConfig();

        // 设置激励视屏图片宽高
        adConfig.supportDeeplink = true;
        // Image and view are both requested at portrait 1080 x 1920.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // 设置激励视频视图宽高
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // 激励视频奖励数量
        adConfig.rewardCount = 1;
        // 激励视频奖励内容
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        // 设置激励视频广告Activity
        adConfig.setRewardVideoActivity(mUnityActivity);

        //判断本次是否要请求广告
        if (rewardVideoReadyFlag) {
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }


    /**
     * Padding of 200 px left and right and 50 px top and bottom is set on the interstitial
     * container on each call. InterLoadOk is sent before ShowInterAd runs, the reverse of the
     * native order.
     */
    public static void requestInterAd() {
        // 请求参数对象，添加更多广告加载的配置项
        MMAdConfig adConfig = new MMAdConfig();
        // 设置插屏广告图片宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        mInterContainer.setPadding(200, 50, 200, 50);
        adConfig.setTemplateContainer(mInterContainer);

        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list sends InterLoadError with "No Inter AD", and nothing is
                // shown.
                if (list != null && list.size() > 0) {
                    mInterAd = list.get(0);
                    SendMessageToUnity(sInteractionTAG, "InterLoadOk", "");
                    ShowInterAd();
                }else {
                    SendMessageToUnity(sInteractionTAG, "InterLoadError", "No Inter AD");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                SendMessageToUnity(sInteractionTAG, "InterLoadError", error.toString());

            }
        });
    }


    /**
     * Emptying the container first means a new banner replaces the old one instead of stacking
     * under it.
     */
    private static void loadBannerAd() {
        mBannerContainer.removeAllViews();

        // 请求参数对象，添加更多广告加载的配置项
        MMAdConfig adConfig = new MMAdConfig();
        // 设置banner图片宽高
        adConfig.supportDeeplink = true;
        // Image size, 640 x 320, and banner view size, 600 x 90, are requested separately.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        // 设置banner视图宽高
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // 设置banner广告container，用于广告展示
        adConfig.setBannerContainer(mBannerContainer);
        // 设置banner广告Activity
        adConfig.setBannerActivity(mUnityActivity);

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // BannerLoadOk is sent before the banner is shown. A null or empty list sends
                // nothing to Unity at all.
                if (list != null && list.size() > 0) {
                    SendMessageToUnity(sBannerTAG, "BannerLoadOk", "");
                    mBannerAd = list.get(0);
                    ShowBannerAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                SendMessageToUnity(sBannerTAG, "BannerLoadError", mmAdError.toString());
            }
        });
    }

    /**
     * Shows whatever banner the last load stored and forwards its events. A render failure joins
     * code and message with a dash, so code 3 with message "x" is sent as "3-x".
     */
    public static void ShowBannerAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                SendMessageToUnity(sBannerTAG, "BannerShow", "");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sBannerTAG, "BannerClick", "");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sBannerTAG, "BannerClose", "");
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                SendMessageToUnity(sBannerTAG, "BannerShowFail", code+"-"+message);
            }
        });

    }

    /**
     * Shows the interstitial from the last load. onAdLoaded and onAdRenderFailed send nothing, so
     * Unity hears of a failed render only if onError also fires.
     */
    public static void ShowInterAd() {
        mInterAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRenderFailed() {

            }

            @Override
            public void onError(MMAdError mmAdError) {
                SendMessageToUnity(sInteractionTAG, "InterShowFail", mmAdError.toString());
            }

            @Override
            public void onAdShow() {
                SendMessageToUnity(sInteractionTAG, "InterShow", "");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sInteractionTAG, "InterClicked", "");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sInteractionTAG, "InterClosed", "");
            }
        });
    }


    /**
     * Does nothing when no reward ad has loaded, and Unity is not told. The loaded ad and the
     * cached flag are cleared after showing, so each load is shown once.
     */
    public static void ShowRewardAd() {
        // Runs on the UI thread, so the null check and the clearing below do not race with other
        // UI-thread work on mRewardAd.
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardAd != null) {
                    // The listener is attached before showAd, so every playback event, including
                    // the reward, reaches Unity.
                    mRewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            SendMessageToUnity(sRewardTAG, "RewardAdShow", "");
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            SendMessageToUnity(sRewardTAG, "RewardAdClick", "");
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            SendMessageToUnity(sRewardTAG, "RewardAdShowFail", mmAdError.toString());
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            SendMessageToUnity(sRewardTAG, "RewardAdComplete", "");

                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            SendMessageToUnity(sRewardTAG, "RewardAdClosed", "");
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            SendMessageToUnity(sRewardTAG, "RewardAdReward", "");

                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            SendMessageToUnity(sRewardTAG, "RewardAdSkipped", "");

                        }


                    });

                    mRewardAd.showAd(mUnityActivity);
                    // Clearing after showAd does not stop events, because the listener already
                    // holds its own reference. A second ShowRewardAd does nothing until another
                    // LoadReward succeeds.
                    mRewardAd = null;
                    sVideoCachedFinished = false;
                }
            }
        });
    }





    /**
     * Called from the native load callback. It hands the SDK the clickable area and the
     * call-to-action view, then fills the shared mView with this ad's content.
     */
    public static void ShowNativeAD() {
        //可点击广告view
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mAdContent);
        //可点击创意按钮view
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mCTAView);

        // Matches the 960 x 540 size given to mNativeContainer in Init.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(960, 540);

        mFeedAd.registerView(mUnityActivity, mAdViewContainer, mAdContent, clickViews, creativeViews, params, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
               SendMessageToUnity(sNativeTAG, "AdShow", "");
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                SendMessageToUnity(sNativeTAG, "AdClick", "");
                // With the virtual close button on, a click on the ad also closes it, because the
                // real close button was made unclickable.
                if(isVirtualCloseBtn) {
                    mNativeContainer.removeAllViews();
                }
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                SendMessageToUnity(sNativeTAG, "ADError", mmAdError.toString());

            }
        }, null);

        //素材渲染
        //设置广告标识的位置
        if (mFeedAd.getAdLogo() != null) {
            ImageView adLogoView = mView.findViewById(R.id.view_ad_logo);
            adLogoView.setImageBitmap(mFeedAd.getAdLogo());
        } else {
            ((ImageView) mView.findViewById(R.id.view_ad_logo)).setImageDrawable(null);
        }

        //设置CTA位置
        if(!TextUtils.isEmpty(mFeedAd.getCTAText())){
            mCTAView.setText(mFeedAd.getCTAText());
        } else {
            mCTAView.setText("");
        }

        //有图片时只取第一张图片
        if(mFeedAd.getImageList().size() > 0){
            ImageView largeImageView = mView.findViewById(R.id.view_large_image);
            Glide.with(mUnityActivity).load(mFeedAd.getImageList().get(0).getUrl()).into(largeImageView);
            largeImageView.setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.view_large_image).setVisibility(View.GONE);
        }

        if (mView != null) {
            // A view can have only one parent, so the cached mView is removed before it is added
            // again. Otherwise addView would throw when the same view is shown a second time.
            mNativeContainer.removeAllViews();
            mNativeContainer.addView(mView);
        }

    }

    private static boolean canJump = false;

    /**
     * Written by the reward load listener and by ShowRewardAd, and read by hasVideoCache.
     */
    private static boolean sVideoCachedFinished = false;

    /**
     * True from the last successful reward load until the ad is shown or a later load fails or
     * returns no ad.
     */
    public static boolean hasVideoCache() {
        return sVideoCachedFinished;
    }


    /**
     * Any Exception from the native Unity call is caught and dropped, so an SDK callback never
     * fails because a message could not be delivered. Errors are not caught.
     */
    public static void SendMessageToUnity(String tag, String function, String errorInfo) {
        try {
            UnityPlayer.UnitySendMessage(tag, function, errorInfo);

        } catch (Exception ignored) {
        }
    }


    private static SharedPreferences mSharedPreferences;
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";


}
