/*
 * Collects request settings in fields and a header collection, and buffers the body in memory.
 * Each time getResponse sends, it turns all of this into one JDK HttpRequest. getResponse builds a
 * fresh HttpClient per call and may send twice: a plain try, then one with Basic authorization
 * after a 401. It then converts the answer into an HttpWebResponse, merges its cookies into the
 * container and only then checks the status. Because the body buffer ignores close, the same bytes
 * can be sent on both tries.
 */
package com.aspose.email.internal.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * An HTTP request sent with the JDK's HTTP client. The body written to getRequestStream() is sent
 * by getResponse(). Any method name goes (GET, POST, and the WebDAV ones such as PROPFIND, SEARCH,
 * MKCOL, MOVE). NetworkCredential credentials are sent as Basic authorization, at once when
 * preAuthenticate is set, else after a 401 answer. A status of 400 or more throws a WebException
 * (status 7, ProtocolError) that carries the response.
 */
public class HttpWebRequest extends WebRequest
{
    /** WebException status: the server answered with an error status. */
    public static final int PROTOCOL_ERROR = 7;
    /** WebException status: the request could not be sent or timed out. */
    public static final int CONNECT_FAILURE = 2;

    /**
     * Header names the JDK request builder refuses to set, which send skips silently; the set
     * compares case-insensitively, so "content-length" is skipped just like "Content-Length".
     */
    private static final Set<String> RESTRICTED = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

    static
    {
        RESTRICTED.add("Connection");
        RESTRICTED.add("Content-Length");
        RESTRICTED.add("Host");
        RESTRICTED.add("Expect");
        RESTRICTED.add("Upgrade");
    }

    private final Uri requestUri;
    private final WebHeaderCollection headers = new WebHeaderCollection();
    private String method = "GET";
    /**
     * Milliseconds, default 100000 (100 seconds), used both to connect and as the per-request
     * timeout; zero or less sets no request timeout and connects with 100000.
     */
    private int timeout = 100000;
    /**
     * -1 means unset; a value below the body length cuts the body that is sent, and a larger one
     * has no effect.
     */
    private long contentLength = -1;
    private boolean allowAutoRedirect = true;
    private boolean preAuthenticate;
    private boolean keepAlive = true;
    private HttpVersion protocolVersion;
    private boolean useDefaultCredentials;
    private String connectionGroupName;
    private ICredentials credentials;
    private WebProxy proxy;
    private CookieContainer cookieContainer;
    private DecompressionMethods decompression;
    /**
     * Created by the first getRequestStream call; while it is null the request goes out with no
     * body.
     */
    private RequestBody body;

    HttpWebRequest(Uri requestUri)
    {
        this.requestUri = requestUri;
    }

    /** Keeps what was written after the writer closes it, until the request is sent. */
    private static final class RequestBody extends MemoryStream
    {
        /**
         * Close and dispose do nothing, so a writer that closes the stream after writing leaves
         * the bytes for send to read with toArray, on both tries.
         */
        @Override
        public void close()
        {
        }

        @Override
        public void dispose()
        {
        }
    }

    public final Uri getRequestUri()
    {
        return requestUri;
    }

    public final WebHeaderCollection getHeaders()
    {
        return headers;
    }

    public final String getMethod()
    {
        return method;
    }

    public final void setMethod(String value)
    {
        // Trims and upper-cases without locale rules, so " propfind " becomes "PROPFIND"; a null
        // value throws NullPointerException from trim.
        method = value.trim().toUpperCase(java.util.Locale.ROOT);
    }

    public final String getContentType()
    {
        return headers.get("Content-Type");
    }

    public final void setContentType(String value)
    {
        headers.set("Content-Type", value);
    }

    public final void setAccept(String value)
    {
        headers.set("Accept", value);
    }

    public final void setUserAgent(String value)
    {
        headers.set("User-Agent", value);
    }

    public final void setReferer(String value)
    {
        headers.set("Referer", value);
    }

    public final long getContentLength()
    {
        return contentLength;
    }

    public final void setContentLength(long value)
    {
        contentLength = value;
    }

    /** Milliseconds. */
    public final int getTimeout()
    {
        return timeout;
    }

    public final void setTimeout(int value)
    {
        timeout = value;
    }

    public final void setAllowAutoRedirect(boolean value)
    {
        allowAutoRedirect = value;
    }

    public final boolean isPreAuthenticate()
    {
        return preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value)
    {
        preAuthenticate = value;
    }

    public final void setKeepAlive(boolean value)
    {
        keepAlive = value;
    }

    public final void setProtocolVersion(HttpVersion value)
    {
        protocolVersion = value;
    }

    public final boolean getUseDefaultCredentials()
    {
        return useDefaultCredentials;
    }

    public final void setUseDefaultCredentials(boolean value)
    {
        useDefaultCredentials = value;
    }

    public final void setConnectionGroupName(String value)
    {
        connectionGroupName = value;
    }

    public final void setCredentials(ICredentials value)
    {
        credentials = value;
    }

    /** Held for the callers; the WebProxy stand-in carries no address, so requests go direct. */
    public final void setProxy(WebProxy value)
    {
        proxy = value;
    }

    /** The cookies sent with the request; the cookies the server sets are added to it. */
    public final void setAutomaticDecompression(DecompressionMethods value)
    {
        // Any non-null value turns gzip on: send asks for it with Accept-Encoding, and toResponse
        // unpacks a body whose Content-Encoding is gzip.
        decompression = value;
    }

    public final CookieContainer getCookieContainer()
    {
        return cookieContainer;
    }

    public final void setCookieContainer(CookieContainer value)
    {
        cookieContainer = value;
    }

    public final Stream getRequestStream()
    {
        // The same buffer is returned on every call, so all callers write into one body.
        if (body == null)
        {
            body = new RequestBody();
        }
        return body;
    }

    @Override
    public final WebResponse getResponse()
    {
        // A new client per call, so no connection is reused between getResponse calls; redirects
        // are followed only when allowAutoRedirect is set.
        HttpClient client = HttpClient.newBuilder()
                .followRedirects(allowAutoRedirect ? HttpClient.Redirect.NORMAL : HttpClient.Redirect.NEVER)
                .connectTimeout(Duration.ofMillis(timeout > 0 ? timeout : 100000))
                .build();
        HttpResponse<byte[]> response = send(client, preAuthenticate);
        // One retry at most, only after a 401 to an unauthorized first try and only when the
        // credentials are a NetworkCredential. With preAuthenticate false, user "user" and
        // password "pass", the first try carries no Authorization, and a 401 leads to a second try
        // with "Basic dXNlcjpwYXNz".
        if (response.statusCode() == HttpStatusCode.Unauthorized && !preAuthenticate && basicAuthorization() != null)
        {
            response = send(client, true);
        }
        // Converted before the status check, so an error still yields a full response for the
        // WebException and still delivers its cookies.
        HttpWebResponse result = toResponse(response);
        if (cookieContainer != null)
        {
            // Cookies are merged even from error responses, and a same-named cookie replaces the
            // stored one.
            cookieContainer.add(result.getCookies());
        }
        if (response.statusCode() >= 400)
        {
            // Thrown only after the cookies are merged, with status PROTOCOL_ERROR (7) and the
            // response attached for the caller to inspect.
            throw new WebException("The remote server returned an error: (" + response.statusCode() + ") "
                    + result.getStatusDescription() + ".", null, PROTOCOL_ERROR, result);
        }
        return result;
    }

    private String basicAuthorization()
    {
        // Any other ICredentials kind yields null here, which means no Authorization header and no
        // retry after a 401.
        if (!(credentials instanceof NetworkCredential))
        {
            return null;
        }
        NetworkCredential credential = (NetworkCredential) credentials;
        String user = credential.getUserName() == null ? "" : credential.getUserName();
        if (credential.getDomain() != null && credential.getDomain().length() > 0)
        {
            user = credential.getDomain() + "\\" + user;
        }
        String pair = user + ":" + (credential.getPassword() == null ? "" : credential.getPassword());
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    private HttpResponse<byte[]> send(HttpClient client, boolean authorize)
    {
        URI uri = requestUri.toJavaUri();
        HttpRequest.Builder builder = HttpRequest.newBuilder(uri);
        if (timeout > 0)
        {
            builder.timeout(Duration.ofMillis(timeout));
        }
        if (protocolVersion != null)
        {
            builder.version(protocolVersion.toJavaVersion());
        }
        // Caller headers are copied first, so the later setHeader calls for Accept-Encoding and
        // Cookie replace any caller value under those names.
        for (String name : headers.getAllKeys())
        {
            if (!RESTRICTED.contains(name))
            {
                builder.setHeader(name, headers.get(name));
            }
        }
        if (decompression != null)
        {
            builder.setHeader("Accept-Encoding", "gzip");
        }
        if (cookieContainer != null && cookieContainer.getCookies().size() > 0)
        {
            builder.setHeader("Cookie", cookieContainer.getCookies().toHeader());
        }
        // A caller-set Authorization header wins over the Basic value built from the credentials,
        // on both tries.
        String authorization = authorize ? basicAuthorization() : null;
        if (authorization != null && headers.get("Authorization") == null)
        {
            builder.setHeader("Authorization", authorization);
        }
        byte[] content = body == null ? null : body.toArray();
        // A 10-byte body with contentLength 4 sends its first 4 bytes; with contentLength 20 or -1
        // all 10 bytes go, and the client computes Content-Length itself.
        if (content != null && contentLength >= 0 && contentLength < content.length)
        {
            byte[] cut = new byte[(int) contentLength];
            System.arraycopy(content, 0, cut, 0, cut.length);
            content = cut;
        }
        // Without a body buffer the request goes out with noBody, whatever the method.
        builder.method(method, content == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofByteArray(content));
        try
        {
            return client.send(builder.build(), HttpResponse.BodyHandlers.ofByteArray());
        }
        catch (IOException e)
        {
            // Any IOException, timeouts included, becomes a WebException with status
            // CONNECT_FAILURE and no response attached.
            throw new WebException("Unable to connect to the remote server: " + e.getMessage(), e, CONNECT_FAILURE);
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag that the wait cleared, so callers further up can still
            // see it.
            Thread.currentThread().interrupt();
            throw new WebException("The request was aborted.", e, CONNECT_FAILURE);
        }
    }

    private HttpWebResponse toResponse(HttpResponse<byte[]> response)
    {
        WebHeaderCollection responseHeaders = new WebHeaderCollection();
        for (Map.Entry<String, List<String>> e : response.headers().map().entrySet())
        {
            // Skips a null key and names that begin with a colon, such as the HTTP/2 pseudo-header
            // ":status".
            if (e.getKey() == null || e.getKey().startsWith(":"))
            {
                continue;
            }
            // Each value of a repeated header is added separately, so Set-Cookie and other
            // multi-valued headers keep every value.
            for (String value : e.getValue())
            {
                responseHeaders.add(e.getKey(), value);
            }
        }
        // Reported as "2.0" for HTTP/2 and "1.1" for every other version.
        String version = response.version() == HttpClient.Version.HTTP_2 ? "2.0" : "1.1";
        byte[] body = response.body();
        // Unpacks only when decompression was requested and the server answered with gzip; the
        // Content-Encoding header stays among the copied headers even though the body is now
        // plain.
        if (decompression != null && "gzip".equalsIgnoreCase(response.headers().firstValue("Content-Encoding").orElse("")))
        {
            try
            {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            catch (IOException e)
            {
                // A damaged gzip body throws with PROTOCOL_ERROR and no response attached.
                throw new WebException("The response could not be decompressed: " + e.getMessage(), e, PROTOCOL_ERROR);
            }
        }
        // response.uri() is the address that finally answered, which differs from requestUri after
        // a followed redirect.
        return new HttpWebResponse(method, Uri.fromJavaUri(response.uri()), response.statusCode(),
                reasonPhrase(response.statusCode()), version, responseHeaders, body);
    }

    /** The standard reason phrase of a status code (the JDK client does not report the server's). */
    private static String reasonPhrase(int status)
    {
        // Codes not listed, such as 418, give an empty phrase; 207 and 308 have phrases here
        // though HttpStatusCode has no constants for them.
        switch (status)
        {
            case 200: return "OK";
            case 201: return "Created";
            case 202: return "Accepted";
            case 204: return "No Content";
            case 207: return "Multi-Status";
            case 301: return "Moved Permanently";
            case 302: return "Found";
            case 303: return "See Other";
            case 304: return "Not Modified";
            case 307: return "Temporary Redirect";
            case 308: return "Permanent Redirect";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 409: return "Conflict";
            case 412: return "Precondition Failed";
            case 413: return "Request Entity Too Large";
            case 415: return "Unsupported Media Type";
            case 429: return "Too Many Requests";
            case 500: return "Internal Server Error";
            case 501: return "Not Implemented";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            case 504: return "Gateway Timeout";
            default: return "";
        }
    }
}
