/*
 * Integer codes 0 to 4 for event notification kinds and agenda, registered with the enum system
 * when the class loads; the private constructor blocks instantiation.
 */
package com.aspose.email;

public final class NotificationType extends com.aspose.email.system.Enum
{
	public static final int EventCreation = 0;
	public static final int EventChange = 1;
	public static final int EventCancellation = 2;
	public static final int EventResponse = 3;
	public final static int Agenda = 4;

	static { com.aspose.email.system.Enum.register(new QuintConstantEnum(NotificationType.class, Integer.class)); }

	private NotificationType() {}

}
