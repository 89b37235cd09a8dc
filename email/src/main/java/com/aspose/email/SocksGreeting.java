/*
 * Holds a proxy, a stream, a target port and host, and a reply code that starts at -1, which is
 * what getReplyCode reports. executeCore starts a SOCKS5 greeting buffer with one method byte.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksGreeting extends ExecutableCommand
{
	
	private final SocksProxy proxy;
	/**
	 * -1 is also registered in Socks5ReplyCode, outside its 0 to 8 reply range.
	 */
	private byte replyCode = -1;
	
	private final Stream stream;
	
	private int port;
	
	private String host;
	
	public SocksGreeting(SocksProxy proxy, Stream stream, int port, String host) {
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
		return replyCode;
	}
	
	@Override
	protected void executeCore()
	{
		ArrayList buf = new ArrayList();
		buf.addItem(TypeConverter.toObject((byte)0x05)); //version
		buf.addItem(TypeConverter.toObject((byte)0x01)); //count
		
		buf.addItem(TypeConverter.toObject((byte)0x00)); //No auth
		
		throw new UnsupportedOperationException(ByteStringHelper.decode(new byte[] {}));
	}
	
}
