/*
 * Holds int codes for the two DKIM signing hash algorithms. The static block registers them with a
 * SimpleEnum at class load so the Enum base can map each value to a name.
 */
package com.aspose.email;

/** 
 DKIM Body or Message hashing algorithms. 
*/ 
public final class DKIMHashAlgorithm extends com.aspose.email.system.Enum
{
	/** 
	 RSA-SHA1.
	*/ 
	public static final int RSASha1 = 0;
	/** 
	 RSA-SHA256.
	*/ 
	public static final int RSASha256 = 1;
	static
	{
		register(new SimpleEnum(DKIMHashAlgorithm.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), RSASha1);
				addConstant(EncodedStrings.decode(new byte[] {}), RSASha256);
			}
		});
	}
	
	private DKIMHashAlgorithm()
	{
	}
}
