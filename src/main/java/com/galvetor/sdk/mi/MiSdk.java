/*
 * Connects a Unity game to the Mi game-center SDK through static methods that Unity calls by name.
 * Each of the four SDK entry points posts its work to the UI thread of
 * UnityPlayer.currentActivity, which is the only state they share, and then calls MiCommplatform.
 * Login, pay and exit results come back later through SDK listener callbacks. Those callbacks
 * reach Unity through UnitySendMessage, naming a target GameObject, a method and a string payload,
 * which is JSON except in the exit path. miInit passes the app id and key to MiCommplatform.Init,
 * and the other methods use the SDK through getInstance().
 */
package com.galvetor.sdk.mi;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Holds no fields, so every call depends only on its arguments and the activity Unity currently
 * exposes.
 */
public class MiSdk {
    //1.小米SDK初始化
    public static void miInit(final String appId, final String appKey){
        // runOnUiThread runs the Runnable at once when the caller is already on the UI thread and
        // queues it otherwise, so this method can return before Init has run.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiAppInfo appInfo = new MiAppInfo();
                appInfo.setAppId(appId);
                appInfo.setAppKey(appKey);
                appInfo.setAppType(MiAppType.online);
                // The activity is read when the Runnable runs, not when miInit is called.
                MiCommplatform.Init(UnityPlayer.currentActivity,appInfo);
            }
        });
    }
    //2.小米登录
    public static void miLogin(final String gameObject){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is created per call and keeps the gameObject argument, so each
                // login reports to the receiver named in its own call.
                MiCommplatform.getInstance().miLogin(UnityPlayer.currentActivity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo info) {
                        // Each handled code goes to its own Unity method: OnLoginSuccess,
                        // OnLoginFail, OnLoginCancel or OnLoginExcuted. These names must match the
                        // C# receiver method names exactly, including their spelling.
                        switch (code) {
                            case 0:
                                long uId =  info.getUid();
                                String sessionId = info.getSessionId();
                                JSONObject jsonObj = new JSONObject();
                                try {
                                    // Concatenating with "" turns the long uid into text, so a uid
                                    // of 12345 appears as "12345" in the JSON as a string and not
                                    // as a number.
                                    jsonObj.put("uId", "" + uId);
                                    jsonObj.put("sessionId", sessionId);
                                } catch (JSONException e) {
                                    // If a put throws, the message below is still sent, carrying
                                    // only the fields added before the failure.
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject, "OnLoginSuccess", jsonObj.toString());
                                //登录成功，执行游戏的后续操作
                                break;
                            case -102:
                                //登录失败
                                JSONObject jsonFail = new JSONObject();
                                try {
                                    jsonFail.put("error", "登录失败");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject, "OnLoginFail", jsonFail.toString());

                                break;
                            case -12:
                                //取消登录
                                JSONObject jsonCancel = new JSONObject();
                                try {
                                    jsonCancel.put("error", "登录取消");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject, "OnLoginCancel", jsonCancel.toString());
                                break;
                            case -18006:
                                //登录操作正在进行中
                                JSONObject jsonExe = new JSONObject();
                                try {
                                    jsonExe.put("error", "登录操作正在进行中");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject, "OnLoginExcuted",jsonExe.toString());
                                break;
                            // Any code not matched above sends OnLoginFail with the same error
                            // text as the -102 branch, so Unity receives the same message for
                            // both.
                            default:
                                //登录失败
                                JSONObject jsonDefault = new JSONObject();
                                try {
                                    jsonDefault.put("error", "登录失败");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject, "OnLoginFail", jsonDefault.toString());
                                break;
                        }
                    }
                });
            }
        });
    }
    //  3.小米游戏支付
    public static void miPay(final String gameObject, final String productCode, final String userId){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiBuyInfo miBuyInfo = new MiBuyInfo();
                // A new random UUID is made on every call, so a repeated purchase of the same
                // product gets a different order id each time.
                miBuyInfo.setCpOrderId(UUID.randomUUID().toString());  //订单号唯一。
                miBuyInfo.setProductCode(productCode);
                miBuyInfo.setCount(1);
                Bundle mBundle = new Bundle();
                // The value is stored under the key "user_id" in the Bundle that setExtraInfo
                // attaches to the order.
                mBundle.putString("user_id", userId);
                miBuyInfo.setExtraInfo(mBundle); // 设置用户信息CP透传参数
                MiCommplatform.getInstance().miUniPay(UnityPlayer.currentActivity, miBuyInfo, new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Every JSON payload here, including the success one, puts its text under
                        // the key "error", so the Unity side reads that one field whatever the
                        // outcome.
                        switch (code) {
                            case 0:
                                //购买成功，执行游戏内的物品发送
                                JSONObject jsonSuccess = new JSONObject();
                                try {
                                    jsonSuccess.put("error","购买成功");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject,"OnPaySuccess",jsonSuccess.toString());

                                break;
                            case -18003:
                                //购买失败
                                JSONObject jsonFailure = new JSONObject();
                                try {
                                    jsonFailure.put("error","购买失败");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject,"OnPayFail",jsonFailure.toString());

                                break;
                            case -18004:
                                //取消购买
                                JSONObject jsonCancel = new JSONObject();
                                try {
                                    jsonCancel.put("error","取消购买");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject,"OnPayCancel",jsonCancel.toString());

                                break;
                            case -18006:
                                //操作正在进行中
                                JSONObject jsonExe = new JSONObject();
                                try {
                                    jsonExe.put("error", "正在执行，不要重复操作");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayer.UnitySendMessage(gameObject, "OnPayExcuted", jsonExe.toString());
                                break;
                            // Codes other than the four above send nothing to Unity for this
                            // purchase.
                            default:

                                break;
                        }
                    }
                });
            }
        });
    }
    //4.小米退出
    public static void exitSdk(final String gameObject){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance()
                        .miAppExit(UnityPlayer.currentActivity, new OnExitListner() {

                            @Override
                            public void onExit(int code) {
                                // Only code 10001 produces a message, OnExitGame; for every other
                                // code Unity receives nothing.
                                if (code == 10001) {
                                    UnityPlayer.UnitySendMessage(gameObject, "OnExitGame", "退出成功");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Calls UnitySendMessage directly on the caller's thread without posting to the UI thread, so
     * it completes before returning and does not involve the SDK.
     */
    public static void hello(final String gameObject){
        UnityPlayer.UnitySendMessage(gameObject, "OnCallHello", "退出成功");
    }
}
