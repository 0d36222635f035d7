// Stand-in for the Xiaomi game center SDK's MiBuyInfo, for compiling and tests only; not shipped in the jar.
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int count;
    private Bundle extraInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCount() {
        return count;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
