package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.core.UriBuilder;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.o.IWebProxy;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.net.URI;

/**
 * Describes how to use an HTTP proxy server.
*/
public class HttpProxy extends Proxy implements IWebProxy
{
	/**
	 * Methods by which the proxy can authenticate the client
	*/
	private byte supportedAuthenticationMethods;

	/**
	 * Initializes a new instance of the class by specifying address, and port.
	 * 
	 * @param address Host name or IP address of the proxy server.
	 * @param port Port number to connect to.
	*/
	public HttpProxy(String address, int port)
	{
		this(address, port, null, null, HttpAuthenticationMethods.NoAuthentication);
	}

	/**
	 * Initializes a new instance of the class by specifying address, port, user name, password.
	 * 
	 * @param address Host name or IP address of the proxy server.
	 * @param port Port number to connect to.
	 * @param username Username for proxy authorization.
	 * @param password Password for proxy authorization.
	*/
	public HttpProxy(String address, int port, String username,	String password)
	{
		this(address, port, username, password, HttpAuthenticationMethods.Basic);
	}

	private HttpProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods)
	{
		super(address, port, username, password);
		setSupportedAuthenticationMethods(supportedAuthenticationMethods);
	}

	/**
	 * A value of :class:`Types.HttpAuthenticationMethods` specifying the methods by which the proxy can authenticate the client.
	*/
	public final byte getSupportedAuthenticationMethods()
	{
		return supportedAuthenticationMethods;
	}
	
	public final void setSupportedAuthenticationMethods(byte value)
	{
		supportedAuthenticationMethods = value;	
	}
	
	@Override
	public void setUpStream(Stream stream, String address, int port)	
	{
		ArgumentGuard.requireNonNull(stream, StringDecoder.a(new byte[]{}));
		HttpProxyConnector connector = new HttpProxyConnector(this, stream, port, address);
		connector.execute();
		switch (connector.getStatusCode())
		{
			case 200:
				return;
			case 407:
				throw new AsposeException("Authentication required. Please, set up your credentials.");
			default:
				throw new AsposeException(connector.getStatusMessage());
		}
	}
	
	@Override
	public final ICredentials getCredentials()	
	{
		return new NetworkCredential(getUsername(), getPassword());
	}
	

	public final void setCredentials(ICredentials value)	
	{
		if (TypeCaster.isInstanceOf(value, NetworkCredential.class))
		{
			NetworkCredential networkCredential = (NetworkCredential)value;
			setUsername(networkCredential.getUserName());
			setPassword(networkCredential.getPassword());
		}
		else
		{
			throw new AsposeNotSupportedException("Specified credential type does not supported.");
		}
	}

	public boolean isBypassed(java.net.URI host)
	{
		return isHostBypassed(TextValue.fromUri(host));
	}

	/**
	 * Indicates whether the proxy server should not be used for a specified host.
	 * 
	 * @param host Host to check.
	 * @return true if the proxy server should bypassed for a specified host; otherwise, false.
	*/
	boolean isHostBypassed(TextValue host)
	{
		return false;
	}

	public java.net.URI getProxy(java.net.URI destination)
	{
		return resolveProxyUri(TextValue.fromUri(destination));
	}

	/**
	 * Resolves proxy server uri for a specified host. 
	 * 
	 * @param destination Destination to resolve.
	 * @return Proxy server uri for a specified host.
	*/
	URI resolveProxyUri(TextValue destination)
	{
		UriBuilder builder = new UriBuilder(this.getAddress());
		builder.setPort(this.getPort());

		if (StringUtil.startsWith(this.getAddress(), StringDecoder.a(new byte[]{}), (short)3)
			|| StringUtil.startsWith(this.getAddress(), StringDecoder.a(new byte[]{}), (short)3))
		{
		}
		else
		{
			builder.setScheme(this.getPort() == 443 ? StringDecoder.a(new byte[]{}) : StringDecoder.a(new byte[]{}));
		}

		return builder.getUri();
	}
	
	@Override
	public TextValue getProxy(TextValue tv)	
	{
		return TextValue.fromUri(resolveProxyUri(tv));
	}
	
	@Override
	public boolean isBypassed(TextValue tv)	
	{
		return isHostBypassed(tv);
	}
}
