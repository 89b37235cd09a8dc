package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/** 
 <p>Provides a SOCKS proxy server.</p>
*/
public class SocksProxy extends Proxy
{
	private byte version;
	private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;


	/** 
	 <p>Initializes a new instance of the <see cref="SocksProxy" /> class.</p>
	 
	 @param host the host name or IP address of the proxy server.
	 @param port the port number of the proxy server.
	*/
	public SocksProxy(String host, int port)
	{
		this(host, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/** 
	 <p>Initializes a new instance of the <see cref="SocksProxy" /> class.</p>
	 
	 @param host the host name or IP address of the proxy server.
	 @param port the port number of the proxy server.
	 @param version the version of the SOCKS protocol.
	*/
	public SocksProxy(String host, int port, byte version)
	{
		this(host, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
	}

	/** 
	 <p>Initializes a new instance of the <see cref="SocksProxy" /> class.</p>
	 
	 @param host the host name or IP address of the proxy server.
	 @param port the port number of the proxy server.
	 @param username the name of the user to be authenticated.
	*/
	public SocksProxy(String host, int port, String username)
	{
		this(host, port, username, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/** 
	 <p>Initializes a new instance of the <see cref="SocksProxy" /> class.</p>
	 
	 @param host the host name or IP address of the proxy server.
	 @param port the port number of the proxy server.
	 @param username the name of the user to be authenticated.
	 @param password the password for the user to be authenticated.
	*/
	public SocksProxy(String host, int port, String username, String password)
	{
		this(host, port, username, password, (byte)(SocksAuthenticationMethods.NoAuthentication|SocksAuthenticationMethods.PlainText), SocksVersion.SocksV5);
	}

	private SocksProxy(String host, int port, String username, String password, byte supportedAuthenticationMethods, byte version)
	{
		super(host, port, username, password);
		setSupportedAuthenticationMethods(supportedAuthenticationMethods);
		setVersion(version);
	}

	/** 
	 <p>The version of the SOCKS protocol that the proxy server uses.</p>
	*/
	public final byte getVersion()
	{
		return version;
	}
	public final void setVersion(byte value)
	{
		version = value;
	}

	/** 
	 <p>The flags for the supported authentication methods on the SOCKS proxy server.</p>
	*/
	public final byte getSupportedAuthenticationMethods()
	{
		return supportedAuthenticationMethods;
	}
	public final void setSupportedAuthenticationMethods(byte value)
	{
		supportedAuthenticationMethods = value;
		// plain text authentication requires SOCKS5
		if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText)
		{
			version = SocksVersion.SocksV5;
		}
	}

	/** 
	 <p>Sets up a stream with a proxy server.</p>
	 
	 @param stream The stream to configure.
	 @param targetHostName The name of the host.
	 @param targetPort The port number on the host.
	*/
	@Override
	public void setUpStream(Stream stream, String targetHostName, int targetPort)
	{
		ArgumentChecks.requireNonNull(stream, XorStringDecoder.decode(new byte[]{}));

		switch (getVersion())
		{
			case 4:
				connectSocks4(stream, targetHostName, targetPort);
				break;

			case 5:
				connectSocks5(stream, targetHostName, targetPort);
				break;
		}
	}

	private void connectSocks4(Stream stream, String host, int port)
	{
		// open socks connection
		SocksConnectHandler handler = new SocksConnectHandler(this, stream, port & 0xffff, host);
		handler.execute();

		// 90 means the request was granted
		if (handler.getReply() != 90)
		{
			throw new AsposeException(StringUtils.format("Connect request failed. Response status: {0}({1})", new Object[] { EnumExtensions.toString(Socks4ReplyCode.class, handler.getReply()), (int)(handler.getReply() & 0xff) }));
		}
	}


	private void connectSocks5(Stream stream, String host, int port)
	{
		Socks5AuthNegotiation auth = new Socks5AuthNegotiation(this, stream);
		auth.execute();

		switch (auth.getSelectedMethod())
		{
			case 2:
				Socks5PasswordAuth userpasswordAuth = new Socks5PasswordAuth(this, stream);
				userpasswordAuth.execute();
				if (! userpasswordAuth.isAuthenticated())
				{
					throw new AsposeException("Authentication failed.");
				}

				break;

			case 0:
				break;

			default:
				throw new AsposeException("Authentication is not supported");
		}
		// open socks connection
		Socks5ConnectCommand handler = new Socks5ConnectCommand(this, stream, port & 0xffff, host);
		handler.execute();

		// get response from socks server
		if (handler.getStatus() != 0)
		{
			throw new AsposeException(StringUtils.format("Connect request failed. Response status: {0}({1})", new Object[] { EnumExtensions.toString(Socks5ReplyCode.class, handler.getStatus()), (int)(handler.getStatus() & 0xff) }));
		}
	}
}
