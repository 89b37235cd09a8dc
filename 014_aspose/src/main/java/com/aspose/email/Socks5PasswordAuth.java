/*
 * Carries out SOCKS5 username/password subnegotiation: after a version byte of 1 it sends the
 * proxy's user name and password as length-prefixed ASCII fields, reads the two-byte reply, and
 * records success in a flag read through getAuthenticated.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5PasswordAuth extends AsyncCommand
{
	private final SocksProxy proxy;
	private final Stream stream;

	private boolean authenticated;

	public final boolean getAuthenticated()
	{
		return authenticated;
	}

	public Socks5PasswordAuth(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	@Override
	protected void executeCore()
	{
		// Cleared first so that a write or read that throws leaves the result false.
		authenticated = false;

		ArrayList request = new ArrayList();
		request.addItem(TypeHelper.box((byte)1)); // version

		String un = proxy.getUsername();
		if (un == null)
			un = StringHelper.Empty;
		byte[] buf = Encoding.getASCII().encode(un);
		// The length is cast to byte, so only its low 8 bits are sent: a 300-byte name is
		// announced as 44 while all 300 bytes follow. A null name has already become empty and is
		// sent as a single 0 length byte.
		request.addItem(TypeHelper.box((byte)buf.length));
		request.addRange(Array.boxing(buf));

		String pass = proxy.getPassword();
		if (pass == null)
			pass = StringHelper.Empty;
		buf = Encoding.getASCII().encode(pass);
		request.addItem(TypeHelper.box((byte)buf.length));
		request.addRange(Array.boxing(buf));

		byte[] data = TypeHelper.cast(request.toArray(TypeHelper.typeOf(byte.class)), byte[].class);
		this.stream.write(data, 0, data.length);

		// Read proxy response
		buf = new byte[2];
		int count = this.stream.read(buf, 0, buf.length);
		// Success needs both reply bytes to arrive and the status byte, read unsigned, to be 0;
		// any other status or a one-byte read yields false.
		this.authenticated = count == buf.length && (buf[1] & 0xFF) == 0;
	}
}
