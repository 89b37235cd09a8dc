package com.aspose.email.system;

import com.aspose.email.internal.util.EnumDescriptor;

public final class DateTimeKind extends Enum
{
    /// <summary>
    /// Unspecified The time represented is not specified as either local time or Coordinated Universal Time (UTC)
    /// </summary>
	public final static long Unspecified = 0;
	/// <summary>
    /// Utc The time represented is UTC
    /// </summary>
    public final static long Utc = 1; 
	/// <summary>
    /// Local The time represented is local time
    /// </summary>
    public final static long Local = 2; 

	static
	{
		Enum.register(new EnumDescriptor(DateTimeKind.class, Long.class));
	}
}
