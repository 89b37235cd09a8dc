/*
 * Defines integer codes zero through four for the kinds of event notification, and registers each
 * code with the shared enum registry so it can be resolved by name.
 */
package com.aspose.email;

/**
 
 This enum specifies event notification types.
 
*/
public final class NotificationType extends com.aspose.email.system.Enum
{
	/**
	 Event creation notification.
	*/
	public static final int EventCreation = 0;
	
	/**
	 Event change notification.
	*/
	public static final int EventChange = 1;
	
	/**
	 Event cancellation notification.
	*/
	public static final int EventCancellation = 2;
	
	/**
	 Event response notification.
	*/
	public static final int EventResponse = 3;
	
	/**
	 Agenda notification.
	*/
	public static final int Agenda = 4;
	
	static
	{
		// Each registry entry ties a numeric code to a resource-decoded name, so the long values
		// passed here must stay equal to the public int constants above.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 3L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
			}
		});
	}

	private NotificationType()
	{
	}
}
