package com.aspose.email;

/** 
 Identifies the action that mail client software should take when a reminder occurs.
*/
public final class ReminderAction extends com.aspose.email.system.Enum
{
	/** 
	 Indicates that the reminder plays a sound.
 
	*/
	public final static int Audio = 0;

	/** 
	 Indicates that the reminder display a notification.
 
	*/
	public final static int Display = 1;

	/** 
	 Indicates that the reminder sends an email message.
 
	*/
	public final static int Email = 2;

	/** 
	 Indicates that the reminder executes a procedure.
 
	*/
	public final static int Procedure = 3;

	/** 
	 Indicates that the reminder executes no action.
 
	*/
	public final static int None = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderAction.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				addConstant(StringDecoder.decode(new byte[]{}), 1L); 
				addConstant(StringDecoder.decode(new byte[]{}), 2L); 
				addConstant(StringDecoder.decode(new byte[]{}), 3L); 
				addConstant(StringDecoder.decode(new byte[]{}), 4L); }});
	}

	private ReminderAction()
	{
		
	}
}
