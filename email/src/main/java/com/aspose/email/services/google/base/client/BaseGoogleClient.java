package com.aspose.email.services.google.base.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.google.base.auth.IGoogleTokenProvider;
import com.aspose.ext.http.HttpClientConfig;
import com.aspose.ext.http.HttpClientException;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 * Core HTTP client for Google REST APIs.
 *
 * <p>All operations route through a single {@link IGoogleTokenProvider}.
 *
 * <p>All requests carry:
 * <pre>
 *   Authorization: Bearer {access_token}
 *   Content-Type: application/json
 *   Accept: application/json
 * </pre>
 *
 * <p>Sub-clients pass a relative path (or an absolute URL) to
 * {@link #execute(HttpMethod, String, byte[], Map)}.
 *
 * Thread safety: the HTTP client and token provider references are immutable
 * after construction.
 */
public abstract class BaseGoogleClient implements Closeable {

    private static final Logger LOG = LoggerFactory.getLogger(BaseGoogleClient.class);

    protected final IHttpClient httpClient;
    protected final IGoogleTokenProvider tokenProvider;
    protected final String baseUrl;

    /**
     * Builder fields are copied without checks. The default client and the tokenProvider check
     * come only from Builder.configure().
     */
    protected BaseGoogleClient(Builder<?> builder) {
        this.httpClient    = builder.httpClient;
        this.tokenProvider = builder.tokenProvider;
        this.baseUrl       = builder.baseUrl;
    }

    // ── Core dispatch ─────────────────────────────────────────────────────

    /**
     * Executes an HTTP request against the Google API.
     *
     * @param method        HTTP verb (GET, POST, PUT, PATCH, DELETE).
     * @param path          Relative URL path, resolved against the base URL.
     *                      If it starts with "http://" or "https://" it is treated as an absolute URL.
     * @param body          Request body bytes, or {@code null}.
     * @param extraHeaders  Additional headers (may be {@code null}).
     * @throws HttpClientException when the response is not successful.
     */
    public HttpResponse execute(
            HttpMethod method,
            String     path,
            byte[]     body,
            Map<String, String> extraHeaders) throws IOException {

        String url         = resolveUrl(path);
        // Fetched on every request. The provider decides whether to reuse a cached token or
        // refresh, and a refresh can throw IOException.
        String accessToken = tokenProvider.getAccessToken();

        HttpRequest.Builder requestBuilder = HttpRequest.builder(method, url)
            .header("Authorization", "Bearer " + accessToken)
            .header("Content-Type",  "application/json")
            .header("Accept",        "application/json");

        // Added after the JSON defaults; doPostRaw supplies its own Content-Type this way.
        if (extraHeaders != null) {
            requestBuilder.headers(extraHeaders);
        }
        // Without a body, GET and DELETE still carry the JSON Content-Type header.
        if (body != null) {
            requestBuilder.body(body);
        }

        HttpResponse response = httpClient.execute(requestBuilder.build());

        // Every non-2xx response becomes an exception here, so returned responses are always
        // successful and callers need no status check.
        if (!response.isSuccessful()) {
            LOG.log("Non-2xx response {} for {} {}", response.getStatusCode(), method, url);
            throw new HttpClientException(response.getStatusCode(), response.getBodyAsString());
        }

        return response;
    }

    /**
     * Closes the underlying HTTP client.
     */
    @Override
    public void close() throws IOException {
        httpClient.close();
    }

    private String resolveUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Example: baseUrl "B" with either "calendars/x" or "/calendars/x" gives "B/calendars/x".
        // A baseUrl ending in "/" would produce "//".
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    // ── Builder ───────────────────────────────────────────────────────────

    /** Abstract builder for {@link BaseGoogleClient} hierarchy. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {

        protected IHttpClient httpClient;
        protected IGoogleTokenProvider tokenProvider;
        protected String baseUrl;

        /**
         * Each concrete builder supplies its own service default, and baseUrl(...) can replace it.
         */
        protected Builder(String defaultBaseUrl) {
            this.baseUrl = defaultBaseUrl;
        }

        /** Sets the HTTP transport implementation. */
        public B httpClient(IHttpClient httpClient) {
            // The unchecked cast holds as long as every subclass declares itself as B. That lets
            // chained setters return the concrete builder type.
            this.httpClient = httpClient; return (B) this;
        }

        /** Sets the token provider. */
        public B tokenProvider(IGoogleTokenProvider tokenProvider) {
            this.tokenProvider = tokenProvider; return (B) this;
        }

        /** Overrides the default base URL. */
        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl; return (B) this;
        }

        /**
         * Falls back to the global HTTP client when none is set and
         * validates that a token provider is set.
         */
        protected void configure() {
            // tokenProvider has no fallback, so a build without one fails here rather than on the
            // first request.
            if (httpClient    == null) httpClient    = HttpClientConfig.getHttpClient();
            if (tokenProvider == null) throw new IllegalStateException("tokenProvider must be set");
        }
    }
}
