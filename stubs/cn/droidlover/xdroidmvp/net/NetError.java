/* Stand-in for XDroidMvp (fork) NetError: a typed request failure, written from its callers. */
package cn.droidlover.xdroidmvp.net;

import java.io.IOException;

public class NetError extends Exception {
    static final int AUTH_ERROR = -100;
    static final int NO_DATA_ERROR = -3;
    static final int BUSINESS_ERROR = -4;
    static final int OTHER_ERROR = -5;
    static final int NO_CONNECT_ERROR = -10;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** A heading for the failure: the network kinds get a fixed one, the others their message. */
    public String getTitle() {
        String message = getMessage();
        switch (type) {
            case NO_CONNECT_ERROR:
                return "网络连接失败，请检查网络";
            case OTHER_ERROR:
                return "未知错误";
            case AUTH_ERROR:
                return message == null || message.isEmpty() ? "登录已失效，请重新登录" : message;
            case NO_DATA_ERROR:
                return message == null || message.isEmpty() ? "暂无数据" : message;
            default:
                return message == null ? "" : message;
        }
    }

    /** A NetError stays as it is; an I/O failure is a connection error, anything else "other". */
    static NetError of(Throwable e) {
        if (e instanceof NetError) {
            return (NetError) e;
        }
        return new NetError(e, e instanceof IOException ? NO_CONNECT_ERROR : OTHER_ERROR);
    }
}
