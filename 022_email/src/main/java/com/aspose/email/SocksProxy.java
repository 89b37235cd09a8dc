package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/**
 * Implements the proxy interface for Socks servers.
 */
public class SocksProxy extends Proxy {

	private byte version;

	/**
	 * Initializes a new instance of the SocksProxy class.
	 *
	 * @param address The address of the proxy server.
	 * @param port    The port number on the proxy server to connect through.
	 */
	public SocksProxy(String address, int port) {
		this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, (byte) 4);
	}

	public SocksProxy(String address, int port, byte version) {
		this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
	}

	/**
	 * Initializes a new instance of the SocksProxy class.
	 *
	 * @param address The address of the proxy server.
	 * @param port    The port number on the proxy server to connect through.
	 * @param userID  The user id sent to the proxy server.
	 */
	public SocksProxy(String address, int port, String userID) {
		this(address, port, userID, null, SocksAuthenticationMethods.NoAuthentication, (byte) 4);
	}

	/**
	 * Initializes a new instance of the SocksProxy class.
	 *
	 * @param address  The address of the proxy server.
	 * @param port     The port number on the proxy server to connect through.
	 * @param username The user name for the proxy server.
	 * @param password The password for the proxy server.
	 */
	public SocksProxy(String address, int port, String username, String password) {
		this(address, port, username, password, (byte) (SocksAuthenticationMethods.NoAuthentication | SocksAuthenticationMethods.PlainText), (byte) 5);
	}

	private SocksProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods, byte version) {
		super(address, port, username, password);

		this.setSupportedAuthenticationMethods(supportedAuthenticationMethods);
		this.setVersion(version);
	}


	/**
	 * Gets the SOCKS protocol version.
	 *
	 * @return The SOCKS protocol version.
	 */
	public final byte getVersion() {
		return this.version;
	}

	public final void setVersion(byte value) {
		this.version = value;
	}

    /**
     * Supported authentication methods.
     */
    private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;

	/**
	 * Gets supported authentication methods.
	 *
	 * @return Bit field of supported authentication methods
	 * @see #getVersion()
	 * @see SocksAuthenticationMethods
	 */
	public final byte getSupportedAuthenticationMethods() {
		return this.supportedAuthenticationMethods;
	}

	public final void setSupportedAuthenticationMethods(byte value) {
		this.supportedAuthenticationMethods = value;

		// user name/password authentication is only available in SOCKS 5
		if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText) {
			this.setVersion(SocksVersion.SocksV5);
		}
	}

	/**
	 * Connects to the target host through proxy server.
	 *
	 * @param stream Stream for communication
	 * @param host   The host of destination computer.
	 * @param port   The port of destination computer.
	 */
	@Override
	public void setUpStream(Stream stream, String host, int port) {
		Guard.requireNonNull(stream, StringDecoder.decode(new byte[]{}));

		switch (this.getVersion()) {
			case SocksVersion.SocksV4:
				this.connectSocks4(stream, host, port);
				break;
			case SocksVersion.SocksV5:
				this.connectSocks5(stream, host, port);
				break;
		}
	}

	/**
	 * Connect to socks4 server
	 * <p>
	 * Connect command:
	 * <pre>
	 * +----+----+----+----+----+----+----+----+----+----+....+----+
	 * | VN | CD | DSTPORT |      DSTIP        | USERID       |NULL|
	 * +----+----+----+----+----+----+----+----+----+----+....+----+
	 * # of bytes: 1    1      2              4           variable       1
	 * </pre>
	 * <pre>
	 * Reply:
	 * +----+----+----+----+----+----+----+----+
	 * | VN | CD | DSTPORT |      DSTIP        |
	 * +----+----+----+----+----+----+----+----+
	 * # of bytes:	1    1      2              4
	 * </pre>
	 *
	 * @param stream Stream for pass messages.
	 * @param host   Target host name or address
	 * @param port   Target port
	 */
	private void connectSocks4(Stream stream, String host, int port) {
		Socks4ConnectHandshake connectHandshake = new Socks4ConnectHandshake(this, stream, port & 0xFFFF, host);
		connectHandshake.execute();
		// 90 means the request was granted
		if (connectHandshake.getStatus() != 90)
			throw new AsposeException(StringUtil.format("Connect request failed. Response status: {0}({1})",
					new Object[]{EnumExtensions.toString(Socks4ReplyCode.class, connectHandshake.getStatus()),
					Integer.valueOf(connectHandshake.getStatus() & 0xFF)}));
	}

	/**
	 * SOCKS version 5
	 * <p>
	 * Auth request:
	 * +----+----------+----------+
	 * |VER | NMETHODS | METHODS  |
	 * +----+----------+----------+
	 * | 1  |    1     | 1 to 255 |
	 * +----+----------+----------+
	 * <p>
	 * Reply:
	 * +----+--------+
	 * |VER | METHOD |
	 * +----+--------+
	 * | 1  |   1    |
	 * +----+--------+
	 * <p>
	 * <p>
	 * Using plain text, RFC1929
	 * <p>
	 * Auth request:
	 * +----+------+----------+------+----------+
	 * |VER | ULEN |  UNAME   | PLEN |  PASSWD  |
	 * +----+------+----------+------+----------+
	 * | 1  |  1   | 1 to 255 |  1   | 1 to 255 |
	 * +----+------+----------+------+----------+
	 * <p>
	 * Reply:
	 * +----+--------+
	 * |VER | STATUS |
	 * +----+--------+
	 * | 1  |   1    |
	 * +----+--------+
	 * <p>
	 * <p>
	 * Connect request:
	 * +----+-----+-------+------+----------+----------+
	 * |VER | CMD |  RSV  | ATYP | DST.ADDR | DST.PORT |
	 * +----+-----+-------+------+----------+----------+
	 * | 1  |  1  | X'00' |  1   | Variable |    2     |
	 * +----+-----+-------+------+----------+----------+
	 * or
	 * +----+-----+-------+------+--------------+----------+
	 * |VER | CMD |  RSV  | ATYP | DST.HOSTNAME | DST.PORT |
	 * +----+-----+-------+------+--------------+----------+
	 * | 1  |  1  | X'00' |  2   |    1-255     |    2     |
	 * +----+-----+-------+------+--------------+----------+
	 * <p>
	 * Reply:
	 * +----+-----+-------+------+----------+----------+
	 * |VER | REP |  RSV  | ATYP | BND.ADDR | BND.PORT |
	 * +----+-----+-------+------+----------+----------+
	 * | 1  |  1  | X'00' |  1   | Variable |    2     |
	 * +----+-----+-------+------+----------+----------+
	 * or
	 * +----+-----+-------+------+--------------+----------+
	 * |VER | REP |  RSV  | ATYP | BND.HOSTNAME | BND.PORT |
	 * +----+-----+-------+------+--------------+----------+
	 * | 1  |  1  | X'00' |  1   |    1-255     |    2     |
	 * +----+-----+-------+------+--------------+----------+
	 *
	 * @param stream Stream for pass messages.
	 * @param host   Target host name or address
	 * @param port   Target port
	 */
	private void connectSocks5(Stream stream, String host, int port) {
		Socks5AuthNegotiation authNegotiation = new Socks5AuthNegotiation(this, stream);
		authNegotiation.execute();


		switch (authNegotiation.getStatus()) {
			case SocksAuthenticationMethods.PlainText:
				Socks5UsernameAuth namePassAuth = new Socks5UsernameAuth(this, stream);
				namePassAuth.execute();

				if (!namePassAuth.isAuthenticated())
					throw new AsposeException("Authentication failed.");

				break;
			case 0:
				// server requires no authentication
				break;
			default:
				throw new AsposeException("Authentication is not supported");
		}

		Socks5ConnectHandshake connectHandshake = new Socks5ConnectHandshake(this, stream, port & 0xFFFF, host);
		connectHandshake.execute();
		if (connectHandshake.getStatus() != 0)
			throw new AsposeException(StringUtil.format("Connect request failed. Response status: {0}({1})",
					new Object[]{EnumExtensions.toString(Socks5ReplyCode.class, connectHandshake.getStatus()),
					Integer.valueOf(connectHandshake.getStatus() & 0xFF)}));
	}
}
