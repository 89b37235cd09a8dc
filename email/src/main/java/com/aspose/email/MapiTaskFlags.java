package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/**
 Flags which describe the state of the task.
*/
/// 
///<summary>
/// Flags which describe the state of the task.
///</summary> 
@Flags()
public final class MapiTaskFlags 
{
	/// 
	///<summary>
	/// The task has been completed.
	///</summary> 
	public static final int Complete = 1; 
		
	/// 
	///<summary>
	/// The task request has been accepted (On the assignor's copy of the task, this flag indicates that the task request has been accepted; on the assignee's copy of the task, this flag indicates that the assignee has made changes to the accepted task).
	///</summary> 
	public static final int Accepted = 2; 
		
	/// 
	///<summary>
	/// The task has been updated. (The flag is set only on the assignor's copy of the task when the assignee makes changes to the assigned task.)
	///</summary> 
	public static final int Updates = 4; 
		
	/// 
	///<summary>
	/// The task is a recurring task.
	///</summary> 
	public static final int Recurring = 8; 
		
	/// 
	///<summary>
	/// Once the task is marked complete, the status of the task is marked as complete, as well as the completion date for the task.
	///</summary> 
	public static final int StatusOnComplete = 16; 
		
	/// 
	///<summary>
	/// The task is a dead occurrence of a recurring task; this means that the recurring task has reached the end of its term, or it has been removed from the task series by exception.
	///</summary> 
	public static final int DeadOccurrence = 32; 
		
	/// 
	///<summary>
	/// The task reminder setting should be reset when the task is marked complete or status changes to "Not Started".
	///</summary> 
	public static final int ResetReminder = 64; 
		
	/**
	 * Registered as a FlagsEnum because the values are single bits that combine; Complete |
	 * Recurring is 9. The values must stay equal to the bits hard-coded in MapiTask.readFlags and
	 * writeFlags.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiTaskFlags.class, Integer.class) {
	{addConstant("Complete", Complete);
	addConstant("Accepted", Accepted);
	addConstant("Updates", Updates);
	addConstant("Recurring", Recurring);
	addConstant("StatusOnComplete", StatusOnComplete);
	addConstant("DeadOccurrence", DeadOccurrence);
	addConstant("ResetReminder", ResetReminder);
	}});
	}
}
