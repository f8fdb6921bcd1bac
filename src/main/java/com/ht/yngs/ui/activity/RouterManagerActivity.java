/*
 * Acts as a pass-through entry point. It initializes ARouter, then navigates to the route in the
 * launching intent's data URI, or to the main index route when there is none, and finishes itself.
 * Any exception is printed and swallowed, and finish() is skipped in that case.
 */
package com.ht.yngs.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.droidlover.xdroidmvp.XDroidConf;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 根据Intent携带的链接进行路由跳转
 * */
public class RouterManagerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // ARouter is initialized before any build() call in this method, since both navigation
            // branches below go through ARouter.getInstance().
            ARouter.init(getApplication());

            Uri uri = getIntent().getData();
            if (uri != null) {//带参跳转
                ARouter.getInstance().build(uri)
                        .withTransition(XDroidConf.ROUTER_ANIM_ENTER, XDroidConf.ROUTER_ANIM_EXIT)
                        .navigation();
            }
            else {
                ARouter.getInstance().build("/main/index")
                        .withTransition(XDroidConf.ROUTER_ANIM_ENTER, XDroidConf.ROUTER_ANIM_EXIT)
                        .navigation();
            }
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
