package com.aspose.email.services.msgraph.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.msgraph.api.AdminClient;
import com.aspose.email.services.msgraph.api.GraphBatchRequest;
import com.aspose.email.services.msgraph.api.GraphBatchResponse;
import com.aspose.email.services.msgraph.api.UserClient;
import com.aspose.email.services.msgraph.api.UsersClient;
import com.aspose.email.services.msgraph.auth.ITokenProvider;
import com.aspose.ext.http.HttpClientAutoDetect;
import com.aspose.ext.http.HttpClientException;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;

/**
 * Entry point for the Microsoft Graph REST client.
 *
 * <pre>
 * MsGraphClient client = MsGraphClient.builder()
 *         .tokenProvider(tokenProvider)
 *         .build();
 * </pre>
 */
public final class MsGraphClient implements Closeable {

    private static final Logger log =
            LoggerFactory.getLogger(MsGraphClient.class);

    /**
     * Owned by this client: close() closes it, including a client that was passed to the builder.
     */
    private final IHttpClient httpClient;
    private final ITokenProvider tokenProvider;
    private final String baseUrl;

    private MsGraphClient(Builder builder) {
        this.httpClient = builder.httpClient;
        this.tokenProvider = builder.tokenProvider;
        this.baseUrl = builder.baseUrl;
    }

    // ---- Top-level resource navigation ----

    /**
     * Access the current signed-in user's resources.
     */
    public UserClient me() {
        return new UserClient(this, "/v1.0/me");
    }

    /**
     * Access the users collection (tenant-level).
     */
    public UsersClient users() {
        return new UsersClient(this, "/v1.0/users");
    }

    /**
     * Access a specific user by ID or UPN.
     */
    public UserClient users(String userId) {
        // The user id or UPN is appended to the path without encoding.
        return new UserClient(this, "/v1.0/users/" + userId);
    }

    /**
     * Access Exchange admin operations (beta endpoint).
     */
    public AdminClient admin() {
        return new AdminClient(this, "/beta/admin");
    }

    // ---- Low-level HTTP access (for sub-clients) ----

    /**
     * Execute a GET request.
     */
    public HttpResponse get(String path) throws IOException {
        return execute(HttpMethod.GET, path, null, null);
    }

    /**
     * Execute a POST request.
     */
    public HttpResponse post(String path, byte[] body) throws IOException {
        return execute(HttpMethod.POST, path, body, null);
    }

    /**
     * Execute a PATCH request.
     */
    public HttpResponse patch(String path, byte[] body) throws IOException {
        return execute(HttpMethod.PATCH, path, body, null);
    }

    /**
     * Execute a PUT request.
     */
    public HttpResponse put(String path, byte[] body) throws IOException {
        return execute(HttpMethod.PUT, path, body, null);
    }

    /**
     * Execute a DELETE request.
     */
    public HttpResponse delete(String path) throws IOException {
        return execute(HttpMethod.DELETE, path, null, null);
    }

    /**
     * Execute an HTTP request with custom headers.
     */
    public HttpResponse execute(HttpMethod method, String path, byte[] body,
                                Map<String, String> extraHeaders) throws IOException {
        // Paths that are already absolute URLs are used unchanged; other paths are resolved
        // against baseUrl.
        String url = resolveUrl(path);
        // A token is fetched for every request. The provider decides whether a cached token is
        // reused.
        String token = tokenProvider.getAccessToken();

        HttpRequest.Builder builder = HttpRequest.builder(method, url)
                .header("Authorization",
                        "Bearer " + token)
                .header("Content-Type",
                        "application/json")
                .header("Accept",
                        "application/json");

        // Extra headers are applied after the default Authorization, Content-Type and Accept
        // headers.
        if (extraHeaders != null) {
            builder.headers(extraHeaders);
        }

        if (body != null) {
            builder.body(body);
        }

        HttpResponse response = httpClient.execute(builder.build());

        // Any non-2xx status becomes an HttpClientException carrying the status and the response
        // body. Callers never see a failed response object.
        if (!response.isSuccessful()) {
            log.warn("Non-2xx response {} for {} {}",
                    Integer.valueOf(response.getStatusCode()), method, url);
            throw new HttpClientException(response.getStatusCode(),
                    response.getBodyAsString());
        }

        return response;
    }

    /**
     * Execute a request against a <em>pre-authenticated absolute URL</em>.
     *
     * <p>Unlike {@link #execute}, this does <b>not</b> prepend the Graph base
     * URL and does <b>not</b> attach the {@code Authorization} header: the URL
     * itself carries its authentication.</p>
     *
     * @param method HTTP method (typically GET)
     * @param url    absolute pre-authenticated URL
     * @param body   optional request body
     * @param extraHeaders optional extra headers
     * @return the response
     * @throws IOException on transport or non-2xx failure
     */
    public HttpResponse executePreauthenticated(HttpMethod method, String url, byte[] body,
                                                Map<String, String> extraHeaders) throws IOException {
        // No Authorization header is sent, so a bearer token never travels to an external
        // pre-authenticated host.
        HttpRequest.Builder builder = HttpRequest.builder(method, url)
                .header("Content-Type", "application/json")
                .header("Accept", "application/json");

        if (extraHeaders != null) {
            builder.headers(extraHeaders);
        }

        if (body != null) {
            builder.body(body);
        }

        HttpResponse response = httpClient.execute(builder.build());

        // The query string may carry the URL's credentials, so only the redacted form is logged.
        if (!response.isSuccessful()) {
            // Log the URL with its query redacted.
            log.warn("Non-2xx response {} for {} {} (pre-authenticated URL)",
                    Integer.valueOf(response.getStatusCode()), method, redactQuery(url));
            throw new HttpClientException(response.getStatusCode(),
                    response.getBodyAsString());
        }

        return response;
    }

    /**
     * Executes a request, manually re-issuing it (same method, same body) to any
     * {@code Location} target when the server answers with an HTTP redirect
     * ({@code 301}/{@code 302}/{@code 307}/{@code 308}). The bearer token is only
     * sent to targets with the same scheme, host and port as the initial request.
     * The hop count is bounded ({@code maxRedirects}) to defeat redirect loops.
     *
     * @param method       HTTP method for the initial request and every hop
     * @param path         API path (resolved against the base URL) or absolute URL
     * @param body         optional request body (replayed on every hop)
     * @param extraHeaders optional extra headers (replayed on every hop)
     * @param maxRedirects maximum number of redirect hops to follow (&gt;= 0)
     * @return the final successful response
     * @throws IOException on transport failure, on a non-2xx terminal status, or
     *                     when the hop budget is exhausted without a terminal response
     */
    public HttpResponse executeFollowingRedirects(HttpMethod method, String path, byte[] body,
                                                  Map<String, String> extraHeaders,
                                                  int maxRedirects) throws IOException {
        // Relative paths are resolved against baseUrl before the origin is taken, so the first hop
        // always has a full URL.
        String url = resolveUrl(path);
        String initialOrigin = originOf(url);
        // Counts redirects followed so far. With maxRedirects 2, at most three requests are sent
        // before the loop gives up.
        int hops = 0;

        while (true) {
            HttpRequest.Builder builder = HttpRequest.builder(method, url);
            // The first hop always gets the token. Later hops get it only when scheme, host and
            // port match the first URL. If the first URL has no parseable origin, only hop 0 is
            // authenticated.
            if (hops == 0 || (initialOrigin != null && initialOrigin.equals(originOf(url)))) {
                String token = tokenProvider.getAccessToken();
                builder.header("Authorization", "Bearer " + token);
            }
            builder.header("Content-Type", "application/json")
                    .header("Accept", "application/json");
            if (extraHeaders != null) {
                builder.headers(extraHeaders);
            }
            if (body != null) {
                builder.body(body);
            }

            // Each hop replays the same method, body and extra headers, including on 301 and 302.
            HttpResponse response = httpClient.execute(builder.build());
            int status = response.getStatusCode();

            // Statuses other than 301, 302, 307 and 308 end the loop, either as success or as an
            // exception.
            if (!isRedirectStatus(status)) {
                if (!response.isSuccessful()) {
                    log.warn("Non-2xx response {} for {} {}",
                            Integer.valueOf(status), method, url);
                    throw new HttpClientException(status, response.getBodyAsString());
                }
                return response;
            }

            String location = response.getHeader("Location");
            // A hop is consumed only after this check, so maxRedirects 0 turns the first redirect
            // into an exception.
            if (location == null || location.isEmpty() || hops >= maxRedirects) {
                throw new HttpClientException(status,
                        "Redirect without a usable Location header, or too many redirects");
            }

            // The Location value is used as given. A relative value has no origin, so no token is
            // sent with it.
            url = location;
            hops++;
        }
    }

    private static boolean isRedirectStatus(int status) {
        return status == 301 || status == 302 || status == 307 || status == 308;
    }

    private static String originOf(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (scheme == null || host == null) {
                return null;
            }
            scheme = scheme.toLowerCase(Locale.ROOT);
            int port = uri.getPort();
            if (port < 0) {
                port = "https".equals(scheme) ? 443 : ("http".equals(scheme) ? 80 : -1);
            }
            return scheme + "://" + host.toLowerCase(Locale.ROOT) + ":" + port;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    private static String redactQuery(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q) + "?<redacted>";
    }

    /**
     * Execute a batch request.
     */
    public GraphBatchResponse batch(GraphBatchRequest batchRequest) throws IOException {
        byte[] body;
        try {
            body = batchRequest.toJson().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Sent through execute, so a non-2xx status on the batch itself throws before any parsing.
        HttpResponse response = execute(HttpMethod.POST, "/v1.0/$batch", body, null);
        com.aspose.email.internal.json.ContactSourceEntry json =
                new com.aspose.email.internal.json.ContactSourceEntry(response.getBodyAsString());
        return GraphBatchResponse.fromJson(json);
    }

    @Override
    public void close() throws IOException {
        httpClient.close();
    }

    // ---- Internal ----

    private String resolveUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    // ---- Builder ----

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private IHttpClient httpClient;
        private ITokenProvider tokenProvider;
        /**
         * Defaults to the public Graph host. Version segments such as /v1.0 come from each path.
         */
        private String baseUrl = System.getProperty("email.graph.baseUrl", "https://graph.microsoft.com");

        public Builder httpClient(IHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder tokenProvider(ITokenProvider tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public MsGraphClient build() {
            if (httpClient == null) {
                // A client is detected only when none was supplied. The detected client is then
                // owned and closed by MsGraphClient.
                httpClient = HttpClientAutoDetect.resolveOrDetect(httpClient);
            }
            // A token provider is required; there is no anonymous mode.
            if (tokenProvider == null) {
                throw new IllegalStateException("tokenProvider must be set");
            }
            return new MsGraphClient(this);
        }
    }
}
