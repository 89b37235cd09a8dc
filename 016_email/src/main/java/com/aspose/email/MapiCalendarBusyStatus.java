package com.aspose.email;

/** 
 Defines the availability of the owner of an appointment during appointment time.
*/
public final class MapiCalendarBusyStatus
{
	/** 
	 User is free during appointment time.
	*/
	public static final int Free = 0;
	/** 
	 User is tentative during appointment time.
	*/
	public static final int Tentative = 1;
	/** 
	 User is busy during appointment time.
	*/
	public static final int Busy = 2;
	/** 
	 User is out of office during appointment time.
	*/
	public static final int OutOfOffice = 3;
	 
	static
	{
		// Registers the names for the enum helper; the numbers listed must stay equal to the
		// constants above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiCalendarBusyStatus.class,Integer.class) {{  
addConstant("Free",0L);   
addConstant("Tentative",1L);   
addConstant("Busy",2L);   
addConstant("OutOfOffice",3L);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarBusyStatus()
	{
	}
}
