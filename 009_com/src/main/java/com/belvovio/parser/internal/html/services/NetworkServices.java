/*
 * Declares a disposable service that hands out a UrlBuilder and an HttpFilterChain for network
 * access.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpFilterChain;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.UrlBuilder;

public interface NetworkServices extends Service {
    UrlBuilder getRequestHandler();

    HttpFilterChain getNetworkConfig();
}
