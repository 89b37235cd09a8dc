/*
 * Begins a SOCKS5 CONNECT request for the given host and port with the version, command and
 * reserved bytes; unlike the other commands it overrides run rather than executeCore, and status
 * starts at -1 behind getStatus.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5NoAuthRequest extends AsyncCommand
{
	private final SocksProxy proxy;
	private byte status = -1;
	private final Stream stream;
	private int port;
	private String host;

	public final byte getStatus()
	{
		return status;
	}

	public Socks5NoAuthRequest(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	@Override
	void run()
	{
		ArrayList request = new ArrayList();
		request.addItem(TypeHelper.box((byte)5)); // version
		request.addItem(TypeHelper.box((byte)1)); // command code = connect
		request.addItem(TypeHelper.box((byte)0)); // reserved
		throw new UnsupportedOperationException(StringDecoder.decodeString(new byte[]{}));
	}
}
