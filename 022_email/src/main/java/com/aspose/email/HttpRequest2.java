/*
 * Builds one HTTP request over a HttpURLConnection, collecting method, timeout, redirect,
 * credential and header settings before send. send then applies them, writes any buffered body and
 * returns an HttpResponse2. Any I/O failure or error status comes back as a
 * WrappedServiceException around an HttpFailure. Several WebRequest setters only store a value or
 * do nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.net.CookieCollection;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpRequest2 implements WebRequest {
    
    private final HttpURLConnection connection;
    /**
     * Created lazily by getBody and read only by send, so the body must be fully written before
     * send is called.
     */
    private MemoryStream body;
    /**
     * Used for both the connect timeout and the read timeout; 30000 gives 30 seconds each.
     */
    private int timeoutMillis = 30000;
    private String method;
    private boolean followRedirects;
    private ICredentials credentials;
    private boolean bufferingEnabled;
    private boolean reuseConnection;
    
    /**
     * Only the connection object is created and given the SSL socket factory here; no network
     * traffic happens until send. A bad URL or I/O error is rethrown as AutodiscoverException,
     * carrying just the original message.
     */
    public HttpRequest2(TextValue url) {
        try {
            URL u = new URL(url.toString());
            connection = (HttpURLConnection) u.openConnection();
            HttpUtility.applySslSocketFactory(connection);
        } catch (MalformedURLException ex) {
            throw new AutodiscoverException(ex.getMessage());
        } catch (IOException ex) {
            throw new AutodiscoverException(ex.getMessage());
        }
    }
    
    /**
     * Every call returns the same stream, so separate writes accumulate into one request body.
     */
    @Override
    public Stream getBody() {
        if (body == null) {
            body = new RequestBodyStream();
        }
        return body;
    }
    
    /**
     * Both dispose overrides are empty. Disposing the body after writing therefore leaves its
     * bytes in place for send to copy with toArray.
     */
    class RequestBodyStream extends MemoryStream {
        
        @Override
        protected void dispose(boolean disposing) {
        }
        
        @Override
        public void dispose() {
        }
    }
    
    /**
     * Credentials count as anonymous when they are null or the user name is null or empty. Any
     * credential that is not a NetworkCredential fails the cast.
     */
    private boolean isAnonymous(ICredentials credentials) {
        if (credentials == null) {
            return true;
        }
        NetworkCredential nc = (NetworkCredential) credentials;
        return nc.getUserName() == null || nc.getUserName().equals("");
    }
    
    /**
     * Setting up the connection must finish before getResponseCode, because that call sends the
     * request. After that point HttpURLConnection rejects further request properties.
     */
    @Override
    public WebResponse send() throws WrappedServiceException {
        int statusCode = 0;
        try {
            connection.setUseCaches(false);
            connection.setRequestMethod(method);
            // An authorization header is added only for the method matching this constant, and
            // only when the credentials are not anonymous.
            if (method.equals(StringDecoder.decode(new byte[]{}))) {
                if (!isAnonymous(credentials)) {
                    NetworkCredential nc = (NetworkCredential) credentials;
                    // A non-empty domain is joined to the user with a backslash: domain "CORP"
                    // with user "svc" gives "CORP\svc", while an empty or null domain leaves just
                    // "svc".
                    String domain = nc.getDomain() == null ? "" : nc.getDomain();
                    if (domain.equals("")) {
                        domain = "";
                    } else {
                        domain += "\\";
                    }
                    String userName = domain + nc.getUserName();
                    String userPass = nc.getPassword();
                    String authorizationString = Base64Encoder.encode((userName + ":" + userPass).getBytes(StringDecoder.decode(new byte[]{})));
                    connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
                            + authorizationString);
                }
            }
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setInstanceFollowRedirects(followRedirects);
            // Output is enabled and written only when a body exists and is non-empty. A request
            // with no body therefore never opens the output stream.
            if (body != null && body.getLength() > 0L) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                BufferedOutputStream output = new BufferedOutputStream(connection.getOutputStream());
                byte[] data = body.toArray();
                output.write(data, 0, data.length);
                output.flush();
            }
            // If this call throws, statusCode is still 0, which HttpFailure reports as not
            // retryable.
            statusCode = connection.getResponseCode();
            String statusMessage = connection.getResponseMessage();
            // Statuses of 400 and above become an IOException so they reach the same catch with
            // the code kept. For example, a 401 yields an HttpFailure whose error code is 7.
            if (statusCode >= 400) {
                throw new IOException(StringDecoder.decode(new byte[]{}) + statusCode + ") " + statusMessage);
            } else {
                return new HttpResponse2(connection, statusCode, statusMessage);
            }
        } catch (IOException ex) {
            throw new WrappedServiceException(new HttpFailure(ex, connection, statusCode));
        }
    }
    
    @Override
    public void setReuseConnection(boolean reuseConnection) {
        this.reuseConnection = reuseConnection;
    }
    
    @Override
    public void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
    
    @Override
    public void setMethod(String method) {
        this.method = method;
    }
    
    @Override
    public void setUserAgent(String userAgent) {
    }
    
    @Override
    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }
    
    @Override
    public void setKeepAlive(boolean keepAlive) {
    }
    
    @Override
    public void setAccept(String accept) {
    }
    
    /**
     * Overwrites two fixed request headers each time it is called.
     */
    @Override
    public void addDefaultHeaders() {
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    
    @Override
    public void setCredentials(ICredentials credentials) {
        this.credentials = credentials;
    }
    
    @Override
    public void setBuffering(boolean flag) {
        this.bufferingEnabled = flag;
    }
    
    @Override
    public boolean isBuffering() {
        return bufferingEnabled;
    }
    
    /**
     * Goes straight onto the connection, so it must be called before send.
     */
    @Override
    public void setHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }
    
    @Override
    public void setCookies(CookieCollection cookies) {
    }
    
    /**
     * Produces one formatted line for method and URL, then one line per request property, ending
     * with a newline. HttpURLConnection refuses to list request properties once it is connected,
     * so this works only before send.
     */
    @Override
    public String getRequestInfo() {
        TextBuilder b = new TextBuilder();
        b.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{connection.getRequestMethod(), connection.getURL().toString()
                                                                  }));
        for (String key : connection.getRequestProperties().keySet()) {
            b.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{key, connection.getRequestProperty(key)
                                                                                                                  }));
        }
        b.append("\n");
        return b.toString();
    }
}
