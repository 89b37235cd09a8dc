package com.aspose.email;

/** 
 <p>This enumeration specifies the status properties for a task.</p>
*/
public final class MapiTaskFlags extends com.aspose.email.system.Enum
{
	/** 
	 Successfully completed task.
	*/
	public static final int Complete = 1;
	/** 
	 Assignee has accepted the task.
	*/
	public static final int Accepted = 2;
	/** 
	 Sender and recipient are in different time zones.
	*/
	public static final int Updates = 4;
	/** 
	 The task is recurring.
	*/
	public static final int Recurring = 8;
	/** 
	 The value of the task has been updated to reflect the most recent status.
	*/
	public static final int StatusOnComplete = 16;
	/** 
	 The only instance of a task has been deleted.
	*/
	public static final int DeadOccurrence = 32;
	/** 
	 Intended for implementation at a future date.
	*/
	public static final int ResetReminder = 64;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 16L);
				addConstant(StringDecoder.decode(new byte[] {}), 32L);
				addConstant(StringDecoder.decode(new byte[] {}), 64L);
			}});

	}
}
