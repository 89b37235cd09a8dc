package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/**
 * This class extends {@link "com.aspose.email.Proxy"} to use SOCKS protocol.
 */
public class SocksProxy extends Proxy
{
	/**
	 * SOCKS protocol version.
	 */
	private byte version;
	/**
	 * Authentication methods supported by the client.
	 */
	private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;

	/**
	 * Initializes a new instance of the {@link SocksProxy} class.
	 * @param address Proxy server address (IP address or DNS name).
	 * @param port Proxy port.
	 */
	public SocksProxy(String address, int port)
	{
		this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/**
	 * Initializes a new instance of the {@link SocksProxy} class.
	 * @param address Proxy server address (IP address or DNS name).
	 * @param port Proxy port.
	 * @param version SOCKS protocol version number (SocksVersion constants).
	 */
	public SocksProxy(String address, int port, byte version)
	{
		this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
	}

	/**
	 * Initializes a new instance of the {@link SocksProxy} class.
	 * @param address Proxy server address (IP address or DNS name).
	 * @param port Proxy port.
	 * @param userID Client User ID in protocol negotiations.
	 */
	public SocksProxy(String address, int port, String userID)
	{
		this(address, port, userID, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/**
	 * Initializes a new instance of the {@link SocksProxy} class.
	 * @param address Proxy server address (IP address or DNS name).
	 * @param port Proxy port.
	 * @param username User name for proxy authentication.
	 * @param password User password for proxy authentication.
	 */
	public SocksProxy(String address, int port, String username, String password)
	{
		this(address, port, username, password,
				(byte) (SocksAuthenticationMethods.NoAuthentication | SocksAuthenticationMethods.PlainText),
				SocksVersion.SocksV5);
	}

	private SocksProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods,
			byte version)
	{
		super(address, port, username, password);

		setSupportedAuthenticationMethods(supportedAuthenticationMethods);
		setVersion(version);
	}

	/**
	 * Gets SOCKS protocol version.
	 */
	public final byte getVersion()
	{
		return version;
	}
	/**
	 * Sets SOCKS protocol version.
	 */
	public final void setVersion( byte value )
	{
		this.version = value;
	}
	
	/**
	 * Gets authentication methods supported by the client.
	 */
	public final byte getSupportedAuthenticationMethods()
	{
		return supportedAuthenticationMethods;
	}
	/**
	 * Sets authentication methods supported by the client.
	 */
	public final void setSupportedAuthenticationMethods( byte value )
	{
		supportedAuthenticationMethods = value;
		if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText)
		{
			setVersion(SocksVersion.SocksV5);
		}
	}
	
	/**
	 * Negotiates through SOCKS proxy to the specified server and port.
	 * @param stream Stream connected to SOCKS server to negotiate with.
	 * @param address Server address (IP or DNS name) to connect through proxy.
	 * @param port Port to connect.
	 */
	@Override
	public void setUpStream(Stream stream, String address, int port)
	{
		Preconditions.requireNonNull(stream, zbfb.a(new byte[]{}));

		switch (getVersion())
		{
			case SocksVersion.SocksV4:
				connectSocks4(stream, address, port);
				break;
			case SocksVersion.SocksV5:
				connectSocks5(stream, address, port);
				break;
		}
	}

	private void connectSocks4(Stream stream, String address, int port)
	{
		Socks5Negotiator negotiator = new Socks5Negotiator(this, stream, port & 0xFFFF, address);
		negotiator.execute();
		if (negotiator.getAuthMethod() != 90)
		{
			throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})",
					new Object[]{EnumExtensions.toString(Socks4ReplyCode.class, negotiator.getAuthMethod()),
					negotiator.getAuthMethod() & 0xFF}));
		}
	}

	private void connectSocks5(Stream stream, String address, int port)
	{
		SocksAuthNegotiation authNegotiation = new SocksAuthNegotiation(this, stream);
		authNegotiation.execute();

		switch (authNegotiation.getSelectedMethod())
		{
			case 0x00:
				break;
			case SocksAuthenticationMethods.PlainText:
				SocksUserPassAuth userPassAuth =
				new SocksUserPassAuth(this, stream);
				userPassAuth.execute();
				if (!userPassAuth.isAuthenticated())
				{
					throw new AsposeException("Authentication failed.");
				}
				break;
			default:
				throw new AsposeException("Authentication is not supported");
		}
		SocksConnectCommand connectCommand = new SocksConnectCommand(this, stream, port & 0xFFFF, address);
		connectCommand.execute();
		if (connectCommand.getAuthMethod() != 0)
		{
			throw new AsposeException(
					StringHelper.format("Connect request failed. Response status: {0}({1})",
							new Object[]{EnumExtensions.toString(SocksStatusCode.class, connectCommand.getAuthMethod()),
							connectCommand.getAuthMethod() & 0xFF}));
		}
	}
}
