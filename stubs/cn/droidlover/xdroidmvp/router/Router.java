/* Stand-in for XDroidMvp (fork) Router: starts an activity with extras, written from its callers. */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import cn.droidlover.xdroidmvp.XDroidConf;

/**
 * Chained calls collect extras; launch() starts the target activity with them and XDroidConf's
 * transition if either animation is set.
 */
public class Router {
    private final Activity from;
    private final Bundle extras = new Bundle();
    private Class<?> to;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        from.startActivity(intent);
        if (XDroidConf.ROUTER_ANIM_ENTER != 0 || XDroidConf.ROUTER_ANIM_EXIT != 0) {
            from.overridePendingTransition(XDroidConf.ROUTER_ANIM_ENTER, XDroidConf.ROUTER_ANIM_EXIT);
        }
    }
}
