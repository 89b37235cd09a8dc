/*
 * Sends the SOCKS5 greeting to the proxy stream and records the server's reply. The methods it
 * offers come from the proxy's authentication bit flags. run() resets and then sets
 * selectedMethod, so callers should read getSelectedMethod() only after run() finishes.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5MethodSelection extends CommandBase
{
	private final SocksProxy proxy;
	private final Stream stream;

	public Socks5MethodSelection(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	/**
	 * Stays -1 unless run() has stored the server's choice.
	 */
	private byte selectedMethod = -1;

	public final byte getSelectedMethod()
	{
		return selectedMethod;
	}

	@Override
	protected void run()
	{
		// Once the TCP session has been established, the client submits a series of
		// octets specifying the acceptable authentication mechanisms:
		// +----+----------+----------+
		// |VER | NMETHODS | METHODS  |
		// +----+----------+----------+
		// | 1  |    1     | 1 to 255 |
		// +----+----------+----------+

		this.selectedMethod=-1;

		ArrayList request = new ArrayList();

		request.addItem(TypeHelper.<Byte>box((byte)5));

		ArrayList methods = new ArrayList();
		byte authenticationMethods = this.proxy.getSupportedAuthenticationMethods();
		// Bit 0x01 adds method 0 and bit 0x02 adds method 2. A flag value of 0x03 produces the
		// request bytes 05 02 00 02.
		if ((authenticationMethods & 0x01) == 0x01)
		{
			//include no authentication
			methods.addItem(TypeHelper.<Byte>box((byte)0));
		}
		if ((authenticationMethods & 0x02) == 0x02)
		{
			//include Username/Password
			methods.addItem(TypeHelper.<Byte>box((byte)2));
		}

		byte[] values = TypeHelper.castArray(methods.toArray( TypeHelper.typeOf(byte.class) ),byte[].class);
		// NMETHODS is the count of offered methods. With neither flag set it is 0 and no method
		// bytes follow.
		request.addItem(TypeHelper.<Byte>box((byte)values.length));
		request.addRange(Array.boxing(values));

		byte[] data = TypeHelper.castArray(request.toArray( TypeHelper.typeOf(byte.class) ),byte[].class);
		this.stream.write(data,0,data.length);

		byte[] readed = new byte[2]; 
		// The reply is read as VER then METHOD, and only the second byte is kept. The count that
		// read returns is not checked.
		this.stream.read(readed,0,readed.length);
		//now Server select method to use
		this.selectedMethod=readed[1];
	}

}
