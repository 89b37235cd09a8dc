/*
 * Signs and sends SES v2 HTTP requests. The builder checks credentials and region and fills in an
 * HTTP client if none was given. The constructor derives the signing host from the region and the
 * endpoint from baseUrl or that host. email() returns an OutboundEmailsClient bound to this
 * instance, and that client calls execute. close shuts the underlying HTTP client.
 */
package com.aspose.email.services.ses.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.ses.api.OutboundEmailsClient;
import com.aspose.email.services.ses.auth.AwsCredentials;
import com.aspose.email.services.ses.auth.AwsSignatureV4;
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
 * Low-level HTTP client for Amazon SES v2.
 */
public final class SesClient implements Closeable {

    private static final Logger log = LoggerFactory.getLogger(SesClient.class);

    private final IHttpClient httpClient;
    private final AwsCredentials credentials;
    private final String region;
    private final String endpoint;
    private final String host;

    private SesClient(Builder b) {
        this.httpClient = b.httpClient;
        this.credentials = b.credentials;
        this.region = b.region;
        // The host is always the regional SES name, even when baseUrl overrides the endpoint, and
        // both the signature and the Host header use it. For example, region "eu-west-1" gives
        // "email.eu-west-1.amazonaws.com".
        this.host = "email." + region + ".amazonaws.com";
        this.endpoint = b.baseUrl != null ? b.baseUrl : "https://" + host;
    }

    // ── API namespaces ──

    public OutboundEmailsClient email() {
        return new OutboundEmailsClient(this, "/v2/email/outbound-emails");
    }

    // ── HTTP ──

    public HttpResponse execute(HttpMethod method, String path, byte[] body)
            throws IOException {
        // A null body is signed as zero bytes, and below only a non-null body is attached, so the
        // signed payload matches what is sent.
        byte[] bodyBytes = body != null ? body : new byte[0];
        // The signature covers method, path, host and body for service "ses" in the configured
        // region. Changing any of these after signing would invalidate it.
        Map<String, String> sigHeaders = AwsSignatureV4.sign(
                method.name(), path, host, bodyBytes, "ses", region, credentials);

        HttpRequest.Builder req = HttpRequest.builder(method, endpoint + path)
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .header("Host", host);
        for (Map.Entry<String, String> e : sigHeaders.entrySet()) {
            req.header(e.getKey(), e.getValue());
        }
        if (body != null) req.body(body);

        String fullUrl = endpoint + path;
        HttpResponse resp = httpClient.execute(req.build());
        // Any non-2xx status is logged and thrown as HttpClientException carrying the status and
        // body text, so callers only ever receive successful responses.
        if (!resp.isSuccessful()) {
            log.error("Non-2xx {} {} → {}", method, fullUrl, resp.getStatusCode());
            throw new HttpClientException(resp.getStatusCode(), resp.getBodyAsString());
        }
        return resp;
    }

    @Override
    public void close() throws IOException {
        httpClient.close();
    }

    // ── Builder ──

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private AwsCredentials credentials;
        /**
         * Defaults to "us-east-1". build rejects a null or empty value set later.
         */
        private String region = "us-east-1";
        private IHttpClient httpClient;
        private String baseUrl;

        private Builder() { }

        public Builder credentials(AwsCredentials c) { this.credentials = c; return this; }
        public Builder region(String r) { this.region = r; return this; }
        public Builder httpClient(IHttpClient c) { this.httpClient = c; return this; }
        /** Override the SES endpoint. */
        public Builder baseUrl(String u) { this.baseUrl = u; return this; }

        public SesClient build() {
            if (credentials == null) throw new IllegalStateException("AWS credentials must be set");
            if (region == null || region.isEmpty()) throw new IllegalStateException("AWS region must be set");
            // resolveOrDetect receives null here and resolves a client through
            // HttpClientAutoDetect. The result is stored on the builder, so reusing the builder
            // keeps the detected client.
            if (httpClient == null) httpClient = HttpClientAutoDetect.resolveOrDetect(httpClient);
            return new SesClient(this);
        }
    }
}
