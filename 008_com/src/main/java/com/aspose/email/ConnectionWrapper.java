/*
 * Wraps an HttpWebRequest created by ActivatorUtil.create from a key and forwards each setting to
 * it. getReader sends the request synchronously and wraps the SoapResponse in a ServerResponse.
 * beginRequest and endRequest do the same asynchronously, and endRequest expects the IAsyncResult
 * that beginRequest returned.
 */
package com.aspose.email;

import com.aspose.email.internal.net.WebResponse;
import com.aspose.email.internal.net.ActivatorUtil;
import com.aspose.email.internal.net.ContentNode;
import com.aspose.email.internal.net.HttpHeaders;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.net.SoapResponse;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

class ConnectionWrapper
{
    private final HttpWebRequest client;

    public ConnectionWrapper(String key, Logger logger)
    {
        // The cast throws ClassCastException if the object created for key is not an
        // HttpWebRequest.
        this.client =
            (HttpWebRequest) ActivatorUtil.create(key);
    }

    public final void setAllowRedirects(boolean value)
    {
        client.setAllowRedirects(value);
    }

    public final void setPipelining(boolean value)
    {
        client.setPipelining(value);
    }

    public final void setSecure(boolean value)
    {
        client.setSecure(value);
    }

    public final void setHandler(ContentNode value)
    {
        client.setHandler(value);
    }

    public final WebResponse getResponse()
    {
        return client.getResponse();
    }

    public final void setHost(String value)
    {
        client.setHost(value);
    }

    public final void sendRange(String value, int l0, int l1)
    {
        client.sendRange(value, l0, l1);
    }

    public final void setPassword(String value)
    {
        client.setPassword(value);
    }

    public final HttpHeaders getLastError()
    {
        // Returns the client's header collection, as getHeaders reports it.
        return client.getHeaders();
    }

    public final void setPath(String value)
    {
        client.setPath(value);
    }

    public final void setDebug(boolean value)
    {
        client.setDebug(value);
    }

    public final void setBandwidth(long value)
    {
        client.setBandwidth(value);
        // The same value that is set on the client is also passed to Metered.reportUsage.
        Metered.reportUsage(value);
    }

    public final void setCredentials(ICredentials value)
    {
        client.setCredentials(value);
    }

    public final void setProxy(ProxySettings value)
    {
        client.setProxy(value);
    }

    public final void setPort(int value)
    {
        client.setPort(value);
    }

    public final Stream getStream()
    {
        return client.getStream();
    }

    public final ServerResponse getReader()
    {
        // sendRequest's result must be a SoapResponse. The ServerResponse is built with a null
        // logger, which its constructor does not store.
        SoapResponse response = (SoapResponse)client.sendRequest();
        return new ServerResponse(response, null);
    }

    public final IAsyncResult beginRequest(AsyncCallback callback, Object state)
    {
        return client.beginRequest(callback, state);
    }

    public final ServerResponse endRequest(IAsyncResult result)
    {
        // Unlike getReader, no request is sent here; the result is collected from the earlier
        // beginRequest.
        return new ServerResponse((SoapResponse)client.endRequest(result), null);
    }
}
