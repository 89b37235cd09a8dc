package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the state of a call.
*/
public final class PhoneCallState extends Enum
{
	static
	{
		Enum.register(new FormatEnum(PhoneCallState.class, Integer.class));
	}

	/** 
	 The call is idle.
	*/
	public static final int Idle = 0;
	/** 
	 The call is connecting.
	*/
	public static final int Connecting = 1;
	/** 
	 The call has alerted.
	*/
	public static final int Alerted = 2;
	/** 
	 The call is connected.
	*/
	public static final int Connected = 3;
	/** 
	 The call is disconnected.
	*/
	public static final int Disconnected = 4;
	/** 
	 The call is incoming.
	*/
	public static final int Incoming = 5;
	/** 
	 The call is being transferred.
	*/
	public static final int Transferring = 6;
	/** 
	 The call is being diverted(forwarded).
	*/
	public static final int Forwarding = 7;

	private PhoneCallState()
	{
	}



}
