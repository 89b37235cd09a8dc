/*
 * Defines integer codes for message types (0 to 5) and registers them with the shared enum base
 * when the class loads.
 */
package com.aspose.email;

/**
 Describes types of messages.
*/
public final class MessageInfoType extends com.aspose.email.system.Enum
{
	/** 
	 No type
	*/
	public static final int None = 0;
	/** 
	 MailMessage type
	*/
	public static final int MailMessage = 1;
	/** 
	 Appointment type
	*/
	public static final int Appointment = 2;
	/** 
	 Task type
	*/
	public static final int Task = 3;
	/** 
	 Post type
	*/
	public static final int Post = 4;
	/** 
	 Contact type
	*/
	public static final int Contact = 5;

	static
	{
        // Each registered value, 0 through 5, matches one public constant above, so a new constant
        // needs its own addConstant call here.
        register(new SimpleEnum(MessageInfoType.class, Integer.class) {
			{
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
				addConstant(zbny.a(new byte[]{}), 3L);
                addConstant(zbny.a(new byte[]{}), 4L);
				addConstant(zbny.a(new byte[]{}), 5L);
			}
		});
	}

	/**
	 * The private constructor keeps the class from being instantiated; it only holds constants.
	 */
	private MessageInfoType()
	{
	}
}
