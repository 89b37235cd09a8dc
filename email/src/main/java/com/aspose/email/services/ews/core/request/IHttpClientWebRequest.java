/*
 * Sends the configured request through an IHttpClient with both bodies held in memory.
 * prepareConnection creates a buffer, and the caller writes the request body into it through
 * getOutputStream. executeRequest builds an HttpRequest from the inherited settings and that
 * buffer, sends it, and keeps the HttpResponse. The response accessors then read from the stored
 * response. Calling them out of order throws EWSHttpException, so the order must be
 * prepareConnection, write the body, executeRequest, then read.
 */
package com.aspose.email.services.ews.core.request;

import com.aspose.email.services.ews.core.exception.http.EWSHttpException;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;
import com.aspose.ext.http.INtlmCapableHttpClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

/**
 * {@link HttpWebRequest} implementation that delegates to {@code com.aspose.ext.http.IHttpClient}.
 *
 */
public class IHttpClientWebRequest extends HttpWebRequest {

    /**
     * The constructor rejects null, so this field is always usable.
     */
    private final IHttpClient httpClient;
    /**
     * Null until prepareConnection is called; calling it again replaces the buffer and discards
     * any bytes already written.
     */
    private ByteArrayOutputStream requestBody;
    /**
     * Null until executeRequest returns; a later execution replaces it.
     */
    private HttpResponse response;

    public IHttpClientWebRequest(final IHttpClient httpClient) {
        if (httpClient == null) {
            throw new IllegalArgumentException("httpClient must not be null");
        }
        this.httpClient = httpClient;
    }

    @Override
    public void prepareConnection() {
        requestBody = new ByteArrayOutputStream();
    }

    @Override
    public OutputStream getOutputStream() throws EWSHttpException {
        ensurePrepared();
        // Returns the live buffer itself; its bytes are copied when executeRequest runs, so bytes
        // written afterwards are sent only if the request is executed again.
        return requestBody;
    }

    @Override
    public int executeRequest() throws EWSHttpException, IOException {
        ensurePrepared();

        final HttpMethod method = toHttpMethod();
        final HttpRequest.Builder builder = HttpRequest.builder(method, getUrl().toString())
                .header("Accept", getAccept())
                .header("User-Agent", getUserAgent());

        // Only POST, PUT and PATCH get a Content-Type header, so a GET or DELETE request sends
        // none.
        if (requiresBody(method)) {
            builder.header("Content-Type", getContentType());
        }

        if (isAcceptGzipEncoding()) {
            builder.header("Accept-Encoding", "gzip, deflate");
        }

        if (getAuthorizationHeader() != null) {
            builder.header("Authorization", getAuthorizationHeader());
        }

        // Caller-supplied headers are added after the standard ones.
        if (getHeaders() != null) {
            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }

        if (requiresBody(method)) {
            // The whole buffer is copied; if nothing was written, this sends a zero-length body.
            builder.body(requestBody.toByteArray());
        }

        final HttpRequest request = builder.build();

        // NTLM is used only when the client supports it and a username is set; otherwise the
        // request goes out as a plain request and the stored credentials are not used.
        if (httpClient instanceof INtlmCapableHttpClient && getUsername() != null) {
            final INtlmCapableHttpClient ntlmClient = (INtlmCapableHttpClient) httpClient;
            response = ntlmClient.executeWithNtlm(
                    request,
                    getDomain() != null ? getDomain() : "",
                    getUsername(),
                    getPassword());
        } else {
            response = httpClient.execute(request);
        }

        return response.getStatusCode();
    }

    @Override
    public InputStream getInputStream() throws EWSHttpException, IOException {
        ensureExecuted();
        // Each call wraps the same stored bytes in a new stream, so the body can be read more than
        // once.
        return new ByteArrayInputStream(response.getBody());
    }

    @Override
    public InputStream getErrorStream() throws EWSHttpException {
        ensureExecuted();
        return new ByteArrayInputStream(response.getBody());
    }

    @Override
    public int getResponseCode() throws EWSHttpException {
        ensureExecuted();
        return response.getStatusCode();
    }

    @Override
    public String getResponseText() throws EWSHttpException {
        // Always empty; the response body is available through
        // getInputStream() or getErrorStream().
        return "";
    }

    @Override
    public Map<String, String> getResponseHeaders() throws EWSHttpException {
        ensureExecuted();
        return response.getHeaders();
    }

    @Override
    public String getResponseHeaderField(final String headerName) throws EWSHttpException {
        ensureExecuted();
        return response.getHeader(headerName);
    }

    @Override
    public String getContentEncoding() throws EWSHttpException {
        // Goes through getResponseHeaderField, so it also throws before executeRequest has run.
        return getResponseHeaderField("Content-Encoding");
    }

    @Override
    public String getResponseContentType() throws EWSHttpException {
        return getResponseHeaderField("Content-Type");
    }

    @Override
    public Map<String, String> getRequestProperty() throws EWSHttpException {
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        // Nothing to close.
    }

    // ---- internal helpers ----

    private HttpMethod toHttpMethod() {
        // For example, "get" maps to GET, while null or "OPTIONS" fall through to POST, because
        // equalsIgnoreCase returns false for both.
        final String method = getRequestMethod();
        if ("GET".equalsIgnoreCase(method)) {
            return HttpMethod.GET;
        } else if ("HEAD".equalsIgnoreCase(method)) {
            return HttpMethod.HEAD;
        } else if ("PUT".equalsIgnoreCase(method)) {
            return HttpMethod.PUT;
        } else if ("DELETE".equalsIgnoreCase(method)) {
            return HttpMethod.DELETE;
        } else if ("PATCH".equalsIgnoreCase(method)) {
            return HttpMethod.PATCH;
        }
        return HttpMethod.POST;
    }

    private static boolean requiresBody(final HttpMethod method) {
        // These are the methods that get a Content-Type header and the buffered body.
        return method == HttpMethod.POST
                || method == HttpMethod.PUT
                || method == HttpMethod.PATCH;
    }

    private void ensurePrepared() throws EWSHttpException {
        // A null buffer means prepareConnection has not been called yet.
        if (requestBody == null) {
            throw new EWSHttpException("prepareConnection() has not been called");
        }
    }

    private void ensureExecuted() throws EWSHttpException {
        if (response == null) {
            throw new EWSHttpException("executeRequest() has not been called");
        }
    }
}
