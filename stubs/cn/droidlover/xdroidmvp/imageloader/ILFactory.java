/* Stand-in for XDroidMvp (fork) ILFactory: hands out the Glide-backed loader, written from its callers. */
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {
    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
