/*
 * Proxy selector that answers every non-null URI with the list ImageLoader.singletonList builds
 * from Proxy.NO_PROXY, so connections it routes go direct; failed connections are ignored and the
 * shared INSTANCE serves all callers.
 */
package app.proxy;

import app.image.ImageLoader;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    }

    @Override
    public final List select(URI uri) {
        // A null URI is rejected before any list is built.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }

        return ImageLoader.singletonList(Proxy.NO_PROXY);
    }
}
