/*
 * Holds a document's network services: an HttpFilterChain, returned as the network config, and a
 * UrlBuilder, returned as the request handler, both built new by the constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpFilterChain;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.UrlBuilder;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException2;

public class NetworkSettings extends ServiceBase implements NetworkServices {
    private HttpFilterChain requestCache;
    private UrlBuilder requestHandler;

    public NetworkSettings() {
        setRequestCache(new HttpFilterChain());
        setRequestHandler(new UrlBuilder());
    }

    @Override
    public UrlBuilder getRequestHandler() {
        return requestHandler;
    }

    /**
     * Null is refused with NotSupportedException2, so getRequestHandler never returns null; any
     * non-null builder replaces the current one.
     */
    public void setRequestHandler(UrlBuilder value) {
        if (value == null)
            throw new NotSupportedException2();
        else
            requestHandler = value;
    }

    @Override
    public HttpFilterChain getNetworkConfig() {
        return this.requestCache;
    }

    /**
     * Private, so the filter chain made in the constructor stays for the object's whole life.
     */
    private void setRequestCache(HttpFilterChain value) {
        this.requestCache = value;
    }
}
