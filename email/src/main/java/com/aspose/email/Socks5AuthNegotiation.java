package com.aspose.email;

import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5AuthNegotiation extends CommandBase
{
	private final SocksProxy proxy;
	private final Stream stream;
	
	/**
	 * SOCKS 5 authentication negotiation.
	 * 
	 * @param proxy  the parent SocksProxy instance
	 * @param stream  the NetworkStream to be used
	 */
	public Socks5AuthNegotiation(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;		
	}

	private byte selectedMethod = -1;
	/**
	 * Contains the selected method code sent by the remote proxy.
	 * This is valid after the call of {@link #execute()}.
	 * 
	 * @return byte
	 */
	public final byte getSelectedMethod()
	{
		return selectedMethod;
	}
	/**
	 * @see HandlerBase#execute(). 
	 */
	@Override 
	protected void run()
	{
		this.selectedMethod = -1;
		//Create SOCKS auth neg packet	---------------------------------------------	
		ArrayList request = new ArrayList();
		//SOCKS protocol version (constant value)
		request.addItem(TypeCast.box((byte)5));
		//Supported authentication method encoding ID bytes array
		ArrayList methods = new ArrayList();
		byte supportedMethods = this.proxy.getSupportedAuthenticationMethods();
		if ((supportedMethods & 1) == 1)
		{
			//Anonymous connection is supported
			methods.addItem(TypeCast.box((byte)0));
		}
		if ((supportedMethods & 2) == 2)
		{
			//Password connection is supported
			methods.addItem(TypeCast.box((byte)2));
		}
		byte[] buffer = TypeCast.convert(methods.toArray(TypeCast.toType(byte.class)), byte[].class);
		request.addItem(TypeCast.box((byte)buffer.length));
		request.addRange(Array.boxing(buffer));
		
		//Send request packet to remote proxy::::::::::::::::::::::::::::::::
		byte[] buffer0 = TypeCast.convert(request.toArray(TypeCast.toType(byte.class)), byte[].class);
		this.stream.write(buffer0, 0, buffer0.length);
		//End
		
		//Receive response from remote proxy::::::::::::::::::::::::::::::::
		byte[] buffer1 = new byte[2];
		this.stream.read(buffer1, 0, buffer1.length);

		//Parse response
		//Selected authentication method
		this.selectedMethod = buffer1[1];
	}
}
