/*
 * Provides the shared request path for Google REST clients. A subclass builder collects an HTTP
 * client, a token provider and a base URL, and the constructor copies them into final fields.
 * execute resolves the path against the base URL and asks the token provider for an access token
 * on every call. It then sends the request with a Bearer header plus JSON content headers, and
 * turns any non-2xx reply into an HttpClientException after logging it. close releases the held
 * HTTP client.
 */
package com.aspose.email.services.google.base.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.google.base.auth.IGoogleTokenProvider;
import com.aspose.ext.http.HttpClientAutoDetect;
import com.aspose.ext.http.HttpClientException;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 * Abstract base for all Google REST API clients.
 *
 * Handles Bearer token injection, base URL resolution,
 * and raw request execution.
 */
public abstract class BaseGoogleClient implements Closeable {

    private static final Logger logger = LoggerFactory.getLogger(BaseGoogleClient.class);

    protected final IHttpClient httpClient;
    protected final IGoogleTokenProvider tokenProvider;
    protected final String baseUrl;

    protected BaseGoogleClient(Builder<?> builder) {
        this.httpClient = builder.httpClient;
        this.tokenProvider = builder.tokenProvider;
        this.baseUrl = builder.baseUrl;
    }

    /**
     * Execute a raw HTTP request with Bearer authentication.
     *
     * @param method        HTTP method
     * @param path          path relative to base URL, or absolute URL
     * @param body          request body bytes, or null
     * @param extraHeaders  additional headers, or null
     * @return the HTTP response
     */
    public HttpResponse execute(HttpMethod method, String path, byte[] body,
                                        Map<String, String> extraHeaders) throws IOException {
        String fullUrl = resolveUrl(path);
        // The token is requested per call rather than stored here, so a caching provider can
        // refresh between requests without this class noticing.
        String token = tokenProvider.getAccessToken();

        HttpRequest.Builder requestBuilder = HttpRequest.builder(method, fullUrl)
                .header("Authorization", "Bearer " + token)
                .header("Content-Type", "application/json")
                .header("Accept", "application/json");

        // Extra headers are applied after the default Authorization, Content-Type and Accept
        // headers have been set on the builder.
        if (extraHeaders != null) {
            requestBuilder.headers(extraHeaders);
        }
        if (body != null) {
            requestBuilder.body(body);
        }

        HttpResponse response = httpClient.execute(requestBuilder.build());

        if (!response.isSuccessful()) {
            logger.error("Non-2xx response {} for {} {}",
                    Integer.valueOf(response.getStatusCode()), method, fullUrl);
            // Throwing here means callers of execute only ever receive successful responses; the
            // status code and body travel inside the exception instead.
            throw new HttpClientException(response.getStatusCode(), response.getBodyAsString());
        }

        return response;
    }

    @Override
    public void close() throws IOException {
        // Closes whatever client this instance holds, including one supplied through the builder,
        // so a client shared by several Google clients is closed for all of them.
        httpClient.close();
    }

    /**
     * Absolute http or https URLs pass through unchanged. Otherwise exactly one slash joins base
     * and path, so with base URL B both "calendars" and "/calendars" give B + "/calendars".
     */
    private String resolveUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    public static abstract class Builder<B extends Builder<B>> {

        protected IHttpClient httpClient;
        protected IGoogleTokenProvider tokenProvider;
        protected String baseUrl;

        /**
         * Subclass builders pass their service's default base URL here, and baseUrl(String) can
         * replace it afterwards.
         */
        protected Builder(String defaultBaseUrl) {
            this.baseUrl = defaultBaseUrl;
        }

        public B httpClient(IHttpClient httpClient) {
            this.httpClient = httpClient;
            // Unchecked cast that holds as long as each concrete builder declares itself as B,
            // letting chained setters return the subclass type.
            return (B) this;
        }

        public B tokenProvider(IGoogleTokenProvider tokenProvider) {
            this.tokenProvider = tokenProvider;
            return (B) this;
        }

        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (B) this;
        }

        /**
         * The BaseGoogleClient constructor does not call this, so a subclass builder has to run it
         * before constructing the client. It fills in a detected HTTP client when none was set and
         * rejects a missing token provider with IllegalStateException.
         */
        protected void configure() {
            if (httpClient == null) {
                this.httpClient = HttpClientAutoDetect.resolveOrDetect(httpClient);
            }
            if (tokenProvider == null) {
                throw new IllegalStateException("tokenProvider must be set");
            }
        }
    }
}
