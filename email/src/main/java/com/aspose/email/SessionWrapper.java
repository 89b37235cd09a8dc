/*
 * Wraps an HTTP response and exposes its status code, status description, body stream and headers.
 * finish closes the response. dispose also frees it.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class SessionWrapper
    implements IDisposable
{

    public SessionWrapper(com.aspose.email.internal.net.HttpWebResponse session, Logger logger) {
        this.session = session;
    }

    @Override
    public void dispose()
    {
        // The null check lets dispose run even when the wrapper holds no response, while the other
        // accessors need one.
        if (this.session != null)
            this.session.dispose();
    }

    public final int getStatusCode()
    {
        return this.session.getStatusCode();
    }

    public final String getMessage()
    {
        return this.session.getStatusDescription();
    }

    public final Stream getStream()
    {
        return this.session.getResponseStream();
    }

    public final com.aspose.email.internal.net.WebHeaderCollection getHeaders()
    {
        return this.session.getHeaders();
    }

    public final void finish()
    {
        this.session.close();
    }

    private final com.aspose.email.internal.net.HttpWebResponse session;
}
