package com.aspose.email;

/** 
 Specifies completeness status of MAPI Task object.
 
*/
public final class MapiTaskStatus extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(MapiTaskStatus.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskStatus.NotStarted);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskStatus.InProgress);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskStatus.Complete);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskStatus.Waiting);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskStatus.Deferred);
			}
		});
	}
	
	/** 
	 Task is not started.
	 
*/
	public static final int NotStarted = 0;
	
	/** 
	 Task is in progress.
	 
*/
	public static final int InProgress = 1;
	
	/** 
	 Task is completed.
	 
*/
	public static final int Complete = 2;
	
	/** 
	 Task is waiting for other person.
	 
*/
	public static final int Waiting = 3;
	
	/** 
	 Task is deferred.
	 
*/
	public static final int Deferred = 4;
	
}
