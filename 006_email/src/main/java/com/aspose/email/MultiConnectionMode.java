package com.aspose.email;

/** 
 Provides the MultiConnection mode.
*/
public final class MultiConnectionMode extends com.aspose.email.system.Enum
{
	/** 
	 MultiConnection mode is Enable.
	*/
	public static final int Enable = 0;
	/** 
	 MultiConnection mode is Disable.
	*/
	public static final int Disable = 1;

	static { com.aspose.email.system.Enum.register(new MultiConnectionModeEnumInfo(MultiConnectionMode.class, Integer.class)); }

	private MultiConnectionMode() {}

}
