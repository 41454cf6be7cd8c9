/*
 * Runs the two bridges the way a Unity game would, inside a Robolectric activity. It answers
 * XiaoMiBridge's agreement dialog from the "agreement" property and stops if that killed the
 * process. It then initialises the ad bridge and loads each ad kind with ids from system
 * properties. After each step, print drains the main looper and prints just the Unity messages and
 * toasts that are new since its last call.
 */
package com.zalvazo.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.zalvazo.xiaomi.XiaoMiBridge;
import com.zalvazo.xiaomiad.XiaoMiADBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start: does a Unity game's part, with Robolectric as the Android host. It calls the bridges'
 * entry points with the ids given as -D properties and prints each message sent to Unity and each
 * toast. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Index of the next "Unity" log entry to print; print advances it so each message appears
     * exactly once.
     */
    private int messagesPrinted;
    /**
     * Toast count at the last print; only the newest toast's text is printed, so two toasts
     * between calls show as one.
     */
    private int toastsPrinted;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiBridge.Init(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An unset property, or any value other than the negative button's text, picks the
        // positive button.
        boolean agree = !"拒绝".equals(System.getProperty("agreement"));
        dialog.getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        print();
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("Process killed");
            return;
        }

        XiaoMiADBridge.Init(activity, property("appId"), property("appName"));
        print();
        XiaoMiADBridge.LoadBannerAd(property("bannerId"));
        print();
        XiaoMiADBridge.LoadSplash(property("splashId"));
        print();
        XiaoMiADBridge.LoadInter(property("interId"));
        print();
        XiaoMiADBridge.LoadReward(property("rewardId"));
        print();
        XiaoMiADBridge.ShowRewardAd();
        print();
        XiaoMiADBridge.LoadNativeAd(property("nativeId"), Boolean.getBoolean("virtualClose"));
        print();
    }

    private static String property(String name) {
        // Unset ids become empty strings, which the ad loaders answer with a load error that then
        // reaches Unity.
        return System.getProperty(name, "");
    }

    private void print() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (; messagesPrinted < messages.size(); messagesPrinted++) {
            System.out.println("Unity: " + messages.get(messagesPrinted).msg);
        }
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast().replace('\n', ' '));
        }
    }
}
