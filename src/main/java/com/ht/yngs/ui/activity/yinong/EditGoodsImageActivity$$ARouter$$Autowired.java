package com.ht.yngs.ui.activity.yinong;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.BusManager;

public class EditGoodsImageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = BusManager.b().a(SerializationService.class);
    EditGoodsImageActivity substitute = (EditGoodsImageActivity)target;
    substitute.goodsId = substitute.getIntent().getLongExtra("goodsId", substitute.goodsId);

  }
}
