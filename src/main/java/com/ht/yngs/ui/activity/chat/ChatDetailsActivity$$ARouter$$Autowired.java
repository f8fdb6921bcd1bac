/*
 * Fills the toAccount, toNickname and toAvatar fields of a ChatDetailsActivity from the string
 * extras of the same names on its launching Intent, after looking up a SerializationService
 * through ARouter.
 */
package com.ht.yngs.ui.activity.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChatDetailsActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a ChatDetailsActivity, or this cast throws ClassCastException.
        ChatDetailsActivity substitute = (ChatDetailsActivity)target;
        substitute.toAccount = substitute.getIntent().getStringExtra("toAccount");
        substitute.toNickname = substitute.getIntent().getStringExtra("toNickname");
        substitute.toAvatar = substitute.getIntent().getStringExtra("toAvatar");
    }
}
