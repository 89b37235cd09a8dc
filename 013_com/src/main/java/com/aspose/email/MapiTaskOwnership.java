package com.aspose.email;

public final class MapiTaskOwnership extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(MapiTaskOwnership.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskOwnership.NotAssigned);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskOwnership.AssignersCopy);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskOwnership.AssigneesCopy);
			}
		});
	}
	
	/** 
	 Ownership of task is not set.
	 
	*/
	public static final int NotAssigned = 0;
	
	/** 
	 Task is the assigner's copy.
	 
	*/
	public static final int AssignersCopy = 1;
	
	/** 
	 Task is the assignee's copy.
	 
	*/
	public static final int AssigneesCopy = 2;
	
}
