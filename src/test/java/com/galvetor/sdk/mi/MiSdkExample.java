package com.galvetor.sdk.mi;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays Unity's part: calls the plug-in as a game's scripts do and prints what the game object receives.
@RunWith(RobolectricTestRunner.class)
public class MiSdkExample {
    @Test
    public void playAsUnity() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.stream = System.out;
        MiSdk.miInit("2882303761517000000", "5571700000000");
        MiSdk.miLogin("MiSdkReceiver");
        MiSdk.miPay("MiSdkReceiver", "gem_100", "player-1");
        MiSdk.exitSdk("MiSdkReceiver");
        MiSdk.hello("MiSdkReceiver");
    }
}
