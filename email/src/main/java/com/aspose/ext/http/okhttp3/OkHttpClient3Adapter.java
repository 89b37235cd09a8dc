/*
 * Implements IHttpClient on top of one OkHttp 3 client that is held for the adapter's lifetime.
 * execute turns each request into an OkHttp Request in toOkHttpRequest and runs the call
 * synchronously. It copies the status, the headers and the fully read body into an HttpResponse,
 * and it always closes the OkHttp response. The Builder either wraps a client supplied through
 * customClient or creates one from its three timeouts. close shuts down that client's dispatcher
 * executor and empties its connection pool.
 */
package com.aspose.ext.http.okhttp3;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * {@link IHttpClient} backed by the OkHttp 3.x library.
 *
 * <p>Usage:</p>
 * <pre>{@code
 * IHttpClient http = OkHttpClient3Adapter.builder()
 *         .connectTimeoutSeconds(10)
 *         .readTimeoutSeconds(30)
 *         .build();
 * }</pre>
 *
 * <p>The same {@code OkHttpClient} instance is reused for all requests.
 * {@link #close()} shuts down the OkHttp dispatcher and evicts pooled
 * connections.</p>
 */
public final class OkHttpClient3Adapter implements IHttpClient
{
    private static final Logger log = LoggerFactory.getLogger(OkHttpClient3Adapter.class);

    private final OkHttpClient client;

    private OkHttpClient3Adapter(OkHttpClient client)
    {
        this.client = client;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException
    {
        Request okRequest = toOkHttpRequest(request);
        log.log(">> {} {}", request.getMethod(), request.getUrl());

        // execute() blocks and throws IOException for transport failures, while an HTTP error
        // status still comes back as a normal response.
        Response response = client.newCall(okRequest).execute();
        try
        {
            int statusCode = response.code();

            Map<String, String> headers = new LinkedHashMap<>();
            // Holds one entry per distinct header name, with the single value response.header
            // returns, so a repeated header such as Set-Cookie keeps only one value.
            for (String name : response.headers().names())
            {
                String value = response.header(name);
                headers.put(name, value);
            }

            ResponseBody body = response.body();
            // bytes() reads the whole body into memory, and a null body yields an empty array
            // rather than null.
            byte[] responseBody = body != null ? body.bytes() : new byte[0];

            log.log("<< {} {}", statusCode, request.getUrl());
            return new HttpResponse(statusCode, headers, responseBody);
        }
        finally
        {
            // Closing in finally returns the connection to the pool even when reading the body
            // throws.
            response.close();
        }
    }

    @Override
    public void close()
    {
        // This also applies to a client supplied through customClient, whose dispatcher is shut
        // down as well. It waits up to 5 seconds for running calls, then forces shutdown; an
        // interrupt forces it too and restores the interrupt flag.
        ExecutorService executor = client.dispatcher().executorService();
        executor.shutdown();
        try
        {
            if (!executor.awaitTermination(5, TimeUnit.SECONDS))
                executor.shutdownNow();
        }
        catch (InterruptedException e)
        {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
        // Closes the idle pooled connections once the executor has stopped.
        client.connectionPool().evictAll();
    }

    private Request toOkHttpRequest(HttpRequest request)
    {
        Request.Builder builder = new Request.Builder()
                .url(request.getUrl());

        // header() replaces any earlier value for the same name, so each map entry sets exactly
        // one header.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet())
            builder.header(header.getKey(), header.getValue());

        RequestBody body = null;
        // A null or zero-length body stays null here. RequestBody.create with a null media type
        // adds no Content-Type, so only a header from the request map sets one.
        if (request.getBody() != null && request.getBody().length > 0)
            body = RequestBody.create(null, request.getBody());

        HttpMethod method = request.getMethod();
        // GET, HEAD and DELETE are built without a body even if one was given. POST, PUT and PATCH
        // need a body in OkHttp, so emptyBody is passed when there are no bytes, and any other
        // method constant is rejected.
        switch (method)
        {
            case GET:    builder.get(); break;
            case HEAD:   builder.head(); break;
            case DELETE: builder.delete(); break;
            case POST:   builder.post(body != null ? body : emptyBody()); break;
            case PUT:    builder.put(body != null ? body : emptyBody()); break;
            case PATCH:  builder.patch(body != null ? body : emptyBody()); break;
            default:
                throw new IllegalArgumentException("Unsupported method: " + method);
        }

        return builder.build();
    }

    private static RequestBody emptyBody()
    {
        return RequestBody.create(null, new byte[0]);
    }

    // ── Builder ─────────────────────────────────────────────────────────

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        /**
         * Defaults in seconds, used only when no custom client is set.
         */
        private int connectTimeoutSeconds = 10;
        private int readTimeoutSeconds    = 30;
        private int writeTimeoutSeconds   = 30;
        private OkHttpClient customClient;

        /** Supply a pre-configured OkHttp client (interceptors, SSL, dispatcher, etc). */
        public Builder customClient(OkHttpClient client)
        {
            this.customClient = client;
            return this;
        }

        public Builder connectTimeoutSeconds(int seconds)
        {
            this.connectTimeoutSeconds = seconds;
            return this;
        }

        public Builder readTimeoutSeconds(int seconds)
        {
            this.readTimeoutSeconds = seconds;
            return this;
        }

        public Builder writeTimeoutSeconds(int seconds)
        {
            this.writeTimeoutSeconds = seconds;
            return this;
        }

        public OkHttpClient3Adapter build()
        {
            // A supplied client is used unchanged, and the three timeout fields are then ignored.
            if (customClient != null)
                return new OkHttpClient3Adapter(customClient);

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                    .build();
            return new OkHttpClient3Adapter(client);
        }
    }
}
