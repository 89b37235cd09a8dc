/*
 * Defines bit values that combine with bitwise OR. 1, 2 and 4 are the low bits, and Never
 * (134217728) is bit 27, so it never overlaps them.
 */
package com.aspose.email;

public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum
{
	public static final int None = 0;
    public static final int OnSuccess = 1;
    public static final int OnFailure = 2;
    public static final int Delay = 4;
    public static final int Never = 134217728;

    private DeliveryNotificationOptions() {}

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedFiveValueEnum(DeliveryNotificationOptions.class, Integer.class));
	}
}
