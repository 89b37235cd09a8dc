package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Net.HeaderCollection;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.headers.ContentTypeHeader;

/**
 * Represents a collection of headers as they appear in an HTTP message.
 */
public class HttpMessageHeaders extends HeaderCollection {
    /**
     * The content-type helper is bound to this collection when it is constructed.
     */
    private ContentTypeHeader headers = new ContentTypeHeader(this);
}
