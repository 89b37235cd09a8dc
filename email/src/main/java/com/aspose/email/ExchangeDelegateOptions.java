package com.aspose.email;

/**
 * Defines DelegateOptions.
 */
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum
{
	
	/**
	 * The None (0x0) option is used to specify that no additional permissions are included for the delegate.
	 */
	public static final int None = 0;
	
	/**
	 * The ReceiveCopiesOfMeetingMessages (0x1) option is used to specify that the CollaboratorType mailbox user should receive copies of meeting related messages that are sent to the Delegator.
	 */
	public static final int ReceiveCopiesOfMeetingMessages = 1;
	
	/**
	 * The ViewPrivateItems (0x2) option is used to specify that the CollaboratorType mailbox user can view private items that are stored in the Delegator mailbox. Private items are those that have the Sensitivity property set to Private.
	 */
	public static final int ViewPrivateItems = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeDelegateOptions.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeDelegateOptions()
	{
	}
}
