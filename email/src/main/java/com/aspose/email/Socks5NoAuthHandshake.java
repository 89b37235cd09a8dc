package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5NoAuthHandshake extends CommandBase
{
	private final SocksProxy proxy;
	private final Stream stream;
	private int port;
	private String host;

	public Socks5NoAuthHandshake(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	private byte status = -1;

	public final byte getStatus()
	{
		return status;
	}

	@Override
	protected void run()
	{
		// After negotiating authentication, the client is required to submit another request:
		// +----+-----+-------+------+----------+----------+
		// |VER | CMD |  RSV  | ATYP | DST.ADDR | DST.PORT |
		// +----+-----+-------+------+----------+----------+
		// | 1  |  1  | X'00' |  1   | Variable |    2     |
		// +----+-----+-------+------+----------+----------+
		/*
		VER: protocol version
		CMD:
		    - CONNECT X'01'
		    - BIND X'02'
		    - UDP ASSOCIATE X'03'
		RSV: RESERVED; writes NULL byte
		ATYP: address type of following address
		    - IP V4 address: X'01'
		    - DOMAINNAME: X'03'
		    - IP V6 address: X'04'
		DST.ADDR: desired destination address; where applicable the first byte contains the length of the field
		DST.PORT: desired destination port in network octet order
		*/
		ArrayList request = new ArrayList();

		request.addItem(TypeHelper.<Byte>box((byte)5));//1
		request.addItem(TypeHelper.<Byte>box((byte)1));//1 (CONNECT)
		request.addItem(TypeHelper.<Byte>box((byte)0));//1

		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

}
