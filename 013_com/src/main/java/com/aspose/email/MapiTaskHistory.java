/*
 * Names the six kinds of change recorded in a MAPI task's history, from 0 (NoChanges) to 5
 * (Assigned). The static block registers all of them with the enum registry.
 */
package com.aspose.email;

public final class MapiTaskHistory extends com.aspose.email.system.Enum
{
	static
	{
		// The registration order does not follow the numeric values: DueDateChanged is 4 but comes
		// first. Anything that depends on value order must sort by value, not by registration
		// order.
		register(new SimpleEnum(MapiTaskHistory.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskHistory.DueDateChanged);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskHistory.AnotherPropertyChanged);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskHistory.Accepted);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskHistory.Rejected);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskHistory.Assigned);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskHistory.NoChanges);
			}
		});
	}
	
	/** 
	 Date of task due has been changed.
	 
	*/
	public static final int DueDateChanged = 4;
	
	/** 
	 Some other property changed.
	 
	*/
	public static final int AnotherPropertyChanged = 3;
	
	/** 
	 Task accepted.
	 
	*/
	public static final int Accepted = 1;
	
	/** 
	 Task rejected.
	 
	*/
	public static final int Rejected = 2;
	
	/** 
	 Task assigned.
	 
	*/
	public static final int Assigned = 5;
	
	/** 
	 Task has no changes.
	 
	*/
	public static final int NoChanges = 0;
	
}
