package com.aspose.email;

/*
**
Gets a value that indicates the update history for a task.
*/
/// 
///<summary>
/// Gets a value that indicates the update history for a task.
///</summary> 
public final class MapiTaskHistory 
{
	/// 
	///<summary>
	/// The task owner has changed the task's due date.
	///</summary> 
	public static final int DueDateChanged = 4; 
		
	/// 
	///<summary>
	/// The task owner or the task assignee has changed one of the task properties.
	///</summary> 
	public static final int AnotherPropertyChanged = 3; 
		
	/// 
	///<summary>
	/// The task assignee has accepted the task.
	///</summary> 
	public static final int Accepted = 1; 
		
	/// 
	///<summary>
	/// The task assignee has declined the task.
	///</summary> 
	public static final int Rejected = 2; 
		
	/// 
	///<summary>
	/// The task has been assigned.
	///</summary> 
	public static final int Assigned = 5; 
		
	/// 
	///<summary>
	/// The task history has not been set.
	///</summary> 
	public static final int NoChanges = 0; 
		
	/**
	 * The constants are declared out of numeric order but together cover 0 to 5.
	 * MapiTask.setHistory accepts only values added here.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class) {
	{addConstant("DueDateChanged", DueDateChanged);
	addConstant("AnotherPropertyChanged", AnotherPropertyChanged);
	addConstant("Accepted", Accepted);
	addConstant("Rejected", Rejected);
	addConstant("Assigned", Assigned);
	addConstant("NoChanges", NoChanges);
	}});
	}
}
