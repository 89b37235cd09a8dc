/*
 * Implements IHttpWebRequest on top of HttpURLConnection. The connection is opened in the
 * constructor, the setters store fields or set connection properties, and execute() applies the
 * method, an optional credentials header, timeouts and the redirect policy before sending any
 * buffered body and reading the status. Request bodies are collected in an in-memory stream handed
 * out by getRequestStream and sent only when non-empty. Statuses of 400 and above, like any I/O
 * failure, surface as an HttpRequestException that carries the connection and the status.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FileAttachmentData;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.o.TraceListener;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpRequest implements IHttpWebRequest {
    private MemoryStream requestBody;
    private String method;

    /**
     * In milliseconds and used for both the connect and read timeouts, so the default is 30
     * seconds for each.
     */
    private int timeout = 30000;
    private ICredentials credentials;
    private final HttpURLConnection connection;
    private boolean followRedirects;
    private boolean useCookies;
    private boolean keepAlive;

    public HttpRequest(FileAttachmentData url) {
        try {
            // openConnection does not contact the server yet. URL and I/O errors here are rethrown
            // as AutodiscoverException carrying only the message.
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            HttpUtility.applySslSocketFactory(connection);
        } catch (MalformedURLException ex) {
            throw new AutodiscoverException(ex.getMessage());
        } catch (IOException ex) {
            throw new AutodiscoverException(ex.getMessage());
        }
    }

    @Override
    public Stream getRequestStream() {
        if (requestBody == null)
            requestBody = new NoDisposeMemoryStream();
        return requestBody;
    }

    /**
     * dispose does nothing, so a caller can dispose the request stream after writing and execute()
     * can still read its bytes.
     */
    class NoDisposeMemoryStream extends MemoryStream {
        @Override
        protected void dispose(boolean disposing) {
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * Credentials count as absent when they are null or when the user name is null or empty. Any
     * non-null value is handled as a NetworkCredential.
     */
    private boolean hasNoCredentials(ICredentials credentials) {
        if (credentials == null) {
            return true;
        }
        NetworkCredential nc = (NetworkCredential) credentials;
        return nc.getUserName() == null || nc.getUserName().equals("");
    }

    @Override
    public IHttpWebResponse execute() throws HttpRequestException {
        int r = 0;
        try {
            connection.setUseCaches(false);
            connection.setRequestMethod(method);

            if (method.equals(StringDecoder.decode(new byte[]{})) && !hasNoCredentials(credentials)) {
                NetworkCredential nc = (NetworkCredential) credentials;
                String domain = nc.getDomain() == null ? "" : nc.getDomain();
                String userName = (domain.equals("") ? "" : domain + "\\") + nc.getUserName();
                String pwd = nc.getPassword();
                String key = userName + ":" + pwd;
                String authString = Base64Codec.encodeToString(key.getBytes(StringDecoder.decode(new byte[]{})));
                connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + authString);
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(followRedirects);
            
            // Output is enabled only when a body exists, so a request stream that was never
            // fetched, or left empty, sends no body.
            if (requestBody != null && requestBody.getLength() > 0) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                BufferedOutputStream wr = new BufferedOutputStream(connection.getOutputStream());
                byte[] body = requestBody.toArray();

                wr.write(body, 0, body.length);
                wr.flush();
            }
            r = connection.getResponseCode();
            String msg = connection.getResponseMessage();

            // Statuses of 400 or more are thrown as IOException so that the catch below wraps them
            // with the status in r. r stays 0 if the failure happened before a status was read.
            if (r >= 400) {
                throw new IOException(StringDecoder.decode(new byte[]{}) + r + ") " + msg);
            }

            return new HttpResponse(connection, r, msg);
        } catch (IOException ex) {
            throw new HttpRequestException(new HttpRequestErrorInfo(ex, connection, r));
        }
    }

    @Override
    public void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    @Override
    public void setTimeout(int value) {
        timeout = value;
    }

    @Override
    public void setMethod(String value) {
        method = value;
    }

    @Override
    public void setContentType(String value) {
    }

    @Override
    public void setFollowRedirects(boolean value) {
        followRedirects = value;
    }

    @Override
    public void setPreAuthenticate(boolean value) {
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    @Override
    public void addDefaultHeaders() {
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setCredentials(ICredentials value) {
        credentials = value;
    }

    @Override
    public void setUseCookies(boolean value) {
        useCookies = value;
    }

    @Override
    public boolean getUseCookies() {
        return useCookies;
    }

    @Override
    public void setHeader(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public void setTraceListener(TraceListener traceListener) {
    }

    @Override
    public String getRequestInfo() {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{connection.getRequestMethod(), connection.getURL().toString()}));
        // After a line with the method and URL, each request property adds one formatted line of
        // key and value.
        for (String key : connection.getRequestProperties().keySet()) {
            sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{key, connection.getRequestProperty(key)}));
        }
        sb.append("\n");
        return sb.toString();
    }
}
