/*
 * Runs the SOCKS5 method negotiation. It sends version 5, a method count and the methods chosen
 * from the proxy's flag byte, then reads a two-byte reply whose second byte is kept as the
 * selected method.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksMethodSelection extends ExecutableCommand
{
	
	private final SocksProxy proxy;
	
	private final Stream stream;
	private byte selectedMethod = -1;
	
	public SocksMethodSelection(SocksProxy proxy, Stream stream) {
		this.proxy = proxy;
		this.stream = stream;
	}
	
	/**
	 * Gets selected method by server.
	 * @return Selected authentication method.
	 */
	public final byte getSelectedMethod()
	{
		return selectedMethod;
	}
	
	@Override
	protected void executeCore()
	{
		// Resetting first means a call that throws before the reply is read leaves -1, not an
		// earlier result.
		this.selectedMethod = -1;
		
		ArrayList buf = new ArrayList();
		buf.addItem(TypeConverter.toObject((byte)0x05));
		
		ArrayList methods = new ArrayList();
		byte supportedAuthenticationMethods = this.proxy.getSupportedAuthenticationMethods();
		
		// Flag 0x01 adds method 0x00 and flag 0x02 adds method 0x02; flags 0x03 give the message
		// 05 02 00 02.
		if ((supportedAuthenticationMethods & 0x01) == 0x01)
			methods.addItem(TypeConverter.toObject((byte)0x00));
		
		if ((supportedAuthenticationMethods & 0x02) == 0x02)
			methods.addItem(TypeConverter.toObject((byte)0x02));
		
		byte[] methodsBytes = TypeConverter.convertArray(methods.toArray(TypeConverter.typeOf(byte.class)),byte[].class);
		buf.addItem(TypeConverter.toObject((byte)methodsBytes.length));
		buf.addRange(Array.boxing(methodsBytes));
		
		byte[] bufBytes = TypeConverter.convertArray(buf.toArray(TypeConverter.typeOf(byte.class)),byte[].class);
		this.stream.write(bufBytes, 0, bufBytes.length);
		
		byte[] replyBuf = new byte[2];
		this.stream.read(replyBuf, 0, replyBuf.length);
		
		// The first reply byte is the server's version; only the second is kept.
		this.selectedMethod = replyBuf[1];
	}
	
}
