package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** 
 Specifies the client last used to modify the recurrence or appointment.
*/
@Flags
public final class MapiCalendarClientIntent
{
	/** 
	 The client is planning to modify the recurrence or appointment.
	*/
	public static final int Manager = 0x00000001;
	/** 
	 The client is colaborating with a delegate assistant modifying the recurrence or appointment.
	*/
	public static final int Delegate = 0x00000002;
	/** 
	 The client has deleted the appointment.
	*/
	public static final int DeletedWithNoResponse = 0x00000004;
	/** 
	 The client has deleted an exception to the appointment.
	*/
	public static final int DeletedExceptionWithNoResponse = 0x00000008;
	/** 
	 The client has responded tentatively to the appointment.
	*/
	public static final int RespondedTentative = 0x00000010;
	/** 
	 The client has responded to the appointment.
	*/
	public static final int RespondedAccept = 0x00000020;
	/** 
	  The client has declined the appointment.
	*/
	public static final int RespondedDecline = 0x00000040;
	/** 
	 The client has modified the appointment's start time.
	*/
	public static final int ModifiedStartTime = 0x00000080;
	/** 
	 The client has modified the appointment's end time.
	*/
	public static final int ModifiedEndTime = 0x00000100;
	/** 
	 The client has modified the appointment's location.
	*/
	public static final int ModifiedLocation = 0x00000200;
	/** 
	 The client has declined an exception.
	*/
	public static final int RespondedExceptionDecline = 0x00000400;
	/** 
	 The client has canceled the meeting.
	*/
	public static final int Canceled = 0x00000800;
	/** 
	 The client has canceled an exception.
	*/
	public static final int ExceptionCanceled = 0x00001000;
	 
	static
	{
		// Registered as a flags enum, so combined values such as Manager | Delegate = 0x3 map back
		// to names. Each constant is a single bit, and the numbers listed here must stay equal to
		// the fields above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiCalendarClientIntent.class,Integer.class) {{  
addConstant("Manager",0x00000001L);   
addConstant("Delegate",0x00000002L);   
addConstant("DeletedWithNoResponse",0x00000004L);   
addConstant("DeletedExceptionWithNoResponse",0x00000008L);   
addConstant("RespondedTentative",0x00000010L);   
addConstant("RespondedAccept",0x00000020L);   
addConstant("RespondedDecline",0x00000040L);   
addConstant("ModifiedStartTime",0x00000080L);   
addConstant("ModifiedEndTime",0x00000100L);   
addConstant("ModifiedLocation",0x00000200L);   
addConstant("RespondedExceptionDecline",0x00000400L);   
addConstant("Canceled",0x00000800L);   
addConstant("ExceptionCanceled",0x00001000L);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarClientIntent()
	{
	}
}
