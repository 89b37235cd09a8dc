package com.aspose.ext.http;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.apache4.ApacheHttpClient4Adapter;
import com.aspose.ext.http.apache5.ApacheHttpClient5Adapter;
import com.aspose.ext.http.jdk.JdkHttpClientAdapter;
import com.aspose.ext.http.okhttp3.OkHttpClient3Adapter;
import com.aspose.ext.http.urlconnection.UrlConnectionHttpClientAdapter;

/**
 * Auto-detects which HTTP client library is available on the classpath and returns a matching adapter.
 *
 * <p>Detection order (first available wins):</p>
 * <ol>
 *   <li>Apache HttpClient 5.x</li>
 *   <li>Apache HttpClient 4.x</li>
 *   <li>OkHttp 3.x</li>
 *   <li>JDK HttpClient (Java 11+)</li>
 *   <li>HttpURLConnection - built-in fallback</li>
 * </ol>
 */
public final class HttpClientAutoDetect {
    private static final Logger log = LoggerFactory.getLogger(HttpClientAutoDetect.class);

    private HttpClientAutoDetect() {
    }

    /**
     * Detects and returns the best available HTTP client adapter.
     * Returns a new instance on every call - the caller is responsible for closing it.
     */
    public static IHttpClient detect() {
        // Same defaults as the adapter builders: 10 s to connect and 30 s to read.
        return detect(10_000, 30_000);
    }

    /**
     * Detects the best available HTTP client adapter with custom timeouts.
     *
     * @param connectTimeoutMs connect timeout in milliseconds
     * @param readTimeoutMs    read/socket timeout in milliseconds
     */
    public static IHttpClient detect(int connectTimeoutMs, int readTimeoutMs) {
        // 1. Apache HttpClient 5.x
        IHttpClient result = tryApache5(connectTimeoutMs, readTimeoutMs);
        // Candidates are tried in a fixed order and the first one that builds wins. Later
        // candidates are never instantiated, so moving a block changes which library is picked
        // when several are present.
        if (result != null) {
            log.info("HTTP client auto-detected: Apache HttpClient 5.x");
            return result;
        }

        // 2. Apache HttpClient 4.x
        result = tryApache4(connectTimeoutMs, readTimeoutMs);
        if (result != null) {
            log.info("HTTP client auto-detected: Apache HttpClient 4.x");
            return result;
        }

        // 3. OkHttp 3.x
        result = tryOkHttp3(connectTimeoutMs, readTimeoutMs);
        if (result != null) {
            log.info("HTTP client auto-detected: OkHttp 3.x");
            return result;
        }

        // 4. JDK HttpClient (Java 11+)
        result = tryJdkHttpClient(connectTimeoutMs, readTimeoutMs);
        if (result != null) {
            log.info("HTTP client auto-detected: JDK 11 HttpClient");
            return result;
        }

        // 5. HttpURLConnection fallback
        log.info("HTTP client auto-detected: HttpURLConnection (built-in fallback)");
        // This adapter is built outside a try. It is the last resort, so detect never returns
        // null.
        return UrlConnectionHttpClientAdapter.builder()
                .connectTimeoutMs(connectTimeoutMs)
                .readTimeoutMs(readTimeoutMs)
                .build();
    }

    /**
     * Detects the best available adapter and registers it in {@link HttpClientConfig} as the global default.
     *
     * @return the detected adapter (already registered)
     */
    public static IHttpClient detectAndConfigure() {
        IHttpClient client = detect();
        // Replaces any previously registered client without closing it. The earlier instance stays
        // the caller's to close.
        HttpClientConfig.setHttpClient(client);
        return client;
    }

    /**
     * Detects the best available adapter, creates it with given timeouts, and registers it globally.
     */
    public static IHttpClient detectAndConfigure(int connectTimeoutMs, int readTimeoutMs) {
        IHttpClient client = detect(connectTimeoutMs, readTimeoutMs);
        HttpClientConfig.setHttpClient(client);
        return client;
    }

    /**
     * Resolves the HTTP client to use: explicit &gt; global config &gt; auto-detect.
     *
     * @param explicit an explicitly provided client, or {@code null}
     * @return the resolved client (never {@code null})
     */
    public static IHttpClient resolveOrDetect(IHttpClient explicit) {
        if (explicit != null) {
            return explicit;
        }
        // A client detected here is not registered globally. Each call without an explicit or
        // configured client builds a new adapter, and the caller must close it.
        if (HttpClientConfig.isConfigured()) {
            return HttpClientConfig.getHttpClient();
        }
        return detect();
    }

    /**
     * A missing library shows up as a LinkageError (such as NoClassDefFoundError) when the adapter
     * class is first resolved inside this try. That error is turned into null so detection moves
     * on. Any other exception from the builder propagates and stops detection.
     */
    private static IHttpClient tryApache5(int connectTimeoutMs, int readTimeoutMs) {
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

    private static IHttpClient tryApache4(int connectTimeoutMs, int readTimeoutMs) {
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
            // Rounds up to whole seconds so a sub-second timeout does not become 0. For example,
            // 1500 ms gives (1500 + 999) / 1000 = 2 s, 10000 ms gives 10 s, and 0 stays 0.
            int connectSecs = (connectTimeoutMs + 999) / 1000;
            int readSecs = (readTimeoutMs + 999) / 1000;
            return OkHttpClient3Adapter.builder()
                    .connectTimeoutSeconds(connectSecs)
                    .readTimeoutSeconds(readSecs)
                    .build();
        } catch (LinkageError e) {
            log.debug("OkHttp 3.x not available on classpath: {}", e.getMessage());
            return null;
        }
    }

    private static IHttpClient tryJdkHttpClient(int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JdkHttpClientAdapter.builder()
                    .connectTimeoutMs(connectTimeoutMs)
                    .socketTimeoutMs(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("JDK 11 HttpClient not available (JVM < 11): {}", e.getMessage());
            return null;
        }
    }
}
