package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksAuthHandshake extends ExecutableCommand
{
	private final SocksProxy proxy;
	private final Stream stream;
	private final int port;
	private final String password;
	private byte replyCode = -1;

	public SocksAuthHandshake(SocksProxy proxy, Stream protocolStream, int remotePort, String remotePassword)
	{
		this.proxy = proxy;
		stream = protocolStream;
		port = remotePort;
		password = remotePassword;
	}

	private int boundPort;

	public final void setBoundPort(int value)
	{
		boundPort = value;
	}

	private String boundAddress;

	public final void setBoundAddress(String value)
	{
		boundAddress = value;
	}

	public final byte getReplyCode()
	{
		return replyCode;
	}

	public final void setReplyCode(byte value)
	{
		replyCode = value;
	}

	@Override
	protected void executeCore()
	{
		ArrayList request = new ArrayList();

		// version
		request.addItem(ResponseCodeFormatter.box((byte)4));

		// command
		request.addItem(ResponseCodeFormatter.box((byte)1));

		// port, in big-endian format
		byte[] portBytes = BitConverter.getBytesUInt16(port);
		request.addItem(ResponseCodeFormatter.box(portBytes[1]));
		request.addItem(ResponseCodeFormatter.box(portBytes[0]));

		// try to parse the target as an IP
		IPAddress[] parsed = {null};
		boolean notParsed = !IPAddress.tryParse(password, parsed);
		IPAddress ipauth = parsed[0];
		if (notParsed)
			ipauth = null;

		// the request layout depends on whether the target is an IPv4 address
		if (ipauth != null && ipauth.getAddressFamily() == 2)
		{
			// add the IP into the request
			request.addRange(Array.boxing(ipauth.getAddressBytes()));

			// null user ID terminator
			String username = proxy.getUsername();
			request.addRange(Array.boxing(TextEncoding.getDefault().getBytes(username == null ? StringHelper.EMPTY : username)));
			request.addItem(ResponseCodeFormatter.box((byte)0));
		}
		else
		{
			// add placeholder IP into the request
			request.addRange(Array.boxing(new byte[] {
				0, 0, 0, 1 }));

			// null user ID terminator
			String username = proxy.getUsername();
			request.addRange(Array.boxing(TextEncoding.getDefault().getBytes(username == null ? StringHelper.EMPTY : username)));
			request.addItem(ResponseCodeFormatter.box((byte)0));

			// target followed by a null terminator
			request.addRange(Array.boxing(TextEncoding.getDefault().getBytes(password == null ? StringHelper.EMPTY : password)));
			request.addItem(ResponseCodeFormatter.box((byte)0));
		}

		// convert to bytes
		byte[] buffer = ResponseCodeFormatter.unboxTo(request.toArray(ResponseCodeFormatter.typeOf(byte.class)), byte[].class);

		// send to server
		stream.write(buffer, 0, buffer.length);

		// the next response is good enough for our needs
		buffer = new byte[1024];
		stream.read(buffer, 0, buffer.length);

		setReplyCode(buffer[1]);

		// an IPv4 target needs no further data
		if (ipauth != null && ipauth.getAddressFamily() == 2)
		{
			setBoundPort(0);
			setBoundAddress(null);
			return;
		}

		// next two bytes (buffer[2], buffer[3]) contain network byte ordered port starting from buffer[3]
		setBoundPort(BitConverter.toUInt16(new byte[] {
			buffer[3], buffer[2] }, 0));

		// address octets are unsigned
		setBoundAddress(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {ResponseCodeFormatter.box(buffer[4] & 0xFF), ResponseCodeFormatter.box(buffer[5] & 0xFF), ResponseCodeFormatter.box(buffer[6] & 0xFF), ResponseCodeFormatter.box(buffer[7] & 0xFF)}));
	}
}
