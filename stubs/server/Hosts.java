/*
 * The one setting that points the app at the stand-in server (stubs/server/StubServer).
 * The code names its maker's hosts as ".example" literals; where the app's HTTP clients are made,
 * every such host, and the outside services that the stand-in server stands in for (Mob's API host),
 * is sent to the base that the system property "yngs.server" gives (for example http://127.0.0.1:8080).
 * The code's own literals stay as they are.
 */
package server;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class Hosts {
    public static final String PROPERTY = "yngs.server";
    private static final String MOB_API = "apicloud.mob.com";

    private Hosts() {
    }

    /** The stand-in server's base URL, or null when the setting is not given. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /** The URL with a host that the code names (".example", Mob's) moved to the stand-in server. */
    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl base = base();
        if (base == null || url == null || !url.host().endsWith(".example") && !url.host().equals(MOB_API)) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** The same for a URL as a string; anything else is returned as it is. */
    public static String redirect(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed).toString();
    }

    /** An OkHttp interceptor that applies {@link #redirect(HttpUrl)} to every request. */
    public static Interceptor interceptor() {
        return chain -> chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url())).build());
    }
}
