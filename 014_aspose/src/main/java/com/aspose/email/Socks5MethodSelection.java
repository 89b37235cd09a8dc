/*
 * Performs SOCKS5 method negotiation: it sends the version byte and the authentication methods
 * enabled on the proxy, then reads the two-byte reply and keeps the server's chosen method for
 * getMethod.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5MethodSelection extends AsyncCommand
{
	private final SocksProxy proxy;
	private byte method = -1;
	private final Stream stream;

	public final byte getMethod()
	{
		return method;
	}

	public Socks5MethodSelection(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	@Override
	protected void executeCore()
	{
		// Reset first, so that if the write or read throws, getMethod reports -1 rather than a
		// value from an earlier run.
		method = -1;

		ArrayList request = new ArrayList();
		request.addItem(TypeHelper.box((byte)5)); // version

		ArrayList methods = new ArrayList();
		byte supportedMethods = this.proxy.getSupportedAuthenticationMethods();
		// Bit 1 of the proxy's mask adds method 0 (no authentication) and bit 2 adds method 2
		// (username/password); a mask of 3 gives the request bytes 05 02 00 02, and a mask of 0
		// sends a count of 0 with no methods.
		if ((supportedMethods & 1) == 1)
			methods.addItem(TypeHelper.box((byte)0));
		if ((supportedMethods & 2) == 2)
			methods.addItem(TypeHelper.box((byte)2));

		byte[] arr = TypeHelper.cast(methods.toArray(TypeHelper.typeOf(byte.class)), byte[].class);
		request.addItem(TypeHelper.box((byte)arr.length)); // methods count
		request.addRange(Array.boxing(arr));

		byte[] data = TypeHelper.cast(request.toArray(TypeHelper.typeOf(byte.class)), byte[].class);
		this.stream.write(data, 0, data.length);

		// Read proxy response
		byte[] buf = new byte[2];
		this.stream.read(buf, 0, buf.length);
		// The reply is the version byte followed by the selected method, so only the second byte
		// is kept.
		this.method = buf[1];
	}
}
