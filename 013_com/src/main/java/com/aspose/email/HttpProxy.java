/*
 * Holds HTTP proxy settings: address, port, optional user name and password, and a byte of
 * supported authentication methods. setUpStream runs a ProxyConnector over an existing stream to
 * reach the target host and port, turning any status except 200 into an AsposeException with a
 * specific message for 407. getProxy builds the proxy URI from the address and port and adds a
 * scheme chosen by port when the address starts with neither of two prefixes. No destination
 * bypasses the proxy.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UriBuilder;
import com.aspose.email.internal.net.Credentials;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.net.URI;

public class HttpProxy extends com.aspose.email.Proxy implements Credentials
{
	private byte supportedAuthMethods;

	public HttpProxy(String address, int port)
	{
		// Without credentials, the proxy is set to NoAuthentication.
		this(address, port, null, null, HttpAuthenticationMethods.NoAuthentication);
	}

	public HttpProxy(String address, int port, String username, String password)
	{
		// Supplying credentials selects Basic authentication.
		this(address, port, username, password, HttpAuthenticationMethods.Basic);
	}

	private HttpProxy(String address, int port, String username, String password, byte supportedAuthMethods)
	{
		super(address, port, username, password);
		this.setSupportedAuthenticationMethods(supportedAuthMethods);
	}

	/**
	 Gets the authentication methods supported by this proxy.
	
	 @return the authentication methods supported by this proxy
	*/
	public final byte getSupportedAuthenticationMethods()
	{
		return this.supportedAuthMethods;
	}

	/**
	 Sets the authentication methods supported by this proxy.
	
	 @param value the authentication methods supported by this proxy
	*/
	public final void setSupportedAuthenticationMethods(byte value)
	{
		this.supportedAuthMethods = value;
	}

	@Override
	public void setUpStream(Stream stream, String host, int port)
	{
		// A null stream is rejected before any connection work.
		Checks.requireNonNull(stream, ResourceStringDecoder.decode(new byte[]{}));

		ProxyConnector connector = new ProxyConnector(this, stream, port, host);
		connector.execute();
		// Only 200 continues; 407 gets a fixed credentials message and any other status throws
		// with the response text.
		switch (connector.getStatusCode())
		{
			case 200:
				break;
			case 407:
				throw new AsposeException("Authentication required. Please, set up your credentials.");
			default:
				throw new AsposeException(connector.getResponseText());
		}
	}

	@Override
	public final ICredentials getCredentials()
	{
		// Builds a new NetworkCredential from the stored user name and password on each call.
		return new NetworkCredential(this.getUsername(), this.getPassword());
	}

	public final void setCredentials(ICredentials credentials)
	{
		// Only NetworkCredential is accepted; any other credential type throws.
		if (TypeConverter.isInstance(credentials, NetworkCredential.class))
		{
			NetworkCredential network = (NetworkCredential)credentials;
			this.setUsername(network.getUserName());
			this.setPassword(network.getPassword());
		}
		else
		{
			throw new AsposeNotSupportedException("Specified credential type does not supported.");
		}
	}

	public boolean isBypassed(URI host)
	{
		return bypasses(RequestContext.fromUri(host));
	}

	boolean bypasses(RequestContext host)
	{
		// No destination bypasses this proxy.
		return false;
	}

	public URI getProxy(URI destination)
	{
		return buildProxyUri(RequestContext.fromUri(destination));
	}

	URI buildProxyUri(RequestContext destination)
	{
		UriBuilder formatter = new UriBuilder(this.getAddress());
		formatter.setPort(this.getPort());
		// A scheme is added only when the address starts with neither prefix; port 443 chooses the
		// first scheme string, any other port the second.
		if (!StringHelper.startsWith(this.getAddress(), ResourceStringDecoder.decode(new byte[]{}), (short)3) && !StringHelper.startsWith(this.getAddress(), ResourceStringDecoder.decode(new byte[]{}), (short)3))
		{
			formatter.setScheme(this.getPort() == 443 ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}));
		}

		return formatter.getUri();
	}

	@Override
	public RequestContext getProxy(RequestContext destination)
	{
		return RequestContext.fromUri(buildProxyUri(destination));
	}

	@Override
	public boolean isBypassed(RequestContext host)
	{
		return bypasses(host);
	}
}
