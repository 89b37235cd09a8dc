/*
 * Lists bit flags for a MAPI task. Values are powers of two from 1 to 64 and are meant to be
 * combined. For example, Complete | Recurring = 9.
 */
package com.aspose.email;

public final class MapiTaskFlags extends com.aspose.email.system.Enum
{
	static
	{
		// The enum is registered as a FlaggedEnum rather than a SimpleEnum because a stored value
		// may be an OR of several constants. There is one registration for each of the seven bits.
		register(new FlaggedEnum(MapiTaskFlags.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.Complete);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.Accepted);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.Updates);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.Recurring);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.StatusOnComplete);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.DeadOccurrence);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskFlags.ResetReminder);
			}
		});
	}
	
	/** 
	 Task completed.
	 
	*/
	public static final int Complete = 1;
	
	/** 
	 Task acceptance.
	 
	*/
	public static final int Accepted = 2;
	
	/** 
	 Task updated.
	 
	*/
	public static final int Updates = 4;
	
	/** 
	 Recurring task.
	 
	*/
	public static final int Recurring = 8;
	
	/** 
	 Status on completed.
	 
	*/
	public static final int StatusOnComplete = 16;
	
	/** 
	 Dead occurrence.
	 
	*/
	public static final int DeadOccurrence = 32;
	
	/** 
	 Reset reminder.
	 
	*/
	public static final int ResetReminder = 64;
	
}
