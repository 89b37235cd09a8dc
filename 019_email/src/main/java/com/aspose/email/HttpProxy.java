package com.aspose.email;

import com.aspose.email.internal.net.ProxySettings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringWrapper;
import com.aspose.email.internal.core.UriBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Represents the proxy setting of the HTTP client.
 */
public class HttpProxy extends Proxy implements ProxySettings {
    
    private byte supportedAuthenticationMethods;
    
    /**
    * Creates a HttpProxy object using the specified server DNS name and port number.
    * @param address DNS name or IP address of the proxy server.
    * @param port port number of the proxy server.
    * 
    */
    public HttpProxy(String address, int port) {
        this(address, port, null, null, HttpAuthenticationMethods.NoAuthentication);
    }
    
    /**
    * Creates a HttpProxy object using the specified server DNS name and port number.
    * @param address DNS name or IP address of the proxy server.
    * @param port port number of the proxy server.
    * @param username the username
    * @param password the password
    */
    public HttpProxy(String address, int port, String username, String password) {
        this(address, port, username, password, HttpAuthenticationMethods.Basic);
    }
    
    
    /**
    * Creates a HttpProxy object using the specified server DNS name and port number.
    * @param address DNS name or IP address of the proxy server.
    * @param port port number of the proxy server.
    * @param username the username
    * @param password the password
    * @param supportedAuthenticationMethods A set of supported HTTP authentication methods.
    */
    private HttpProxy (String address, int port, String username, String password, byte supportedAuthenticationMethods ){
        super(address, port, username, password);
        this.setSupportedAuthenticationMethods(supportedAuthenticationMethods);
    }
    
    /**
     * Gets a set of supported HTTP authentication methods.
     * 
     */
    public final byte getSupportedAuthenticationMethods() {
        return this.supportedAuthenticationMethods;
    }
    
    /**
     * Sets a set of supported HTTP authentication methods.
     * 
     */
    public final void setSupportedAuthenticationMethods(byte value) {
        this.supportedAuthenticationMethods = value;
    }
    
    
    /**
     * Sets up the stream to connect through the proxy.
     * @param stream network stream instance.
     */
    @Override
    public void setUpStream(Stream stream, String address, int port) {
        ArgumentValidator.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
        
        HttpConnectRequest request = new HttpConnectRequest(this, stream, port, address);
        request.execute();
        
        switch (request.getStatusCode()) {
            case HttpURLConnection.HTTP_PROXY_AUTH:
                throw new AsposeException("Authentication required. Please, set up your credentials.");
                
            case HttpURLConnection.HTTP_OK:
                return;
            default:
                throw new AsposeException(request.getStatusText());
        }
    }
    
    public final ICredentials getCredentials() {
        return new NetworkCredential(this.getUsername(), this.getPassword());
    }
    
    public final void setCredentials(ICredentials value) {
        if (TypeHelper.isInstanceOf(value, NetworkCredential.class)) {
            NetworkCredential credential = (NetworkCredential) value;
            this.setUsername(credential.getUserName());
            this.setPassword(credential.getPassword());
            return;
        }
        
        throw new AsposeNotSupportedException("Specified credential type does not supported.");
    }

    /** 
     Determines whether the specified host bypasses the proxy.
    */
    public boolean isBypassed(URI host)
    {
        return isBypassedByHost(StringWrapper.fromUri(host));
    }

    boolean isBypassedByHost(StringWrapper host)
    {
        return false;
    }

    /** 
     Gets the proxy URI.
    */
    public URI getProxy(URI destination)
    {
        return buildProxyUri(StringWrapper.fromUri(destination));
    }

    URI buildProxyUri(StringWrapper destination)
    {
        final UriBuilder builder = new UriBuilder(getAddress());
        builder.setPort(getPort());
        if (!StringHelper.startsWith(getAddress(), StringDecoder.decode(new byte[] {}), (short)3) && !StringHelper.startsWith(getAddress(), StringDecoder.decode(new byte[] {}), (short)3))
        {
            builder.setScheme((getPort() == 443) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
        }
        return builder.toUri();
    }

    /** 
     Gets the proxy URI.
    */
    public StringWrapper getProxy(StringWrapper destination)
    {
        return StringWrapper.fromUri(buildProxyUri(destination));
    }

    /** 
     Determines whether the specified host bypasses the proxy.
    */
    public boolean isBypassed(StringWrapper host)
    {
        return isBypassedByHost(host);
    }
}
