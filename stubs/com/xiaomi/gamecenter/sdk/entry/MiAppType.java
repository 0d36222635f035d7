// Stand-in for the Xiaomi game center SDK's MiAppType, for compiling and tests only; not shipped in the jar.
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
    online
}
