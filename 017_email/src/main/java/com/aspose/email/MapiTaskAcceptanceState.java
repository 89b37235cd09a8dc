/*
 * Declares integer codes for a task assignment's acceptance state and registers them with the
 * shared enum registry, which MapiTask.setAcceptanceState checks through Enum.isDefined.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the acceptance state of an Task assignment.
 */
public final class MapiTaskAcceptanceState
{
	/** Not assigned. */
	public static final int NotAssigned = 0;
	
	/** Unknown. */
	public static final int Unknown = 1;
	
	/** Accepted. */
	public static final int Accepted = 2;
	
	/** Rejected. */
	public static final int Rejected = 3;
	
	static
	{
	    // This is a SimpleEnum, unlike the FlaggedEnum in MapiTaskFlags, because 3 equals 1|2 and
	    // so these values cannot be combined as bits.
	    Enum.register(new Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class)
	    {
	        {
	            // Each name and value here must match its constant above, since any unregistered
	            // value is rejected.
	            addConstant("NotAssigned", (long)0);
	            addConstant("Unknown", (long)1);
	            addConstant("Accepted", (long)2);
	            addConstant("Rejected", (long)3);
	        }
	    });
	}
}
