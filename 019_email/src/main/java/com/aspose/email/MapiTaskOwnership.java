package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the ownership of the task.
*/
public final class MapiTaskOwnership extends Enum
{
	/** 
	 The task is not assigned/owned yet.
	*/
	public static final int NotAssigned = 0;
	/** 
	 The assigner owns a copy of the task.
	*/
	public static final int AssignersCopy = 1;
	/** 
	 The assignee owns a copy of the task.
	*/
	public static final int AssigneesCopy = 2;

	static
	{
		Enum.register(new SimpleEnum(MapiTaskOwnership.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), NotAssigned);
			addConstant(XorStringDecoder.decode(new byte[] {}), AssignersCopy);
			addConstant(XorStringDecoder.decode(new byte[] {}), AssigneesCopy);
		}});
	}
}
