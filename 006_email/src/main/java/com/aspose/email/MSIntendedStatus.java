package com.aspose.email;

/** 
 Represents the intended status.
*/
public final class MSIntendedStatus extends com.aspose.email.system.Enum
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
		register(new FiveValueSimpleEnumCopy(MSIntendedStatus.class, Integer.class));
	}

	private MSIntendedStatus()
	{
	}
}
