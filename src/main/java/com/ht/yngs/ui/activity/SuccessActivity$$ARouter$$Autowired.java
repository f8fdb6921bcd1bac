/*
 * Copies SuccessActivity's routed extras into its fields when injection runs. For typeInt and
 * flag, the field's current value is the default when the extra is absent. subText is set from
 * getStringExtra, which gives null when there is no "sub" extra.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuccessActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuccessActivity substitute = (SuccessActivity)target;
    substitute.typeIndex = substitute.getIntent().getIntExtra("typeInt", substitute.typeIndex);
    substitute.flagId = substitute.getIntent().getLongExtra("flag", substitute.flagId);
    substitute.subText = substitute.getIntent().getStringExtra("sub");
  }
}
