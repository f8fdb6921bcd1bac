/*
 * Fills a CommonGoodsListPage from its launching Intent when ARouter injects it: "type" keeps the
 * page's current value if the extra is missing, while "keywords" takes getStringExtra's result
 * directly, which is null when absent.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommonGoodsListPage$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonGoodsListPage substitute = (CommonGoodsListPage)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.keywords = substitute.getIntent().getStringExtra("keywords");
  }
}
