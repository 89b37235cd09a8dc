package com.aspose.email;

/** 
 <p>This enumeration specifies the last update for a task.</p>
*/
public final class MapiTaskHistory extends com.aspose.email.system.Enum
{
	/** 
	 The task due date was changed.
	*/
	public static final int DueDateChanged = 4;
	/** 
	 Another property of the task was changed.
	*/
	public static final int AnotherPropertyChanged = 3;
	/** 
	 This task was accepted by the assignee.
	*/
	public static final int Accepted = 1;
	/** 
	 This task was rejected by the assignee.
	*/
	public static final int Rejected = 2;
	/** 
	 This task was assigned by the assigner.
	*/
	public static final int Assigned = 5;
	/** 
	 The task has never been assigned, accepted, rejected, or delegated.
	*/
	public static final int NoChanges = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
			}});

	}
}
