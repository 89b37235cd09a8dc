package com.aspose.email;

/** 
 <p>This enumeration specifies the exchange system's tracking perspective of this task.</p>
*/
public final class MapiTaskState extends com.aspose.email.system.Enum
{
	/** 
	 Task state not assigned.
	*/
	public static final int NotAssigned = 1;
	/** 
	 Assignee's copy of the assigned task.
	*/
	public static final int AssigneesCopyOfAssignedTask = 2;
	/** 
	 Assigner's copy of the assigned task.
	*/
	public static final int AssignersCopyOfAssignedTask = 3;
	/** 
	 Assigner's copy of the rejected task.
	*/
	public static final int AssignersCopyOfRejectedTask = 4;
	/** 
	 Embedded in a task rejection.
	*/
	public static final int EmbeddedInTaskRejection = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskState.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
			}});

	}
}
