/*
 * Fills the goodsId field of an EditGoodsImageActivity from the launching intent's long extra of
 * that name when ARouter injection runs, keeping the field's current value as the default when the
 * extra is missing.
 */
package com.ht.yngs.ui.activity.yinong;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class EditGoodsImageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditGoodsImageActivity substitute = (EditGoodsImageActivity)target;
    substitute.goodsId = substitute.getIntent().getLongExtra("goodsId", substitute.goodsId);

  }
}
