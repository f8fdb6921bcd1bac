/*
 * Copies the "categoryId", "parentId" and "type" string extras from the launching intent into
 * GoodsListActivity's fields when ARouter injection runs, after looking up a SerializationService;
 * an absent extra is written as null.
 */
package com.ht.yngs.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsListActivity substitute = (GoodsListActivity)target;
    substitute.categoryId = substitute.getIntent().getStringExtra("categoryId");
    substitute.parentId = substitute.getIntent().getStringExtra("parentId");
    substitute.shopType = substitute.getIntent().getStringExtra("type");
  }
}
