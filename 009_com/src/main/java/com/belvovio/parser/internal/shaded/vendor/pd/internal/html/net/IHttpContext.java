package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

/**
 * Represents the context passed to filters and modules.
 */
public interface IHttpContext {
    /**
     * @return the request.
     */
    HttpRequest getRequest();

    /**
     * Sets the request contained in the context.
     *
     * @param value
     * The request.
     */
    void setRequest(HttpRequest value);

    /**
     * @return the response.
     */
    HttpResponse getResponse();

    /**
     * Sets the response contained in the context.
     *
     * @param value
     * The response.
     */
    void setResponse(HttpResponse value);
}
