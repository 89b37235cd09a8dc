/*
 * Wraps an HTTP request object created by WebRequestFactory from the constructor's string, and
 * passes configuration, connection and request calls straight through to it. Responses come either
 * synchronously from getResponse or asynchronously from beginRequest followed by endRequest. In
 * both cases the response is cast to HttpResponse and wrapped in a new NetworkResponseWrapper with
 * a null logger. Setting the timeout also reports the value to Metered.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.RequestSession;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.o.HttpResponse;
import com.aspose.email.internal.o.RequestEventHandler;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.o.WebRequestFactory;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

class NetworkClientProxy {
    private final HttpRequest client;

    public NetworkClientProxy(String ns, Logger logger) {
        // The cast requires the factory to return an HttpRequest for this string; any other type
        // fails here with a ClassCastException.
        client = (HttpRequest) WebRequestFactory.create(ns);
    }

    public final void setSecure(boolean value) {
        client.setSecure(value);
    }

    public final void setPipelined(boolean value) {
        client.setPipelined(value);
    }

    public final void setDebug(boolean value) {
        client.setDebug(value);
    }

    public final void setEventHandler(RequestEventHandler value) {
        client.setEventHandler(value);
    }

    public final RequestSession getSession() {
        return client.getSession();
    }

    public final void setHost(String value) {
        client.setHost(value);
    }

    public final void connect(String host, int port, int timeout) {
        client.connect(host, port, timeout);
    }

    public final void setUserName(String value) {
        client.setUserName(value);
    }

    public final void setFileName(String value) {
        client.setFileName(value);
    }

    public final void setTimeout(long value) {
        client.setTimeout(value);
        // Besides configuring the request, each call passes the same timeout value to
        // Metered.reportUsage.
        Metered.reportUsage(value);
    }

    public final void setCredentials(ICredentials value) {
        client.setCredentials(value);
    }

    public final void setProxy(WebProxy value) {
        client.setProxy(value);
    }

    public final void setCompressed(boolean value) {
        client.setCompressed(value);
    }

    public final void setPort(int value) {
        client.setPort(value);
    }

    public final WebHeaderCollection getConfig() {
        return client.getConfig();
    }

    public final Stream getStream() {
        return client.getStream();
    }

    public final NetworkResponseWrapper getResponse() {
        // Each call builds a new wrapper around the request's current response; the caller owns
        // it, and disposing the wrapper disposes the response.
        HttpResponse r = (HttpResponse) client.getResponse();
        return (new NetworkResponseWrapper(r, null));
    }

    /**
     * The IAsyncResult returned here is the handle that endRequest needs to collect the response.
     */
    public final IAsyncResult beginRequest(AsyncCallback callback, Object state) {
        return client.beginRequest(callback, state);
    }

    public final NetworkResponseWrapper endRequest(IAsyncResult asyncResult) {
        // The same cast and wrapping as getResponse is applied to the result of the asynchronous
        // call.
        HttpResponse r = (HttpResponse) client.endRequest(asyncResult);
        return (new NetworkResponseWrapper(r, null));
    }
}
