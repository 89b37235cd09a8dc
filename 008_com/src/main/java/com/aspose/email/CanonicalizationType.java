/*
 * Defines the two canonicalization values, Simple as 0 and Relaxed as 1, and registers them with
 * the shared enum registry.
 */
package com.aspose.email;

/**
 * Specifies the canonicalization algorithm.
 */
public final class CanonicalizationType extends com.aspose.email.system.Enum
{
	public final static int Simple = 0;

	public final static int Relaxed = 1;
	static
	{
		// Registration runs once, when the class is first loaded, and the numbers given here match
		// the two constants above.
		com.aspose.email.system.Enum.register(new SimpleEnum(CanonicalizationType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private CanonicalizationType()
	{
	}
}
