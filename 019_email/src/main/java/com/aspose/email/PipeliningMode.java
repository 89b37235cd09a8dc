package com.aspose.email;

/**
 * Specifies whether pipelining is enabled.
 */
public final class PipeliningMode extends com.aspose.email.system.Enum
{
	/**
	 * Pipelining has not been specifically enabled or disabled.
	 */
	public static final int Auto = 0;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), PipeliningMode.Auto);
				addConstant(StringDecoder.decode(new byte[] {}), PipeliningMode.Enabled);
				addConstant(StringDecoder.decode(new byte[] {}), PipeliningMode.Disabled);
			}
		});
	}

	/**
	 * Pipelining is enabled.
	 */
	public static final int Enabled = 1;
	/**
	 * Pipelining is disabled.
	 */
	public static final int Disabled = 2;

	private PipeliningMode()
	{}
}
