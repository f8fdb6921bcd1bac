package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.BusManager;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = BusManager.getInstance().getService(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.downUrl = substitute.getIntent().getStringExtra("downURL");
    substitute.htmlContent = substitute.getIntent().getStringExtra("htmlContent");
    substitute.css = substitute.getIntent().getStringExtra("mCss");

  }
}
