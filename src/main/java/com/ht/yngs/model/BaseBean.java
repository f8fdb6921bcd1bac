/*
 * Response envelope for network calls, whose code drives the IModel checks: 1 is success, -100 is
 * an authorisation error, and any other value is a business error. The payload sits in data as a
 * loosely typed Object, alongside paging and order fields.
 */
package com.ht.yngs.model;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.IModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseBean implements IModel {
    /**
     * Starts as an empty list, so getCategories returns non-null until a caller sets null.
     */
    public List<CategoryVo> categories = new ArrayList<>();
    public int code;
    public Object data;
    public boolean hasMore;
    public int messageCode;
    public String msg;
    public Long orderId;

    public List<CategoryVo> getCategories() {
        return this.categories;
    }

    public int getCode() {
        return this.code;
    }

    public Object getData() {
        return this.data;
    }

    @Override
    public String getErrorMsg() {
        // On success this returns a fixed success text and ignores msg; otherwise it returns msg,
        // which may be null.
        return this.code != 1 ? this.msg : "操作成功";
    }

    public int getMessageCode() {
        return this.messageCode;
    }

    public String getMsg() {
        return this.msg;
    }

    public Long getOrderId() {
        return this.orderId;
    }

    @Override
    public boolean isAuthError() {
        return this.code == -100;
    }

    @Override
    public boolean isBizError() {
        int i = this.code;
        return i != 1 && i != -100;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * True only for a successful response whose data is an empty String, Map or List. For example,
     * code 1 with data [] gives true and code 0 with data [] gives false. Data of any other type,
     * including null, gives false.
     */
    @Override
    public boolean isNull() {
        boolean z = false;
        Object obj = this.data;
        if (obj instanceof String) {
            if (this.code == 1 && TextUtils.isEmpty((String) obj)) {
                z = true;
            }
            return z;
        } else if (obj instanceof Map) {
            if (this.code == 1 && ((Map) obj).isEmpty()) {
                z = true;
            }
            return z;
        } else if (!(obj instanceof List)) {
            return false;
        } else {
            if (this.code == 1 && ((List) obj).size() == 0) {
                z = true;
            }
            return z;
        }
    }

    public void setCategories(List<CategoryVo> list) {
        this.categories = list;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setData(Object obj) {
        this.data = obj;
    }

    public void setHasMore(boolean z) {
        this.hasMore = z;
    }

    public void setMessageCode(int i) {
        this.messageCode = i;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setOrderId(Long l) {
        this.orderId = l;
    }
}
