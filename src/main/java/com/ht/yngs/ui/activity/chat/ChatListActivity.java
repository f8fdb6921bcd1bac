package com.ht.yngs.ui.activity.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.IBus;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.ChatItem;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.Iterator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ImManager;
import unnamed.StringUtils;
import io.realm.RealmChangeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;

@Route(group = "chat", name = "ChatDetail", path = "/chat/list")
public class ChatListActivity extends BaseActivity {
  @BindView(R.id.qm_topbar)
  public QMUITopBar qmTopbar;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_list)
  public RecyclerView rvList;
  @BindView(R.id.rl_stystem_msg)
  public RelativeLayout rl_stystem_msg;
  @BindView(R.id.chat_num_common)
  public TextView chat_num;
  @BindView(R.id.tips)
  public TextView tips;

  public RealmResults<ChatItem> chatItems;

  public ChatListGoodListAdapter chatAdapter;



  @Override
  public int getLayoutId() {
    return R.layout.activity_common_list;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public Object newP() {
    return null;
  }

  @Override
  public void loadData() {
    String userAccount = ImManager.getInstance().getAccount();
    RealmQuery query = AppManager.getInstance().getAppConfig().where(ChatItem.class);
    query.equalTo("belong",userAccount);
    RealmResults<ChatItem> chatItemRS = query.findAllAsync();
    chatItemRS.addChangeListener((RealmChangeListener<RealmResults<ChatItem>>) results -> {
      if (results.isEmpty()) {
        handleNetError(new NetError("聊天记录空空如也！", -3));
      }
      chatItems = results;
      chatAdapter.setNewData(results);
      chatAdapter.notifyDataSetChanged();
    });
    int count = 0;
    Iterator<ChatItem> it = chatItemRS.iterator();
    while (it.hasNext()){
      count+=it.next().getMsgCount();
    }
    MyApp.getUserInfo().setChatMsgCount(count);
    BusProvider.getBus().post(new ChatCountEvent(count + StringUtils.toInteger(MyApp.getUserInfo().getMsgCount())));

    refreshLayout.finishRefresh();

    int msgCount = StringUtils.toInteger(MyApp.getUserInfo().getMsgCount());
    if (msgCount>0) {
      chat_num.setVisibility(View.VISIBLE);
      chat_num.setText(StringUtils.toText(msgCount));
    }
  }

  @Override
  public void initListeners() {
    chatAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (CollectionUtils.isNotEmpty(chatItems)) {
        if (AppManager.getInstance().requireLogin())
          AppManager.getInstance().route("/chat/chatDetail")
              .withString("toAccount", chatItems.get(position).getToAccount())
              .withString("toNickname", chatItems.get(position).getNickname())
              .withString("toAvatar", chatItems.get(position).getHeadImage())
              .navigation();
      }
    });
    chatAdapter.setOnItemLongClickListener((adapter, view, position) -> {
      DialogHelper.showDialogWithCancel(context, "提示", "您确认要删除这个对话？", () -> {
        RealmQuery query = AppManager.getInstance().getAppConfig().where(ChatItem.class);
        query.equalTo("toAccount",chatItems.get(position).getToAccount());
        ChatItem item = (ChatItem)query.findFirst();
        if (item != null) {
          AppManager.getInstance().getAppConfig().executeTransaction(realm -> {
            item.deleteFromRealm();
            chatAdapter.notifyDataSetChanged();
          });

        }
      });
      return true;
    });
  }

  @Override
  public void showEmptyState() {
    statePage.setState("聊天记录空空如也!", "去供应大厅看看", view -> {
      AppManager.getInstance().route("/yinong/gongxu").navigation();
    });
    statePage.findViewById(R.id.state_page_bt).setOnClickListener(v -> AppManager.getInstance().route("/yinong/gongxu").navigation());
  }

  @Override
  public void initViews() {
    qmTopbar.setTitle("我的消息");
    ImManager.getInstance().getOnlineStatus();
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
    refreshLayout.setRefreshHeader(new TaurusHeader(context));
    refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
      }
    });
    rvList.setLayoutManager(new LinearLayoutManager(context));
    chatAdapter = new ChatListGoodListAdapter(R.layout.item_chat_list_layout,chatItems,context);
    rvList.setAdapter(chatAdapter);
    rvList.setFocusableInTouchMode(false);

    int msgCount = StringUtils.toInteger(MyApp.getUserInfo().getMsgCount());
    if (msgCount>0) {
      chat_num.setText(StringUtils.toText(msgCount));
    }

    rl_stystem_msg.setVisibility(View.VISIBLE);
    rl_stystem_msg.setOnClickListener((v) -> {
      AppManager.getInstance().route("/common/systemMessage").navigation();
    });

  }

  @Override
  public void onResume() {
    super.onResume();
    loadData();

  }

  public static class ChatCountEvent extends IBus.AbsEvent {
    public int count;

    public ChatCountEvent(int c) {
      count = c;
    }

    public int getCount() {
      return count;
    }

    @Override
    public int getTag() {
      return 2;
    }
  }



  public class ChatListGoodListAdapter extends BaseQuickAdapter<ChatItem, BaseViewHolder> {
    public ChatListGoodListAdapter(int layoutResId, @Nullable RealmResults<ChatItem> data, Context context) {
      super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatItem item) {

      helper.setText(R.id.chat_name, StringUtils.toText(item.getNickname()));
      helper.setText(R.id.chat_content, StringUtils.toText(item.getLastMsg()));
      helper.setText(R.id.chat_time, StringUtils.toText(item.getLastDate()));
      ILFactory.getLoader().loadNet(helper.getView(R.id.chat_img),item.getHeadImage(),null);
      helper.setGone(R.id.chat_num, item.getMsgCount()!=0);
      helper.setText(R.id.chat_num, StringUtils.toText(item.getMsgCount()));
    }
  }

}
