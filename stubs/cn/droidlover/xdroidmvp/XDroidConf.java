/* Stand-in for XDroidMvp (fork) XDroidConf: the settings this app sets and reads, written from its callers. */
package cn.droidlover.xdroidmvp;

public class XDroidConf {
    public static int IL_LOADING_RES = 0;
    public static int IL_ERROR_RES = 0;
    public static int ROUTER_ANIM_ENTER = 0;
    public static int ROUTER_ANIM_EXIT = 0;
    public static boolean LOG = true;

    public static void devMode(boolean isDebug) {
        LOG = isDebug;
    }
}
