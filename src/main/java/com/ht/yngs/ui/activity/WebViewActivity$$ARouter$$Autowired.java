/*
 * Copies the "downURL", "htmlContent" and "mCss" intent extras into WebViewActivity's downUrl,
 * htmlContent and css fields when ARouter injects it. The serialization service is looked up
 * first, but no field here reads it.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.downUrl = substitute.getIntent().getStringExtra("downURL");
    substitute.htmlContent = substitute.getIntent().getStringExtra("htmlContent");
    substitute.css = substitute.getIntent().getStringExtra("mCss");

  }
}
