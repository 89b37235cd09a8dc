package com.aspose.email;

/** 
 TaskRegenerating Pattern types.
*/
public final class TaskRegeneratingType extends com.aspose.email.system.Enum
{
	/** 
	 Store the task regenerating information daily.
	*/
	public final static int Daily = 0;
	/** 
	 Store the task regenerating information weekly.
	*/
	public final static int Weekly = 1;
	/** 
	 Store the task regenerating information monthly.
	*/
	public final static int Monthly = 2;
	/** 
	 Store the task regenerating information yearly.
	*/
	public final static int Yearly = 3;
	
	private TaskRegeneratingType()
	{
	}
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TaskRegeneratingType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L); addConstant(StringDecoder.decode(new byte[] {}), 1L); addConstant(StringDecoder.decode(new byte[] {}), 2L); addConstant(StringDecoder.decode(new byte[] {}), 3L);
			}
		});
	}
}
