package com.aspose.email.services.sendgrid.client;

import com.aspose.email.internal.logging.LogManager;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.services.sendgrid.api.MailSendClient;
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
 * Minimal SendGrid API client exposing the Mail Send endpoint
 * ({@code POST /v3/mail/send}). Authentication is via a
 * SendGrid API key passed as {@code Authorization: Bearer {key}}.
 */
public final class SendGridClient implements Closeable {

    private static final Logger log = LogManager.getLogger(SendGridClient.class);

    private final IHttpClient httpClient;
    private final String apiKey;
    private final String baseUrl;

    /**
     * build() has already checked the API key and filled in the HTTP client before these values
     * are copied.
     */
    private SendGridClient(Builder builder) {
        this.httpClient = builder.httpClient;
        this.apiKey = builder.apiKey;
        this.baseUrl = builder.baseUrl;
    }

    /**
     * Returns the Mail Send API client for sending email via the
     * {@code POST /v3/mail/send} endpoint.
     */
    public MailSendClient mailSend() {
        // A new wrapper is returned on each call, and all of them share this client's HTTP client
        // and key.
        return new MailSendClient(this, "/v3/mail/send");
    }

    /**
     * Executes a raw HTTP request against the SendGrid API. Prepends
     * the base URL when the supplied URL is relative. Attaches the
     * Bearer token and {@code Content-Type: application/json}, and
     * throws {@link HttpClientException} on a non-2xx response.
     */
    public HttpResponse execute(HttpMethod method, String url, byte[] body,
                                Map<String, String> extraHeaders) throws IOException {
        // Absolute URLs pass through unchanged, and relative ones are joined to baseUrl.
        String fullUrl = resolveUrl(url);
        HttpRequest.Builder rb = HttpRequest.builder(method, fullUrl)
            .header("Authorization", "Bearer " + apiKey)
            .header("Content-Type", "application/json")
            .header("Accept", "application/json");
        // Extra headers are applied after the three defaults.
        if (extraHeaders != null) {
            rb.headers(extraHeaders);
        }
        if (body != null) {
            rb.body(body);
        }

        HttpResponse response = httpClient.execute(rb.build());
        // Any non-2xx status is logged and thrown with its status code and body, so callers only
        // ever receive successful responses.
        if (!response.isSuccessful()) {
            log.warn("Non-2xx response {} for {} {}", response.getStatusCode(), method, fullUrl);
            throw new HttpClientException(response.getStatusCode(), response.getBodyAsString());
        }
        return response;
    }

    @Override
    public void close() throws IOException {
        // Closes the underlying HTTP client, even one supplied through the builder.
        httpClient.close();
    }

    private String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return baseUrl + (url.startsWith("/") ? url : "/" + url);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** SendGridClient builder. */
    public static final class Builder {
        private IHttpClient httpClient;
        private String apiKey;
        private String baseUrl = System.getProperty("email.sendgrid.baseUrl", "https://api.sendgrid.com");

        private Builder() {
        }

        public Builder apiKey(String value) {
            this.apiKey = value;
            return this;
        }

        public Builder httpClient(IHttpClient value) {
            this.httpClient = value;
            return this;
        }

        public Builder baseUrl(String value) {
            this.baseUrl = value;
            return this;
        }

        public SendGridClient build() {
            // The key is required because every request sends it as a Bearer token.
            if (apiKey == null || apiKey.isEmpty()) {
                throw new IllegalStateException("SendGrid API key must be set");
            }
            if (httpClient == null) {
                // The detected client is stored back on the builder, so later build() calls on the
                // same builder reuse it.
                httpClient = HttpClientAutoDetect.resolveOrDetect(httpClient);
            }
            return new SendGridClient(this);
        }
    }
}
