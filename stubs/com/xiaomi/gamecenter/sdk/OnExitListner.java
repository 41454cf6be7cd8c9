// Stand-in for the Xiaomi game-center SDK (a sign-in service, not rebuilt): the exit result callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
