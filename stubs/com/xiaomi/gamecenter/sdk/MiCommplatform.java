// Stand-in for the Xiaomi game-center SDK (a sign-in service, not rebuilt): every login signs in a
// new guest account, and the exit dialog is taken as confirmed (code 10001).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "guest" + uid));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
