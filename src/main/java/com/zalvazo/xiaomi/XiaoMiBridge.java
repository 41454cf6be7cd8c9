/*
 * Connects a host activity to the Xiaomi game center SDK for user agreement, login and exit. Init
 * stores the activity, then either logs in at once when an agreement flag is saved or first shows
 * an agreement dialog. Login results arrive at one shared listener, which stores the account and
 * reports the outcome by toast. setExitClickListener runs the SDK exit flow. Every method reads
 * the static activity, so Init must run before any of them.
 */
package com.zalvazo.xiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XiaoMiBridge {
    /**
     * Set only by Init; until then every SDK call and toast here gets null.
     */
    public static Activity mUnityActivity;

    private static OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
            // Code 0 stores the account and toasts its uid, session id and nickname; -12, -102 and
            // -18006 each toast a fixed message; any other code returns silently and leaves
            // accountInfo unchanged.
            if (code != -18006) {
                if (code != -102) {
                    if (code != -12) {
                        if (code != 0) {
                            return;
                        }
                        XiaoMiBridge.accountInfo = miAccountInfo;
                        XiaoMiBridge.toast("登录成功\nuid:" + XiaoMiBridge.accountInfo.getUid() + "\nsessionId:" + XiaoMiBridge.accountInfo.getSessionId() + "\nnikeName:" + XiaoMiBridge.accountInfo.getNikename());
                        return;
                    }
                    XiaoMiBridge.toast("取消登录");
                    return;
                }
                XiaoMiBridge.toast("登陆失败");
                return;
            }
            XiaoMiBridge.toast("正在执行，请不要重复操作");
        }
    };

    /**
     * Written only on code 0 and read only by the success toast.
     */
    private static MiAccountInfo accountInfo;

    public static void Init(Activity activity) {
        mUnityActivity = activity;
        alertUserAgreement();
    }

    public static void setExitClickListener() {
        onExitGame();
    }

    // Logs in directly once the user agreement was accepted, otherwise asks for it first.
    private static void alertUserAgreement() {
        // The file name and the key are the same string; the false default makes a first launch
        // show the dialog.
        SharedPreferences sharedPreferences = mUnityActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("userAgreementResult", false)) {
            MiCommplatform.getInstance().onUserAgreed(mUnityActivity);
            MiCommplatform.getInstance().miLogin(mUnityActivity, loginProcessListener);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mUnityActivity);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle("重要提示");
        builder.setMessage("请同意用户协议");
        builder.setPositiveButton("同意", (dialog, which) -> {
            MiCommplatform.getInstance().onUserAgreed(mUnityActivity);
            MiCommplatform.getInstance().miLogin(mUnityActivity, loginProcessListener);
            // The flag is written after login starts; apply saves it asynchronously.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("userAgreementResult", true);
            editor.apply();
            dialog.dismiss();
        });
        builder.setNegativeButton("拒绝", (dialog, which) -> {
            dialog.dismiss();
            // Rejecting ends the whole process, so the app never runs without agreement.
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        builder.create().show();
    }

    /**
     * Same SDK calls as the accept button, but the flag is not saved, so a later Init still shows
     * the dialog.
     */
    public static void AgreenPrivacy() {
        MiCommplatform.getInstance().onUserAgreed(mUnityActivity);
        MiCommplatform.getInstance().miLogin(mUnityActivity, loginProcessListener);
    }

    private static void onExitGame() {
        MiCommplatform.getInstance().miAppExit(mUnityActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only 10001 kills the process; any other code leaves the app running.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    private static void toast(String msg) {
        Toast.makeText(mUnityActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
