/*
 * Describes one HTTP request: target URL, lazily created request headers, an optional body,
 * credentials and a timeout. Disposing the request also disposes its body, so a body set here is
 * owned by the request.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.TimeSpan;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Net.Credentials;
import com.belvovio.parser.internal.html.HtmlUrl;

/**
 * Represents an HTTP request.
 */
public class HttpRequest implements Disposable {
    private RequestHeaders requestHeaders;
    private HttpMethod method;
    private HtmlUrl url;
    private HttpBody body;
    private Credentials credentials;
    /**
     * Every constructor path replaces this default with 100 seconds.
     */
    private TimeSpan timeout = new TimeSpan();
    private boolean preAuthenticate;

    /**
     * Creates a new HTTP request.
     *
     * @param target
     * The target identifier with which the location is described.
     */
    public HttpRequest(String target) {
        // Parses the string into an HtmlUrl and delegates, so both constructors set the URL and
        // the 100-second timeout.
        this(new HtmlUrl(target));
    }

    /**
     * Creates a new HTTP request.
     *
     * @param target
     * The target identifier with which the location is described.
     */
    public HttpRequest(HtmlUrl target) {
        setUrl(target);
        setTimeout(TimeSpan.fromSeconds(100.0).copy());
    }

    public HttpMethod getMethod() {
        return method;
    }

    public HtmlUrl getUrl() {
        return this.url;
    }

    public void setUrl(HtmlUrl value) {
        this.url = value;
    }

    public RequestHeaders getRequestHeaders() {
        // Headers are created on first access, so this never returns null.
        if (requestHeaders == null) {
            requestHeaders = new RequestHeaders();
        }

        return requestHeaders;
    }

    public HttpBody getBody() {
        return this.body;
    }

    /**
     * @param value the body of the request.
     */
    public void setBody(HttpBody value) {
        this.body = value;
    }

    public TimeSpan getTimeout() {
        return this.timeout.copy();
    }

    public void setTimeout(TimeSpan value) {
        this.timeout = value.copy();
    }

    public Credentials getCredentials() {
        return this.credentials;
    }

    public boolean getPreAuthenticate() {
        return this.preAuthenticate;
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            // Only a manual dispose reaches the body, and a null body is skipped.
            if (getBody() != null)
                getBody().dispose();
        }
    }

    @Override
    public void dispose() {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }
}
