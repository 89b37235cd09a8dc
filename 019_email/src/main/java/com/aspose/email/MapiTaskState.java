package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the state of the task.
*/
public final class MapiTaskState extends Enum
{
	/** 
	 The task is not assigned.
	*/
	public static final int NotAssigned = 1;
	/** 
	 Indicates the assignee owns a copy of the task that has been assigned to him.
	*/
	public static final int AssigneesCopyOfAssignedTask = 2;
	/** 
	 Indicats the assigner owns a copy of the task that he has assigned.
	*/
	public static final int AssignersCopyOfAssignedTask = 3;
	/** 
	 Indicates the assigner owns a copy of the task which had been previously assigned to him.
	*/
	public static final int AssignersCopyOfRejectedTask = 4;
	/** 
	 Indicates the task has been embedded in a task rejection message.
	*/
	public static final int EmbeddedInTaskRejection = 0;
	
	static
	{
		Enum.register(new SimpleEnum(MapiTaskState.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), NotAssigned);
			addConstant(XorStringDecoder.decode(new byte[] {}), AssigneesCopyOfAssignedTask);
			addConstant(XorStringDecoder.decode(new byte[] {}), AssignersCopyOfAssignedTask);
			addConstant(XorStringDecoder.decode(new byte[] {}), AssignersCopyOfRejectedTask);
			addConstant(XorStringDecoder.decode(new byte[] {}), EmbeddedInTaskRejection);
		}});
	}
}
