package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies additional flags further describing the {@link MapiTask} object.
 */
public final class MapiTaskFlags
{
	/** The complete. */
	public static final int Complete = 1;
	
	/** The accepted. */
	public static final int Accepted = 2;
	
	/** The updates. */
	public static final int Updates = 4;
	
	/** The recurring. */
	public static final int Recurring = 8;
	
	/** The status on complete. */
	public static final int StatusOnComplete = 16;
	
	/** The dead occurrence. */
	public static final int DeadOccurrence = 32;
	
	/** The reset reminder. */
	public static final int ResetReminder = 64;
	
	/**
	 * Registered as a flagged enum because the values are single bits that combine; each constant
	 * must stay a distinct power of two, since MapiTask tests bits with a mask.
	 */
	static
	{
	    Enum.register(new Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class)
	    {
	        {
	            addConstant("Complete", (long)1);
	            addConstant("Accepted", (long)2);
	            addConstant("Updates", (long)4);
	            addConstant("Recurring", (long)8);
	            addConstant("StatusOnComplete", (long)16);
	            addConstant("DeadOccurrence", (long)32);
	            addConstant("ResetReminder", (long)64);
	        }
	    });
	}
}
