package com.aspose.email;

/** 
 Provides the Multi-Connection mode.
*/
public final class MultyConnectionMode extends com.aspose.email.system.Enum
{
	/** 
	 Multi-Connection mode is Enable.
	*/
	public static final int Enable = 0;

	/** 
	 Multi-Connection mode is Disable.
	*/
	public static final int Disable = 1;

	static { com.aspose.email.system.Enum.register(new MultyConnectionModeEnumInfo(MultyConnectionMode.class, Integer.class)); }

	private MultyConnectionMode()
	{
	}
}
