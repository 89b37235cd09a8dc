/*
 * Defines three single-bit attribute constants and registers them as a flagged enum, so they can
 * be combined, e.g. PROPATTR_READABLE | PROPATTR_WRITABLE gives 0x06.
 */
package com.aspose.email;

/** 
 MAPI property flags.
*/
public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	/** 
	 Required property.
	*/
	public static final int PROPATTR_MANDATORY = 0x01;

	/** 
	 Property can be read.
	*/
	public static final int PROPATTR_READABLE = 0x02;

	/** 
	 Property can be written to.
	*/
	public static final int PROPATTR_WRITABLE = 0x04;


	static
	{
		// Registration runs once, when the class is first initialised.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer.class)
	{
		{
			addConstant(EncodedStrings.decode(new byte[]{}), PROPATTR_MANDATORY);

			addConstant(EncodedStrings.decode(new byte[]{}), PROPATTR_READABLE);

			addConstant(EncodedStrings.decode(new byte[]{}), PROPATTR_WRITABLE);
		}
	});
	}

	/**
	 * The private constructor prevents instances; only the static constants are used.
	 */
	private MapiPropertyFlags()
	{
	}

}
