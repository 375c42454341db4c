/*
 * Carries one SD card query result: an info type, a channel, and data whose meaning depends on the
 * type, held in an integer list and two strings.
 */
package com.mobile.basesdk.bean;

import java.util.List;

public class TFCardInfo {
    public int Type; // 获取 SD 卡信息类型
    public int Chn; // 通道号
    public List<Integer> Param; // SD 卡信息所携带的数据，根据 Type 而不同
    public String strParam1; // 参数1
    public String strParam2; // 参数2

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getChn() {
        return Chn;
    }

    public void setChn(int Chn) {
        this.Chn = Chn;
    }

    public List<Integer> getParam() {
        // Returns the stored list itself, so changes the caller makes show up here.
        return Param;
    }

    public void setParam(List<Integer> Param) {
        this.Param = Param;
    }

    public String getStrParam1() {
        return strParam1;
    }

    public void setStrParam1(String strParam1) {
        this.strParam1 = strParam1;
    }

    public String getStrParam2() {
        return strParam2;
    }

    public void setStrParam2(String strParam2) {
        this.strParam2 = strParam2;
    }
}
