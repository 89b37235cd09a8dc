package com.aspose.email;

/** 
 Represents the busy status, including the out of office status.
*/
public final class MSBusyStatus extends com.aspose.email.system.Enum
{
	/** 
	 The unknown status.
	*/
	public static final int NotDefined = -1;
	/** 
	 The free status.
	*/
	public static final int Free = 0;
	/** 
	 The tentative status.
	*/
	public static final int Tentative = 1;
	/** 
	 The busy status.
	*/
	public static final int Busy = 2;
	/** 
	 The out of office status.
	*/
	public static final int Oof = 3;

	static
	{
		register(new FiveValueSimpleEnum(MSBusyStatus.class, Integer.class));
	}

	private MSBusyStatus()
	{
	}
}
