package com.aspose.email;

/** Describes the action that the client must take when the reminder is triggered. */
public final class ReminderAction extends com.aspose.email.system.Enum
{
	/** An Audio reminder action. */
	public final static int Audio = 0;
	/** A Display reminder action. */
	public final static int Display = 1;
	
	/** Email reminder action. 
	 * 	Email is addressed to each of the ReminderAttendee(s).
	*/
	public final static int Email = 2;
	
	/** 
	 * Procedure reminder action.
	*/
	public final static int Procedure = 3;
	
	/** 
	 *  No reminder action.
	*/
	public final static int None = 4;

	static 
	{
		com.aspose.email.system.Enum.register(new ReminderActionValues(ReminderAction.class, Integer.class));
	}

	private ReminderAction()
	{}
}
