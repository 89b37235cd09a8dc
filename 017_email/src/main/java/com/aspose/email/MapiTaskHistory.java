package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the type of changes made since the last time the Task was sent.
 */
public final class MapiTaskHistory
{
	/** Due date changed. */
	public static final int DueDateChanged = 4;
	
	/** Another property changed. */
	public static final int AnotherPropertyChanged = 3;
	
	/** The Task has been accepted. */
	public static final int Accepted = 1;
	
	/** The Task has been rejected. */
	public static final int Rejected = 2;
	
	/** The Task has been assigned. */
	public static final int Assigned = 5;
	
	/** NoChanges. */
	public static final int NoChanges = 0;
		
	/**
	 * Registration lets Enum.isDefined accept 0 to 5 in MapiTask.setHistory; the order of
	 * registration does not matter, but each value must match its field.
	 */
	static
	{
	    Enum.register(new Enum.SimpleEnum(MapiTaskHistory.class, Integer.class)
	    {
	        {
	            addConstant("DueDateChanged", (long)4);
	            addConstant("AnotherPropertyChanged", (long)3);
	            addConstant("Accepted", (long)1);
	            addConstant("Rejected", (long)2);
	            addConstant("Assigned", (long)5);
	            addConstant("NoChanges", (long)0);
	        }
	    });
	}
}
