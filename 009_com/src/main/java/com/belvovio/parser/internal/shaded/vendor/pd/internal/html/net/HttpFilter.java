package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

/**
 * Represents an HTTP filter class applied for a context object.
 */
public abstract class HttpFilter {
    /**
     * A module is chosen when any one of its filters returns true for the context.
     */
    public abstract boolean matches(IHttpContext context);
}
