/*
 * Enum-style holder of two int constants, registered with the shared enum registry through a
 * two-state descriptor when the class loads.
 */
package com.aspose.email;

public final class MessageTrackingReportTemplate extends com.aspose.email.system.Enum
{
	public static final int Summary = 0;
	public static final int RecipientPath = 1;
	
	static
	{
		com.aspose.email.system.Enum.register(new TwoStateEnumDescriptor(MessageTrackingReportTemplate.class, Integer.class));
	}
	
	private MessageTrackingReportTemplate()
	{
		super();
	}
	
}
