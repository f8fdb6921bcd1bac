/* Stand-in for jiguang IMUI MessageList: a RecyclerView showing a MsgListAdapter, newest message at the bottom. */
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessageList extends RecyclerView {

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Position 0 (MsgListAdapter.addToStart) is drawn at the bottom, as in a chat.
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, true));
    }
}
