package com.aspose.email;

import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.o.HttpResponse;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class NetworkResponseWrapper implements IDisposable {
    private final HttpResponse response;

    public NetworkResponseWrapper(HttpResponse response, Logger logger) {
        this.response = response;
    }

    @Override
    public void dispose() {
        if (response != null)
            response.dispose();

    }

    public final int getStatusCode() {
        return response.getStatusCode();
    }

    public final String getStatusText() {
        return response.getStatusText();
    }

    public final Stream getBodyStream() {
        return response.getBodyStream();
    }

    public final WebHeaderCollection getHeaders() {
        return response.getHeaders();
    }

    public final void reset() {
        response.reset();
    }
}
