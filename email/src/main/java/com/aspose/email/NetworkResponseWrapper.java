/*
 * Wraps an HttpWebResponse and exposes its status code, status description, body stream and
 * headers. dispose disposes the response when one is present, while reset closes it.
 */
package com.aspose.email;

import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class NetworkResponseWrapper implements IDisposable {
    private final HttpWebResponse response;

    public NetworkResponseWrapper(HttpWebResponse response, Logger logger) {
        this.response = response;
    }

    @Override
    public void dispose() {
        // Because of this null check, dispose also works on a wrapper built without a response;
        // the other members call the response directly and need it non-null.
        if (response != null)
            response.dispose();

    }

    public final int getStatusCode() {
        return response.getStatusCode();
    }

    public final String getStatusText() {
        return response.getStatusDescription();
    }

    public final Stream getBodyStream() {
        return response.getResponseStream();
    }

    public final WebHeaderCollection getHeaders() {
        return response.getHeaders();
    }

    public final void reset() {
        response.close();
    }
}
