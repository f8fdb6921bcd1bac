/* Stand-in for XDroidMvp (fork) IModel: the checks a reply model answers, written from its callers. */
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
