package com.aspose.email;

/** 
 Describes the state of phone call
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{
	/** 
	 Initial state
	*/
	public static final int Idle = 0;

	/** 
	 Connecting of phone call
	*/
	public static final int Connecting = 1;

	/** 
	 Alerted participant is being alerted
	*/
	public static final int Alerted = 2;

	/** 
	 Connected  to participant
	*/
	public static final int Connected = 3;

	/** 
	 Disconnected  from participant
	*/
	public static final int Disconnected = 4;

	/** 
	 Incoming phone call
	*/
	public static final int Incoming = 5;

	/** 
	 In transferring state 
	*/
	public static final int Transferring = 6;

	/** 
	 In forwarding state
	*/
	public static final int Forwarding = 7;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Idle);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Connecting);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Alerted);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Connected);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Disconnected);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Incoming);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Transferring);
                addConstant(StringDecoder.decode(new byte[] {}), PhoneCallState.Forwarding);
			}
		});
	}

	private PhoneCallState()
	{
	}
}
