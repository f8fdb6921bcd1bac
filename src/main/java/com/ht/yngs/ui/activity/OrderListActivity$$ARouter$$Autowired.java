/*
 * Copies the status and type int extras of the launching intent into OrderListActivity's fields of
 * the same names. When an extra is absent, the field keeps the value it already holds, which is 0
 * by default.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderListActivity substitute = (OrderListActivity)target;
        substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
