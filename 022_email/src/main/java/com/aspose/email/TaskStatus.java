package com.aspose.email;

/** 
 Task status
*/
public final class TaskStatus extends com.aspose.email.system.Enum
{
	/** 
	 Store the Complete as NotStarted.
	*/
	public final static int NotStarted = 0;
	/** 
	 Store the Complete as InProgress.
	*/
	public final static int InProgress = 1;
	/** 
	 Store the Complete as Complete.
	*/
	public final static int Complete = 2;
	/** 
	 Store the Complete as Waiting.
	*/
	public final static int Waiting = 3;
	/** 
	 Store the Complete as Deferred.
	*/
	public final static int Deferred = 4;
	
	private TaskStatus()
	{
	}
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TaskStatus.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L); addConstant(StringDecoder.decode(new byte[] {}), 1L); addConstant(StringDecoder.decode(new byte[] {}), 2L); addConstant(StringDecoder.decode(new byte[] {}), 3L); addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}
}
