/*
 * Sets up one HTTP request on an HttpURLConnection opened in the constructor. The setters map to
 * request properties, the request method and the timeouts, and getOutputStream exposes the request
 * body. getResponse wraps the same connection for reading the reply. Settings must be applied
 * before getOutputStream or getResponse, because HttpURLConnection refuses request property
 * changes once it is connected.
 */
package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

/**
 * HTTP request built on HttpURLConnection.
 */
class HttpRequestWrapper {
    final HttpURLConnection connection;

    /**
     * openConnection only creates the connection object without sending anything, and its
     * IOException is rethrown unchecked.
     */
    public HttpRequestWrapper(String url, Logger log) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            HttpUtility.applySslContext(connection);
            connection.setDoInput(true);
            // Both directions are enabled so a body can be written and a response read on the same
            // connection.
            connection.setDoOutput(true);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    public final void setUseCache(boolean value) {
    }

    public final void setFollowRedirects(boolean value) {
    }

    /**
     * A false value sets nothing, so the connection's defaults stay as they are.
     */
    public final void setKeepAlive(boolean value) {
        if (value)
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    public final void setContentType(String value) {
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), value);
    }

    public final void setMethod(String value) {
        try {
            connection.setRequestMethod(value);
        } catch (ProtocolException e) {
            throw new RuntimeException(e);
        }
    }

    public final Map<String, String> getHeaders() {
        return null;
    }

    public final void setContentLength(long value) {
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + value);
        // When licensed, the same length that was set as the header is also passed to
        // Metered.reportUsage.
        if (LicenseManager.isLicensed())
            Metered.reportUsage(value);
    }

    public final void setAccept(String value) {
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), value);
    }

    /**
     * Expects a NetworkCredential; any other ICredentials type fails the cast with
     * ClassCastException. A non-empty domain is put in front of the user with a backslash, e.g.
     * domain CORP and user bob give CORP\bob.
     */
    public final void setCredentials(ICredentials value) {
        NetworkCredential credentials = (NetworkCredential) value;
        String domain = credentials.getDomain() == null ? "" : credentials.getDomain();
        String user = domain.equals("") ? "" : domain + "\\";
        user += credentials.getUserName();
        String password = credentials.getPassword();
        try {
            // The text user:password is turned into bytes with a named charset and Base64-encoded,
            // then set as a request header after a prefix. The checked encoding exception is
            // rethrown unchecked.
            String authStringEnc = Base64Codec.encodeToString((user + ":" + password).getBytes(StringDecoder.decode(new byte[]{})));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + authStringEnc);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public final void setAllowCompression(boolean value) {
    }

    /**
     * The same value, in milliseconds, applies to both the connect timeout and the read timeout.
     */
    public final void setTimeout(int value) {
        connection.setConnectTimeout(value);
        connection.setReadTimeout(value);
    }

    /**
     * Getting the output stream connects, so request properties set after this call are rejected.
     */
    public final Stream getOutputStream() {
        try {
            return new com.aspose.email.internal.streams.OutputToStreamAdapter(connection.getOutputStream());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hands the same connection to the response wrapper, which sends the request when it first
     * asks for the status code.
     */
    public final HttpResponseWrapper getResponse() {
        return new HttpResponseWrapper(connection, null);
    }
}
