package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5Handshake extends ProxyNegotiation
{
	private final SocksProxy proxy;
	private final Stream stream;
	
	/**
	 * (byte)0xff is -1, the value held until execute reads a reply.
	 */
	private byte replyCode = (byte)0xff;

	public final void setBoundPort(int value) {
		boundPort = value;
	}

	private int boundPort;

	public final void setBoundHost(String value) {
		boundHost = value;
	}

	private String boundHost;
	private final int destinationPort;
	private final String destinationHost;

	public Socks5Handshake(SocksProxy proxy, Stream stream, int destinationPort, String destinationHost)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.destinationPort = destinationPort;
		this.destinationHost = destinationHost;
	}

	public final byte getReplyCode() {
		return replyCode;
	}

	public final void setReplyCode(byte value) {
		replyCode = value;
	}

	@Override
	protected void execute()
	{
		ArrayList message = new ArrayList();
		message.addItem(TypeCast.box((byte)0x04)); // Socks 4
		message.addItem(TypeCast.box((byte)0x01)); // Connect

		// add destination port
		byte[] portBytes = BitConverter.getBytesUInt16(destinationPort);
		// BitConverter gives the low byte first, so index 1 then 0 puts the port in network order.
		message.addItem(TypeCast.box(portBytes[1]));
		message.addItem(TypeCast.box(portBytes[0]));
		
		IPAddress[] dummyOut = new IPAddress[1];
		// Only text that parses as an address of family 2 is sent as four raw bytes; host names
		// and other families take the named form.
		boolean skip = !IPAddress.tryParse(destinationHost, dummyOut);
		IPAddress authInfo = dummyOut[0];
		if (skip)
			authInfo = null;

		if (authInfo == null || authInfo.getAddressFamily() != 2)
		{
			// the host is sent by name after the 0.0.0.1 address
			message.addRange(Array.boxing(new byte[] { 0x00, 0x00, 0x00, 0x01 }));

			String dummyIn = proxy.getUsername();
			if (! (dummyIn != null))
				dummyIn = StringHelper.EMPTY;
			message.addRange(Array.boxing(AsciiEncoder.getInstance().getBytes(dummyIn)));
			message.addItem(TypeCast.box((byte)0));

			dummyIn = destinationHost;
			if (! (dummyIn != null))
				dummyIn = StringHelper.EMPTY;
			message.addRange(Array.boxing(AsciiEncoder.getInstance().getBytes(dummyIn)));
			message.addItem(TypeCast.box((byte)0));
		}
		else
		{
			message.addRange(Array.boxing(authInfo.getAddressBytes()));

			String dummyIn = proxy.getUsername();
			if (! (dummyIn != null))
				dummyIn = StringHelper.EMPTY;
			message.addRange(Array.boxing(AsciiEncoder.getInstance().getBytes(dummyIn)));
			message.addItem(TypeCast.box((byte)0));
		}
		byte[] msg = TypeCast.cast(message.toArray(TypeCast.toClass(byte.class)), byte[].class);

		stream.write(msg, 0, msg.length);
		byte[] response = new byte[1024];

		stream.read(response, 0, response.length);

		setReplyCode(response[1]);

		if (authInfo == null || authInfo.getAddressFamily() != 2)
		{
			// Bytes 2 and 3 hold the port high byte first and are swapped back for BitConverter; &
			// 0xFF keeps bytes 4 to 7 from turning negative.
			setBoundPort(BitConverter.toUInt16(new byte[] {response[3], response[2]}, 0));
			setBoundHost(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] {TypeCast.boxInt(response[4] & 0xFF), TypeCast.boxInt(response[5] & 0xFF),
					TypeCast.boxInt(response[6] & 0xFF), TypeCast.boxInt(response[7] & 0xFF)}));
		}
		else
		{
			// For the raw-address form the bound values are cleared instead of read.
			setBoundPort(0);
			setBoundHost(null);
		}
	}
}
