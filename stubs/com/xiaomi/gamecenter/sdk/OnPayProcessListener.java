// Stand-in for the Xiaomi game center SDK's OnPayProcessListener, for compiling and tests only; not shipped in the jar.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
