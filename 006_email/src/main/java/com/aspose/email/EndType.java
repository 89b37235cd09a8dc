package com.aspose.email;

/**
 * An enumeration that contains values that indicate when the recurrence ends. 
*/
public final class EndType extends com.aspose.email.system.Enum
{
    
    /**
     * The recurring pattern of a PIM item has no end.
    */
	public static final int None = 0;
    
    /**
     * The recurring pattern of a PIM item ends on a specific date.
    */
	public static final int Until = 1;
    
    /**
     * The recurring pattern of a PIM item ends after a specific number of occurrences.
    */
	public static final int Count = 2;
	static
	{
		com.aspose.email.system.Enum.register(new ThreeStateEnum2(EndType.class, Integer.class));
	}
	private EndType()
	{}
}
