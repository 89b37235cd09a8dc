/*
 * Assembles the SOCKS5 greeting that opens method negotiation with a proxy, as a list of boxed
 * bytes: protocol version, method count, then one byte per offered method.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5MethodNegotiation extends RelayCommand
{
	private final SocksProxy proxy;
	/**
	 * Initialised to -1, the value getReply returns until it is assigned.
	 */
	private byte reply = -1;
	private final Stream stream;
	private int port;
	private String host;

	public Socks5MethodNegotiation(SocksProxy proxy, Stream stream, int port,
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
		// Phase 1: method negotiation
		// Protocol
		// Number of methods
		// 1 byte for each method - we support only non-authentication
		ArrayList data = new ArrayList();
		data.addItem(TypeCaster.box((byte)0x05));
		data.addItem(TypeCaster.box((byte)0x01));
		// Method 0x00 means no authentication; it is the only method offered, which is why the
		// count byte before it is one.
		data.addItem(TypeCaster.box((byte)0x00));
		
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

}
