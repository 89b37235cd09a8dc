package com.aspose.email;

public class SocksProxy extends Proxy
{
	private byte version;
	private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;

	public SocksProxy(String host, int port)
	{
		this(host, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/** 
	 Creates an instance of <see cref="Aspose.Email.SocksProxy"></see> class.
	 @param host SOCKS proxy host name or IP address.
	 @param port SOCKS proxy port.
	 @param version SOCKS proxy version, either SOCKS4 or SOCKS5.
	
	*/
	public SocksProxy(String host, int port, byte version)
	{
		this(host, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
	}

	/** 
	 Creates an instance of <see cref="Aspose.Email.SocksProxy"></see> class.
	 @param host SOCKS proxy host name or IP address.
	 @param port SOCKS proxy port.
	 @param userName User name to authenticate in Auth Server proxy.
	
	*/
	public SocksProxy(String host, int port, String userName)
	{
		this(host, port, userName, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/** 
	 Creates an instance of <see cref="Aspose.Email.SocksProxy"></see> class.
	 @param host SOCKS proxy host name or IP address.
	 @param port SOCKS proxy port.
	 @param userName User name to authenticate in Auth Server proxy.
	 @param password User password to authenticate in Auth Server proxy.
	
	*/
	public SocksProxy(String host, int port, String userName, String password)
	{
		this(host, port, userName, password,
				(byte)(SocksAuthenticationMethods.NoAuthentication | SocksAuthenticationMethods.PlainText),
				SocksVersion.SocksV5);
	}

	private SocksProxy(String host, int port, String userName, String password, byte supportedAuthenticationMethods, byte version)
	{
		super(host, port, userName, password);

		setSupportedAuthenticationMethods(supportedAuthenticationMethods);
		setVersion(version);
	}

	public final byte getVersion()
	{
		return version;
	}

	public final void setVersion(byte value)
	{
		version = value;
	}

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

	@Override
	public void setUpStream(com.aspose.email.system.io.Stream stream, String destinationHost,
			int destinationPort)
	{
		com.aspose.email.Checks.checkNotNull(stream, StringDecoder.decode(new byte[] {}));
		switch (getVersion())
		{
			case SocksVersion.SocksV4:
				connectV4(stream, destinationHost, destinationPort);
				break;
			case SocksVersion.SocksV5:
				connectV5(stream, destinationHost, destinationPort);
				break;
		}
	}

	private void connectV4(com.aspose.email.system.io.Stream stream, String destinationHost, int destinationPort)
	{
		SocksAuthHandshake auth = new SocksAuthHandshake(this, stream, destinationPort & 0xFFFF,
			destinationHost);
		auth.execute();

		if (auth.getReplyCode() != 90)
		{
			throw new AsposeException(com.aspose.ms.System.StringHelper
				.format("Connect request failed. Response status: {0}({1})", new Object[] {
							com.aspose.email.system.EnumExtensions.toString(ByteEnumType.class,
								auth.getReplyCode()), Integer.valueOf(auth.getReplyCode() & 0xFF) }));
		}
	}

	private void connectV5(com.aspose.email.system.io.Stream stream, String destinationHost, int destinationPort)
	{
		Socks5MethodNegotiation neg = new Socks5MethodNegotiation(this, stream);
		neg.execute();

		switch (neg.getAuthMethod())
		{
			case 0:
				break;
			case 2:
				Socks5PasswordAuth passAuth = new Socks5PasswordAuth(this, stream);
				passAuth.execute();
				if (!passAuth.isAuthenticated())
				{
					throw new AsposeException("Authentication failed.");
				}
				break;
			default:
				throw new AsposeException("Authentication is not supported");
		}

		Socks5ConnectCommand conn = new Socks5ConnectCommand(this, stream, destinationPort & 0xFFFF,
			destinationHost);
		conn.execute();

		if (conn.getReplyCode() != 0)
		{
			throw new AsposeException(com.aspose.ms.System.StringHelper
				.format("Connect request failed. Response status: {0}({1})", new Object[] {
							com.aspose.email.system.EnumExtensions.toString(Socks5ReplyType.class,
								conn.getReplyCode()), Integer.valueOf(conn.getReplyCode() & 0xFF) }));
		}
	}
}
