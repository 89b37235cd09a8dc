package com.aspose.email;

/** 
 <p>This enumeration specifies the state of the task with respect to the current user.</p>
*/
public final class MapiTaskMode extends com.aspose.email.system.Enum
{
	/** 
	 Task state not assigned.
	*/
	public static final int NotAssigned = 0;
	/** 
	 Embedded in the TaskRequest.
	*/
	public static final int RequestEmbedded = 1;
	/** 
	 Task was accepted.
	*/
	public static final int Accepted = 2;
	/** 
	 Task was rejected.
	*/
	public static final int Rejected = 3;
	/** 
	 Embedded in the TaskUpdate.
	*/
	public static final int UpdateEmbedded = 4;
	/** 
	 Task was assigned.
	*/
	public static final int Assigned = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
			}});

	}
}
