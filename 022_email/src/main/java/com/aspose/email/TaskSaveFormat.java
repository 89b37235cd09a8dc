package com.aspose.email;

/** 
 Formats for saving the task
*/
public final class TaskSaveFormat extends com.aspose.email.system.Enum
{
	/** 
	 Specifies save format to Msg file.
	*/
	public final static int Msg = 0;
	/** 
	 Specifies save format to Ics file.
	*/
	public final static int Ics = 1;
	
	private TaskSaveFormat()
	{
	}
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TaskSaveFormat.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L); addConstant(StringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}
}
