/*
 * Assembles a SOCKS4 CONNECT request as a list of boxed bytes: protocol version 4, command 1, then
 * the destination port split into two bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks4ConnectCommand extends RelayCommand
{
	private final SocksProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;
	/**
	 * Initialised to -1, the value getReply returns until it is assigned.
	 */
	private byte reply = -1;

	public Socks4ConnectCommand(SocksProxy proxy, Stream stream, int port,
			String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	public final byte getReply()
	{
		return reply;
	}

	@Override
	protected void executeCore()
	{
		ArrayList data = new ArrayList();

		// Protocol id
		data.addItem(TypeCaster.box((byte)0x04));
		// Connection command
		data.addItem(TypeCaster.box((byte) 0x01));
		// Port (2 bytes)
		byte[] temp = BitConverter.getBytesUInt16(port);
		// BitConverter returns the low byte first, so writing temp[1] before temp[0] puts the port
		// in big-endian order as SOCKS4 expects; for example, port 1080 (0x0438) is sent as 0x04
		// then 0x38.
		data.addItem(TypeCaster.box(temp[1]));
		data.addItem(TypeCaster.box(temp[0]));

		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}
}
