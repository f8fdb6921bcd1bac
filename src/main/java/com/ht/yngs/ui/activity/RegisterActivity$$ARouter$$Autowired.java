/*
 * Copies the type int extra of the launching intent into RegisterActivity's type field. When the
 * extra is absent, the field keeps its current value, 0 by default, so such a launch opens in
 * sign-up mode.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RegisterActivity substitute = (RegisterActivity)target;
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
