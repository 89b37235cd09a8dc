package com.aspose.email.services.mailgun.client;

import com.aspose.email.internal.lc.ServiceLogger;
import com.aspose.email.internal.lc.ServiceLoggerFactory;
import com.aspose.email.services.mailgun.api.MessagesClient;
import com.aspose.ext.http.HttpClientAutoDetect;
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
 * Mailgun Java SDK — transport layer.
 *
 * <p>Uses com.aspose.ext.http for transport. Mailgun uses HTTP Basic Auth:
 * {@code Authorization: Basic base64(api:API_KEY)}.
 */
public final class MailgunClient implements Closeable {

    private static final ServiceLogger logger = ServiceLoggerFactory.forClass(MailgunClient.class);

    /**
     * Default base when the builder is given none; use BASE_URL_EU or baseUrl(...) for other
     * regions.
     */
    public static final String BASE_URL_US = "https://api.mailgun.net";
    public static final String BASE_URL_EU = "https://api.eu.mailgun.net";

    private final IHttpClient httpClient;
    private final String      apiKey;
    private final String      baseUrl;
    /**
     * Computed once at construction, so the key cannot change for the life of this client.
     */
    private final String      authHeader;

    private MailgunClient(Builder b) {
        this.httpClient = b.httpClient;
        this.apiKey     = b.apiKey;
        this.baseUrl    = b.baseUrl;
        this.authHeader = basicAuthHeader(apiKey);
    }

    // -------------------------------------------------------------------------
    // API entry points
    // -------------------------------------------------------------------------

    /**
     * Returns a {@link MessagesClient} bound to the given domain.
     *
     * @param domain your Mailgun sending domain, e.g. {@code "mg.example.com"}
     */
    public MessagesClient messages(String domain) {
        // For "mg.example.com" this gives "/v3/mg.example.com", and send() then posts to
        // "/v3/mg.example.com/messages" under baseUrl.
        return new MessagesClient(this, "/v3/" + domain);
    }

    // -------------------------------------------------------------------------
    // HTTP execution — used by MessagesClient
    // -------------------------------------------------------------------------

    /**
     * Executes an HTTP request against the Mailgun API.
     *
     * @param method      HTTP method
     * @param path        URL path, e.g. {@code "/v3/example.com/messages"}, or an absolute URL
     * @param body        request body bytes, or {@code null}
     * @param extraHeaders additional headers (e.g. Content-Type for multipart)
     * @return raw HTTP response
     * @throws IOException on network error or non-2xx status
     */
    public HttpResponse execute(HttpMethod method, String path,
                                byte[] body, Map<String,String> extraHeaders)
            throws IOException {

        String url = resolveUrl(path);
        HttpRequest.Builder req = HttpRequest.builder(method, url)
                .header("Authorization", authHeader)
                .header("Accept", "application/json");

        // Caller headers are added instead of the JSON Content-Type, so a multipart caller must
        // supply its own Content-Type.
        if (extraHeaders != null) {
            req.headers(extraHeaders);
        } else {
            req.header("Content-Type", "application/json");
        }

        // A null body sends the request without one.
        if (body != null) req.body(body);

        HttpResponse resp = httpClient.execute(req.build());
        // Any non-2xx status is logged and thrown with its code and body, so callers only ever
        // receive successful responses.
        if (!resp.isSuccessful()) {
            logger.warn("Non-2xx {} {} \u2192 {}", method, url, Integer.valueOf(resp.getStatusCode()));
            throw new HttpClientException(resp.getStatusCode(), resp.getBodyAsString());
        }
        return resp;
    }

    @Override
    public void close() throws IOException {
        // Closes the shared HTTP client; every MessagesClient from this instance stops working
        // afterwards.
        httpClient.close();
    }

    // -------------------------------------------------------------------------
    // URL + Auth
    // -------------------------------------------------------------------------

    private String resolveUrl(String path) {
        // Absolute URLs pass through unchanged and ignore baseUrl. Relative paths get a leading
        // slash if missing, so "v3/x" and "/v3/x" both become baseUrl + "/v3/x".
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Mailgun uses HTTP Basic Auth with username {@code "api"} and the API key
     * as the password: {@code Basic base64("api:" + apiKey)}.
     */
    private static String basicAuthHeader(String apiKey) {
        // The username is the literal "api" and the API key is the password.
        String raw = "api:" + apiKey;
        String encoded;
        try {
            // UTF-8 is always available in the JVM, so the catch below is not expected to run.
            encoded = DatatypeConverter.printBase64Binary(raw.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return "Basic " + encoded;
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private IHttpClient httpClient;
        private String apiKey;
        /**
         * Defaults to the US endpoint unless baseUrl(...) is called.
         */
        private String baseUrl = BASE_URL_US;

        private Builder() {}

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey; return this;
        }

        public Builder httpClient(IHttpClient client) {
            this.httpClient = client; return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl; return this;
        }

        public MailgunClient build() {
            // Fails fast on a null or empty key, before any request can be made.
            if (apiKey == null || apiKey.isEmpty())
                throw new IllegalStateException("Mailgun API key must be set");
            // When no HTTP client was supplied, one is auto-detected here.
            if (httpClient == null)
                httpClient = HttpClientAutoDetect.resolveOrDetect(httpClient);
            return new MailgunClient(this);
        }
    }
}
