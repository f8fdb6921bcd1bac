package com.ht.yngs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.ht.yngs.R;

/**
 * The body of a chat screen (layout activity_im_detail): the message list above the input bar.
 * It gives the list its adapter, hands the input bar's menu clicks and the touches on the list
 * and the text box to the screen, and tells the screen when its own size changes (the soft
 * keyboard opening or closing).
 */
public class ChatView extends LinearLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private MessageList msgList;
    private ChatInputView chatInputView;
    private MsgListAdapter<IMessage> adapter;
    private OnSizeChangedListener sizeChangedListener;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        msgList = findViewById(R.id.msg_list);
        chatInputView = findViewById(R.id.chat_input);
    }

    /**
     * Sets up the list of the conversation seen by this account. Each message tells by its own
     * type whether the account sent or received it.
     */
    public void initChat(String account) {
        adapter = new MsgListAdapter<>();
        msgList.setAdapter(adapter);
    }

    public MsgListAdapter<IMessage> getAdapter() {
        return adapter;
    }

    public ChatInputView getChatInputView() {
        return chatInputView;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        chatInputView.setMenuClickListener(listener);
    }

    /** The menu panel takes this height, the soft keyboard's, so that it opens in its place. */
    public void setMenuHeight(int height) {
        chatInputView.setMenuContainerHeight(height);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    /** The listener gets the touches on the message list and on the text box. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        msgList.setOnTouchListener(listener);
        chatInputView.getInputView().setOnTouchListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
