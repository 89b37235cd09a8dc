/*
 * Declares the storage version constants, Unicode as 0 and ANSI as 1, and registers them with an
 * Integer-valued, non-flag enum registry when the class loads.
 */
package com.aspose.email;

/** 
 This enumeration represents version of the storage. 
*/
public final class FileFormatVersion extends com.aspose.email.system.Enum
{
	private FileFormatVersion() {}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatVersion.class, Integer.class)
		{
			{
				// The registered values 0 and 1 mirror the int constants declared below.
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	/** 
	 Unicode Storage
	*/
	public static final int Unicode = 0;

	/** 
	 ANSI/ASCII Storage
	*/
	public static final int ANSI = 1;
}
