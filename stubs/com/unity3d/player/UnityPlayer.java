// Stand-in for Unity's UnityPlayer, for compiling and tests only; not shipped in the jar.
// UnitySendMessage logs, under the tag "Unity", the line that the game object would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }
}
