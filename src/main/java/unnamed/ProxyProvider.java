/*
 * getProxy ends in throw null, raising NullPointerException on each call.
 */
package unnamed;

import java.net.Proxy;

public final class ProxyProvider {

    public Proxy getProxy() {
        throw null;
    }

}
