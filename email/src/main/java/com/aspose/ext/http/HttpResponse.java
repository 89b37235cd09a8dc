package com.aspose.ext.http;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Immutable HTTP response descriptor. Contains only JDK types.
 *
 * <p>Callers can check {@link #isSuccessful()} before processing the body and use
 * {@link #getBodyAsString()} to read the body as UTF-8 text:
 * <pre>{@code
 * HttpResponse resp = client.execute(request);
 * if (resp.isSuccessful()) {
 *     String json = resp.getBodyAsString();
 * }
 * }</pre>
 *
 */
public final class HttpResponse
{
    private final int statusCode;
    private final Map<String, String> headers;
    private final byte[] body;

    /**
     * Constructs an HTTP response.
     *
     * @param statusCode HTTP status code
     * @param headers    response headers (may be {@code null}, treated as empty)
     * @param body       raw response body bytes (may be {@code null}, treated as empty)
     */
    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body)
    {
        this.statusCode = statusCode;
        // Copied into an unmodifiable map, so the caller's map can change afterwards without
        // affecting this response.
        this.headers = Collections.unmodifiableMap(headers != null
                ? new LinkedHashMap<String, String>(headers)
                : new LinkedHashMap<String, String>());
        // Null is normalized to an empty array, so getBody() and getBodyAsString() never see null.
        this.body = (body != null) ? body : new byte[0];
    }

    /** @return the HTTP status code (e.g., 200, 401) */
    public int getStatusCode()
    {
        return statusCode;
    }

    /** @return an unmodifiable view of the response headers */
    public Map<String, String> getHeaders()
    {
        return headers;
    }

    /**
     * @return the raw response body bytes; never {@code null}
     */
    public byte[] getBody()
    {
        return body;
    }

    /**
     * Returns the response body decoded as a UTF-8 string.
     *
     * @return UTF-8 decoded body; never {@code null}
     */
    public String getBodyAsString()
    {
        // Always decodes as UTF-8, regardless of any charset named in the response headers.
        return new String(body, Charset.forName("UTF-8"));
    }

    /**
     * Returns {@code true} if the status code is in the 2xx range.
     *
     * @return {@code true} for success codes 200-299
     */
    public boolean isSuccessful()
    {
        // Covers 200 through 299 only; redirects such as 304 count as unsuccessful.
        return statusCode >= 200 && statusCode < 300;
    }

    /**
     * Returns the first header value for the given name (case-insensitive), or {@code null} if
     * the header is absent.
     *
     * @param name header name (case-insensitive)
     * @return header value or {@code null}
     */
    public String getHeader(String name)
    {
        // Linear scan in insertion order, returning the first case-insensitive match. A null name
        // never matches and yields null.
        for (Map.Entry<String, String> e : headers.entrySet())
        {
            if (e.getKey().equalsIgnoreCase(name))
            {
                return e.getValue();
            }
        }
        return null;
    }
}
