/*
 * Adapts the IHttpClient contract to java.net.http without compiling against it. A static
 * initialiser looks up every needed class, method and the Redirect.NORMAL constant by reflection,
 * and records in available whether all of the lookups succeeded. Builder.build checks that flag,
 * then the constructor invokes the stored Method objects to build one JDK client with a connect
 * timeout and normal redirects. Each execute call converts the URL with toUri and builds a JDK
 * request with the per-request timeout, filtered headers and an optional byte body. It sends that
 * request synchronously and copies the status, the last value of each header and the body bytes
 * into an HttpResponse, while toIOException maps reflective failures to IOException or rethrows
 * them.
 */
package com.aspose.ext.http.jdk;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * {@link IHttpClient} backed by the JDK 11+ {@code java.net.http.HttpClient}.
 *
 * <p>Zero external dependencies.</p>
 *
 * <p>The JDK HTTP API is loaded <em>reflectively</em> on class initialisation,
 * so this class can be compiled and loaded where {@code java.net.http} does not
 * exist. In that case {@link #isAvailable()} returns {@code false} and any
 * attempt to call {@link Builder#build()} throws {@link NoClassDefFoundError}.</p>
 *
 * <p>Usage (Java 11+):</p>
 * <pre>{@code
 * IHttpClient http = JdkHttpClientAdapter.builder()
 *         .connectTimeoutMs(10_000)
 *         .socketTimeoutMs(30_000)
 *         .build();
 * }</pre>
 *
 * <p>{@link #close()} is a no-op.</p>
 */
public final class JdkHttpClientAdapter implements IHttpClient
{
    private static final Logger log = LoggerFactory.getLogger(JdkHttpClientAdapter.class);

    /** Headers that are not passed to the JDK request builder; they are skipped. */
    private static final Set<String> restrictedHeaders = new HashSet<>();

    /**
     * The JDK request builder rejects these names with IllegalArgumentException, so execute drops
     * them. They are stored in lower case because execute lower-cases each header name with
     * Locale.ROOT before the lookup, so "Content-Length" still matches.
     */
    static
    {
        restrictedHeaders.add("connection");
        restrictedHeaders.add("content-length");
        restrictedHeaders.add("expect");
        restrictedHeaders.add("host");
        restrictedHeaders.add("upgrade");
    }

    private static final boolean available;
    private static final Method clientNewBuilder;
    private static final Method builderConnectTimeout;
    private static final Method builderFollowRedirects;
    private static final Method builderBuild;
    private static final Method requestNewBuilder;
    private static final Method requestBuilderTimeout;
    private static final Method requestBuilderHeader;
    private static final Method requestBuilderMethod;
    private static final Method requestBuilderBuild;
    private static final Method bodyPublisherOfBytes;
    private static final Method bodyPublisherNoBody;
    private static final Method bodyHandlerOfBytes;
    private static final Method clientSend;
    private static final Method responseStatusCode;
    private static final Method responseBody;
    private static final Method responseHeaders;
    private static final Method headersMap;
    private static final Object followRedirectsNormal;

    static
    {
        // The lookups write into locals first because each static final field must be assigned
        // exactly once, and the assignments after the try/catch do that on both the success and
        // the failure path.
        boolean ok;
        Method m1a = null, m1b = null, m1c = null, m1d = null;
        Method m2a = null, m2b = null, m2c = null, m2d = null, m2e = null;
        Method m3a = null, m3b = null;
        Method m4a = null;
        Method m5a = null, m5b = null, m5c = null, m5d = null, m5e = null;
        Enum redirectNormal = null;
        try
        {
            Class<?> clientCls      = Class.forName("java.net.http.HttpClient");
            Class<?> builderCls     = Class.forName("java.net.http.HttpClient$Builder");
            Class<?> redirectCls    = Class.forName("java.net.http.HttpClient$Redirect");
            Class<?> requestCls     = Class.forName("java.net.http.HttpRequest");
            Class<?> reqBuilderCls  = Class.forName("java.net.http.HttpRequest$Builder");
            Class<?> bpubsCls       = Class.forName("java.net.http.HttpRequest$BodyPublishers");
            Class<?> bpubCls        = Class.forName("java.net.http.HttpRequest$BodyPublisher");
            Class<?> responseCls    = Class.forName("java.net.http.HttpResponse");
            Class<?> bhandlersCls   = Class.forName("java.net.http.HttpResponse$BodyHandlers");
            Class<?> bhandlerCls    = Class.forName("java.net.http.HttpResponse$BodyHandler");
            Class<?> headersCls     = Class.forName("java.net.http.HttpHeaders");

            m1a = clientCls.getMethod("newBuilder");
            m1b = builderCls.getMethod("connectTimeout", Duration.class);
            m1c = builderCls.getMethod("followRedirects", redirectCls);
            m1d = builderCls.getMethod("build");

            m2a = requestCls.getMethod("newBuilder", URI.class);
            m2b = reqBuilderCls.getMethod("timeout", Duration.class);
            m2c = reqBuilderCls.getMethod("header", String.class, String.class);
            m2d = reqBuilderCls.getMethod("method", String.class, bpubCls);
            m2e = reqBuilderCls.getMethod("build");

            m3a = bpubsCls.getMethod("ofByteArray", byte[].class);
            m3b = bpubsCls.getMethod("noBody");

            m4a = bhandlersCls.getMethod("ofByteArray");

            m5a = clientCls.getMethod("send", requestCls, bhandlerCls);
            m5b = responseCls.getMethod("statusCode");
            m5c = responseCls.getMethod("body");
            m5d = responseCls.getMethod("headers");
            m5e = headersCls.getMethod("map");

            // Redirect is an enum, so its NORMAL constant is fetched by name through Enum.valueOf;
            // NORMAL follows redirects except from HTTPS to HTTP.
            redirectNormal = Enum.valueOf(redirectCls.asSubclass(Enum.class), "NORMAL");

            ok = true;
        }
        catch (Throwable t)
        {
            // Catching Throwable also covers NoClassDefFoundError on a runtime without
            // java.net.http. The fields then hold only the lookups that completed before the
            // failure, possibly none, and available is false.
            ok = false;
        }
        available = ok;
        clientNewBuilder = m1a;
        builderConnectTimeout = m1b;
        builderFollowRedirects = m1c;
        builderBuild = m1d;
        requestNewBuilder = m2a;
        requestBuilderTimeout = m2b;
        requestBuilderHeader = m2c;
        requestBuilderMethod = m2d;
        requestBuilderBuild = m2e;
        bodyPublisherOfBytes = m3a;
        bodyPublisherNoBody = m3b;
        bodyHandlerOfBytes = m4a;
        clientSend = m5a;
        responseStatusCode = m5b;
        responseBody = m5c;
        responseHeaders = m5d;
        headersMap = m5e;
        followRedirectsNormal = redirectNormal;
    }

    /**
     * @return {@code true} if {@code java.net.http.HttpClient} is on the classpath
     *         (i.e. JDK 11+). When {@code false}, {@link Builder#build()} throws
     *         {@link NoClassDefFoundError}.
     */
    public static boolean isAvailable()
    {
        return available;
    }

    private final int socketTimeoutMs;
    private final Object client;

    private JdkHttpClientAdapter(int connectTimeoutMs, int socketTimeoutMs)
    {
        this.socketTimeoutMs = socketTimeoutMs;
        try
        {
            // Chains the JDK builder calls through invoke, and each call returns the builder. A
            // non-positive connect timeout is rejected by the JDK builder and surfaces here as an
            // IllegalStateException wrapping the InvocationTargetException.
            Object builder = clientNewBuilder.invoke(null);
            builder = builderConnectTimeout.invoke(builder, Duration.ofMillis(connectTimeoutMs));
            builder = builderFollowRedirects.invoke(builder, followRedirectsNormal);
            this.client = builderBuild.invoke(builder);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Failed to build java.net.http.HttpClient", e);
        }
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException
    {
        URI uri = toUri(request.getUrl());
        HttpMethod method = request.getMethod();

        try
        {
            Object rb = requestNewBuilder.invoke(null, uri);
            // socketTimeoutMs becomes the JDK per-request timeout. A value of 0 or less makes
            // timeout() throw IllegalArgumentException, which toIOException rethrows unwrapped.
            rb = requestBuilderTimeout.invoke(rb, Duration.ofMillis(socketTimeoutMs));

            for (Map.Entry<String, String> entry : request.getHeaders().entrySet())
            {
                if (restrictedHeaders.contains(entry.getKey().toLowerCase(Locale.ROOT)))
                    continue;
                rb = requestBuilderHeader.invoke(rb, entry.getKey(), entry.getValue());
            }

            byte[] body = request.getBody();
            Object bodyPublisher;
            // Only POST, PUT and PATCH send bytes, and only when the array is non-empty. A GET
            // with a body, or a PUT with a zero-length array, goes out with noBody().
            if (hasBody(method) && body != null && body.length > 0)
            {
                bodyPublisher = bodyPublisherOfBytes.invoke(null, (Object) body);
            }
            else
            {
                bodyPublisher = bodyPublisherNoBody.invoke(null);
            }

            // The verb string is the enum constant's name, so HttpMethod.DELETE becomes "DELETE".
            rb = requestBuilderMethod.invoke(rb, method.name(), bodyPublisher);
            Object jdkReq = requestBuilderBuild.invoke(rb);

            Object h = bodyHandlerOfBytes.invoke(null);

            log.log(">> {} {}", method, request.getUrl());
            // send blocks until the status, the headers and the whole body are read, and
            // BodyHandlers.ofByteArray buffers the body as one byte array.
            Object response = clientSend.invoke(client, jdkReq, h);

            // invoke boxes the int status code, hence the Integer cast before unboxing.
            int statusCode = (Integer) responseStatusCode.invoke(response);
            byte[] respBody = (byte[]) responseBody.invoke(response);

            // Headers map: Map<String, List<String>>.
            Object headersObj = responseHeaders.invoke(response);
            @SuppressWarnings("unchecked")
            Map<String, List<String>> rawHeaders =
                    (Map<String, List<String>>) headersMap.invoke(headersObj);

            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : rawHeaders.entrySet())
            {
                // Keeps one value per name: a Set-Cookie listed as [a, b] ends up as b in the map,
                // and names without any value are dropped.
                if (e.getKey() == null) continue;
                if (e.getValue().isEmpty()) continue;
                // Last value wins.
                headers.put(e.getKey(), e.getValue().get(e.getValue().size() - 1));
            }

            log.log("<< {} {}", statusCode, request.getUrl());
            return new HttpResponse(statusCode, headers, respBody);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            // Failures inside send arrive wrapped in InvocationTargetException. toIOException
            // unwraps the cause and either returns an IOException for this line to throw or throws
            // an unchecked cause itself.
            throw toIOException(e, request.getUrl());
        }
        catch (IllegalAccessException e)
        {
            throw new IOException("Reflective call into java.net.http failed for " + request.getUrl(), e);
        }
    }

    @Override
    public void close()
    {
    }

    private static IOException toIOException(java.lang.reflect.InvocationTargetException e, String url)
    {
        // Uses the cause, falling back to the wrapper itself when there is none. IOException
        // subclasses such as a timeout are returned unchanged, and an interrupt restores the
        // thread's interrupt flag before being wrapped. RuntimeException and Error are rethrown
        // directly rather than reported as I/O failures, and any other checked cause is wrapped
        // with the URL.
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        if (cause instanceof java.io.IOException)
            return (java.io.IOException) cause;
        if (cause instanceof InterruptedException)
        {
            Thread.currentThread().interrupt();
            return new IOException("Request interrupted: " + url, cause);
        }
        if (cause instanceof RuntimeException)
            throw (RuntimeException) cause;
        if (cause instanceof Error)
            throw (Error) cause;
        return new IOException("Request failed: " + url, cause);
    }

    // ── Helpers ─────────────────────────────────────────────────────────

    private static boolean hasBody(HttpMethod method)
    {
        // Decides which methods may carry a request body in execute; every other method is sent
        // with noBody().
        return method == HttpMethod.POST
                || method == HttpMethod.PUT
                || method == HttpMethod.PATCH;
    }

    /**
     * Convert a URL string to a {@link URI}. If the whole string does not parse,
     * the query is split off and passed to the multi-argument {@link URI}
     * constructor, which quotes characters that are illegal in a URI.
     */
    private static URI toUri(String url) throws IOException
    {
        try
        {
            return new URI(url);
        }
        catch (URISyntaxException first)
        {
            // Only the query is repaired, so when there is no '?' to split at, the first parse
            // error is reported.
            int q = url.indexOf('?');
            if (q < 0)
                throw new IOException("Invalid URL: " + url, first);

            try
            {
                // Parses scheme, authority and path from the part before '?', and the second catch
                // reports it if that part is itself invalid. The five-argument constructor then
                // quotes illegal characters in the query, so "a b" becomes "a%20b", and it always
                // quotes '%'.
                URI authority = new URI(url.substring(0, q));
                URI quoted = new URI(authority.getScheme(), authority.getAuthority(),
                                     authority.getPath(), url.substring(q + 1), null);
                // The constructor also quotes '%'; existing %XX escapes in the query are restored.
                String s = quoted.toString();
                int qs = s.indexOf('?');
                // Keeps the quoted string up to and including '?' and then undoes the double
                // quoting. A query of "x%20y z" is quoted to "x%2520y%20z", and the regex turns
                // %2520 back into %20, giving "x%20y%20z".
                return new URI(s.substring(0, qs + 1)
                        + quoted.getRawQuery().replaceAll("%25([0-9A-Fa-f]{2})", "%$1"));
            }
            catch (URISyntaxException second)
            {
                throw new IOException("Invalid URL: " + url, second);
            }
        }
    }

    // ── Builder ─────────────────────────────────────────────────────────

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        /**
         * Defaults in milliseconds: 10 s to connect and 30 s per request, turned into Durations
         * when the client and each request are built.
         */
        private int connectTimeoutMs = 10_000;
        private int socketTimeoutMs  = 30_000;

        public Builder connectTimeoutMs(int ms)
        {
            this.connectTimeoutMs = ms;
            return this;
        }

        public Builder socketTimeoutMs(int ms)
        {
            this.socketTimeoutMs = ms;
            return this;
        }

        /**
         * @throws NoClassDefFoundError when {@code java.net.http} is not available.
         */
        public JdkHttpClientAdapter build()
        {
            // The check has to come first because the constructor invokes the looked-up Methods,
            // which may be null when the static lookups failed.
            if (!available)
                throw new NoClassDefFoundError(
                        "java.net.http.HttpClient is not available — requires Java 11+");
            return new JdkHttpClientAdapter(connectTimeoutMs, socketTimeoutMs);
        }
    }
}
