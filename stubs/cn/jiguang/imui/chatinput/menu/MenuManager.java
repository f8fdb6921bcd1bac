/* Stand-in for jiguang IMUI MenuManager: puts a Menu's items into its ChatInputView. Written from its callers. */
package cn.jiguang.imui.chatinput.menu;

import cn.jiguang.imui.chatinput.ChatInputView;

public class MenuManager {

    private final ChatInputView chatInputView;

    public MenuManager(ChatInputView chatInputView) {
        this.chatInputView = chatInputView;
    }

    public void setMenu(Menu menu) {
        chatInputView.showMenuItems(menu.left, menu.right);
    }
}
