package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class SessionWrapper
    implements IDisposable
{

    public SessionWrapper(com.aspose.email.internal.net.HttpResponse session, Logger logger) {
        this.session = session;
    }

    @Override
    public void dispose()
    {
        if (this.session != null)
            this.session.dispose();
    }

    public final int getStatusCode()
    {
        return this.session.getStatusCode();
    }

    public final String getMessage()
    {
        return this.session.getMessage();
    }

    public final Stream getStream()
    {
        return this.session.getStream();
    }

    public final com.aspose.email.internal.net.ResponseHeaders getHeaders()
    {
        return this.session.getHeaders();
    }

    public final void finish()
    {
        this.session.finish();
    }

    private final com.aspose.email.internal.net.HttpResponse session;
}
