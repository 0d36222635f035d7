/*
 * Checks, under Robolectric, that MiSdk passes its calls to MiCommplatform with the right data and
 * turns each result code into the expected message to a Unity game object. MiCommplatform answers
 * every listener at once with the code held in its static fields. So each test sets those fields,
 * calls MiSdk, then reads the reply from the lines UnityPlayer.UnitySendMessage logs under the tag
 * "Unity".
 */
package com.galvetor.sdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiSdkTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // These codes are static and outlive a test, so they are reset to login success, unpaid
        // pay (-18003) and confirmed exit (10001) before each one.
        MiCommplatform.loginCode = 0;
        MiCommplatform.payCode = -18003;
        MiCommplatform.exitCode = 10001;
        // MiCommplatform.getInstance returns only what Init stored, so init must come before any
        // login, pay or exit call.
        MiSdk.miInit("app-id", "app-key");
    }

    private static List<ShadowLog.LogItem> received() {
        return ShadowLog.getLogsForTag("Unity");
    }

    /**
     * Returns the newest logged message and throws if nothing was logged yet.
     */
    private static String last() {
        List<ShadowLog.LogItem> logs = received();
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Each message reads "object.method payload"; for "Player.OnLoginSuccess" the JSON starts at
     * index 22, past the 21-character prefix and its space.
     */
    private static JSONObject json(String prefix) throws Exception {
        String line = last();
        assertTrue(line, line.startsWith(prefix + " "));
        return new JSONObject(line.substring(prefix.length() + 1));
    }

    @Test
    public void initHandsTheAppToTheSdk() {
        assertEquals("app-id", MiCommplatform.getInstance().appInfo.getAppId());
        assertEquals("app-key", MiCommplatform.getInstance().appInfo.getAppKey());
        assertEquals(MiAppType.online, MiCommplatform.getInstance().appInfo.getAppType());
    }

    @Test
    public void loginSendsTheAccount() throws Exception {
        MiCommplatform.account = new MiAccountInfo(42L, "session-7");
        MiSdk.miLogin("Player");
        JSONObject json = json("Player.OnLoginSuccess");
        // get returns the stored value unconverted, so this passes only if uId, 42L, is sent as
        // the string "42".
        assertEquals("42", json.get("uId"));
        assertEquals("session-7", json.getString("sessionId"));
    }

    @Test
    public void loginFailuresSendTheirMessages() throws Exception {
        // Code -1 has no case of its own and is expected to fall back to the login-fail message.
        Object[][] cases = {
                {-102, "Player.OnLoginFail", "登录失败"},
                {-12, "Player.OnLoginCancel", "登录取消"},
                {-18006, "Player.OnLoginExcuted", "登录操作正在进行中"},
                {-1, "Player.OnLoginFail", "登录失败"},
        };
        for (Object[] c : cases) {
            MiCommplatform.loginCode = (Integer) c[0];
            MiSdk.miLogin("Player");
            assertEquals(c[2], json((String) c[1]).getString("error"));
        }
    }

    @Test
    public void payHandsTheOrderToTheSdkAndUnpaidFails() throws Exception {
        MiSdk.miPay("Shop", "gem_100", "user-9");
        MiBuyInfo first = MiCommplatform.getInstance().lastBuyInfo;
        assertEquals("gem_100", first.getProductCode());
        assertEquals(1, first.getCount());
        assertEquals("user-9", first.getExtraInfo().getString("user_id"));
        assertEquals("购买失败", json("Shop.OnPayFail").getString("error"));
        MiSdk.miPay("Shop", "gem_100", "user-9");
        // Paying again for the same product must still build a new order id.
        assertNotEquals(first.getCpOrderId(), MiCommplatform.getInstance().lastBuyInfo.getCpOrderId());
    }

    @Test
    public void payCodesSendTheirMessages() throws Exception {
        Object[][] cases = {
                {0, "Shop.OnPaySuccess", "购买成功"},
                {-18004, "Shop.OnPayCancel", "取消购买"},
                {-18006, "Shop.OnPayExcuted", "正在执行，不要重复操作"},
        };
        for (Object[] c : cases) {
            MiCommplatform.payCode = (Integer) c[0];
            MiSdk.miPay("Shop", "gem_100", "user-9");
            assertEquals(c[2], json((String) c[1]).getString("error"));
        }
        // An unknown pay code (-1) is expected to send nothing, so only the log count is compared.
        int sent = received().size();
        MiCommplatform.payCode = -1;
        MiSdk.miPay("Shop", "gem_100", "user-9");
        assertEquals(sent, received().size());
    }

    @Test
    public void exitSendsOnlyWhenConfirmed() {
        MiSdk.exitSdk("Game");
        assertEquals("Game.OnExitGame 退出成功", last());
        MiCommplatform.exitCode = 1;
        MiSdk.exitSdk("Game");
        // Exit code 1 must add no line, leaving only the first exit's message.
        assertEquals(1, received().size());
    }

    @Test
    public void helloAnswers() {
        MiSdk.hello("Game");
        // Hello is expected to reply with the same text that exit sends.
        assertEquals("Game.OnCallHello 退出成功", last());
    }
}
