package com.aspose.email;

/**
 * Enum containing the canonical forms.
 */
public final class CanonicalizationType extends com.aspose.email.system.Enum
{
	/**
	 * Simple canonical algorithm.
	 */
	public static final int Simple = 0;
	/**
	 * Relaxed canonical algorithm.
	 */
	public static final int Relaxed = 1;

	static
	{
		com.aspose.email.system.Enum.register(new TwoStateEnum2(CanonicalizationType.class, Integer.class));
	}

	private CanonicalizationType()
	{
	}
}
