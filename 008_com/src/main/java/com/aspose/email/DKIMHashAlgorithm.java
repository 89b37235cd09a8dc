/*
 * Integer constants for the two DKIM hash algorithms, registered under decoded names with the enum
 * registry when the class loads; the private constructor blocks instances.
 */
package com.aspose.email;

/** 
 Enumerates the supported hash algorithms.
 
*/
public final class DKIMHashAlgorithm extends com.aspose.email.system.Enum
{
	/** 
	 The RSA-SHA-1 algorithm.
	 
	*/
	public static final int RSASha1 = 0;

	/** 
	 The RSA-SHA-256 algorithm.
	 
	*/
	public static final int RSASha256 = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DKIMHashAlgorithm.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), RSASha1);
			addConstant(StringDecoder.decode(new byte[] { }), RSASha256);
		}});
	}

	private DKIMHashAlgorithm()
	{
	}
}
