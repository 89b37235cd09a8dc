/*
 * Assigns task status codes 0 to 4, from NotStarted through Deferred. The static block registers
 * each code with SimpleEnum so the generic enum helpers can check and name these values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the status of the task.
*/
public final class MapiTaskStatus extends Enum
{
	
	public static final int NotStarted = 0;
	public static final int InProgress = 1;
	public static final int Complete = 2;
	public static final int Waiting = 3;
	public static final int Deferred = 4;
	
	static
	{
		Enum.register(new SimpleEnum(MapiTaskStatus.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), NotStarted);
			addConstant(XorStringDecoder.decode(new byte[] {}), InProgress);
			addConstant(XorStringDecoder.decode(new byte[] {}), Complete);
			addConstant(XorStringDecoder.decode(new byte[] {}), Waiting);
			addConstant(XorStringDecoder.decode(new byte[] {}), Deferred);
		}});
	}
}
