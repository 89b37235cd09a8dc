package com.aspose.email;

/**
 The current state of the phone call.MSDN: [https://docs.microsoft.com/en-us/office/client-developer/outlook/mapi/phone-call-state](https://docs.microsoft.com/en-us/office/client-developer/outlook/mapi/phone-call-state)
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{
	/**
	 There is no ongoing call.
	*/
	public static final int Idle = 0;
	/**
	 A call is being established.
	*/
	public static final int Connecting = 1;
	/**
	 The phone that the voicemail call is originating from is ringing. The callee has not answered yet.
	*/
	public static final int Alerted = 2;
	/**
	 The phone that the voicemail call is originating from has picked up the call, and voice packets are going through. The callee picked up the voicemail.
	*/
	public static final int Connected = 3;
	/**
	 The callee hung up the call, or the remote caller hung up the call before the callee could pick up.
	*/
	public static final int Disconnected = 4;
	/**
	 Hang up the current call so that the incoming call can come in.
	*/
	public static final int Incoming = 5;
	/**
	 Transfer the call to another phone.
	*/
	public static final int Transferring = 6;
	/**
	 Forwarding call.
	*/
	public static final int Forwarding = 7;
	
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Idle);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Connecting);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Alerted);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Connected);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Disconnected);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Incoming);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Transferring);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Forwarding);
			}
		});
	}

	private PhoneCallState() 
	{}
}
