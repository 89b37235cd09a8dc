package com.aspose.email;

public final class MapiTaskState extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(MapiTaskState.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskState.NotAssigned);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskState.AssigneesCopyOfAssignedTask);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskState.AssignersCopyOfAssignedTask);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskState.AssignersCopyOfRejectedTask);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskState.EmbeddedInTaskRejection);
			}
		});
	}
	
	/** 
	 Assignment was not sent.
	 
	*/
	public static final int NotAssigned = 1;
	
	/** 
	 Copy of assigned task.
	 
	*/
	public static final int AssigneesCopyOfAssignedTask = 2;
	
	/** 
	 Copy of assigned task received by assigner.
	 
	*/
	public static final int AssignersCopyOfAssignedTask = 3;
	
	/** 
	 Copy of rejected task received by assigner.
	 
	*/
	public static final int AssignersCopyOfRejectedTask = 4;
	
	/** 
	 Task rejection is embedded.
	 
	*/
	public static final int EmbeddedInTaskRejection = 0;
	
}
