package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Represents HTTP proxy server used to access email servers. 
 */
public class HttpProxy extends Proxy 
{

	private byte authMethods;
	
	/*
	 * Creates an instance of HttpProxy class. Default HttpAuthenticationMethod is NoAuthentication
	 */
	public HttpProxy(String address, int port) 
	{
		this(address, port, null, null, HttpAuthenticationMethods.NoAuthentication);
	}

	/*
	 * Creates an instance of HttpProxy class. Default HttpAuthenticationMethod is Basic
	 */
	public HttpProxy(String address, int port, String username, String password) 
	{
		this(address, port, username, password,
				HttpAuthenticationMethods.Basic);
	}

	/*
	 * Creates an instance of HttpProxy class.
	 */
	private HttpProxy(String address, int port, String username,
			String password, byte supportedAuthenticationMethods) 
	{
		super(address, port, username, password);
		this.setSupportedAuthenticationMethods(supportedAuthenticationMethods);
	}

	/**
	 * Gets list of supported authentication methods.
	 * Returns Supported authentication methods.
	 */
	public final byte getSupportedAuthenticationMethods() 
	{
		return this.authMethods;
	}

	/**
	 * Sets list of supported authentication methods.
	 */
	public final void setSupportedAuthenticationMethods(byte value) 
	{
		this.authMethods = value;
	}
	
	/**
	 * Sets up the connection through the proxy on the given stream.
	 * @param stream A stream opened to the proxy.
	 * @param address Address of the target server.
	 * @param port Port of the target server.
	 */
	@Override
	public void setUpStream(Stream stream, String address, int port) {
		ArgumentValidator.checkNotNull(stream, zbfb.a(new byte[]{}));

		HttpProxyAuthenticator httpProxyAuth = new HttpProxyAuthenticator(this, stream, port,
				address);
		httpProxyAuth.execute();

		switch (httpProxyAuth.getStatusCode()) {
		case 200:
			return;

		case 407:
			throw new AsposeException(
					"Authentication required. Please, set up your credentials.");

		default:
			throw new AsposeException((httpProxyAuth.getStatusMessage()));
		}
	}

}
