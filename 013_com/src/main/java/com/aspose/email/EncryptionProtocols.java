/*
 * Defines protocol values for secure connections, registered as a flagged enum so they can be
 * combined with bitwise OR. Each protocol takes its own pair of bits: 12 is binary 1100, 48 is
 * binary 110000, and so on up to 12288, so no two overlap and, for example, Tls12 | Tls13 is
 * 15360.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Contains the possible encryption protocols for different encryption levels.
*/
public final class EncryptionProtocols extends Enum
{
	/** 
	 Protocol not specified.
	*/
	public static final int NotSpecified = 0;
	/**
	 * Both deprecated values are still registered in the static block below.
	 */
	@Deprecated
	public static final int Ssl2 = 12;
	@Deprecated
	public static final int Ssl3 = 48;
	public static final int Tls = 192;
	public static final int Tls11 = 768;
	public static final int Tls12 = 3072;
	public static final int Tls13 = 12288;
	static
	{
		// The registered values must match the fields above; NotSpecified as 0 stands for the
		// empty set of flags.
		register(new FlaggedEnum(EncryptionProtocols.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 48L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 192L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 768L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3072L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 12288L);
			}
		});
	}

	private EncryptionProtocols()
	{
		super();
	}
}
