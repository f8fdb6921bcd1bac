/*
 * Copies the h5url and pkg intent extras into an H5PageActivity when ARouter injects it; a missing
 * extra yields null and replaces the field's empty-string default.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class H5PageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    H5PageActivity substitute = (H5PageActivity)target;
    substitute.h5Url = substitute.getIntent().getStringExtra("h5url");
    substitute.pkg = substitute.getIntent().getStringExtra("pkg");
  }
}
