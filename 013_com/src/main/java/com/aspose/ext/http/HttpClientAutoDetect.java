package com.aspose.ext.http;

import com.aspose.email.internal.logging.EmailLogger;
import com.aspose.email.internal.logging.EmailLoggerFactory;
import com.aspose.ext.http.apache4.ApacheHttpClient4Adapter;
import com.aspose.ext.http.apache5.ApacheHttpClient5Adapter;
import com.aspose.ext.http.okhttp3.OkHttpClient3Adapter;
import com.aspose.ext.http.urlconnection.UrlConnectionHttpClientAdapter;

/**
 * Auto-detects a compatible HTTP client library from the classpath and returns a configured
 * {@link IHttpClient} wrapper instance.
 *
 * <p>Detection order (first match wins):
 * <ol>
 *   <li>Apache HttpClient 5.x</li>
 *   <li>Apache HttpClient 4.x</li>
 *   <li>OkHttp 3.x</li>
 *   <li>{@code HttpURLConnection} fallback - always available, no extra dependency</li>
 * </ol>
 *
 * <p>A library that is missing from the classpath surfaces as a {@link LinkageError}, in which
 * case the next tier is tried.
 *
 * <p>Alternatively, you can force a specific wrapper by importing it directly:
 * <pre>{@code
 * // Force OkHttp wrapper when Apache HttpClient is also on classpath
 * IHttpClient client = OkHttpClient3Adapter.builder().build();
 * HttpClientConfig.setHttpClient(client);
 * }</pre>
 *
 * <p>Usage:
 * <pre>{@code
 * // One line - auto-detect and configure
 * HttpClientAutoDetect.detectAndConfigure();
 *
 * // Or get the client instance only
 * IHttpClient client = HttpClientAutoDetect.detect();
 * HttpClientConfig.setHttpClient(client);
 * }</pre>
 *
 */
public final class HttpClientAutoDetect {

    private static final EmailLogger log =
            EmailLoggerFactory.getLogger(HttpClientAutoDetect.class);

    private HttpClientAutoDetect() {
        // utility class
    }

    /**
     * Detects a compatible HTTP client library from the classpath and returns a configured
     * {@link IHttpClient} instance. Uses default timeouts (10s connect, 30s read).
     *
     * @return configured IHttpClient wrapper instance
     */
    public static IHttpClient detect() {
        // Default timeouts: 10,000 ms connect and 30,000 ms read.
        return detect(10_000, 30_000);
    }

    /**
     * Detects a compatible HTTP client library from the classpath with custom timeouts.
     *
     * @param connectTimeoutMs connect timeout in milliseconds
     * @param readTimeoutMs    read timeout in milliseconds
     * @return configured IHttpClient wrapper instance
     */
    public static IHttpClient detect(int connectTimeoutMs, int readTimeoutMs) {
        // 1. Try Apache HttpClient 5.x
        IHttpClient client = tryApacheHttpClient5(connectTimeoutMs, readTimeoutMs);
        // The order is significant: the first adapter that builds wins, so Apache 5 beats Apache 4
        // and OkHttp when several are on the classpath.
        if (client != null) {
            log.debug("HTTP client auto-detected: Apache HttpClient 5.x");
            return client;
        }

        // 2. Try Apache HttpClient 4.x
        client = tryApacheHttpClient4(connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.debug("HTTP client auto-detected: Apache HttpClient 4.x");
            return client;
        }

        // 3. Try OkHttp 3.x
        client = tryOkHttp3(connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.debug("HTTP client auto-detected: OkHttp 3.x");
            return client;
        }

        // 4. Fallback to HttpURLConnection (built-in, no extra dependencies)
        log.debug("HTTP client auto-detected: HttpURLConnection (built-in fallback)");
        // The JDK fallback needs no extra library, so detect() never returns null.
        return UrlConnectionHttpClientAdapter.builder()
                .connectTimeoutMs(connectTimeoutMs)
                .readTimeoutMs(readTimeoutMs)
                .build();
    }

    /**
     * Detects a compatible HTTP client library and configures it globally via
     * {@link HttpClientConfig#setHttpClient(IHttpClient)}.
     *
     * @return configured IHttpClient wrapper instance
     */
    public static IHttpClient detectAndConfigure() {
        // Overwrites any client previously set globally.
        IHttpClient client = detect();
        HttpClientConfig.setHttpClient(client);
        return client;
    }

    /**
     * Detects and configures an HTTP client with custom timeouts.
     *
     * @param connectTimeoutMs connect timeout in milliseconds
     * @param readTimeoutMs    read timeout in milliseconds
     * @return configured IHttpClient wrapper instance
     */
    public static IHttpClient detectAndConfigure(int connectTimeoutMs, int readTimeoutMs) {
        IHttpClient client = detect(connectTimeoutMs, readTimeoutMs);
        HttpClientConfig.setHttpClient(client);
        return client;
    }

    // ---- Per-library detection ----

    private static IHttpClient tryApacheHttpClient5(int connectTimeoutMs, int readTimeoutMs) {
        // Only LinkageError, such as NoClassDefFoundError for a missing library, moves on to the
        // next tier. Other exceptions from the builder propagate to the caller.
        try {
            return ApacheHttpClient5Adapter.builder()
                    .connectTimeoutMs(connectTimeoutMs)
                    .socketTimeoutMs(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("Apache HttpClient 5.x not available on classpath: {}", e.getMessage());
            return null;
        }
    }

    private static IHttpClient tryApacheHttpClient4(int connectTimeoutMs, int readTimeoutMs) {
        try {
            return ApacheHttpClient4Adapter.builder()
                    .connectTimeoutMs(connectTimeoutMs)
                    .socketTimeoutMs(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("Apache HttpClient 4.x not available on classpath: {}", e.getMessage());
            return null;
        }
    }

    private static IHttpClient tryOkHttp3(int connectTimeoutMs, int readTimeoutMs) {
        try {
            // OkHttpClient3Adapter uses seconds for timeouts; convert from ms
            int connectSec = (connectTimeoutMs + 999) / 1000; // round up
            int readSec = (readTimeoutMs + 999) / 1000;
            return OkHttpClient3Adapter.builder()
                    .connectTimeoutSeconds(connectSec)
                    .readTimeoutSeconds(readSec)
                    .build();
        } catch (LinkageError e) {
            log.debug("OkHttp 3.x not available on classpath: {}", e.getMessage());
            return null;
        }
    }
}
