package com.aspose.email;

/*
**
Gets or sets the level of ownership of a task.
*/
/// 
///<summary>
/// Gets or sets the level of ownership of a task.
///</summary> 
public final class MapiTaskOwnership 
{
	/// 
	///<summary>
	/// This is a replica of a task that was not assigned.
	///</summary> 
	public static final int NotAssigned = 0; 
		
	/// 
	///<summary>
	/// The current user made the task request.
	///</summary> 
	public static final int AssignersCopy = 1; 
		
	/// 
	///<summary>
	/// The current user was the task recipient.
	///</summary> 
	public static final int AssigneesCopy = 2; 
		
	/**
	 * MapiTaskUsers.setOwnership accepts only 0, 1 and 2 as registered here. Anything else throws.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class) {
	{addConstant("NotAssigned", NotAssigned);
	addConstant("AssignersCopy", AssignersCopy);
	addConstant("AssigneesCopy", AssigneesCopy);
	}});
	}
}
