/*
 * Subclasses supply headers, body stream and URI. The helpers here read the common headers through
 * getHeaders, and dispose delegates to close.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.io.Stream;

/** A response to a web request: its headers and its body. */
public abstract class WebResponse
{
    public abstract WebHeaderCollection getHeaders();

    public abstract Stream getResponseStream();

    public abstract Uri getResponseUri();

    public String getContentType()
    {
        String value = getHeaders().get("Content-Type");
        return value == null ? "" : value;
    }

    public long getContentLength()
    {
        String value = getHeaders().get("Content-Length");
        // Gives -1 when the header is absent. " 42 " gives 42, and a non-numeric value throws
        // NumberFormatException.
        return value == null ? -1 : Long.parseLong(value.trim());
    }

    public void close()
    {
    }

    public final void dispose()
    {
        // close does nothing here unless a subclass overrides it.
        close();
    }
}
