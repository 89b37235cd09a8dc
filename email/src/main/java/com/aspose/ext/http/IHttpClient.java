package com.aspose.ext.http;

import java.io.Closeable;
import java.io.IOException;

/**
 * Minimal abstraction for executing an HTTP request. Implementations wrap a concrete HTTP
 * library (for example {@code HttpURLConnection}, Apache HttpClient 4/5 or OkHttp 3).
 *
 * <p>A client can be configured globally via {@link HttpClientConfig#setHttpClient(IHttpClient)}
 * or picked from the classpath by {@link HttpClientAutoDetect#detect()}.
 */
public interface IHttpClient extends Closeable {

    /**
     * Executes the given request synchronously and returns the response.
     *
     * @param request the request to execute
     * @return the response
     * @throws IOException on transport-level failure
     */
    HttpResponse execute(HttpRequest request) throws IOException;

    /**
     * Releases any resources held by this client.
     */
    @Override
    void close() throws IOException;
}
