// Stand-in for the Xiaomi game center SDK's OnExitListner, for compiling and tests only; not shipped in the jar.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
