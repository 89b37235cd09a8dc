/*
 * Gives each kind of task history change a distinct int code from 0 to 5. The constants are
 * declared out of numeric order; only the values matter. The static block registers every constant
 * with SimpleEnum, so each code maps to exactly one name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents the history of the task.
*/
public final class MapiTaskHistory extends Enum
{
	public static final int DueDateChanged = 4;
	public static final int AnotherPropertyChanged = 3;
	public static final int Accepted = 1;
	public static final int Rejected = 2;
	public static final int Assigned = 5;
	public static final int NoChanges = 0;
	
	static
	{
		Enum.register(new SimpleEnum(MapiTaskHistory.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), DueDateChanged);
			addConstant(XorStringDecoder.decode(new byte[] {}), AnotherPropertyChanged);
			addConstant(XorStringDecoder.decode(new byte[] {}), Accepted);
			addConstant(XorStringDecoder.decode(new byte[] {}), Rejected);
			addConstant(XorStringDecoder.decode(new byte[] {}), Assigned);
			addConstant(XorStringDecoder.decode(new byte[] {}), NoChanges);
		}});
	}
}
