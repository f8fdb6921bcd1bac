package com.ht.yngs.model;

import cn.droidlover.xdroidmvp.net.IModel;

import java.util.List;

/**
 * A reply read at the top level, not in the envelope: here the list of customer-service chat
 * accounts. code 1 is success and -100 an authorization failure, as in BaseBean.
 */
public class WxPayInfo implements IModel {
    public int code;
    public String msg;
    public List<String> kefuList;

    public List<String> getKefuList() {
        return kefuList;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return code == -100;
    }

    @Override
    public boolean isBizError() {
        return code != 1 && code != -100;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
