package com.aspose.email;

/** 
 <p>This enumeration represents the status of a task.</p>
*/
public final class MapiTaskStatus extends com.aspose.email.system.Enum
{
	/** 
	 Task not started.
	*/
	public static final int NotStarted = 0;
	/** 
	 Task in progress.
	*/
	public static final int InProgress = 1;
	/** 
	 Task completed.
	*/
	public static final int Complete = 2;
	/** 
	 Task waiting.
	*/
	public static final int Waiting = 3;
	/** 
	 Task deferred.
	*/
	public static final int Deferred = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}});

	}
}
