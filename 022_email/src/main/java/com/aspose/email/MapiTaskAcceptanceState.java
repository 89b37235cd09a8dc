package com.aspose.email;

/** 
 <p>This enumeration represents the acceptance state of a task.</p>
*/
public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum
{
	/** 
	 Acceptance state not assigned.
	*/
	public static final int NotAssigned = 0;
	/** 
	 Assignee has not yet either accepted or rejected the task.
	*/
	public static final int Unknown = 1;
	/** 
	 Assignee has accepted the task.
	*/
	public static final int Accepted = 2;
	/** 
	 Assignee has rejected the task.
	*/
	public static final int Rejected = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
			}});

	}
}
