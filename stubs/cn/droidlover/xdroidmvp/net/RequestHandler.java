/* Stand-in for XDroidMvp (fork) RequestHandler: only named as NetProvider.configHandler()'s type by this app. */
package cn.droidlover.xdroidmvp.net;

public interface RequestHandler {
}
