package com.aspose.email;

/*
**
Gets or sets the mode of task updates for tasks and recurring tasks.
*/
/// 
///<summary>
/// Gets or sets the mode of task updates for tasks and recurring tasks.
///</summary> 
public final class MapiTaskMode 
{
	/// 
	///<summary>
	/// The current message is not assigned.
	///</summary> 
	public static final int NotAssigned = 0; 
		
	/// 
	///<summary>
	/// The current message is a task request, which is an unaccepted assignment.
	///</summary> 
	public static final int RequestEmbedded = 1; 
		
	/// 
	///<summary>
	/// The current message is an accepted task.
	///</summary> 
	public static final int Accepted = 2; 
		
	/// 
	///<summary>
	/// The current message is a rejected task.
	///</summary> 
	public static final int Rejected = 3; 
		
	/// 
	///<summary>
	/// The current message is a task update that is pending acceptance.
	///</summary> 
	public static final int UpdateEmbedded = 4; 
		
	/// 
	///<summary>
	/// The current message is an assigned task that has not yet been accepted.
	///</summary> 
	public static final int Assigned = 5; 
		
	/**
	 * MapiTask.setMode accepts only the values 0 to 5 added here. An unregistered value throws
	 * InvalidEnumArgumentException.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {
	{addConstant("NotAssigned", NotAssigned);
	addConstant("RequestEmbedded", RequestEmbedded);
	addConstant("Accepted", Accepted);
	addConstant("Rejected", Rejected);
	addConstant("UpdateEmbedded", UpdateEmbedded);
	addConstant("Assigned", Assigned);
	}});
	}
}
