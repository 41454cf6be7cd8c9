/*
 * Checks XiaoMiBridge's start-up flow in a Robolectric activity. The first Init shows an agreement
 * dialog that can't be cancelled; agreeing logs in and stores the answer in shared preferences so
 * later Inits skip the dialog, and refusing kills the process. Other tests replace
 * MiCommplatform.getInstance with a Mockito mock so the login and exit listeners receive chosen
 * result codes, and then check the toasts or the process kill.
 */
package com.zalvazo.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiBridgeTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the flag that agreeing writes; mode 0 is MODE_PRIVATE, and a missing key counts as not
     * agreed.
     */
    private boolean agreementStored() {
        return activity.getSharedPreferences("userAgreementResult", 0).getBoolean("userAgreementResult", false);
    }

    @Test
    public void firstInitAsksForTheAgreementInADialogThatCantBeCancelled() {
        XiaoMiBridge.Init(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("重要提示", shadowOf(dialog).getTitle());
        assertEquals("请同意用户协议", shadowOf(dialog).getMessage());
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // No toast yet shows that login waits for the dialog's answer instead of starting with
        // Init.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void agreeingLogsInAndTheNextInitLogsInWithNoDialog() {
        XiaoMiBridge.Init(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before the dialog and toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().matches("登录成功\nuid:\\d+\nsessionId:\\S+\nnikeName:guest\\d+"));
        assertTrue(agreementStored());

        XiaoMiBridge.Init(activity);
        // The same dialog still being the latest shows the second Init opened none, and the second
        // toast shows it logged in again.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void refusingClosesTheDialogAndKillsTheProcess() {
        XiaoMiBridge.Init(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(agreementStored());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void agreenPrivacyLogsInWithNoDialogAndIsNotRemembered() {
        XiaoMiBridge.Init(activity);
        // Dismissing without a button stores nothing, so the login seen afterwards comes from
        // AgreenPrivacy alone.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        XiaoMiBridge.AgreenPrivacy();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录成功\nuid:"));
        assertFalse(agreementStored());
    }

    @Test
    public void loginResultCodesOtherThanSuccessToastTheirTextAndUnknownCodesNothing() {
        // A one-element array lets the lambda below, which can only capture effectively final
        // locals, read the code each loop step sets.
        int[] code = new int[1];
        MiCommplatform platform = mock(MiCommplatform.class);
        doAnswer(call -> {
            // Each login is answered at once by calling the listener, the second argument, with
            // the current code and no account.
            call.<OnLoginProcessListener>getArgument(1).finishLoginProcess(code[0], null);
            return null;
        }).when(platform).miLogin(any(), any());
        try (MockedStatic<MiCommplatform> sdk = mockStatic(MiCommplatform.class)) {
            sdk.when(MiCommplatform::getInstance).thenReturn(platform);
            XiaoMiBridge.Init(activity);

            int[] codes = {-12, -102, -18006};
            String[] toasts = {"取消登录", "登陆失败", "正在执行，请不要重复操作"};
            for (int i = 0; i < codes.length; i++) {
                code[0] = codes[i];
                XiaoMiBridge.AgreenPrivacy();
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            }
            // Code 1 matches none of the codes above; the toast count staying at three shows it
            // produced no toast.
            code[0] = 1;
            XiaoMiBridge.AgreenPrivacy();
            assertEquals(codes.length, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void confirmedExitKillsTheProcess() {
        XiaoMiBridge.Init(activity);

        XiaoMiBridge.setExitClickListener();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitCodesOtherThan10001LeaveTheProcess() {
        MiCommplatform platform = mock(MiCommplatform.class);
        doAnswer(call -> {
            // Any code other than 10001 must leave the process alive; 10002 is used as the
            // example.
            call.<OnExitListner>getArgument(1).onExit(10002);
            return null;
        }).when(platform).miAppExit(any(), any());
        try (MockedStatic<MiCommplatform> sdk = mockStatic(MiCommplatform.class)) {
            sdk.when(MiCommplatform::getInstance).thenReturn(platform);
            XiaoMiBridge.Init(activity);

            XiaoMiBridge.setExitClickListener();

            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        }
    }
}
