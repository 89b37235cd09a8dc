package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5PasswordAuth extends CommandBase
{
	private final SocksProxy proxy;
	private final Stream stream;

	public Socks5PasswordAuth(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	private boolean authenticated;

	public final boolean isAuthenticated()
	{
		return authenticated;
	}

	@Override
	protected void run()
	{
		this.authenticated=false;

		//Once the client has selected the Username/Password Authentication protocol,
		//the Username/Password subnegotiation begins with the client producing a Username/Password request:
		//+----+------+----------+------+----------+
		//|VER | ULEN |  UNAME   | PLEN |  PASSWD  |
		//+----+------+----------+------+----------+
		//| 1  |  1   | 1 to 255 |  1   | 1 to 255 |
		//+----+------+----------+------+----------+
		ArrayList request = new ArrayList();

		//VER current version of the subnegotiation is x'01'
		request.addItem(TypeHelper.<Byte>box((byte)1));

		//username
		String username = this.proxy.getUsername();
		if(username == null) username = StringHelper.EMPTY;
		byte[] usernameBytes = TextEncoding.getUtf8().getBytes(username);

		//ULEN
		request.addItem(TypeHelper.<Byte>box((byte)usernameBytes.length));

		//UNAME is of the size ULEN
		request.addRange(Array.boxing(usernameBytes));

		//password
		String password = this.proxy.getPassword();
		if(password == null) password = StringHelper.EMPTY;
		byte[] passwordBytes = TextEncoding.getUtf8().getBytes(password);

		//PLEN
		request.addItem(TypeHelper.<Byte>box((byte)passwordBytes.length));

		//PASSWD is of the size PLEN
		request.addRange(Array.boxing(passwordBytes));

		byte[] data = TypeHelper.castArray(Array.unboxing(request.toArray( TypeHelper.typeOf(byte.class) )),byte[].class);
		this.stream.write(data,0,data.length);

		byte[] readed = new byte[2];
		int count = this.stream.read(readed,0,readed.length);

		// The server verifies the supplied Username and Password, and sends the following response:
		//+----+--------+
		//|VER | STATUS |
		//+----+--------+
		//| 1  |   1    |
		//+----+--------+
		//A STATUS field of X'00' indicates success; a reply cut short is a failure.
		this.authenticated=(count == readed.length && (readed[1] & 255)==0);
	}

}
