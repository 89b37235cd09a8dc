/*
 * Writes the opening fields of a SOCKS4 CONNECT request into a list of boxed bytes: version 4,
 * command 1, then the port high byte first. The proxy, stream, host and status fields are set but
 * not read in the code shown.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks4ConnectRequest extends CommandBase
{
	private final SocksProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;

	public Socks4ConnectRequest(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	/**
	 * Starts at -1, a value that Socks4Status also registers.
	 */
	private byte status = -1;

	public final byte getStatus()
	{
		return status;
	}

	@Override
	protected void run()
	{
		// The SOCKS4 CONNECT request looks like this:
		// +----+----+----+----+----+----+----+----+----+----+....+----+
		// | VN | CD | DSTPORT |      DSTIP        | USERID         |NULL|
		// +----+----+----+----+----+----+----+----+----+----+....+----+
		//    1    1      2              4           variable       1

		ArrayList request = new ArrayList();
		request.addItem(TypeHelper.<Byte>box((byte)4));//1
		request.addItem(TypeHelper.<Byte>box((byte)1));//1

		// Taking index 1 before index 0 puts the port high byte first. This assumes getBytesUInt16
		// returns the low byte first, so port 1080 (0x0438) becomes 0x04 then 0x38.
		byte[] tmp1 = BitConverter.getBytesUInt16(this.port);
		request.addItem(TypeHelper.<Byte>box(tmp1[1]));//2
		request.addItem(TypeHelper.<Byte>box(tmp1[0]));//2

		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}
}
