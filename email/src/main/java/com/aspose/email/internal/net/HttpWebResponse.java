/*
 * Holds a finished HTTP response whose body is already in memory, and exposes its status, headers,
 * body stream and cookies through getters. The package-private constructor sets every field once.
 * It turns a null description into "" and a null body into an empty array, so those getters never
 * return null. Header-based getters read the shared WebHeaderCollection on every call, and
 * getCookies builds a new CookieCollection each time it is called.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** The response of an HTTP request: status, headers and the body (read in full). */
public class HttpWebResponse extends WebResponse
{
    private final String method;
    private final Uri responseUri;
    private final int statusCode;
    private final String statusDescription;
    private final String protocolVersion;
    private final WebHeaderCollection headers;
    private final byte[] body;
    /**
     * Created on the first call to getResponseStream and then reused, so every caller shares one
     * stream and its read position.
     */
    private Stream stream;

    HttpWebResponse(String method, Uri responseUri, int statusCode, String statusDescription,
            String protocolVersion, WebHeaderCollection headers, byte[] body)
    {
        this.method = method;
        this.responseUri = responseUri;
        this.statusCode = statusCode;
        this.statusDescription = statusDescription == null ? "" : statusDescription;
        this.protocolVersion = protocolVersion;
        this.headers = headers;
        // An empty array keeps getResponseStream working when the request produced no body.
        this.body = body == null ? new byte[0] : body;
    }

    public final int getStatusCode()
    {
        return statusCode;
    }

    public final String getStatusDescription()
    {
        return statusDescription;
    }

    /** "1.0" or "1.1" (or "2.0"). */
    public final String getProtocolVersion()
    {
        return protocolVersion;
    }

    public final String getMethod()
    {
        return method;
    }

    public final String getContentEncoding()
    {
        String value = headers.get("Content-Encoding");
        // An absent header yields "" rather than null, so a response sent without compression
        // reports an empty encoding.
        return value == null ? "" : value;
    }

    @Override
    public final WebHeaderCollection getHeaders()
    {
        return headers;
    }

    @Override
    public final Uri getResponseUri()
    {
        return responseUri;
    }

    @Override
    public final Stream getResponseStream()
    {
        if (stream == null)
        {
            // Wraps the stored bytes without reading the network again; later calls return this
            // same object.
            stream = new MemoryStream(body, false);
        }
        return stream;
    }

    /** The cookies the server set (its Set-Cookie headers). */
    public final CookieCollection getCookies()
    {
        CookieCollection cookies = new CookieCollection();
        // WebHeaderCollection.add joins repeated values with commas, so all Set-Cookie lines come
        // back as one string that must be split again.
        String joined = headers.get("Set-Cookie");
        if (joined != null)
        {
            // Several Set-Cookie headers arrive joined by commas; a comma inside an Expires date
            // is not followed by "name=", so it does not split.
            for (String value : joined.split(",(?=\\s*[^;,=\\s]+=)"))
            {
                // For "a=1; Path=/, b=2" the split gives "a=1; Path=/" and " b=2" (the leading
                // space stays). A piece that parseSetCookie turns into null is skipped.
                Cookie cookie = Cookie.parseSetCookie(value);
                if (cookie != null)
                {
                    cookies.add(cookie);
                }
            }
        }
        // Without a Set-Cookie header the collection is empty, not null.
        return cookies;
    }
}
