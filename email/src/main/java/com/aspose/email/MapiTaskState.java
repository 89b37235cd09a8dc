package com.aspose.email;

/*
**
Gets or sets the current state of a Task object.
*/
/// 
///<summary>
/// Gets or sets the current state of a Task object.
///</summary> 
public final class MapiTaskState 
{
	/// 
	///<summary>
	/// The task is not assigned.
	///</summary> 
	public static final int NotAssigned = 1; 
		
	/// 
	///<summary>
	/// This is the assignee's copy of a task that was assigned and accepted.
	///</summary> 
	public static final int AssigneesCopyOfAssignedTask = 2; 
		
	/// 
	///<summary>
	/// This is the assignor's copy of a task that was assigned and accepted.
	///</summary> 
	public static final int AssignersCopyOfAssignedTask = 3; 
		
	/// 
	///<summary>
	/// This is the assignor's copy of a task request that was declined.
	///</summary> 
	public static final int AssignersCopyOfRejectedTask = 4; 
		
	/// 
	///<summary>
	/// The task object was embedded in a task-decline response.
	///</summary> 
	public static final int EmbeddedInTaskRejection = 0; 
		
	/**
	 * Here NotAssigned is 1 and 0 means EmbeddedInTaskRejection, unlike the other task enums where
	 * 0 is the unassigned value.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiTaskState.class, Integer.class) {
	{addConstant("NotAssigned", NotAssigned);
	addConstant("AssigneesCopyOfAssignedTask", AssigneesCopyOfAssignedTask);
	addConstant("AssignersCopyOfAssignedTask", AssignersCopyOfAssignedTask);
	addConstant("AssignersCopyOfRejectedTask", AssignersCopyOfRejectedTask);
	addConstant("EmbeddedInTaskRejection", EmbeddedInTaskRejection);
	}});
	}
}
