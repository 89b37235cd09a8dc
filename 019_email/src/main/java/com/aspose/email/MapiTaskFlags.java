/*
 * Defines task flag values as distinct powers of two (1 through 64), so several can be combined
 * with bitwise OR into one int. For example, Complete | Recurring gives 9, and a flag's presence
 * is tested with AND.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents the different flags of a task.
*/
public final class MapiTaskFlags extends Enum
{
	
	public static final int Complete = 1;
	public static final int Accepted = 2;
	public static final int Updates = 4;
	public static final int Recurring = 8;
	public static final int StatusOnComplete = 16;
	public static final int DeadOccurrence = 32;
	public static final int ResetReminder = 64;
	
	static
	{
		// The constants are registered through FlaggedEnum, unlike the other task enums here,
		// which use SimpleEnum, so values combining several bits belong to this type.
		Enum.register(new FlaggedEnum(MapiTaskFlags.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), Complete);
			addConstant(XorStringDecoder.decode(new byte[] {}), Accepted);
			addConstant(XorStringDecoder.decode(new byte[] {}), Updates);
			addConstant(XorStringDecoder.decode(new byte[] {}), Recurring);
			addConstant(XorStringDecoder.decode(new byte[] {}), StatusOnComplete);
			addConstant(XorStringDecoder.decode(new byte[] {}), DeadOccurrence);
			addConstant(XorStringDecoder.decode(new byte[] {}), ResetReminder);
		}});
	}
}
