/*
 * Integer constants for two DKIM hash algorithms, registered at class load with the shared enum
 * registry as a simple, non-flag enum.
 */
package com.aspose.email;

/** 
 Enumeration of DKIM hash algorithms
 
*/
public final class DKIMHashAlgorithm extends com.aspose.email.system.Enum
{
	public static final int RSASha1 = 0;
	public static final int RSASha256 = 1;

	private DKIMHashAlgorithm()
	{
	}

	static
	{
		register(new SimpleEnum(DKIMHashAlgorithm.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), RSASha1);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), RSASha256);
			}
		});
	}
}
