package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.core.UriBuilder;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.types.TypeChecks;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.net.URI;
import com.aspose.email.ms.System.StringComparison;

/// <summary> Represents the HTTP proxy.
/// The class in needed to support proxy with preauthentication.</summary>
public class HttpProxy extends Proxy implements ProxySettings {
    private byte supportedAuthenticationMethods;

    /// <summary> Initializes an instance of HttpProxy class that uses proxy server at the specified fully-qualified address.</summary>
    /// <param name="address">Proxy server URI.</param>
    /// <param name="port">Proxy server port.</param>
    public HttpProxy(String address, int port) {
        this(address, port, null, null, HttpAuthenticationMethods.NoAuthentication);
    }

    /// <summary> Initializes an instance of HttpProxy class that uses proxy server at the specified fully-qualified address.</summary>
    /// <param name="address">Proxy server URI.</param>
    /// <param name="port">Proxy server port.</param>
    /// <param name="username">Proxy server login that is used to access the Internet resource if Basic HTTP authentication will be used to access the Internet.</param>
    /// <param name="password">Proxy server password that is used to access the Internet resource if Basic HTTP authentication will be used to access the Internet.</param>
    public HttpProxy(String address, int port, String username, String password) {
        this(address, port, username, password, HttpAuthenticationMethods.Basic);
    }

    /// <summary> Initializes an instance of HttpProxy class that uses proxy server at the specified fully-qualified address.</summary>
    /// <param name="address">Proxy server URI.</param>
    /// <param name="port">Proxy server port.</param>
    /// <param name="username">Proxy server login.</param>
    /// <param name="password">Proxy server password.</param>
    /// <param name="supportedAuthenticationMethods">Authentication methods supported by the proxy server for the Internet access.</param>
    private HttpProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods) {
        super(address, port, username, password);
        this.setSupportedAuthenticationMethods(supportedAuthenticationMethods);
    }

    /// <summary> Returns flags of authentication methods that the proxy server supports during the authentication process.</summary>
    /// <value> The flags of authentication methods that the proxy server supports during the authentication process.</value>
    public final byte getSupportedAuthenticationMethods() {
        return this.supportedAuthenticationMethods;
    }

    /// <summary> Sets flags of authentication methods that the proxy server supports during the authentication process.</summary>
    /// <value> The flags of authentication methods that the proxy server supports during the authentication process.</value>
    public final void setSupportedAuthenticationMethods(byte value) {
        this.supportedAuthenticationMethods = value;
    }

    @Override
    public void setUpStream(Stream stream, String address, int port) {
        ArgumentChecks.requireNonNull(stream, EncodedStrings.decode(new byte[]{}));
        ProxyConnectCommand connectCommand = new ProxyConnectCommand(this, stream, port, address);
        connectCommand.execute();
        switch (connectCommand.getStatusCode()) {
            case 200:
                return;
            case 407:
                throw new AsposeException("Authentication required. Please, set up your credentials.");
            default:
                throw new AsposeException(connectCommand.getStatusText());
        }
    }


    /// <summary> Credentials used to authenticate the Client with the Proxy Server.</summary>
    public final ICredentials getCredentials() {
        return new NetworkCredential(this.getUsername(), this.getPassword());
    }

    public final void setCredentials(ICredentials value) {
        if (TypeChecks.isInstanceOf(value, NetworkCredential.class)) {
            NetworkCredential networkCredential = (NetworkCredential) value;
            this.setUsername(networkCredential.getUserName());
            this.setPassword(networkCredential.getPassword());
        } else
            throw new AsposeNotSupportedException("Specified credential type does not supported.");
    }

    public boolean isBypassed(URI host) {
        return this.isHostBypassed(Uri.fromUri(host));
    }


    /// <summary> Indicates that the proxy server should not be used for the specified host.</summary>
    /// <param name="host">The <see cref="Uri" /> of the host to check for proxy use.</param>
    /// <returns> 
    /// <c>true</c> if the proxy server should not be used for host;otherwise, <c>false</c>.
    /// </returns>
    boolean isHostBypassed(Uri host) {
        return false;
    }

    public URI getProxy(URI destination) {
        return this.buildProxyUri(Uri.fromUri(destination));
    }

    URI buildProxyUri(Uri destination) {
        UriBuilder builder = new UriBuilder(this.getAddress());
        builder.setPort(this.getPort());
        if (!StringUtils.startsWith(this.getAddress(), EncodedStrings.decode(new byte[]{}), StringComparison.InvariantCultureIgnoreCase) && !StringUtils.startsWith(this.getAddress(), EncodedStrings.decode(new byte[]{}), StringComparison.InvariantCultureIgnoreCase))
            builder.setScheme((this.getPort() == 443 ? EncodedStrings.decode(new byte[]{}) : EncodedStrings.decode(new byte[]{})));
        return builder.toUri();
    }

    /// <summary> Gets the proxy URI.</summary>
    /// <param name="destination">The <see cref="Uri" /> of the host to get proxy URI.</param>
    /// <returns> The <see cref="Uri" /> of the proxy.</returns>
    public Uri getProxy(Uri destination) {
        return Uri.fromUri(this.buildProxyUri(destination));
    }

    /// <summary> Indicates that the proxy server should not be used for the specified host.</summary>
    /// <param name="host">The <see cref="Uri" /> of the host to check for proxy use.</param>
    /// <returns> 
    /// <c>true</c> if the proxy server should not be used for host;otherwise, <c>false</c>.
    /// </returns>
    public boolean isBypassed(Uri host) {
        return this.isHostBypassed(host);
    }


}
