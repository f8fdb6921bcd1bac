/*
 * Fills an OrderBuildActivity's routed fields from the Intent that launched it. The "type" extra
 * is assigned to orderType directly, with no default.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderBuildActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderBuildActivity substitute = (OrderBuildActivity)target;
    substitute.orderType = substitute.getIntent().getStringExtra("type");
    // The current field value is passed as the default, so a missing extra keeps the initializer
    // value of 0. quantity below works the same way.
    substitute.productId = substitute.getIntent().getLongExtra("productId", substitute.productId);
    substitute.quantity = substitute.getIntent().getIntExtra("quantity", substitute.quantity);
  }
}
