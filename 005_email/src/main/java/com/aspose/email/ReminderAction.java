/*
 * Defines int constants 0 to 4 for reminder actions and registers them with the shared Enum helper
 * when the class loads, so each value has a registered name.
 */
package com.aspose.email;

/** 
 <p>Specifies the actions that can be performed to alert the user.</p>
*/
public final class ReminderAction extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor blocks instances; only the static constants are used.
	 */
	private ReminderAction(){};

	public static final int Audio = 0;
	public static final int Display = 1;
	public static final int Email = 2;
	public static final int Procedure = 3;
	public static final int None = 4;

	static
	{
		// Registration uses Integer as the underlying type to match the int constants.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderAction.class, Integer.class)
				{
					{
				addConstant(EncodedStrings.decode(new byte[]{}), Audio);
				addConstant(EncodedStrings.decode(new byte[]{}), Display);
				addConstant(EncodedStrings.decode(new byte[]{}), Email);
				addConstant(EncodedStrings.decode(new byte[]{}), Procedure);
				addConstant(EncodedStrings.decode(new byte[]{}), None);
			}});
	}
}
