package com.aspose.email;

/*
**
Represents state of an assigned task.
*/
/// 
///<summary>
/// Represents state of an assigned task.
///</summary> 
public final class MapiTaskAcceptanceState 
{
	/// 
	///<summary>
	/// The recipient has not accepted the assigned task.
	///</summary> 
	public static final int NotAssigned = 0; 
		
	/// 
	///<summary>
	/// The recipient has not opened the task request.
	///</summary> 
	public static final int Unknown = 1; 
		
	/// 
	///<summary>
	/// The recipient has accepted the task.
	///</summary> 
	public static final int Accepted = 2; 
		
	/// 
	///<summary>
	/// The recipient has declined the task.
	///</summary> 
	public static final int Rejected = 3; 
		
	/**
	 * Registration lets Enum.isDefined accept 0 to 3 in MapiTask.setAcceptanceState. A constant
	 * declared above but not added here is rejected.
	 */
	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {
	{addConstant("NotAssigned", NotAssigned);
	addConstant("Unknown", Unknown);
	addConstant("Accepted", Accepted);
	addConstant("Rejected", Rejected);
	}});
	}
}
