/*
 * Carries a status code, lazily created response headers, an optional body, cookies and the
 * originating request. Disposal disposes only the body; the request and cookies are not disposed
 * here.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Net.CookieCollection;

/**
 * Represents an HTTP response.
 */
public class HttpResponse implements Disposable {
    private ResponseHeaders headers;
    private HttpBody body;
    private CookieCollection cookies;
    private HttpRequest request;
    private int statusCode;

    /**
     * Creates a new HttpResponse instance.
     */
    public HttpResponse(int statusCode) {
        // The status code is the only value set at construction; body, cookies and request stay
        // null until set.
        setStatusCode(statusCode);
    }

    public ResponseHeaders getHeaders() {
        // Headers are created on first access, so this never returns null.
        if (headers == null) {
            headers = new ResponseHeaders();
        }

        return this.headers;
    }

    public HttpBody getBody() {
        return body;
    }

    public void setBody(HttpBody value) {
        this.body = value;
    }

    public CookieCollection getCookies() {
        return this.cookies;
    }

    public void setCookies(CookieCollection value) {
        this.cookies = value;
    }

    public HttpRequest getRequest() {
        return this.request;
    }

    public void setRequest(HttpRequest value) {
        this.request = value;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int value) {
        statusCode = value;
    }

    public boolean isSuccess() {
        // Success means a 2xx code: 200 and 204 pass, while 199 and 301 do not.
        return getStatusCode() >= 200 && getStatusCode() < 300;
    }

    protected void dispose(boolean disposing) {
        // Only a manual dispose reaches the body, and a null body is skipped.
        if (disposing) {
            if (getBody() != null) {
                getBody().dispose();
            }
        }
    }

    @Override
    public void dispose() {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }
}
