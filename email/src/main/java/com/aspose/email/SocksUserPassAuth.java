/*
 * Performs SOCKS username and password sub-negotiation. It sends version 1 followed by the
 * length-prefixed UTF-8 username and password, then reads a two-byte reply, and it counts as
 * success only when both bytes arrive and the status byte is 0.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksUserPassAuth extends ExecutableCommand
{
	
	private final SocksProxy proxy;
	
	private final Stream stream;
	private boolean authenticated;
	
	public SocksUserPassAuth(SocksProxy proxy, Stream stream) {
		this.proxy = proxy;
		this.stream = stream;
	}
	
	/**
	 * Indicates whether authentication is successful.
	 * @return True, if authentication is successful, otherwise - false.
	 */
	public final boolean isAuthenticated()
	{
		return this.authenticated;
	}
	
	@Override
	protected void executeCore()
	{
		// Cleared first so a failed exchange never leaves an earlier success in place.
		this.authenticated = false;
		
		ArrayList buf = new ArrayList();
		buf.addItem(TypeConverter.toObject((byte)0x01));
		
		String username = this.proxy.getUsername();
		String password;
		// A null username or password becomes empty and is sent as a length byte of 0 with no data
		// bytes.
		if(username == null)			username = StringHelper.empty;
		byte[] usernameBuf = Encodings.getUtf8().getBytes(username);
		buf.addItem(TypeConverter.toObject((byte)(usernameBuf.length)));
		buf.addRange(Array.boxing(usernameBuf));
		
		password = this.proxy.getPassword();
		if(password == null)			password = StringHelper.empty;
		byte[] passwordBuf = Encodings.getUtf8().getBytes(password);
		// For user "user" and password "pw" the message is 01 04 u s e r 02 p w, nine bytes in
		// all.
		buf.addItem(TypeConverter.toObject((byte)passwordBuf.length));
		buf.addRange(Array.boxing(passwordBuf));
		
		byte[] bufBytes = TypeConverter.convertArray(Array.unboxing(buf.toArray(TypeConverter.typeOf(byte.class))),byte[].class);
		this.stream.write(bufBytes, 0, bufBytes.length);
		
		byte[] replyBuf = new byte[2];
		int count = this.stream.read(replyBuf, 0, replyBuf.length);
		
		// Masking with 0xFF reads the status byte as an unsigned value.
		int reply = replyBuf[1] & 0xFF;
		this.authenticated = count == replyBuf.length && reply == 0x00;
	}
	
}
