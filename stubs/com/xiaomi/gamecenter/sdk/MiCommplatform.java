// Stand-in for the Xiaomi game center SDK, for compiling and tests only; not shipped in the jar.
// Each call answers its listener at once, on the calling thread, with the code in a static field.
// It signs no one in and takes no money: a pay answers unpaid (-18003) unless a test sets payCode.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static int loginCode = 0;
    public static MiAccountInfo account = new MiAccountInfo(1L, "stand-in session");
    public static int payCode = -18003;
    public static int exitCode = 10001;
    private static MiCommplatform instance;

    public final MiAppInfo appInfo;
    public MiBuyInfo lastBuyInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
