/*
 * Adapts Apache HttpClient 4.x to the library's own request and response types, with a second path
 * that attaches NTLM credentials to a single call. Both execute paths follow the same flow:
 * createBaseRequest picks the method class and resolves the URL through toUri, request headers are
 * copied on, the wrapped client runs the request, and the response becomes an HttpResponse holding
 * the status, a header map and the fully read body. The only state is the wrapped client, which
 * the Builder either builds with its timeouts or takes ready-made, and close releases it.
 */
package com.aspose.ext.http.apache4;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.INtlmCapableHttpClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.Configurable;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * {@link INtlmCapableHttpClient} backed by Apache HttpClient 4.x ({@code org.apache.httpcomponents:httpclient}).
 *
 * <p>Supports NTLM authentication via {@link NTCredentials} and {@link BasicCredentialsProvider}.</p>
 *
 * <pre>{@code
 * // Basic usage (no NTLM)
 * IHttpClient client = ApacheHttpClient4Adapter.builder()
 *     .connectTimeoutMs(5000)
 *     .socketTimeoutMs(30000)
 *     .build();
 *
 * // With NTLM support
 * INtlmCapableHttpClient ntlmClient = ApacheHttpClient4Adapter.builder()
 *     .connectTimeoutMs(5000)
 *     .socketTimeoutMs(30000)
 *     .build();
 * }</pre>
 */
public final class ApacheHttpClient4Adapter implements INtlmCapableHttpClient {
    private static final Logger log = LoggerFactory.getLogger(ApacheHttpClient4Adapter.class);

    /**
     * Owned by this adapter from construction on. Both execute methods run through it, and close
     * shuts it, including a client handed in through customClient.
     */
    private final CloseableHttpClient client;

    private ApacheHttpClient4Adapter(CloseableHttpClient delegate) {
        this.client = delegate;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException {
        HttpRequestBase base = createBaseRequest(request);
        // setHeader replaces any header of the same name. Because map keys are unique, each entry
        // becomes exactly one header.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            base.setHeader(entry.getKey(), entry.getValue());
        }

        log.debug(">> {} {}", request.getMethod(), request.getUrl());

        // Try-with-resources closes the response even when reading the body throws, which hands
        // the connection back to the client.
        try (CloseableHttpResponse response = client.execute(base)) {
            int statusCode = response.getStatusLine().getStatusCode();

            // LinkedHashMap keeps the order in which names first appear. A name sent more than
            // once, such as Set-Cookie, keeps only its last value.
            Map<String, String> headers = new LinkedHashMap<>();
            for (Header header : response.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }

            // A response without an entity yields an empty array, so the body is never null.
            byte[] body = response.getEntity() != null
                    ? EntityUtils.toByteArray(response.getEntity())
                    : new byte[0];

            log.debug("<< {} {}", statusCode, request.getUrl());
            return new HttpResponse(statusCode, headers, body);
        }
    }

    /**
     * Follows the same flow as execute, but runs the request in its own HttpClientContext with
     * NTLM credentials and an auth scheme order. The shared client's settings stay untouched.
     */
    @Override
    public HttpResponse executeWithNtlm(HttpRequest request, String domain, String username, String password) throws IOException {
        HttpRequestBase base = createBaseRequest(request);
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            base.setHeader(entry.getKey(), entry.getValue());
        }

        BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
        // AuthScope.ANY offers these credentials to any host, port and realm that issues a
        // challenge. The workstation is left empty, and a null domain is passed as an empty
        // string.
        credsProvider.setCredentials(
                AuthScope.ANY,
                new NTCredentials(username, password, "", domain != null ? domain : ""));

        // Starts from the client's default RequestConfig when the client exposes one. A config set
        // on the context takes the place of that default for this call, so starting from
        // RequestConfig.custom() alone would drop the Builder's timeouts.
        RequestConfig defaults = client instanceof Configurable ? ((Configurable) client).getConfig() : null;
        // When the server or proxy offers several schemes, NTLM is tried before Basic.
        RequestConfig requestConfig = (defaults != null ? RequestConfig.copy(defaults) : RequestConfig.custom())
                .setTargetPreferredAuthSchemes(Arrays.asList("NTLM", "Basic"))
                .setProxyPreferredAuthSchemes(Arrays.asList("NTLM", "Basic"))
                .build();

        // A new context for each call keeps the credentials and config limited to this one
        // request.
        HttpClientContext context = HttpClientContext.create();
        context.setCredentialsProvider(credsProvider);
        context.setRequestConfig(requestConfig);

        log.debug(">> {} {} [NTLM domain={}]", request.getMethod(), request.getUrl(), domain);

        try (CloseableHttpResponse response = client.execute(base, context)) {
            int statusCode = response.getStatusLine().getStatusCode();

            Map<String, String> headers = new LinkedHashMap<>();
            for (Header header : response.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }

            byte[] body = response.getEntity() != null
                    ? EntityUtils.toByteArray(response.getEntity())
                    : new byte[0];

            log.debug("<< {} {} [NTLM]", statusCode, request.getUrl());
            return new HttpResponse(statusCode, headers, body);
        }
    }

    @Override
    public void close() throws IOException {
        client.close();
    }

    /**
     * Only POST, PUT and PATCH go through applyBody, so a body on a GET, HEAD or DELETE request is
     * not sent. The URL is resolved before the switch, so a bad URL fails first. A null method
     * makes the enum switch throw NullPointerException.
     */
    private HttpRequestBase createBaseRequest(HttpRequest request) {
        URI uri = toUri(request.getUrl());
        HttpMethod method = request.getMethod();
        switch (method) {
            case GET:
                return new HttpGet(uri);
            case HEAD:
                return new HttpHead(uri);
            case DELETE:
                return new HttpDelete(uri);
            case POST:
                return applyBody(new HttpPost(uri), request);
            case PUT:
                return applyBody(new HttpPut(uri), request);
            case PATCH:
                return applyBody(new HttpPatch(uri), request);
            default:
                throw new IllegalArgumentException("Unsupported method: " + method);
        }
    }

    /**
     * Parses the URL strictly; if that fails, splits off the query at the first {@code '?'}
     * and rebuilds the {@link URI} after quoting characters that are illegal in the query,
     * keeping existing percent escapes.
     */
    private static URI toUri(String url) {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            int queryIdx = url.indexOf('?');
            if (queryIdx < 0) {
                throw new IllegalArgumentException("Invalid URL: " + url, e);
            }
            String urlWithoutQuery = url.substring(0, queryIdx);
            String query = url.substring(queryIdx + 1);
            try {
                URI parsed = new URI(urlWithoutQuery);
                return new URI(parsed.toString() + "?" + quoteQuery(query));
            } catch (URISyntaxException e2) {
                throw new IllegalArgumentException("Invalid URL: " + url, e2);
            }
        }
    }

    /**
     * Works on the UTF-8 bytes, so each non-ASCII character becomes one %XX per byte: 'é' becomes
     * "%C3%A9". A '#' is escaped too, so any fragment stays inside the query.
     */
    private static String quoteQuery(String query) {
        byte[] bytes = query.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            // A '%' is kept only when two hex digits follow, so "%2F" passes through, and the
            // digits are then kept as plain characters on the next passes. A lone '%', as in
            // "100%", fails this test and becomes "%25".
            boolean escape = b == '%' && i + 2 < bytes.length
                    && Character.digit((char) (bytes[i + 1] & 0xFF), 16) >= 0
                    && Character.digit((char) (bytes[i + 2] & 0xFF), 16) >= 0;
            // The b < 0x80 check is needed because the char cast would let bytes of multibyte
            // characters pass as letters.
            boolean legal = b < 0x80 && (Character.isLetterOrDigit((char) b)
                    || "-_.!~*'();/?:@&=+$,[]".indexOf(b) >= 0);
            if (escape || legal) {
                sb.append((char) b);
            } else {
                // %02X writes uppercase hex with a leading zero, so a tab (0x09) becomes "%09".
                sb.append('%').append(String.format("%02X", b));
            }
        }
        return sb.toString();
    }

    /**
     * A null body leaves the request without an entity, while an empty array still sends a
     * zero-length one. The entity carries no content type, so any Content-Type has to come from
     * the request headers.
     */
    private HttpRequestBase applyBody(HttpEntityEnclosingRequestBase base, HttpRequest request) {
        if (request.getBody() != null) {
            base.setEntity(new ByteArrayEntity(request.getBody()));
        }
        return base;
    }


    public static Builder builder() {
        return new Builder();
    }


    /**
     * Holds timeouts in milliseconds for a client built here. The defaults are 10 s to connect, 30
     * s of socket inactivity and 5 s to obtain a pooled connection.
     */
    public static final class Builder {
        private int connectTimeout = 10_000;
        private int socketTimeout = 30_000;
        private int connectionRequestTimeout = 5_000;
        private CloseableHttpClient client;

        /**
         * Uses a pre-configured {@link CloseableHttpClient}.
         * All other timeout settings are ignored if this is set.
         *
         * <p>Useful when the user has a customized Apache HttpClient
         * (e.g., with SSL configuration, proxy, or custom connection pooling).</p>
         */
        public Builder customClient(CloseableHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * @param timeout connect timeout in milliseconds (used only if {@link #customClient} is not set)
         */
        public Builder connectTimeoutMs(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /**
         * @param timeout SO_TIMEOUT in milliseconds - used only if {@link #customClient} is not set
         */
        public Builder socketTimeoutMs(int timeout) {
            this.socketTimeout = timeout;
            return this;
        }

        /**
         * @param timeout pool connection request timeout in milliseconds - used only if {@link #customClient} is not set
         */
        public Builder connectionRequestTimeoutMs(int timeout) {
            this.connectionRequestTimeout = timeout;
            return this;
        }

        /**
         * Builds an {@link ApacheHttpClient4Adapter} with the configured options.
         */
        public ApacheHttpClient4Adapter build() {
            // A supplied client is wrapped as-is, so none of the three timeout fields affect it.
            if (client != null) {
                return new ApacheHttpClient4Adapter(client);
            }
            // These values become the client's default RequestConfig. executeWithNtlm later copies
            // that config so NTLM calls keep the same timeouts.
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(connectTimeout)
                    .setSocketTimeout(socketTimeout)
                    .setConnectionRequestTimeout(connectionRequestTimeout)
                    .build();
            CloseableHttpClient httpClient = HttpClients.custom()
                    .setDefaultRequestConfig(config)
                    .build();
            return new ApacheHttpClient4Adapter(httpClient);
        }


    }
}
