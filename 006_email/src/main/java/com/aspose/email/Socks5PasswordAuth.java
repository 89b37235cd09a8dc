package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5PasswordAuth extends HandlerBase
{
	private final SocksProxy proxy;
	private final Stream stream;
	
	/**
	 * SOCKS v5 Password authentication.
	 * 
	 * @param proxy  the parent SocksProxy instance
	 * @param stream  the NetworkStream to be used
	 */
	public Socks5PasswordAuth(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;		
	}
	
	private boolean authenticated;
	/**
	 * Shows whether the SOCKS v5 password authentication was successfull.
	 * This is valid after the call of {@link #execute()}.
	 * 
	 * @return boolean
	 */
	public final boolean isAuthenticated()
	{
		return authenticated;
	}
	
	/**
	 * @see HandlerBase#execute(). 
	 */
	@Override
	protected void execute()
	{
		this.authenticated = false;
		
		//Make auth request packet
		ArrayList request = new ArrayList();
		//SubVersion - fixed value 1 specified in RFC
		request.addItem(TypeCast.box((byte)1));
		//Username
		String username = this.proxy.getUsername();
		byte[] buffer = EncodingHelper.getProtocolEncoding().getBytes(username != null ? username : StringUtils.empty);
		request.addItem(TypeCast.box((byte)buffer.length));
		request.addRange(Array.boxing(buffer));
		//Password
		String password = this.proxy.getPassword();
		byte[] buffer0 = EncodingHelper.getProtocolEncoding().getBytes(password != null ? password : StringUtils.empty);
		request.addItem(TypeCast.box((byte)buffer0.length));
		request.addRange(Array.boxing(buffer0));
		
		//Send request packet to remote proxy::::::::::::::::::::::::::::::::
		byte[] buffer1 = (byte[])TypeCast.convert(request.toArray(TypeCast.toType(byte.class)), byte[].class);
		this.stream.write(buffer1, 0, buffer1.length);
		//End
		
		//Receive response from remote proxy::::::::::::::::::::::::::::::::
		byte[] buffer2 = new byte[2];
		this.stream.read(buffer2, 0, buffer2.length);

		//Parse response
		//Status code (0 - authenticated, other - not authenticated)
		this.authenticated = ((int)buffer2[1] & 255) == 0;
	}
}
