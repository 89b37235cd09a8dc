/*
 * Integer constants for an attendee's participation status, from NeedsAction 0 to Delegated 4,
 * registered with the Enum registry when the class loads.
 */
package com.aspose.email;

public final class ParticipationStatus extends com.aspose.email.system.Enum
{
    private ParticipationStatus(){}
	
	public static final int NeedsAction = 0;
	public static final int Accepted = 1;
	public static final int Declined = 2;
	public static final int Tentative = 3;
	public static final int Delegated = 4;
	
	static
	{
		com.aspose.email.system.Enum.register(new StatusEnum(ParticipationStatus.class, Integer.class));
	}
}
