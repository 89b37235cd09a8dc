/*
 * Adapts Apache HttpClient 5.x to the library's own request and response types. execute builds the
 * matching 5.x request through createBaseRequest, copies its headers on and runs it on the wrapped
 * client. Inside a handler callback it converts the response into an HttpResponse holding the
 * status, a header map and the fully read body. The wrapped client is the only state: the Builder
 * either wraps one supplied by the caller or builds a pooled client with its timeouts, and close
 * releases it.
 */
package com.aspose.ext.http.apache5;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.hc.client5.http.classic.methods.HttpDelete;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpHead;
import org.apache.hc.client5.http.classic.methods.HttpPatch;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.classic.methods.HttpPut;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.util.Timeout;

/**
 * {@link IHttpClient} backed by Apache HttpClient 5.x ({@code org.apache.httpcomponents.client5:httpclient5}).
 *
 * <p>Supports connection pooling and configurable timeouts. This adapter does not implement NTLM;
 * use {@link com.aspose.ext.http.apache4.ApacheHttpClient4Adapter} if NTLM is required.</p>
 *
 * <pre>{@code
 * IHttpClient client = ApacheHttpClient5Adapter.builder()
 *     .connectTimeoutMs(5000)
 *     .socketTimeoutMs(30000)
 *     .build();
 * }</pre>
 */
public final class ApacheHttpClient5Adapter implements IHttpClient {
    private static final Logger log = LoggerFactory.getLogger(ApacheHttpClient5Adapter.class);

    /**
     * Owned by the adapter, and close shuts it, including a client given through customClient.
     */
    private final CloseableHttpClient client;

    private ApacheHttpClient5Adapter(CloseableHttpClient delegate) {
        this.client = delegate;
    }

    /**
     * An IOException from the transport or from reading the body propagates to the caller.
     */
    @Override
    public HttpResponse execute(HttpRequest request) throws IOException {
        HttpUriRequestBase base = createBaseRequest(request);
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            base.setHeader(entry.getKey(), entry.getValue());
        }

        log.debug(">> {} {}", request.getMethod(), request.getUrl());

        // The response is converted inside the handler because the client closes the response once
        // the handler returns. The body must be read here, not after execute ends.
        return client.execute(base, response -> {
            int statusCode = response.getCode();

            // Keeps the order in which names first appear, and a repeated header name keeps only
            // its last value.
            Map<String, String> headers = new LinkedHashMap<>();
            for (Header header : response.getHeaders()) {
                headers.put(header.getName(), header.getValue());
            }

            // A response without an entity gives an empty array rather than null.
            byte[] body = response.getEntity() != null
                    ? EntityUtils.toByteArray(response.getEntity())
                    : new byte[0];

            log.debug("<< {} {}", statusCode, request.getUrl());
            return new HttpResponse(statusCode, headers, body);
        });
    }

    @Override
    public void close() throws IOException {
        client.close();
    }

    /**
     * The URL string goes to the request constructor unchanged, so unlike the 4.x adapter there is
     * no lenient rebuild of the query. A URL that URI parsing rejects fails here, and a null
     * method makes the enum switch throw NullPointerException.
     */
    private HttpUriRequestBase createBaseRequest(HttpRequest request) {
        String url = request.getUrl();
        HttpMethod method = request.getMethod();

        HttpUriRequestBase base;
        switch (method) {
            case GET:
                base = new HttpGet(url);
                break;
            case HEAD:
                base = new HttpHead(url);
                break;
            case DELETE:
                base = new HttpDelete(url);
                break;
            case POST:
                base = new HttpPost(url);
                break;
            case PUT:
                base = new HttpPut(url);
                break;
            case PATCH:
                base = new HttpPatch(url);
                break;
            default:
                throw new IllegalArgumentException("Unsupported method: " + method);
        }

        // Any method, GET and HEAD included, gets the body when one is set. The null content type
        // leaves Content-Type to the request headers, and an empty array still yields a
        // zero-length entity.
        if (request.getBody() != null) {
            base.setEntity(new ByteArrayEntity(
                    request.getBody(),
                    null));
        }

        return base;
    }


    public static Builder builder() {
        return new Builder();
    }


    /**
     * Holds timeouts in milliseconds for a client built here: 10 s to connect, 30 s to wait for a
     * response and 5 s to lease a pooled connection.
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
         * @param timeout socket (response) timeout in milliseconds - used only if {@link #customClient} is not set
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
         * Builds an {@link ApacheHttpClient5Adapter} with the configured options.
         */
        public ApacheHttpClient5Adapter build() {
            // A supplied client is wrapped as-is, and the timeout fields are ignored.
            if (client != null) {
                return new ApacheHttpClient5Adapter(client);
            }
            // In 5.x the connect timeout is set on the connection manager's ConnectionConfig, not
            // on the request config.
            ConnectionConfig connectionConfig = ConnectionConfig.custom()
                    .setConnectTimeout(Timeout.ofMilliseconds(connectTimeout))
                    .build();
            // The response timeout and the pool lease timeout become the default for every request
            // this client runs.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setResponseTimeout(Timeout.ofMilliseconds(socketTimeout))
                    .setConnectionRequestTimeout(Timeout.ofMilliseconds(connectionRequestTimeout))
                    .build();
            // The pooling connection manager carries the connect timeout, and the adapter owns the
            // resulting client and later closes it.
            CloseableHttpClient httpClient = HttpClients.custom()
                    .setConnectionManager(PoolingHttpClientConnectionManagerBuilder.create()
                            .setDefaultConnectionConfig(connectionConfig)
                            .build())
                    .setDefaultRequestConfig(requestConfig)
                    .build();
            return new ApacheHttpClient5Adapter(httpClient);
        }
    }
}
