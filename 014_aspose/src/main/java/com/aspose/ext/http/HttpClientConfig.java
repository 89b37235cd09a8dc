package com.aspose.ext.http;

/**
 * Global, thread-safe registry for the application-wide default {@link IHttpClient} implementation.
 *
 * <pre>{@code
 * // Apache HttpClient 5.x
 * HttpClientConfig.setHttpClient(ApacheHttpClient5Adapter.builder()
 *     .connectTimeoutMs(5000)
 *     .socketTimeoutMs(30000)
 *     .build());
 * }</pre>
 */
public final class HttpClientConfig {
    /**
     * Volatile so that a client set on one thread is seen by readers on other threads without
     * locking. Every access is a single read or write.
     */
    private static volatile IHttpClient httpClient;

    private HttpClientConfig() {
    }

    /**
     * Sets the global default HTTP client. Thread-safe.
     *
     * @param client the adapter to use globally
     * @throws IllegalArgumentException if client is null
     */
    public static void setHttpClient(IHttpClient client) {
        if (client == null) {
            throw new IllegalArgumentException("httpClient must not be null");
        }
        httpClient = client;
    }

    /**
     * Returns the current global HTTP client.
     *
     * @throws IllegalStateException if no client has been configured
     */
    public static IHttpClient getHttpClient() {
        // The field is read once into a local, so a concurrent reset() between the check and the
        // return cannot make this method return null.
        IHttpClient client = httpClient;
        if (client == null) {
            throw new IllegalStateException(
                    "No IHttpClient configured globally. Call HttpClientConfig.setHttpClient(...) at application startup, " +
                            "or pass an IHttpClient explicitly via the builder.");
        }
        return client;
    }

    /**
     * Returns whether a global HTTP client has been configured.
     */
    public static boolean isConfigured() {
        // Callers that check this and then call getHttpClient() make two separate reads. A reset()
        // in between makes the second call throw.
        return httpClient != null;
    }

    /**
     * Resets the global HTTP client.
     */
    public static void reset() {
        // The previous client is dropped without being closed. Whoever created it still owns it.
        httpClient = null;
    }
}
