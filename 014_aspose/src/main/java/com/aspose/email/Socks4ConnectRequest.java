/*
 * Builds the opening bytes of a SOCKS4 CONNECT request for the given host and port, as the
 * executeCore step of an AsyncCommand; the status field starts at -1 and is exposed through
 * getStatus.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks4ConnectRequest extends AsyncCommand
{
	private final SocksProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;

	private byte status = -1;

	public final byte getStatus()
	{
		return status;
	}

	public Socks4ConnectRequest(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	@Override
	protected void executeCore()
	{
		ArrayList request = new ArrayList();
		request.addItem(TypeHelper.box((byte)4)); // version
		request.addItem(TypeHelper.box((byte)1)); // command code
		// Index 1 is sent before index 0 so the port goes out high byte first; with the low byte
		// at index 0, port 1080 (0x0438) is sent as 0x04 then 0x38.
		final byte[] toBytes = BitConverter.getBytesUInt16(this.port);
		request.addItem(TypeHelper.box((byte)(toBytes[1]))); // dest port big-endian
		request.addItem(TypeHelper.box((byte)(toBytes[0]))); // dest port big-endian

		throw new UnsupportedOperationException(StringDecoder.decodeString(new byte[]{}));
	}
}
