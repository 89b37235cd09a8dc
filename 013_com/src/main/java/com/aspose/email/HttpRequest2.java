/*
 * Sends one HTTP request through java.net.HttpURLConnection, which the constructor opens from the
 * given ContactItem's string form. Callers configure it through the setters, may write a body into
 * the stream from getRequestStream, and then call execute. execute applies the stored method,
 * timeouts and redirect flag, and possibly credentials, writes the buffered body, and wraps the
 * reply in an HttpResponse. addHeader and addDefaultHeaders write straight to the connection, so
 * they have to run before execute connects it. dump reads the connection's method, URL and request
 * properties back as text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContactItem;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpRequest2 implements TextHolder
{
    private final HttpURLConnection connection;
    /**
     * Created lazily by getRequestStream and null until then; execute sends it only when it holds
     * at least one byte.
     */
    private MemoryStream requestBody;
    private String method;
    private boolean followRedirects;
    /**
     * Applied to both the connect and the read timeout in execute; the default 30*1000 is 30000
     * ms.
     */
    private int timeoutMillis = 30*1000;
    /**
     * Cast to NetworkCredential wherever it is read, so another ICredentials implementation fails
     * with ClassCastException in isCredentialEmpty.
     */
    private ICredentials credentials;
    private boolean preAuthenticate;
    private boolean bufferOutput;

    /**
     * Opening the connection does not connect yet. A malformed URL and an I/O failure from
     * openConnection are both rethrown as AutodiscoverException carrying only the message text.
     */
    public HttpRequest2(ContactItem uri)
    {
        try
        {
            URL requestUrl = new URL(uri.toString());
            this.connection = (HttpURLConnection)requestUrl.openConnection();
        }
        catch (MalformedURLException ex)
        {
            throw new AutodiscoverException(ex.getMessage());
        }
        catch (IOException ex)
        {
            throw new AutodiscoverException(ex.getMessage());
        }
    }

    @Override
    public Stream getRequestStream()
    {
        // Because the buffer is created once, repeated calls return the same stream and successive
        // writes accumulate into one body.
        if (this.requestBody == null)
            this.requestBody = new BufferStream();
        return this.requestBody;
    }

    // Disposal is ignored so the buffered body stays available for sending.
    class BufferStream extends MemoryStream
    {
        @Override
        protected void dispose(boolean doDisposing)
        {
        }

        @Override
        public void dispose()
        {
        }
    }

    /**
     * Null credentials, a null user name or an empty user name all count as empty; the password is
     * never checked.
     */
    private boolean isCredentialEmpty(ICredentials credentials)
    {
        if (credentials == null)
            return true;
        NetworkCredential c = ((NetworkCredential) credentials);
        return c.getUserName() == null || c.getUserName().equals("");
    }

    @Override
    public ResponseBase execute() throws ResponseInfo
    {
        // Declared outside the try so the failure wrapper gets the real status when the error
        // comes after getResponseCode, and 0 when it comes earlier.
        int statusCode = 0;
        try
        {
            this.connection.setUseCaches(false);
            this.connection.setRequestMethod(method);
            // Credentials are attached only when the method equals one decoded constant; any other
            // method is sent without them.
            if (this.method.equals(StringDecoder.decode(new byte[]{})))
            {
                if (!isCredentialEmpty(this.credentials))
                {
                    NetworkCredential c = ((NetworkCredential) credentials);
                    // A non-empty domain is joined with a backslash, so domain CORP and user bob
                    // give CORP\bob; with no domain the user name is used alone.
                    String domain = c.getDomain() == null ? "" : c.getDomain();
                    if (!domain.equals(""))
                        domain += "\\";
                    String userName = domain + c.getUserName();
                    String password = c.getPassword();
                    String login = userName + ":" + password;
                    // The user:password text is turned into bytes using a decoded charset name,
                    // Base64-encoded, and appended to a decoded prefix as the value of a decoded
                    // header name.
                    String base64login = Base64Encoder.encode(login.getBytes(StringDecoder.decode(new byte[]{})));
                    this.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + base64login);
                }
            }
            this.connection.setConnectTimeout(timeoutMillis);
            this.connection.setReadTimeout(timeoutMillis);
            this.connection.setInstanceFollowRedirects(this.followRedirects);
            // With no buffer or an empty one, no output stream is opened and the request goes out
            // without a body.
            if ((this.requestBody != null) && this.requestBody.getLength() > 0)
            {
                // send request body
                this.connection.setDoInput(true);
                this.connection.setDoOutput(true);
                // getOutputStream connects the connection, so every request property must already
                // be set at this point.
                java.io.OutputStream execute = new BufferedOutputStream(this.connection.getOutputStream());
                byte[] xmlRequest = this.requestBody.toArray();
                execute.write(xmlRequest, 0, xmlRequest.length);

                execute.flush();
            }

            // If no body was written, this call is what actually sends the request.
            statusCode = this.connection.getResponseCode();
            String statusMessage = this.connection.getResponseMessage();

            // Any status of 400 or above becomes an IOException, so the catch reports it like a
            // network failure; a 404, for example, reaches RequestFailure with statusCode 404.
            if (statusCode >= 400)
                throw new IOException(StringDecoder.decode(new byte[]{}) + statusCode + ") " + statusMessage);

            return new HttpResponse(this.connection, statusCode, statusMessage);
        }
        catch (IOException ex)
        {
            // Every IOException, from connecting, writing, reading or the status check, leaves as
            // a ResponseInfo holding the exception, the connection and the last known status.
            throw new ResponseInfo(new RequestFailure(ex, connection, statusCode));
        }
    }

    @Override
    public void setBufferOutput(boolean bufferOutput) {
        this.bufferOutput = bufferOutput;
    }

    @Override
    public void setTimeout(int timeout)
    {
        this.timeoutMillis = timeout;
    }

    @Override
    public void setMethod(String method)
    {
        this.method = method;
    }

    @Override
    public void setAccept(String contentType)
    {
    }

    @Override
    public void setFollowRedirects(boolean allowAutoRedirect)
    {
        this.followRedirects = allowAutoRedirect;
    }

    @Override
    public void setKeepAlive(boolean keepAlive)
    {
    }

    @Override
    public void setContentType(String contentType)
    {
    }

    @Override
    public void addDefaultHeaders()
    {
        this.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setCredentials(ICredentials credentials)
    {
        this.credentials = credentials;
    }

    @Override
    public void setPreAuthenticate(boolean preAuthenticate)
    {
        this.preAuthenticate = preAuthenticate;
    }

    @Override
    public boolean isPreAuthenticate()
    {
        return this.preAuthenticate;
    }

    @Override
    public void setCookies(CookieContainer cookieContainer)
    {
    }

    @Override
    public void addHeader(String name, String value)
    {
        this.connection.setRequestProperty(name, value);
    }

    @Override
    public void setProxy(WebProxy proxy)
    {
    }

    @Override
    public String dump()
    {
        MessageBuilder message = new MessageBuilder();
        // The first line holds the method and URL, then one formatted line follows per request
        // property. HttpURLConnection allows reading request properties only before it connects,
        // so dump belongs before execute.
        message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {connection.getRequestMethod(), connection.getURL().toString()}));
        for (String key : connection.getRequestProperties().keySet())
        {
            message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { key, connection.getRequestProperty(key) }));
        }
        message.append("\n");
        return message.toString();
    }
}
