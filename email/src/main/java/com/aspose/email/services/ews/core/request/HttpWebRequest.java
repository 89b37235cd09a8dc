/*
 * Holds the settings for one outgoing HTTP request and declares the operations a transport must
 * supply to send it and read the reply. The settings cover the target URL, method, content-type
 * strings, headers, credentials and proxy. A subclass reads these settings through the getters
 * when it builds and executes the request. It then exposes the response through the abstract
 * stream, header and status accessors. The defaults are a POST with XML content type and accept,
 * keep-alive on and authentication allowed. Everything else starts false, zero or null.
 */
package com.aspose.email.services.ews.core.request;

import com.aspose.email.system.WebProxy;
import com.aspose.email.services.ews.core.exception.http.EWSHttpException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

/**
 * Abstract base class for HTTP web requests.
 *
 */
public abstract class HttpWebRequest implements Closeable {
    /**
     * Null until setUrl is called, and isHttpScheme and isHttpsScheme dereference it, so the URL
     * must be set before either is used.
     */
    private URL url;
    private boolean preAuthenticate;
    private int timeout;
    /**
     * Sent only for methods that carry a body in the shown subclass, so a GET request never sends
     * it.
     */
    private String contentType = "text/xml; charset=utf-8";
    private String accept = "text/xml";
    private String userAgent = "EWS SDK";
    private boolean allowAutoRedirect;
    private boolean keepAlive = true;
    private boolean acceptGzipEncoding;
    private boolean useDefaultCredentials;
    private boolean allowAuthentication = true;
    private String username;
    private String password;
    private String domain;
    /**
     * Kept as free text; the shown subclass matches it case-insensitively and falls back to POST
     * for any name it does not recognise, including null.
     */
    private String requestMethod = "POST";
    /**
     * Null by default; when set, the shown subclass adds each entry after its own standard
     * headers.
     */
    private Map<String, String> headers;
    /**
     * Passed as the Authorization header value exactly as given, and only when it is non-null.
     */
    private String authorizationHeader;
    private WebProxy proxy;

    public String getAuthorizationHeader() {
        return authorizationHeader;
    }

    public void setAuthorizationHeader(String authorizationHeader) {
        this.authorizationHeader = authorizationHeader;
    }

    public WebProxy getProxy() {
        return proxy;
    }

    public void setProxy(WebProxy proxy) {
        this.proxy = proxy;
    }

    public boolean isHttpScheme(){
        return this.getUrl().getProtocol().equalsIgnoreCase("http");
    }

    public boolean isHttpsScheme(){
        return this.getUrl().getProtocol().equalsIgnoreCase("https");
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public boolean isPreAuthenticate() {
        return preAuthenticate;
    }

    public void setPreAuthenticate(boolean preAuthenticate) {
        this.preAuthenticate = preAuthenticate;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isAllowAutoRedirect() {
        return allowAutoRedirect;
    }

    public void setAllowAutoRedirect(boolean allowAutoRedirect) {
        this.allowAutoRedirect = allowAutoRedirect;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isAcceptGzipEncoding() {
        return acceptGzipEncoding;
    }

    public void setAcceptGzipEncoding(boolean acceptGzipEncoding) {
        this.acceptGzipEncoding = acceptGzipEncoding;
    }

    public boolean isUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public void setUseDefaultCredentials(boolean useDefaultCredentials) {
        this.useDefaultCredentials = useDefaultCredentials;
    }

    public boolean isAllowAuthentication() {
        return allowAuthentication;
    }

    public void setAllowAuthentication(boolean allowAuthentication) {
        this.allowAuthentication = allowAuthentication;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Sets NTLM credentials.
     */
    public void setCredentials(String domain, String user, String pwd) {
        // Overwrites all three fields at once, replacing anything set through the individual
        // setters. A null domain stays null here; the shown subclass turns it into an empty string
        // when it sends NTLM credentials.
        this.domain = domain;
        this.username = user;
        this.password = pwd;
    }

    /**
     * The body of the response; in the shown subclass this is valid only after executeRequest has
     * run.
     */
    public abstract InputStream getInputStream() throws EWSHttpException, IOException;

    /**
     * In the shown subclass this returns the same body bytes as getInputStream; there is no
     * separate error body.
     */
    public abstract InputStream getErrorStream() throws EWSHttpException;

    public abstract OutputStream getOutputStream() throws EWSHttpException;

    @Override
    public abstract void close() throws IOException;

    /**
     * Must run before getOutputStream or executeRequest, because the shown subclass creates its
     * request buffer here.
     */
    public abstract void prepareConnection();

    public abstract Map<String, String> getResponseHeaders() throws EWSHttpException;

    public abstract String getContentEncoding() throws EWSHttpException;

    public abstract String getResponseContentType() throws EWSHttpException;

    public abstract int getResponseCode() throws EWSHttpException;

    public abstract String getResponseText() throws EWSHttpException;

    public abstract String getResponseHeaderField(String headerName) throws EWSHttpException;

    /**
     * Returns an empty map in the shown subclass, which keeps no per-request properties.
     */
    public abstract Map<String, String> getRequestProperty() throws EWSHttpException;

    /**
     * Executes the HTTP request and returns the response status code.
     *
     * @return HTTP response code
     * @throws EWSHttpException
     * @throws IOException
     */
    public abstract int executeRequest() throws EWSHttpException, IOException;
}
