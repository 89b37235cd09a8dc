package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;

/**
 * Represents a handler of HTTP requests.
 */
public interface HttpHandler extends Disposable {
    /**
     * Handles the given HTTP request.
     *
     * @param request
     * The request to handle.
     * @return The response to the request.
     */
    HttpResponse handle(HttpRequest request);
}
