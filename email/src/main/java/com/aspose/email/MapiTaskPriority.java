package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents the priority of the task.
*/
public final class MapiTaskPriority extends Enum
{
	/** 
	 Indicates the priority of the task is low.
	*/
	public final static int Low = -1;
	/** 
	 Indicates the priority of the task is normal.
	*/
	public final static int Normal = 0;
	/** 
	 Indicates the priority of the task is high.
	*/
	public final static int High = 1;
	
	static
	{
		Enum.register(new SimpleEnum(MapiTaskPriority.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), Low);
			addConstant(XorStringDecoder.decode(new byte[] {}), Normal);
			addConstant(XorStringDecoder.decode(new byte[] {}), High);
		}});
	}

	/** 
	 Initializes a new instance of the <see cref="MapiTaskPriority"/> class.
	*/
	private MapiTaskPriority()
	{
	}
}
