package com.aspose.email.services.mailgun.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.mailgun.api.MessagesClient;
import com.aspose.ext.http.HttpClientConfig;
import com.aspose.ext.http.HttpClientException;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

/**
 * Entry point for Mailgun REST API v3 operations.
 *
 * <h3>Usage</h3>
 * <pre>{@code
 * MailgunClient client = MailgunClient.builder()
 *     .apiKey("key-xxx")
 *     .build();
 *
 * MessagesClient msgs = client.messages("mg.example.com");
 * MailgunSendResponse resp = msgs.send(message);
 * }</pre>
 *
 * <h3>Regional endpoints</h3>
 * <p>By default, {@link #BASE_URL_US} is used. For EU accounts, call
 * {@code baseUrl(MailgunClient.BASE_URL_EU)}.</p>
 *
 * <h3>Authentication</h3>
 * <p>Every request is authenticated using HTTP Basic Authentication with
 * the username {@code api} and the API key as the password.</p>
 *
 * @see MessagesClient
 */
public final class MailgunClient implements Closeable {

    private static final Logger logger =
            LoggerFactory.getLogger(MailgunClient.class);

    /** Mailgun US API endpoint. */
    public static final String BASE_URL_US = "https://api.mailgun.net";

    /** Mailgun EU API endpoint. */
    public static final String BASE_URL_EU = "https://api.eu.mailgun.net";

    private final IHttpClient httpClient;
    private final String apiKey;
    private final String baseUrl;
    /**
     * Computed once from the key at construction. Changing the key needs a new client.
     */
    private final String authHeader;

    private MailgunClient(Builder builder) {
        this.httpClient = builder.httpClient;
        this.apiKey = builder.apiKey;
        this.baseUrl = builder.baseUrl;
        this.authHeader = encodeBasicAuth(apiKey);
    }

    // ── Sub-clients ──────────────────────────────────────────────────────

    /**
     * Returns the Messages client for sending email on the given domain.
     *
     * @param domain the Mailgun sending domain (e.g. "mg.example.com")
     * @return a new {@link MessagesClient} bound to {@code /v3/{domain}}
     */
    public MessagesClient messages(String domain) {
        // The domain is inserted as given, e.g. "mg.example.com" gives "/v3/mg.example.com".
        return new MessagesClient(this, "/v3/" + domain);
    }

    // ── HTTP dispatch ────────────────────────────────────────────────────

    /**
     * Executes an HTTP request against the Mailgun API with authentication
     * handling. Called by sub-clients.
     */
    public HttpResponse execute(HttpMethod method, String path,
                                byte[] body, Map<String, String> extraHeaders)
            throws IOException {
        // Absolute URLs skip the base URL, and relative paths are joined to it.
        String url = resolveUrl(path);

        HttpRequest.Builder rb = HttpRequest.builder(method, url)
                .header("Authorization", authHeader)
                .header("Accept", "application/json");

        // Caller headers replace the default JSON Content-Type. Callers that pass headers must set
        // their own Content-Type.
        if (extraHeaders != null) {
            rb.headers(extraHeaders);
        } else {
            rb.header("Content-Type", "application/json");
        }

        // A null body sends the request without a body.
        if (body != null) {
            rb.body(body);
        }

        HttpResponse resp = httpClient.execute(rb.build());

        // On non-2xx, the method, URL and status are logged. The status and response body then
        // travel in the thrown HttpClientException, and nothing is returned.
        if (!resp.isSuccessful()) {
            logger.warn("Non-2xx {} {} → {}", method, url, resp.getStatusCode());
            throw new HttpClientException(resp.getStatusCode(), resp.getBodyAsString());
        }

        return resp;
    }

    @Override
    public void close() throws IOException {
        // Closes the IHttpClient whether it was injected or taken from HttpClientConfig.
        httpClient.close();
    }

    // ── Private helpers ──────────────────────────────────────────────────

    private String resolveUrl(String path) {
        // Only lowercase scheme prefixes are recognised as absolute.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    private static String encodeBasicAuth(String apiKey) {
        // Basic auth with the fixed user name "api" and the key as password. The pair "api:{key}"
        // is UTF-8 encoded, then Base64 encoded.
        String credentials = "api:" + apiKey;
        try {
            String encoded = DatatypeConverter.printBase64Binary(credentials.getBytes("UTF-8"));
            return "Basic " + encoded;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    // ── Builder ──────────────────────────────────────────────────────────

    /**
     * Creates a new builder.
     *
     * @return a fresh {@link Builder}
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link MailgunClient}.
     *
     * <p>When no {@link IHttpClient} is supplied, the HTTP client
     * from {@link HttpClientConfig} is used.
     */
    public static final class Builder {

        private IHttpClient httpClient;
        private String apiKey;
        /**
         * US region unless baseUrl() is called.
         */
        private String baseUrl = System.getProperty("email.mailgun.baseUrl", BASE_URL_US);

        private Builder() {
            // prevent external instantiation
        }

        /**
         * Sets the Mailgun API key.
         *
         * @param apiKey the private API key
         * @return this builder
         */
        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Injects a custom {@link IHttpClient} implementation.
         * When not set, the client is obtained from {@link HttpClientConfig}.
         *
         * @param httpClient the HTTP client to use
         * @return this builder
         */
        public Builder httpClient(IHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Overrides the base URL (default: {@link #BASE_URL_US}).
         *
         * @param baseUrl custom API base URL
         * @return this builder
         */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Builds the {@link MailgunClient} instance.
         *
         * @return a new {@code MailgunClient}
         * @throws IllegalStateException if apiKey is not set
         */
        public MailgunClient build() {
            // Only the API key is checked. Null and empty keys are both rejected.
            if (apiKey == null || apiKey.isEmpty()) {
                throw new IllegalStateException("Mailgun API key must be set");
            }
            if (httpClient == null) {
                // The fallback is stored in the builder, so building again reuses the same client.
                httpClient = HttpClientConfig.getHttpClient();
            }
            return new MailgunClient(this);
        }
    }
}
