// Stand-in for the Xiaomi game center SDK's OnLoginProcessListener, for compiling and tests only; not shipped in the jar.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo info);
}
