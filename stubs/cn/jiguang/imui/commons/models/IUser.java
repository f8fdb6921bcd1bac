/* Stand-in for jiguang IMUI IUser: the sender of a message, as the chat list shows it. Written from its callers. */
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
