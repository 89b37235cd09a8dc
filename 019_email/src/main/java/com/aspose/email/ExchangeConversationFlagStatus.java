/*
 * Conversation flag states as int constants, registered with the Enum helper so their names can be
 * looked up by value.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Conversation flags enum.
*/
public final class ExchangeConversationFlagStatus extends Enum
{
	// No flag status.
	public static final int Undefined = -1;

	/** 
	 Not flagged.
	*/
	public static final int NotFlagged = 0;

	/** 
	 Flagged.
	*/
	public static final int Flagged = 1;

	/** 
	 Complete.
	*/
	public static final int Complete = 2;

	private ExchangeConversationFlagStatus()
	{
	}

	static
	{
		// Undefined, -1, is registered along with the three real states, so the helper accepts it
		// as a defined value.
		Enum.register(new Enum.SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), -1L);
				addConstant(zblm.a(new byte[]{}), 0L);
				addConstant(zblm.a(new byte[]{}), 1L);
				addConstant(zblm.a(new byte[]{}), 2L);
			}
		});
	}
}
