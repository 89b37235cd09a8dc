/*
 * Passes settings through to an HttpRequest created by RequestFactory for the given protocol, and
 * wraps its responses in SessionWrapper. Host, port, credentials, proxy and other options are set
 * first. Then any request body is written through getStream. Finally the response is taken with
 * open, or with the beginOperation and endOperation pair.
 */
package com.aspose.email;

class ConnectionWrapper
{

    public ConnectionWrapper(String protocol, Logger logger) {
        // The cast requires the factory to return an HttpRequest for this protocol, or
        // construction fails with ClassCastException.
        this.client = (com.aspose.email.internal.net.HttpRequest)com.aspose.email.internal.net.RequestFactory.create(protocol);
    }

    public final void setSecure(boolean value)
    {
        this.client.setSecure(value);
    }

    public final void setTrace(boolean value)
    {
        this.client.setTrace(value);
    }

    public final void setBinaryMode(boolean value)
    {
        this.client.setBinaryMode(value);
    }

    public final void setCallback(com.aspose.email.internal.net.RequestCallback value)
    {
        this.client.setCallback(value);
    }

    public final com.aspose.email.internal.config.ConnectionSettings getSettings()
    {
        return this.client.getSettings();
    }

    public final void setHost(String value)
    {
        this.client.setHost(value);
    }

    public final void configure(String host, int port, int timeout)
    {
        this.client.configure(host, port, timeout);
    }

    public final void setPassword(String value)
    {
        this.client.setPassword(value);
    }

    public final com.aspose.email.internal.net.ResponseHeaders getOptions()
    {
        return this.client.getOptions();
    }

    public final void setTimeout(long value)
    {
        this.client.setTimeout(value);
        // After the request takes the timeout, the same value is also passed to
        // Metered.reportUsage.
        Metered.reportUsage(value);
    }

    public final void setDirectory(String value)
    {
        this.client.setDirectory(value);
    }

    public final void setCredentials(com.aspose.email.system.ICredentials value)
    {
        this.client.setCredentials(value);
    }

    public final void setProxy(com.aspose.email.internal.net.ProxySettings value)
    {
        this.client.setProxy(value);
    }

    public final void setDebug(boolean value)
    {
        this.client.setDebug(value);
    }

    public final void setPort(int value)
    {
        this.client.setPort(value);
    }

    public final com.aspose.email.system.io.Stream getStream()
    {
        // Request body stream, to be written before the response is requested.
        return this.client.getRequestStream();
    }

    public final SessionWrapper open()
    {
        // Blocks until the response arrives; the caller owns the returned SessionWrapper and
        // should dispose it.
        return new SessionWrapper((com.aspose.email.internal.net.HttpResponse)this.client.getResponse(), null);
    }

    public final com.aspose.email.system.IAsyncResult beginOperation(com.aspose.email.system.AsyncCallback callback, Object state)
    {
        return this.client.beginGetResponse(callback, state);
    }

    /**
     * Takes the IAsyncResult returned by beginOperation and completes that same request.
     */
    public final SessionWrapper endOperation(com.aspose.email.system.IAsyncResult result)
    {
        return new SessionWrapper((com.aspose.email.internal.net.HttpResponse)this.client.endGetResponse(result), null);
    }

    
    private final com.aspose.email.internal.net.HttpRequest client;
}
