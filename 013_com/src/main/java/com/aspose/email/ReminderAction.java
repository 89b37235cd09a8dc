/*
 * Defines reminder kinds as int constants 0 to 4 and registers matching name and value pairs with
 * the Enum registry, so names and numbers can be mapped.
 */
package com.aspose.email;

/**
* <p>Specifies a value from an enumeration
* to set which type of reminder the Calendar is representing.</p>
*/
public final class ReminderAction extends com.aspose.email.system.Enum
{
	/**
	 * Keep each value equal to the Long given to addConstant for the same entry in the static
	 * block.
	 */
	public static final int Audio = (int) 0;

	public static final int Display = (int) 1;

	public static final int Email = (int) 2;

	public static final int Procedure = (int) 3;

	public static final int None = (int) 4;

	private ReminderAction()
	{
	}

	static 
	{

		// The anonymous subclass adds its constants in an instance initializer, so they exist
		// before register receives the object.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderAction.class, Integer.class)
			{
				{
					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(0));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(1));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(2));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(3));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(4));
				}
			});
	}
}
