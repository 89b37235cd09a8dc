package com.aspose.ext.http;

/**
 * Global static configuration holder for {@link IHttpClient} instances.
 *
 * <p>The {@link #getHttpClient()} method returns the configured client or auto-initializes a
 * default one via {@link HttpClientAutoDetect}.
 *
 * <pre>{@code
 * // Configure globally (optional -- auto-detected if omitted)
 * HttpClientConfig.setHttpClient(OkHttpClient3Adapter.builder().build());
 * }</pre>
 *
 */
public final class HttpClientConfig {

    /** Configured HTTP client; volatile for visibility across threads. */
    private static volatile IHttpClient httpClient;

    private HttpClientConfig() {
        // static access only
    }

    /**
     * Configures the global {@link IHttpClient} instance.
     *
     * @param httpClient the HTTP client to set globally; must not be {@code null}
     */
    public static void setHttpClient(IHttpClient httpClient) {
        // Rejecting null keeps getHttpClient's non-null guarantee; clearing the client is done
        // through reset().
        if (httpClient == null) {
            throw new IllegalArgumentException("httpClient must not be null");
        }
        HttpClientConfig.httpClient = httpClient;
    }

    /**
     * Returns the globally configured {@link IHttpClient}, auto-initializing a default
     * instance on first access if none has been set explicitly.
     *
     * @return non-null {@link IHttpClient} instance
     */
    public static IHttpClient getHttpClient() {
        // The first access without a configured client runs detection and stores the result
        // globally.
        if (httpClient == null) {
            // Auto-initialize a default client via auto-detection
            HttpClientAutoDetect.detectAndConfigure();
        }
        // The volatile field is read once into a local so the check and the return see the same
        // value even if reset() runs concurrently.
        IHttpClient client = httpClient;
        if (client == null) {
            throw new IllegalStateException(
                    "No IHttpClient configured globally. "
                    + "Call HttpClientConfig.setHttpClient(...) at application startup, "
                    + "or pass an IHttpClient explicitly via the builder.");
        }
        return client;
    }

    /**
     * Returns {@code true} if an {@link IHttpClient} has been configured.
     *
     * @return whether a global client has been set
     */
    public static boolean isConfigured() {
        return httpClient != null;
    }

    /**
     * Clears the globally configured {@link IHttpClient}.
     */
    public static void reset() {
        // The next getHttpClient() call runs auto-detection again.
        httpClient = null;
    }
}
