/*
 * Shows a one-to-one chat with the account held in toAccount. initViews injects the routed extras,
 * sets up the message list, pull-to-refresh and input menu, and clears the stored unread count for
 * that contact; loadData needs toAccount from that inject and fills the list from the local Realm
 * store, or asks ImManager to pull history when nothing is stored. Text goes straight to
 * ImManager. A gallery pick comes back through onActivityResult, is shown at once as sending, is
 * uploaded with QiniuUploader, and only then is sent with the upload URL as its payload. A failed
 * upload checks the cached upload token and fetches a new one when it has expired.
 */
package com.ht.yngs.ui.activity.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.menu.Menu;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.ChatItem;
import com.ht.yngs.model.ChatMsg;
import com.ht.yngs.model.ChatMsgR;
import com.ht.yngs.model.Msg;
import com.ht.yngs.model.Payload;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.utils.GlideImageLoader;
import com.ht.yngs.widget.ChatView;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import unnamed.AddressPicker;
import unnamed.ChatPresenter;
import unnamed.CollectionUtils;
import unnamed.ImManager;
import com.alibaba.fastjson.JSON;
import unnamed.QiniuUploader;
import unnamed.SpKeys;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.realm.RealmResults;
import com.alibaba.android.arouter.launcher.ARouter;
import io.realm.Realm;
import com.lzy.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpCompletionHandler;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lzy.imagepicker.util.InnerToaster;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;
import com.bumptech.glide.Glide;
import io.realm.RealmQuery;
import com.qiniu.android.http.ResponseInfo;

@Route(group = "chat", name = "ChatDetail", path = "/chat/chatDetail")
public class ChatDetailsActivity extends BaseActivity<ChatPresenter> implements ChatView.OnSizeChangedListener, View.OnTouchListener {

    /**
     * Account of the chat partner, set by ARouter inject in initViews; used by the Realm queries,
     * every send and the unread-count lookup.
     */
    @Autowired(name = "toAccount")
    public String toAccount;

    /**
     * Partner nickname, shown in the title and copied into each outgoing Payload.
     */
    @Autowired(name = "toNickname")
    public String toNickname;

    /**
     * Partner avatar, copied into each outgoing Payload.
     */
    @Autowired(name = "toAvatar")
    public String toAvatar;


    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.msg_list)
    public MessageList msgList;
    @BindView(R.id.pull_to_refresh_layout)
    public SmartRefreshLayout pullToRefreshLayout;
    @BindView(R.id.chat_input)
    public ChatInputView chatInput;
    @BindView(R.id.chat_view)
    public ChatView chatView;


    /**
     * Reference time for the server history window; it starts at creation time and each
     * pull-to-refresh moves it back with SpKeys.previous before reloading.
     */
    public Date lastLoadTime = new Date();

    /**
     * Taken from chatView in initViews and null before that, so list updates depend on initViews
     * having run.
     */
    public MsgListAdapter msgAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_im_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public ChatPresenter newP() {
        // The shared ChatPresenter singleton is registered as the MIMC message handler and is also
        // returned as this screen's presenter.
        ImManager.getInstance().setHandleMIMCMsgListener(ChatPresenter.getInstance());
        return ChatPresenter.getInstance();
    }

    @Override
    public void loadData() {
        // While the IM connection is offline the login route opens and nothing is loaded.
        if (ImManager.getInstance().getOnlineStatus().equals(MIMCConstant.OnlineStatus.OFFLINE)) {
            AppManager.getInstance().route("/common/login").navigation();
            return;
        }


        // Matches messages in either direction, (from me and to them) or (from them and to me),
        // oldest first by createTime.
        RealmQuery query = AppManager.getInstance().getAppConfig().where(ChatMsgR.class);
        query.equalTo("fromAccount",ImManager.getInstance().getAccount());
        query.equalTo("toAccount",toAccount);
        query.or();
        query.equalTo("fromAccount",toAccount);
        query.equalTo("toAccount",ImManager.getInstance().getAccount());
        query.sort("createTime", Sort.ASCENDING);
        RealmResults chatMsgRS = query.findAll();
        if (chatMsgRS.size() > 0) {
            // Each stored row is converted and passed to delete before addToStart, so an entry the
            // adapter already matches is removed before it is added again on reload.
            Flowable.fromIterable(chatMsgRS).map(msgR -> convertToChatMsg((ChatMsgR) msgR)).subscribe(new DisposableSubscriber<ChatMsg>() {
                @Override
                public void onNext(ChatMsg chatMsgR) {
                    msgAdapter.delete(chatMsgR);
                    msgAdapter.addToStart(chatMsgR, true);
                }


                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // With no local rows, history for toAccount is requested from the server using two
            // millisecond bounds taken from lastLoadTime; this method does not consume any result.
            ImManager.getInstance().pullHistory(toAccount, MyApp.getUserInfo().getUsername(), Long.toString(SpKeys.toMillis(lastLoadTime)), Long.toString(SpKeys.offsetMillis(lastLoadTime, 10)));
        }
    }

    @Override
    public void initListeners() {
        chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input returns false and sends nothing; otherwise the text goes out as a
                // TEXT message whose Payload also carries the partner's nickname and avatar.
                if (input.length()== 0) {
                    return false;
                }
                ImManager.getInstance().sendMessage(toAccount, new Payload(input.toString(),toAccount, toNickname, toAvatar), "TEXT");
                return true;
            }

            @Override
            public boolean switchToMicrophoneMode() {
                return false;
            }

            @Override
            public boolean switchToGalleryMode() {
                // Request code 21 is the value onActivityResult checks to recognise the picked
                // image.
                AddressPicker.startImagePicker(context, 21);
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                return false;
            }

            @Override
            public boolean switchToEmojiMode() {
                return false;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {

            }
        });


    }

    @Override
    public void initViews() {
        // Temporary title, replaced further down once toNickname has been injected.
        qmTopbar.setTitle("聊天");

        // Sets up the global ImagePicker singleton for single, cropped selection before the
        // gallery button can use it.
        initImagePicker(context);
        // Fills toAccount, toNickname and toAvatar; the title and the ChatItem lookup below read
        // them, so this call must come first.
        ARouter.getInstance().inject(this);

        chatView.initChat(ImManager.getInstance().getAccount());
        getP();

        msgAdapter = chatView.getAdapter();
        msgAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<ChatMsg>() {
            @Override
            public void onMessageClick(ChatMsg message) {
                ChatMsg chatMsg = message;
                // Only picture messages react to a tap; their payload content is the upload URL,
                // or the local file path while the upload is still pending, and is shown full
                // size.
                if (chatMsg.getBizType().equals("PIC_FILE")) {
                    String imageUrl = chatMsg.getMsg().getPayload().getContent();
                    showBigPic(imageUrl);
                }
            }
        });

        chatView.setOnSizeChangedListener(this);
        chatView.setOnTouchListener(this);

        // Only pull-down refresh is used; each pull pages back one step through history.
        pullToRefreshLayout.setEnableLoadMore(false);
        pullToRefreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        pullToRefreshLayout.setRefreshHeader(new WaterDropHeader(context));
        pullToRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        pullToRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Moving lastLoadTime back before loadData shifts the server window to older
                // messages.
                lastLoadTime = SpKeys.previous(lastLoadTime);
                loadData();
            }
        });
        //初始化菜单
        chatInput.getMenuManager().setMenu(Menu.newBuilder()
                .customize(true)
                .setRight("send")
                .setLeft("gallery")
                .build());


        qmTopbar.setTitle("正在与" + toNickname + "聊天");

        // In one transaction, the contact's unread count is subtracted from the user's total chat
        // count and reset to zero, then the new total plus the parsed general message count is
        // posted. Example: total 7, item 3, msgCount "2" gives total 4 and an event value of 6.
        AppManager.getInstance().getAppConfig().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                RealmQuery query = realm.where(ChatItem.class);
                query.equalTo("toAccount", toAccount);
                ChatItem item = (ChatItem) query.findFirst();
                if (item != null) {
                    MyApp.getUserInfo().setChatMsgCount(MyApp.getUserInfo().getChatMsgCount()-item.getMsgCount());
                    item.setMsgCount(0);
                    BusProvider.getBus().post(new ChatListActivity.ChatCountEvent(MyApp.getUserInfo().getChatMsgCount() + StringUtils.toInteger(MyApp.getUserInfo().getMsgCount())));
                }

            }
        });
    }

    /**
     * Takes the third colon-separated part of the cached token, decodes it as URL-safe Base64 JSON
     * and reads its deadline in seconds; a token with fewer than three parts makes the split index
     * throw.
     */
    public final void checkQiniuToken() {
        String qiniuToken = DiskCache.getInstance(MyApp.appContext).get("qiniutoken");
        String temp = qiniuToken.split(":")[2];
        String decodeStr = new String(Base64.decode(temp.getBytes(), Base64.URL_SAFE));
        Long dead = Long.valueOf(String.valueOf(JSON.parseObject(decodeStr).get("deadline")));

        // 凭证过期则重新获取
        if (dead <= System.currentTimeMillis() / 1000) {
            fetchQiniuToken();
        }
    }

    /**
     * Runs asynchronously; the response body is stored under qiniutoken with all double quotes
     * removed, while failures are only logged and leave the old token in the cache.
     */
    public final void fetchQiniuToken() {
        OkHttpUtils.get().url("http://www.app-server.example/vote/getqiniutoken.jhtml")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.error(e);
            }

            @Override
            public void onResponse(String response, int id) {
                DiskCache diskCache = DiskCache.getInstance(MyApp.appContext);
                diskCache.put("qiniutoken", response.replace("\"", ""));
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Acts only on request code 21 from the gallery button, with result code 1004 and non-null
        // data; other results go straight to super.
        if (resultCode == 1004 && result != null && requestCode == 21) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) result.getSerializableExtra("extra_result_items");
            if (CollectionUtils.isNotEmpty(images)){

                // The message first carries the local image path so it can be shown at once with
                // SEND_GOING status, before any upload.
                Msg msg = new Msg();
                msg.setVersion(0);
                msg.setMsgId(msg.getMsgId());
                msg.setTimestamp(System.currentTimeMillis());
                msg.setPayload(new Payload(images.get(0).path, toAccount, toNickname, toAvatar));

                ChatMsg chatMsg = new ChatMsg();
                chatMsg.setFromAccount(ImManager.getInstance().getUser().getAppAccount());
                chatMsg.setMsg(msg);
                chatMsg.setSingle(true);
                chatMsg.setBizType("PIC_FILE");
                chatMsg.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                msgAdapter.addToStart(chatMsg,true);

                // Only the first picked image is uploaded, matching the picker's select limit of
                // 1.
                QiniuUploader.getInstance().upload(images.get(0).path, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // msg is the same object held by chatMsg, so replacing its payload with
                        // baseUrl + key changes the shown entry before it is serialized and sent.
                        if (info.isOK()) {
                            String url = QiniuUploader.baseUrl + key;
                            msg.setPayload(new Payload(url, toAccount, toNickname, toAvatar));

                            String msgJson = JSON.toJSONString(msg);
                            ImManager.getInstance().sendChatMessage(toAccount, chatMsg, msgJson);
                            msgAdapter.updateMessage(chatMsg);
                        } else {
                            // On failure the token deadline is checked so a later upload can use a
                            // fresh token; this upload is not retried, and the entry is marked
                            // failed.
                            checkQiniuToken();
                            if (response != null) {
                                response.toString();
                            }
                            ImManager.getInstance().markSendFailed(chatMsg);
                            msgAdapter.updateMessage(chatMsg);
                        }
                    }
                });
            }
        }
        // Runs for every result, so request codes not handled here still reach the base class.
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Static setup of the shared picker: Glide loading, cropping, single mode and a limit of one,
     * plus a toaster whose callbacks show text or a resource message through ToastUtils.
     */
    public static void initImagePicker(Context context) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        imagePicker.pick(context, new InnerToaster.IToaster() {
            @Override
            public void onSuccess(String text) {
                ToastUtils.showText(text);
            }

            @Override
            public void onError(int resId) {
                ToastUtils.showTextRes(resId);
            }
        });
    }


    /**
     * @param imageUrl 显示大图
     */
    public final void showBigPic(String imageUrl) {
        // The image loads into the dialog after it is shown; tapping the image or outside the
        // dialog dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.activity_show_pic);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_big);
        dialog.show();

        Glide.with(this).load(imageUrl).into(iv);
        dialog.setCanceledOnTouchOutside(true);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 键盘隐藏的时候高度差 => diff 为负数
        int diff = oldh - h;
        // Example: the keyboard opens and the height drops from 1800 to 1000, so diff is 800 and
        // becomes the menu height; closing gives -800, and changes of 300 or less are ignored.
        if (diff > 300) {
            // 菜单栏即键盘的高度
            chatView.setMenuHeight(diff);
        }
    }

    public final ChatMsg convertToChatMsg(ChatMsgR chatMsgR) {
        ChatMsg chatMsg = new ChatMsg();
        // The msg column holds Msg JSON and is parsed with fastjson; the other columns are copied,
        // and the status is set to SEND_SUCCEED whatever was stored.
        chatMsg.setMsg((Msg) JSON.parseObject(chatMsgR.getMsg(),Msg.class));
        chatMsg.setBizType(chatMsgR.getBizType());
        chatMsg.setDuration(chatMsgR.getDuration());
        chatMsg.setFromAccount(chatMsgR.getFromAccount());
        chatMsg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
        return chatMsg;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // On touch-down both branches close an open input menu; returning false lets the touch
        // carry on to normal handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChatInputView chatInputView = chatView.getChatInputView();
                if (v.getId() == chatInputView.getInputView().getId()) {
                    if (chatInputView.getMenuState() == View.VISIBLE) {
                        chatInputView.dismissMenuLayout();
                    }
                } else {
                    if (chatInputView.getMenuState() == View.VISIBLE) {
                        chatInputView.dismissMenuLayout();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onStop() {
        super.onStop();
    }


}
