package com.aspose.email;

public final class MapiTaskMode extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(MapiTaskMode.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskMode.NotAssigned);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskMode.RequestEmbedded);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskMode.Accepted);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskMode.Rejected);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskMode.UpdateEmbedded);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskMode.Assigned);
			}
		});
	}
	
	/** 
	 Task is not assigned.
	 
	*/
	public static final int NotAssigned = 0;
	
	/** 
	 Task assignment request is embedded in message.
	 
	*/
	public static final int RequestEmbedded = 1;
	
	/** 
	 Task is accepted.
	 
	*/
	public static final int Accepted = 2;
	
	/** 
	 Task is rejected.
	 
	*/
	public static final int Rejected = 3;
	
	/** 
	 Task is updated.
	 
	*/
	public static final int UpdateEmbedded = 4;
	
	/** 
	 Task is assigned to other person.
	 
	*/
	public static final int Assigned = 5;
	
}
