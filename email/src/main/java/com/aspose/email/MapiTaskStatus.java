package com.aspose.email;

/*
**
Gets or sets the current status of the task.
*/
/// 
///<summary>
/// Gets or sets the current status of the task.
///</summary> 
public final class MapiTaskStatus 
{
	/// 
	///<summary>
	/// The task has not yet started.
	///</summary> 
	public static final int NotStarted = 0; 
		
	/// 
	///<summary>
	/// The task is in progress.
	///</summary> 
	public static final int InProgress = 1; 
		
	/// 
	///<summary>
	/// The task is complete.
	///</summary> 
	public static final int Complete = 2; 
		
	/// 
	///<summary>
	/// The task is on hold, pending input from someone other than the task owner.
	///</summary> 
	public static final int Waiting = 3; 
		
	/// 
	///<summary>
	/// The task is deferred and will be completed later.
	///</summary> 
	public static final int Deferred = 4; 
		
	/**
	 * MapiTask.setStatus accepts only these values. setPercentComplete(100) sets Complete (2).
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class) {
	{addConstant("NotStarted", NotStarted);
	addConstant("InProgress", InProgress);
	addConstant("Complete", Complete);
	addConstant("Waiting", Waiting);
	addConstant("Deferred", Deferred);
	}});
	}
}
