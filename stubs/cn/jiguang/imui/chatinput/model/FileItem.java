/* Stand-in for jiguang IMUI FileItem: the app only names the type (OnMenuClickListener.onSendFiles). */
package cn.jiguang.imui.chatinput.model;

public class FileItem {
}
