package com.aspose.ext.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Minimal, immutable HTTP request descriptor. No third-party HTTP library types appear in
 * this class.
 *
 * <p>Use the nested {@link Builder} to construct instances:
 * <pre>{@code
 * HttpRequest req = HttpRequest.builder(HttpMethod.POST, "https://login.example/token")
 *         .header("Content-Type", "application/x-www-form-urlencoded")
 *         .body(formEncodedBytes)
 *         .build();
 * }</pre>
 *
 */
public final class HttpRequest
{
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> headers;
    private final byte[] body;

    private HttpRequest(Builder builder)
    {
        this.method = builder.method;
        this.url = builder.url;
        // Headers are copied, so later changes to the builder do not affect an already built
        // request. Insertion order is kept.
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<String, String>(builder.headers));
        // The body array is held by reference; it must not be modified after build().
        this.body = builder.body;
    }

    /** @return the HTTP verb for this request */
    public HttpMethod getMethod()
    {
        return method;
    }

    /** @return the URL for this request */
    public String getUrl()
    {
        return url;
    }

    /** @return an unmodifiable view of the request headers */
    public Map<String, String> getHeaders()
    {
        return headers;
    }

    /**
     * @return the request body as raw bytes, or {@code null} when no body was set
     */
    public byte[] getBody()
    {
        return body;
    }

    /**
     * Returns a new {@link Builder} for the given method and URL.
     *
     * @param method HTTP verb
     * @param url    target URL
     * @return builder
     */
    public static Builder builder(HttpMethod method, String url)
    {
        return new Builder(method, url);
    }

    // -------------------------------------------------------------------------
    // Inner Builder
    // -------------------------------------------------------------------------

    /** Fluent builder for {@link HttpRequest}. */
    public static final class Builder
    {
        private final HttpMethod method;
        private final String url;
        /**
         * A LinkedHashMap keeps headers in the order they were added. Names are case-sensitive
         * keys, so setting the same name again replaces the earlier value.
         */
        private final Map<String, String> headers = new LinkedHashMap<String, String>();
        private byte[] body;

        private Builder(HttpMethod method, String url)
        {
            if (method == null)
            {
                throw new IllegalArgumentException("method must not be null");
            }
            // Only a null or empty URL is rejected here; the URL is not otherwise validated.
            if (url == null || url.isEmpty())
            {
                throw new IllegalArgumentException("url must not be blank");
            }
            this.method = method;
            this.url = url;
        }

        /**
         * Adds a single request header.
         *
         * @param name  header name
         * @param value header value
         * @return this builder
         */
        public Builder header(String name, String value)
        {
            this.headers.put(name, value);
            return this;
        }

        /**
         * Adds multiple request headers.
         *
         * @param headers map of name-value pairs
         * @return this builder
         */
        public Builder headers(Map<String, String> headers)
        {
            // Entries are merged; a name that is already present takes the new value.
            this.headers.putAll(headers);
            return this;
        }

        /**
         * Sets the request body.
         *
         * @param body raw body bytes; may be {@code null}
         * @return this builder
         */
        public Builder body(byte[] body)
        {
            // Replaces any previously set body; null means the request has no body.
            this.body = body;
            return this;
        }

        /**
         * Builds the immutable {@link HttpRequest}.
         *
         * @return the request
         */
        public HttpRequest build()
        {
            // Each build copies the current headers, so the builder can be reused for further
            // requests.
            return new HttpRequest(this);
        }
    }
}
