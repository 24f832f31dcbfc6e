/*
 * Abstract base for proxies whose constructor hands null, null and 0 to ProxyBase.
 */
package ads.client;

import ads.proxy.ProxyBase;

public abstract class AbstractAdProxy extends ProxyBase {
    protected AbstractAdProxy() {
        super(null, null, 0);
    }
}
