/*
 * Shows system messages in a chat-style list and lets the user send text to system support.
 * loadData and pull-to-refresh both call the inner presenter, which fetches the messages, parses
 * them and hands them to showMessages. A sent message appears at once as in progress and then
 * changes to succeeded or failed when the reply arrives. The message adapter is null until
 * initViews takes it from chatView, and both the activity and the presenter use it.
 */
package com.ht.yngs.ui.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.menu.Menu;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.SystemMessage;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.widget.ChatView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ApiFactory;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StringUtils;

@Route(
        path = "/common/systemMessage",
        group = "common",
        name = "systemMessage"
)
public class SystemMessageListActivity extends BaseActivity<SystemMessageListActivity.SystemMessagePresenter>
        implements ChatView.OnSizeChangedListener, View.OnTouchListener {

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

    public MsgListAdapter msgAdapter;
    /**
     * Read once when the activity is created and used for the sender id, nickname and avatar.
     * sendMessage reads the current user again for the title.
     */
    public UserInfo userInfo = MyApp.getUserInfo();

    @Override
    public void loadData() {
        getP().fetchSystemMessages();
    }

    @Override
    public void initListeners() {
        chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input returns false without building or sending anything.
                if (input.length() == 0) {
                    return false;
                }
                // The id is the low 64 bits of a random UUID, so each local message gets an id
                // without asking the server. A blank nickname falls back to a fixed name and a
                // null avatar to an empty string.
                final SystemMessage message = new SystemMessage(StringUtils.nullToEmpty(input),
                        UUID.randomUUID().getLeastSignificantBits(), userInfo.getUserId(),
                        StringUtils.isNotEmpty(userInfo.getNickname()) ? userInfo.getNickname() : "我",
                        StringUtils.nullToEmpty(userInfo.getHeaderImg()));
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);

                // runOnUiThread runs at once when already on the main thread, so the message is
                // normally shown before the request starts. The same object goes to sendMessage so
                // the reply can update its status in place.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msgAdapter.addToStart(message, true);
                    }
                });
                getP().sendMessage(message.getText(), message);
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
            }

            @Override
            public boolean switchToMicrophoneMode() {
                return false;
            }

            @Override
            public boolean switchToGalleryMode() {
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                return false;
            }

            // Only emoji mode returns true. The other modes return false, which matches the menu
            // built in initViews, which offers only emoji and send.
            @Override
            public boolean switchToEmojiMode() {
                return true;
            }
        });
    }

    @Override
    public void initViews() {
        qmTopbar.setTitle("系统消息");
        chatView.initChat("0");
        msgAdapter = chatView.getAdapter();
        chatView.setOnSizeChangedListener(this);
        chatView.setOnTouchListener(this);
        // Only pull-down refresh is used; load-more is disabled and its callback does nothing.
        pullToRefreshLayout.setEnableLoadMore(false);
        pullToRefreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        pullToRefreshLayout.setRefreshHeader(new WaterDropHeader(context));
        pullToRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        pullToRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getP().fetchSystemMessages();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        chatInput.getMenuManager().setMenu(Menu.newBuilder().customize(true).setRight("send")
                .setLeft("emoji").build());
    }

    @Override
    public SystemMessagePresenter newP() {
        return new SystemMessagePresenter();
    }

    /**
     * An inner presenter, so it reaches the activity's fields through getV(). Both requests are
     * bound to the activity's lifecycle through bindToLifecycle.
     */
    public class SystemMessagePresenter extends BasePresenter<SystemMessageListActivity> {

        public void fetchSystemMessages() {
            ApiFactory.getInstance().getApi("http://www.green-farm.example/api/v1/")
                    .getSystemMessage()
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            // A failed fetch stops the refresh spinner as unsuccessful and leaves
                            // the current list as it was.
                            getV().pullToRefreshLayout.finishRefresh(false);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 counts as success: data is turned back into a JSON
                            // string and parsed as a list of SystemMessage.
                            if (baseBean.getCode() == 1) {
                                String json = AssetUtils.toJsonString(baseBean.getData());
                                List<SystemMessage> messages = JSON.parseArray(json, SystemMessage.class);
                                getV().showMessages(messages);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }


        /**
         * The request body carries the text, a title naming the current username, and isDraft set
         * to false.
         */
        public void sendMessage(String content, final SystemMessage message) {
            Map<String, Object> parame = new HashMap<>();
            parame.put("content", content);
            parame.put("title", "用户" + MyApp.getUserInfo().getUsername() + "咨询系统客服");
            parame.put("isDraft", false);
            ApiFactory.getInstance().getApi("http://www.green-farm.example/api/v1/")
                    .SendMessage(parame)
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            // A network failure marks the same message object as failed and asks
                            // the adapter to redraw it.
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            getV().msgAdapter.updateMessage(message);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 marks the message sent; a reply with any other code
                            // leaves it in the sending state.
                            if (baseBean.getCode() == 1) {
                                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                getV().msgAdapter.updateMessage(message);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_detail;
    }

    /**
     * Rebuilds the list on each fetch: clear it, add the fetched messages, then put a fixed
     * welcome message from sender id 0 at the start. Repeated refreshes therefore never stack
     * welcome messages. Locally sent messages are dropped unless the server list contains them.
     */
    public void showMessages(List<SystemMessage> messages) {
        msgAdapter.clear();
        msgAdapter.addToEnd(messages);
        chatInput.getEmojiContainer().setPadding(20, 0, 20, 10);
        msgAdapter.addToStart(
                new SystemMessage("欢迎来到绿野商城", UUID.randomUUID().getLeastSignificantBits(), 0L, "系统", "http://www.green-farm.example/resources/shop/shop/image/index/jiaofei.png"), true);
        pullToRefreshLayout.finishRefresh(true);
        // A successful load resets the user's unread message count to zero.
        MyApp.getUserInfo().setMsgCount(0L);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // dis is how much the view shrank. For example, oldh 1800 and h 1100 give 700, which is
        // over 300 and becomes the menu height. Growth or a shrink of 300 or less is ignored.
        int dis = oldh - h;
        if (dis > 300) {
            chatView.setMenuHeight(dis);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // On any press an open menu is closed; both branches do this. The method always returns
        // false, so the touch still reaches the view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //dismiss menu
            ChatInputView chatInputView = chatView.getChatInputView();
            if (v.getId() == chatInputView.getInputView().getId()) {
                if (chatInputView.getMenuState() == View.VISIBLE) {
                    chatInputView.dismissMenuLayout();
                }
                return false;
            } else {
                if (chatInputView.getMenuState() == View.VISIBLE) {
                    chatInputView.dismissMenuLayout();
                }
            }
        }
        return false;
    }


}
