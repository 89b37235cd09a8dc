/*
 * Integer constants for vCard format versions, registered with the Enum helper so that values 0 to
 * 2 map to names.
 */
package com.aspose.email;

/** 
 Specifies the version of the vCard format.

*/
@SuppressWarnings("unused")
public final class VCardVersion extends com.aspose.email.system.Enum
{
	/** 
	 vCard 2.1 version.
	 
	*/
	public static final int V21 = 0;
	/** 
	 vCard 3.0 version.
	 
	*/
	public static final int V30 = 1;
	/** 
	 vCard 4.0 version.
	 
	*/
	public static final int V40 = 2;

	/**
	 * Runs at class load and registers the three version values under names from StringDecoder.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), 0L);
			addConstant(StringDecoder.charset(new byte[]{}), 1L);
			addConstant(StringDecoder.charset(new byte[]{}), 2L); }});	}

	/**
	 * Private, so the class is not instantiated and only its constants are used.
	 */
	private VCardVersion()
	{
		super();
	}
}
