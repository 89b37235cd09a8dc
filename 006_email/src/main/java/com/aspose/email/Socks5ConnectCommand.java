package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.net.AuthMethodInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5ConnectCommand extends HandlerBase
{
	private final SocksProxy proxy;
	private final Stream stream;
	private int port;
	private String host;
	
	/**
	 * SOCKS 5 Connect command.
	 * 
	 * @param proxy  the parent SocksProxy instance
	 * @param stream  the NetworkStream to be used
	 * @param port  the destination port
	 * @param host  the destination host name or address
	 */
	public Socks5ConnectCommand(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}
	
	private byte status = -1;
	/**
	 * Contains the status code sent by the remote proxy.
	 * This is valid after the call of {@link #execute()}.
	 * 
	 * @return byte
	 */
	 public final byte getStatus()
	 {
		 return status;
	 }
	
	private String boundHost;
	private int boundPort;
	
	/**
	 * @see HandlerBase#execute(). 
	 */
	@Override
	protected void execute()
	{
		//Create request packet
		ArrayList request = new ArrayList();
		//SOCKS protocol version (constant value)
		request.addItem(TypeCast.box((byte)5));
		//Command code
		request.addItem(TypeCast.box((byte)1));
		//Reserved
		request.addItem(TypeCast.box((byte)0));
		
		//Destination address type: 3 (host name) unless the host parses as an address
		byte memberValue = 3;
		AuthMethodInfo[] output = new AuthMethodInfo[]{null};
		if (AuthMethodInfo.tryParse(this.host, output))
		{
			switch (output[0].getAddressFamily())
			{
				case 23:					memberValue = 1;
				break;
				case 2:					memberValue = 4;
				break;
			}
		}
		request.addItem(TypeCast.box((byte)memberValue));
		//Destination address
		switch (memberValue)
		{				
			case 1:
			case 4:
				request.addRange(Array.boxing(output[0].getAddressBytes()));
				break;
			default:
				byte[] hostBytes = EncodingHelper.getProtocolEncoding().getBytes(this.host != null ? this.host : StringUtils.empty);
				request.addItem(TypeCast.box((byte)hostBytes.length));
				request.addRange(Array.boxing(hostBytes));
				
				break;
		}
		//Destination port number
		byte[] portBytes = BitConverter.getBytesUInt16(this.port);
		request.addItem(TypeCast.box(portBytes[1]));
		request.addItem(TypeCast.box(portBytes[0]));

		//Send request packet to remote proxy::::::::::::::::::::::::::::::::
		byte[] buffer0 = (byte[])TypeCast.convert(request.toArray(TypeCast.toType(byte.class)), byte[].class);
		this.stream.write(buffer0, 0, buffer0.length);				
		//End
		
		//Receive response from remote proxy::::::::::::::::::::::::::::::::
		byte[] buffer = new byte[1024];
		//Get reply from proxy server
		int read = this.stream.read(buffer, 0, buffer.length);
		//Parse response
		this.status = buffer[1];

		//Get bound address (The host name or IP address that was used by the
		//remote proxy to connect to target host. This is the IP of the remote
		//proxy if the proxy had completed such a connection silently.)
		int addressBytesCount = 0;
		switch (buffer[3])
		{
			case 1:
				addressBytesCount = 4;
				byte[] addressBytes = new byte[addressBytesCount];
				Array.copy(Array.boxing(buffer), 4, Array.boxing(addressBytes), 0, addressBytesCount);
				this.boundHost = new AuthMethodInfo(addressBytes).toString();
				break;
			case 4:
				addressBytesCount = 16;
				byte[] addressBytes1 = new byte[addressBytesCount];
				Array.copy(Array.boxing(buffer), 4, Array.boxing(addressBytes1), 0, addressBytesCount);
				this.boundHost = new AuthMethodInfo(addressBytes1).toString();
				break;
			case 3:
				//Host name preceded by its length byte
				int nameLength = (int)buffer[4] & 255;
				addressBytesCount = nameLength + 1;
				int addressBytesCountToRead = nameLength > (read - 5) ? (read - 5) : nameLength;
				this.boundHost = EncodingHelper.getProtocolEncoding().getString(buffer, 5, addressBytesCountToRead);
				break;
			default:
				break;
		}

		//Bound port follows the bound address
		byte[] portBufferReversed = new byte[2];
		portBufferReversed[1] = buffer[4 + addressBytesCount];
		portBufferReversed[0] = buffer[4 + addressBytesCount + 1];
		this.boundPort = BitConverter.toUInt16(portBufferReversed, 0);
	}
}
