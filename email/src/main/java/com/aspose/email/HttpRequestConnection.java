/*
 * Wraps one HttpURLConnection for a single request. The constructor opens it for the URL, and the
 * setters add the method, headers, credentials and timeouts. getOutputStream supplies the request
 * body, and openResponse hands the same connection to an HttpResponseReader. The method and header
 * setters must run before getOutputStream or any response read, because HttpURLConnection rejects
 * request changes once it is connected. Checked exceptions are rethrown as RuntimeException.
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

class HttpRequestConnection
{

    final HttpURLConnection connection;

    public HttpRequestConnection(String absoluteUrl, Logger logger)
    {
        try
        {
            URL url = new URL(absoluteUrl);
            // A malformed URL also arrives here as an IOException and is wrapped. The SSL context
            // is applied first, and input and output are both enabled so that a body can be sent
            // and a response read.
            this.connection = (HttpURLConnection) url.openConnection();
            HttpUtility.applySslContext(this.connection);
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public final void setBuffered(boolean buffered)
    {
    }

    public final void setChunked(boolean chunked)
    {
    }

    public final void setFlagHeader(boolean enabled)
    {
        // The header is added only when enabled is true; passing false leaves any earlier value in
        // place.
        if (enabled)
        {
            this.connection.setRequestProperty(ByteStringHelper.decode(new byte[] {}),
                    ByteStringHelper.decode(new byte[] {}));
        }
    }

    public final void setPrimaryHeader(String headerValue)
    {
        this.connection.setRequestProperty(ByteStringHelper.decode(new byte[] {}),
                headerValue);
    }

    public final void setRequestMethod(String method)
    {
        try
        {
            this.connection.setRequestMethod(method);
        }
        catch (ProtocolException e)
        {
            throw new RuntimeException(e);
        }
    }

    public final Map<String, String> getHeaders()
    {
        return null;
    }

    public final void setByteCount(long byteCount)
    {
        // Sends the count as a decimal header value, so 2048 becomes "2048". When
        // LicenseManager.isLicensed() is true, the same count is also passed to
        // Metered.reportUsage.
        this.connection.setRequestProperty(
                ByteStringHelper.decode(new byte[] {}),
                "" + byteCount);

        if (com.aspose.email.LicenseManager.isLicensed())
        {
            com.aspose.email.Metered.reportUsage(byteCount);
        }
        
    }

    public final void setSecondaryHeader(String headerValue)
    {
        this.connection.setRequestProperty(ByteStringHelper.decode(new byte[] {}),
                headerValue);
    }

    public final void setCredentials(ICredentials credentials)
    {
        // The cast needs a NetworkCredential, and any other ICredentials throws
        // ClassCastException.
        NetworkCredential networkCredential = (NetworkCredential) credentials;

        String domain = networkCredential.getDomain() == null ? "" : networkCredential.getDomain();
        // A null or empty domain gives just the user name; otherwise the domain is prefixed with a
        // backslash, so "CORP" and "bob" give "CORP\bob".
        String userName = domain.equals("") ? "" : domain + "\\";
        userName += networkCredential.getUserName();
        String password = networkCredential.getPassword();

        try
        {
            // "user:password" is Base64-encoded and appended to a fixed prefix to form the header
            // value.
            String authString = Base64Codec.encodeToString(
                    (userName + ":" + password).getBytes(ByteStringHelper.decode(new byte[] {})));

            this.connection.setRequestProperty(
                    ByteStringHelper.decode(new byte[] {}),
                    ByteStringHelper.decode(new byte[] {}) +
                            authString);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    public final void setCookies(boolean b)
    {
    }

    public final void setTimeout(int t)
    {
        // The same millisecond value limits both connecting and reading; under HttpURLConnection,
        // 0 means no limit.
        this.connection.setConnectTimeout(t);
        this.connection.setReadTimeout(t);
    }

    public final Stream getOutputStream()
    {
        try
        {
            // This call connects, so every header must already be set; the adapter writes straight
            // into the connection's output stream.
            return new com.aspose.email.internal.streams.OutputToStreamAdapter(connection.getOutputStream());
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public final HttpResponseReader openResponse()
    {
        // Nothing is sent here; the reader's first status or content call completes the exchange,
        // and it gets a null logger.
        return new HttpResponseReader(this.connection, null);
    }
}
