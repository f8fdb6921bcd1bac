package com.ht.yngs.ui.activity.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.j0;

public class ChatDetailsActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = j0.b().a(SerializationService.class);
        ChatDetailsActivity substitute = (ChatDetailsActivity)target;
        substitute.toAccount = substitute.getIntent().getStringExtra("toAccount");
        substitute.toNickname = substitute.getIntent().getStringExtra("toNickname");
        substitute.toAvatar = substitute.getIntent().getStringExtra("toAvatar");
    }
}
