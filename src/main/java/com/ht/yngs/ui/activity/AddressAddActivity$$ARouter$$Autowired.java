/*
 * Copies the "type" and "addressId" intent extras into an AddressAddActivity's addressType and
 * addressId fields. The current field values serve as defaults, so a missing extra leaves
 * addressType at 0 and addressId at 0L.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AddressAddActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressAddActivity substitute = (AddressAddActivity)target;
    substitute.addressType = substitute.getIntent().getIntExtra("type", substitute.addressType
);
    substitute.addressId = substitute.getIntent().getLongExtra("addressId", substitute.addressId
);
  }
}
