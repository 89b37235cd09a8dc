/*
 * Defines the vCard format versions as integer codes 0 to 2 and registers their names once at
 * class load. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/** 
 Enumeration for specifying vcard version
*/
public final class VCardVersion extends com.aspose.email.system.Enum
{
	/** 
	 Version 2.1
	*/
	public static final int V21 = 0;
	/** 
	 Version 3.0
	*/
	public static final int V30 = 1;
	/** 
	 Version 4.0
	*/
	public static final int V40 = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardVersion.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardVersion.V21);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardVersion.V30);addConstant(ResourceStringDecoder.decode(new byte[]{}), VCardVersion.V40);}});
	}

	private VCardVersion()
	{
	}
}
