/* Stand-in for jiguang IMUI MsgListAdapter: the chat list's rows (text, picture or voice bubble, avatar, send state). Written from its callers; picture URLs pass through server.Hosts. */
package cn.jiguang.imui.messages;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import server.Hosts;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    private final List<MESSAGE> items = new ArrayList<>();
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private RecyclerView recyclerView;

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        this.msgClickListener = listener;
    }

    /** Adds the newest message; MessageList shows position 0 at the bottom. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Adds older messages after the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void delete(MESSAGE message) {
        int i = indexOf(message);
        if (i >= 0) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    public void updateMessage(MESSAGE message) {
        int i = indexOf(message);
        if (i >= 0) {
            items.set(i, message);
            notifyItemChanged(i);
        }
    }

    private int indexOf(MESSAGE message) {
        String id = message.getMsgId();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == message || (id != null && id.equals(items.get(i).getMsgId()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    private static boolean isSend(int type) {
        return type == IMessage.MessageType.SEND_TEXT.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal()
                || type == IMessage.MessageType.SEND_VOICE.ordinal();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, isSend(viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        int type = message.getType();
        boolean image = type == IMessage.MessageType.SEND_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_IMAGE.ordinal();
        boolean voice = type == IMessage.MessageType.SEND_VOICE.ordinal() || type == IMessage.MessageType.RECEIVE_VOICE.ordinal();
        holder.text.setVisibility(image ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            // This stub loads pictures with Glide through server.Hosts.redirect; the IMUI adapter
            // hands them to the ImageLoader passed to its constructor.
            Glide.with(holder.image).load(Hosts.redirect(message.getMediaFilePath())).into(holder.image);
        } else {
            // A voice message is only a text line here, for example a duration of 12 shows [语音]
            // 12" with no playback on click, unlike IMUI's voice bubble.
            holder.text.setText(voice ? "[语音] " + message.getDuration() + "\"" : message.getText());
        }
        // This stub shows no time label, whereas IMUI rows can show getTimeString() above a
        // message.
        IUser user = message.getFromUser();
        if (user != null && !TextUtils.isEmpty(user.getAvatarFilePath())) {
            Glide.with(holder.avatar).load(Hosts.redirect(user.getAvatarFilePath())).into(holder.avatar);
        }
        IMessage.MessageStatus status = message.getMessageStatus();
        holder.status.setVisibility(status == IMessage.MessageStatus.SEND_SUCCEED || status == null ? View.GONE : View.VISIBLE);
        holder.status.setText(status == IMessage.MessageStatus.SEND_FAILED ? "发送失败" : "发送中");
        View.OnClickListener click = v -> {
            if (msgClickListener != null) {
                msgClickListener.onMessageClick(message);
            }
        };
        holder.text.setOnClickListener(click);
        holder.image.setOnClickListener(click);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView text;
        final ImageView image;
        final TextView status;

        ViewHolder(ViewGroup parent, boolean send) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(send ? Gravity.END : Gravity.START);
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());
            row.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
            avatar = new ImageView(parent.getContext());
            LinearLayout bubble = new LinearLayout(parent.getContext());
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setGravity(send ? Gravity.END : Gravity.START);
            bubble.setPadding(8 * dp, 0, 8 * dp, 0);
            text = new TextView(parent.getContext());
            image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setMaxWidth(150 * dp);
            image.setMaxHeight(150 * dp);
            status = new TextView(parent.getContext());
            bubble.addView(text);
            bubble.addView(image);
            bubble.addView(status);
            LinearLayout.LayoutParams avatarSize = new LinearLayout.LayoutParams(40 * dp, 40 * dp);
            if (send) {
                row.addView(bubble);
                row.addView(avatar, avatarSize);
            } else {
                row.addView(avatar, avatarSize);
                row.addView(bubble);
            }
        }
    }
}
