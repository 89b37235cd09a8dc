/*
 * Builds the start of a SOCKS4 CONNECT request: version byte 4, command byte 1, then the
 * destination port in network byte order. The reply code starts at -1, the extra value registered
 * in Socks4ReplyCode.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksV4ConnectRequest extends ExecutableCommand
{
	
	private final SocksProxy proxy;
	
	private final Stream stream;
	
	private final int port;
	
	private final String host;
	private byte replyCode = -1;
	
	public SocksV4ConnectRequest(SocksProxy proxy, Stream stream, int port, String host) {
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}
	
	/**
	 * Gets connect command reply code.
	 * @return Reply code.
	 */
	public final byte getReplyCode()
	{
		return this.replyCode;
	}
	
	@Override
	protected void executeCore()
	{
		ArrayList buf = new ArrayList();
		
		buf.addItem(TypeConverter.toObject((byte)0x04));
		
		buf.addItem(TypeConverter.toObject((byte)0x01));
		
		// The high byte is taken from index 1, so port 1080 (0x0438) is written as 0x04 then 0x38.
		byte[] portBytes = BitConverter.getBytesUInt16(this.port);
		buf.addItem(TypeConverter.toObject(portBytes[1])); // High order byte
		buf.addItem(TypeConverter.toObject(portBytes[0])); // Low order byte
		
		throw new UnsupportedOperationException(ByteStringHelper.decode(new byte[] {}));
	}
	
}
