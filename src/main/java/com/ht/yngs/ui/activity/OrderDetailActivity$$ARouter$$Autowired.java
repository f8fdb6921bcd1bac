/*
 * Fills OrderDetailActivity's routed fields from its launch Intent: the long extra "OrderId" and
 * the int extra "type". Each falls back to the field's current value, 0L and 0 as declared, when
 * its extra is absent.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.orderId = substitute.getIntent().getLongExtra("OrderId", substitute.orderId);
    substitute.orderType = substitute.getIntent().getIntExtra("type", substitute.orderType);
  }
}
