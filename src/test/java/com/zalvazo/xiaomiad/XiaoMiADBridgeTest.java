/*
 * Tests XiaoMiADBridge, which sits between Unity and the ad SDK, inside a Robolectric activity.
 * setUp clears the bridge's static ad fields and calls Init. Each test then calls the bridge's
 * Load and Show entry points and compares the "Unity"-tagged log, where
 * UnityPlayer.UnitySendMessage writes "object.method(info)", with the expected sequence. Unmocked
 * loaders succeed for any non-empty position id. Tests that need empty lists, failed loads or show
 * errors use Mockito construction mocks, so each new loader hands its listener to a chosen answer.
 */
package com.zalvazo.xiaomiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiADBridgeTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The bridge keeps its ad objects in static fields, which outlive one test.
        for (String name : new String[] {"mAdBanner", "mAdTemplate", "mAdHorRewardVideo", "mmAdFeed", "mRewardAd"}) {
            // getDeclaredField throws if a name no longer exists, so renaming one of these fields
            // breaks every test at setUp.
            Field field = XiaoMiADBridge.class.getDeclaredField(name);
            field.setAccessible(true);
            // The null receiver works because the fields are static; the containers and
            // mUnityActivity are left for Init below to set.
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiADBridge.Init(activity, "2882303761520000000", "Game");
        // Runs anything Init posted to the main looper before the test body starts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the messages in log order; entries from earlier in the same test stay, which is why
     * later assertions index from the start, as unityMessages().get(2) does.
     */
    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Makes each new ad loader of the type answer its loads by handing the listener to the code. */
    private static MockedConstruction<?> loaders(Class<?> type, Consumer<Object> answer) {
        return mockConstruction(type, withSettings().defaultAnswer(call -> {
            if (call.getMethod().getName().equals("load")) {
                answer.accept(call.getArgument(1));
            }
            return null;
        }));
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void initAddsTheContainersAndStartsTheSdk() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The child order shows Init adds inter, native, splash and then banner; in this
        // FrameLayout later children draw on top.
        assertEquals(XiaoMiADBridge.mInterContainer, content.getChildAt(0));
        assertEquals(XiaoMiADBridge.mNativeContainer, content.getChildAt(1));
        assertEquals(XiaoMiADBridge.mSplashContainer, content.getChildAt(2));
        assertEquals(XiaoMiADBridge.mBannerContainer, content.getChildAt(3));
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) XiaoMiADBridge.mBannerContainer.getLayoutParams();
        assertEquals(800, banner.width);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, banner.gravity);
        FrameLayout.LayoutParams nativeAd = (FrameLayout.LayoutParams) XiaoMiADBridge.mNativeContainer.getLayoutParams();
        assertEquals(960, nativeAd.width);
        assertEquals(540, nativeAd.height);
        assertEquals(Gravity.CENTER, nativeAd.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, XiaoMiADBridge.mSplashContainer.getLayoutParams().height);
        // The first "MIActivity" entry is the SDK's init success, so that log must come from Init
        // or the idle after it.
        assertEquals("mediation config init success", ShadowLog.getLogsForTag("MIActivity").get(0).msg);
    }

    @Test
    public void bannerLoadsAndShowsInPlaceOfTheOldOne() {
        XiaoMiADBridge.LoadBannerAd("banner");
        // Each load reports both load and show, yet one child remains, so the second banner
        // replaces the first in the container.
        XiaoMiADBridge.LoadBannerAd("banner");

        assertEquals(list("XMBannerADMgr.BannerLoadOk()", "XMBannerADMgr.BannerShow()",
                "XMBannerADMgr.BannerLoadOk()", "XMBannerADMgr.BannerShow()"), unityMessages());
        assertEquals(1, XiaoMiADBridge.mBannerContainer.getChildCount());
    }

    @Test
    public void splashShowsInItsContainer() {
        XiaoMiADBridge.LoadSplash("splash");

        assertEquals(list("XMSplashADMgr.SplashShow()"), unityMessages());
        assertEquals(1, XiaoMiADBridge.mSplashContainer.getChildCount());
    }

    @Test
    public void splashWithAnEmptyIdOrBeforeInitDoesNothing() {
        XiaoMiADBridge.LoadSplash("");
        XiaoMiADBridge.mUnityActivity = null;
        // With mUnityActivity null, LoadSplash must stop before reaching the container or Unity,
        // just as it does for the empty id above.
        XiaoMiADBridge.LoadSplash("splash");

        assertEquals(list(), unityMessages());
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());
    }

    @Test
    public void splashTimeoutComesFromTheLaunchIntent() {
        try (MockedConstruction<MMAdSplash> splashes = mockConstruction(MMAdSplash.class)) {
            XiaoMiADBridge.LoadSplash("splash");
            // The timeout extra is read from the activity's intent on each LoadSplash, so it
            // changes only the second request; without it the first one uses 5000.
            activity.setIntent(new Intent().putExtra("timeout", 3000));
            XiaoMiADBridge.LoadSplash("splash");

            ArgumentCaptor<MMAdConfig> config = ArgumentCaptor.forClass(MMAdConfig.class);
            verify(splashes.constructed().get(0)).load(config.capture(), any());
            verify(splashes.constructed().get(1)).load(config.capture(), any());
            assertEquals(5000, config.getAllValues().get(0).splashAdTimeOut);
            assertEquals(3000, config.getAllValues().get(1).splashAdTimeOut);
        }
    }

    @Test
    public void interstitialLoadsAndShowsInItsPaddedContainer() {
        XiaoMiADBridge.LoadInter("inter");

        assertEquals(list("XMInterstitialADMgr.InterLoadOk()", "XMInterstitialADMgr.InterShow()"), unityMessages());
        FrameLayout container = XiaoMiADBridge.mInterContainer;
        assertEquals(1, container.getChildCount());
        // LoadInter pads the container by 200 on the left and right and 50 on the top and bottom.
        assertEquals(200, container.getPaddingLeft());
        assertEquals(50, container.getPaddingTop());
        assertEquals(200, container.getPaddingRight());
        assertEquals(50, container.getPaddingBottom());
    }

    @Test
    public void rewardVideoLoadsIntoTheCache() {
        XiaoMiADBridge.LoadReward("reward");

        assertEquals(list("XMVideoADMgr.RewardAdLoadOk()"), unityMessages());
        assertTrue(XiaoMiADBridge.hasVideoCache());
    }

    @Test
    public void loadedRewardVideoShowsOnceToTheReward() {
        XiaoMiADBridge.LoadReward("reward");
        // Drops the load message so only the messages caused by showing are compared.
        ShadowLog.clear();

        XiaoMiADBridge.ShowRewardAd();
        // The second call sends nothing, so the first show used up the cached ad, which
        // hasVideoCache confirms below.
        XiaoMiADBridge.ShowRewardAd();

        assertEquals(list("XMVideoADMgr.RewardAdShow()", "XMVideoADMgr.RewardAdComplete()",
                "XMVideoADMgr.RewardAdReward()", "XMVideoADMgr.RewardAdClosed()"), unityMessages());
        assertFalse(XiaoMiADBridge.hasVideoCache());
    }

    @Test
    public void showRewardAdWithNothingLoadedSendsNothing() {
        XiaoMiADBridge.ShowRewardAd();

        assertEquals(list(), unityMessages());
    }

    @Test
    public void failedRewardLoadsEmptyTheCache() {
        MMRewardVideoAd video = mock(MMRewardVideoAd.class);
        // The four loads take these answers in order: an ad, null, an ad, then an error. A null ad
        // is reported as "No Reward Ad" and, like the error, leaves the cache empty even though
        // the load before it succeeded.
        List<Object> answers = list(video, null, video, new MMAdError(3, "x"));
        try (MockedConstruction<?> loaders = loaders(MMAdRewardVideo.class, listener -> {
            Object answer = answers.remove(0);
            if (answer instanceof MMAdError) {
                ((MMAdRewardVideo.RewardVideoAdListener) listener).onRewardVideoAdLoadError((MMAdError) answer);
            } else {
                ((MMAdRewardVideo.RewardVideoAdListener) listener).onRewardVideoAdLoaded((MMRewardVideoAd) answer);
            }
        })) {
            XiaoMiADBridge.LoadReward("reward");
            XiaoMiADBridge.LoadReward("reward");
            assertFalse(XiaoMiADBridge.hasVideoCache());
            XiaoMiADBridge.LoadReward("reward");
            XiaoMiADBridge.LoadReward("reward");
            assertFalse(XiaoMiADBridge.hasVideoCache());
        }
        // The error text is MMAdError.toString inside the parentheses, e.g. code 3 and message "x"
        // give "MMAdError{code=3, message=x}".
        assertEquals(list("XMVideoADMgr.RewardAdLoadOk()", "XMVideoADMgr.RewardAdLoadError(No Reward Ad)",
                "XMVideoADMgr.RewardAdLoadOk()", "XMVideoADMgr.RewardAdLoadError(MMAdError{code=3, message=x})"),
                unityMessages());
    }

    @Test
    public void nativeAdRendersIntoTheContainerAndItsCloseButtonRemovesIt() throws InterruptedException {
        // Unity calls the bridge from its own script thread.
        Thread unity = new Thread(() -> XiaoMiADBridge.LoadNativeAd("native", false));
        unity.start();
        unity.join();
        // Work the bridge posted from the other thread runs only once the main looper is idled
        // here.
        idle();

        // AdShow comes first because registering the ad's views reports it shown during rendering,
        // before the bridge sends LoadOk.
        assertEquals(list("XMNativeADMgr.AdShow()", "XMNativeADMgr.LoadOk()"), unityMessages());
        FrameLayout container = XiaoMiADBridge.mNativeContainer;
        assertEquals(1, container.getChildCount());
        assertEquals("查看详情", ((TextView) container.findViewById(R.id.view_ad_cta)).getText());
        assertNotNull(((ImageView) container.findViewById(R.id.view_ad_logo)).getDrawable());
        ImageView image = container.findViewById(R.id.view_large_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The large image loads from its file URL in the background; this waits up to 100 rounds
        // of 20 ms, about two seconds, idling each time.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());

        // A click on the ad view is the third message and leaves the ad in place; only the close
        // button removes it.
        container.findViewById(R.id.view_ad_view).performClick();
        assertEquals("XMNativeADMgr.AdClick()", unityMessages().get(2));
        assertEquals(1, container.getChildCount());
        container.findViewById(R.id.view_ad_button).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void virtualCloseButtonTakesNoClicksAndAClickOnTheAdRemovesIt() {
        XiaoMiADBridge.LoadNativeAd("native", true);
        FrameLayout container = XiaoMiADBridge.mNativeContainer;

        // With virtualClose set, the close button is made unclickable, and a click on the ad
        // itself both reports the click and removes the ad.
        assertFalse(container.findViewById(R.id.view_ad_button).isClickable());
        container.findViewById(R.id.view_ad_view).performClick();
        assertEquals("XMNativeADMgr.AdClick()", unityMessages().get(2));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadErrorsReachUnityWithTheKindsMessage() {
        XiaoMiADBridge.LoadBannerAd("");
        XiaoMiADBridge.LoadInter("");
        XiaoMiADBridge.LoadNativeAd("", false);

        // An empty id gives code -1, "no position id", which each ad kind forwards under its own
        // LoadError method name.
        String error = "(MMAdError{code=-1, message=no position id})";
        assertEquals(list("XMBannerADMgr.BannerLoadError" + error, "XMInterstitialADMgr.InterLoadError" + error,
                "XMNativeADMgr.LoadError" + error), unityMessages());
    }

    @Test
    public void emptyAdListsGiveInterAndNativeErrorsAndNothingForTheBanner() {
        try (MockedConstruction<?> banners = loaders(MMAdBanner.class,
                listener -> ((MMAdBanner.BannerAdListener) listener).onBannerAdLoaded(list()));
             MockedConstruction<?> templates = loaders(MMAdTemplate.class,
                listener -> ((MMAdTemplate.TemplateAdListener) listener).onTemplateAdLoaded(list()));
             MockedConstruction<?> feeds = loaders(MMAdFeed.class,
                listener -> ((MMAdFeed.FeedAdListener) listener).onFeedAdLoaded(list()))) {
            XiaoMiADBridge.LoadBannerAd("banner");
            XiaoMiADBridge.LoadInter("inter");
            XiaoMiADBridge.LoadNativeAd("native", false);
        }
        // An empty banner list sends nothing to Unity, while inter and native each report that no
        // ad came back.
        assertEquals(list("XMInterstitialADMgr.InterLoadError(No Inter AD)", "XMNativeADMgr.LoadError(No Native Ad)"),
                unityMessages());
    }

    @Test
    public void showErrorsReachUnityWithTheError() {
        MMAdError error = new MMAdError(3, "x");
        MMBannerAd banner = mock(MMBannerAd.class);
        MMTemplateAd inter = mock(MMTemplateAd.class);
        MMRewardVideoAd video = mock(MMRewardVideoAd.class);
        MMFeedAd feed = mock(MMFeedAd.class);
        doAnswer(call -> {
            // The listener passed to show is told rendering failed, code 3 and message "x".
            call.<MMBannerAd.AdBannerActionListener>getArgument(0).onAdRenderFail(3, "x");
            return null;
        }).when(banner).show(any());
        doAnswer(call -> {
            call.<MMTemplateAd.TemplateAdInteractionListener>getArgument(0).onError(error);
            return null;
        }).when(inter).showAd(any());
        doAnswer(call -> {
            call.<MMRewardVideoAd.RewardVideoAdInteractionListener>getArgument(0).onAdError(video, error);
            return null;
        }).when(video).setInteractionListener(any());
        doAnswer(call -> {
            // Index 6 of registerView is the interaction listener, so the error arrives while the
            // bridge renders the native ad.
            call.<MMFeedAd.FeedAdInteractionListener>getArgument(6).onAdError(feed, error);
            return null;
        }).when(feed).registerView(any(), any(), any(), any(), any(), any(), any(), any());
        try (MockedConstruction<?> banners = loaders(MMAdBanner.class,
                listener -> ((MMAdBanner.BannerAdListener) listener).onBannerAdLoaded(list(banner)));
             MockedConstruction<?> templates = loaders(MMAdTemplate.class,
                listener -> ((MMAdTemplate.TemplateAdListener) listener).onTemplateAdLoaded(list(inter)));
             MockedConstruction<?> splashes = loaders(MMAdSplash.class,
                listener -> ((MMAdSplash.SplashAdInteractionListener) listener).onError(error));
             MockedConstruction<?> videos = loaders(MMAdRewardVideo.class,
                listener -> ((MMAdRewardVideo.RewardVideoAdListener) listener).onRewardVideoAdLoaded(video));
             MockedConstruction<?> feeds = loaders(MMAdFeed.class,
                listener -> ((MMAdFeed.FeedAdListener) listener).onFeedAdLoaded(list(feed)))) {
            XiaoMiADBridge.LoadBannerAd("banner");
            XiaoMiADBridge.LoadInter("inter");
            XiaoMiADBridge.LoadSplash("splash");
            XiaoMiADBridge.LoadReward("reward");
            XiaoMiADBridge.ShowRewardAd();
            XiaoMiADBridge.LoadNativeAd("native", false);
        }
        String text = "(MMAdError{code=3, message=x})";
        // The banner's failure arrives as code and message, "3-x", not as MMAdError text. The
        // splash has no LoadOk because its loader reports the error straight to its listener. The
        // native ADError comes before LoadOk because it is raised during registerView.
        assertEquals(list("XMBannerADMgr.BannerLoadOk()", "XMBannerADMgr.BannerShowFail(3-x)",
                "XMInterstitialADMgr.InterLoadOk()", "XMInterstitialADMgr.InterShowFail" + text,
                "XMSplashADMgr.SplashLoadError" + text, "XMVideoADMgr.RewardAdLoadOk()",
                "XMVideoADMgr.RewardAdShowFail" + text, "XMNativeADMgr.ADError" + text, "XMNativeADMgr.LoadOk()"),
                unityMessages());
    }

    @Test
    public void sendMessageToUnityForwardsAndDropsUnitysExceptions() {
        XiaoMiADBridge.SendMessageToUnity("XMVideoADMgr", "Custom", "info");
        assertEquals(list("XMVideoADMgr.Custom(info)"), unityMessages());

        try (MockedStatic<UnityPlayer> unity = mockStatic(UnityPlayer.class)) {
            // The call throws, so the test passes only if SendMessageToUnity catches it; verify
            // then confirms the arguments reached Unity unchanged.
            unity.when(() -> UnityPlayer.UnitySendMessage(any(), any(), any())).thenThrow(new IllegalStateException());
            XiaoMiADBridge.SendMessageToUnity("XMVideoADMgr", "Custom", "info");
            unity.verify(() -> UnityPlayer.UnitySendMessage("XMVideoADMgr", "Custom", "info"));
        }
    }
}
