package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* Indicates the hashing algorithm to use for hashing body and headers.
*/
public final class DKIMHashAlgorithm extends Enum
{
	/**
	* Use RSA-Sha1.
	*/
	public static final int RSASha1 = 0;
	/**
	* Use RSA-Sha256.
	*/
	public static final int RSASha256 = 1;


	static
	{
		Enum.register(new Enum.SimpleEnum(DKIMHashAlgorithm.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private DKIMHashAlgorithm() {}

}
