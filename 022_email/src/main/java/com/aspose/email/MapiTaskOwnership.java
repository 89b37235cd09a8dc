package com.aspose.email;

/** 
 <p>The Ownership property describes the ownership of the task.</p>
*/
public final class MapiTaskOwnership extends com.aspose.email.system.Enum
{
	/** 
	 MAPI task ownership not assigned.
	*/
	public static final int NotAssigned = 0;
	/** 
	 Assigner's copy of the task.
	*/
	public static final int AssignersCopy = 1;
	/** 
	 Assignee's copy of the task.
	*/
	public static final int AssigneesCopy = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}});

	}
}
