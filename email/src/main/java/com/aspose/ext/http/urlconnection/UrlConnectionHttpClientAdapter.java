/*
 * Sends one HttpRequest per call over a fresh HttpURLConnection and turns the reply into an
 * HttpResponse. execute sets the timeouts, maps the method (PATCH becomes POST with an override
 * header), copies headers, writes the body for POST, PUT and PATCH only, then reads the status,
 * body and headers and disconnects in a finally block. Timeouts come from the Builder, which is
 * the only way to create an instance.
 */
package com.aspose.ext.http.urlconnection;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link IHttpClient} backed by the built-in {@link HttpURLConnection}; needs no extra library.
 *
 * <p>{@code HttpURLConnection} does not accept PATCH, so a PATCH request is sent as POST with the
 * header {@code X-HTTP-Method-Override: PATCH}.</p>
 *
 * <p>{@link #close()} is a no-op: every request opens and releases its own connection.</p>
 */
public final class UrlConnectionHttpClientAdapter implements IHttpClient
{
    private static final Logger log = LoggerFactory.getLogger(UrlConnectionHttpClientAdapter.class);

    /**
     * Passed straight to setConnectTimeout and setReadTimeout; for HttpURLConnection 0 means no
     * limit and a negative value is rejected there.
     */
    private final int connectTimeoutMs;
    private final int readTimeoutMs;

    private UrlConnectionHttpClientAdapter(int connectTimeoutMs, int readTimeoutMs)
    {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException
    {
        HttpMethod method = request.getMethod();
        // A malformed URL fails here with an IOException, before the try, so there is no
        // connection to disconnect.
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try
        {
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            if (method == HttpMethod.PATCH)
            {
                conn.setRequestMethod("POST");
                conn.setRequestProperty("X-HTTP-Method-Override", "PATCH");
            }
            else
            {
                conn.setRequestMethod(method.name());
            }
            // Caller headers are set after the method override, so a caller header with the same
            // name replaces the override value.
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet())
            {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            byte[] body = request.getBody();
            // A body given with GET, DELETE or other methods is silently not sent, and an empty
            // body sends no output stream at all.
            boolean sendBody = (method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH)
                    && body != null && body.length > 0;
            log.log(">> {} {}", method, request.getUrl());
            if (sendBody)
            {
                conn.setDoOutput(true);
                // Sets Content-Length up front and streams the body without internal buffering;
                // writing a different number of bytes would fail.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try
                {
                    out.write(body);
                }
                finally
                {
                    out.close();
                }
            }

            // This call sends the request and blocks until the status line arrives or the read
            // timeout expires.
            int statusCode = conn.getResponseCode();
            // Error statuses deliver their body through the error stream.
            InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // A 4xx or 5xx status with no error body yields an empty array, not an exception.
            byte[] respBody = readAll(in);

            // Multi-valued headers collapse to their last value; the status line (null key) is skipped.
            Map<String, String> headers = new LinkedHashMap<String, String>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet())
            {
                if (e.getKey() == null || e.getValue() == null || e.getValue().isEmpty())
                    continue;
                // E.g. two Set-Cookie headers leave only the last one in the map.
                headers.put(e.getKey(), e.getValue().get(e.getValue().size() - 1));
            }
            log.log("<< {} {}", statusCode, request.getUrl());
            return new HttpResponse(statusCode, headers, respBody);
        }
        finally
        {
            // Runs on every path, including a failed write or read, so each request releases its
            // own connection.
            conn.disconnect();
        }
    }

    @Override
    public void close()
    {
        // Nothing to release.
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        // getErrorStream may return null when the server sent no error body.
        if (in == null)
            return new byte[0];
        try
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1)
                buf.write(chunk, 0, n);
            return buf.toByteArray();
        }
        finally
        {
            // The stream is closed even when a read fails.
            in.close();
        }
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        /**
         * Defaults: 10 seconds to connect and 30 seconds per read; the setters take any int
         * unchecked.
         */
        private int connectTimeoutMs = 10_000;
        private int readTimeoutMs = 30_000;

        public Builder connectTimeoutMs(int ms)
        {
            this.connectTimeoutMs = ms;
            return this;
        }

        public Builder readTimeoutMs(int ms)
        {
            this.readTimeoutMs = ms;
            return this;
        }

        public UrlConnectionHttpClientAdapter build()
        {
            return new UrlConnectionHttpClientAdapter(connectTimeoutMs, readTimeoutMs);
        }
    }
}
