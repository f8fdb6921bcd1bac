/* Stand-in for jiguang IMUI ChatInputView: a text box with menu buttons around it and a menu panel below. Written from its callers. */
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.menu.MenuManager;

public class ChatInputView extends LinearLayout {

    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final EditText inputView;
    private final FrameLayout menuLayout;
    private final LinearLayout emojiContainer;
    private final MenuManager menuManager = new MenuManager(this);
    private OnMenuClickListener menuClickListener;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        leftMenu = new LinearLayout(context);
        rightMenu = new LinearLayout(context);
        inputView = new EditText(context);
        inputView.setId(View.generateViewId());
        row.addView(leftMenu);
        row.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightMenu);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuLayout = new FrameLayout(context);
        menuLayout.setVisibility(GONE);
        emojiContainer = new LinearLayout(context);
        menuLayout.addView(emojiContainer);
        addView(menuLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public View getEmojiContainer() {
        return emojiContainer;
    }

    public EditText getInputView() {
        return inputView;
    }

    /** VISIBLE while the menu panel (emoji) is open. */
    public int getMenuState() {
        return menuLayout.getVisibility();
    }

    public void dismissMenuLayout() {
        menuLayout.setVisibility(GONE);
    }

    public void setMenuContainerHeight(int height) {
        menuLayout.getLayoutParams().height = height;
        menuLayout.requestLayout();
    }

    /** Called by MenuManager.setMenu: one button per tag ("send", "gallery", "emoji"). */
    public void showMenuItems(String[] left, String[] right) {
        leftMenu.removeAllViews();
        rightMenu.removeAllViews();
        for (String tag : left) {
            leftMenu.addView(menuItem(tag));
        }
        for (String tag : right) {
            rightMenu.addView(menuItem(tag));
        }
    }

    private Button menuItem(final String tag) {
        Button item = new Button(getContext());
        item.setTag(tag);
        item.setText("send".equals(tag) ? "发送" : "gallery".equals(tag) ? "图片" : "emoji".equals(tag) ? "表情" : tag);
        item.setOnClickListener(v -> onMenuItemClick(tag));
        return item;
    }

    /**
     * In this stub, menu items tagged other than send, gallery or emoji get a button that does
     * nothing when clicked.
     */
    private void onMenuItemClick(String tag) {
        if (menuClickListener == null) {
            return;
        }
        if ("send".equals(tag)) {
            if (menuClickListener.onSendTextMessage(inputView.getText().toString())) {
                inputView.setText("");
            }
        } else if ("gallery".equals(tag)) {
            // Here the listener is only told; this stub opens no photo panel. The IMUI input view
            // shows its gallery picker in the menu panel when switchToGalleryMode returns true.
            menuClickListener.switchToGalleryMode();
        } else if ("emoji".equals(tag) && menuClickListener.switchToEmojiMode()) {
            menuLayout.setVisibility(menuLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }
}
