/*
 * Integer constants saying whether a reminder duration is measured from the start or from the end.
 */
package com.aspose.email;

public final class ReminderRelated extends com.aspose.email.system.Enum {
	public static final int Start = 0;
	public static final int End = 1;

	static {
		com.aspose.email.system.Enum.register(new RelatedEnumInfo(ReminderRelated.class, Integer.class));
	}

	private ReminderRelated() {
	}
}
