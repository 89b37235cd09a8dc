/*
 * A response header collection that carries a ContentTypeHeader bound to itself, exposed through
 * getHeaders.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Net.HeaderCollection;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.headers.ContentTypeHeader;

/**
 * Represents a collection of headers used in an HttpResponse.
 */
public class ResponseHeaders extends HeaderCollection {
    /**
     * Created once per collection and given this collection at construction.
     */
    private ContentTypeHeader headers = new ContentTypeHeader(this);

    public ContentTypeHeader getHeaders() {
        return headers;
    }
}
