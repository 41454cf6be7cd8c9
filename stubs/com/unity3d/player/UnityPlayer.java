// Stand-in for Unity's player (the host engine, not rebuilt here): it logs each message that a
// bridge sends to a GameObject, under the tag "Unity", so that the example and tests can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String info) {
        Log.i("Unity", gameObject + "." + method + "(" + info + ")");
    }
}
