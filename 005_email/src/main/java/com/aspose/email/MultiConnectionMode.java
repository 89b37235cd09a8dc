/*
 * Defines the two connection modes, Enable as 0 and Disable as 1, as int constants registered with
 * the Enum base when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MultiConnectionMode extends Enum
{
	/** 
	 Enables parallel connections (multi-connection mode).
	*/
	public static final int Enable = 0;
	/** 
	 Disables parallel connections (single-connection mode).
	*/
	public static final int Disable = 1;

	static
	{
		// Registered values must stay in step with the constants above.
		Enum.register(new Enum.SimpleEnum(MultiConnectionMode.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}

	private MultiConnectionMode()
	{
	}
}
