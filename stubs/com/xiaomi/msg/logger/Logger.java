/* Stand-in for the Xiaomi XMD SDK's Logger: the console logger MIMCLog prints through, with the members MIMCLog calls. */
package com.xiaomi.msg.logger;

public interface Logger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
