package com.aspose.email;

/** 
Specifies the format to save Note.
*/
public final class NoteSaveFormat extends com.aspose.email.system.Enum
{
	static { com.aspose.email.system.Enum.register(new SingleConstantEnum(NoteSaveFormat.class, Integer.class)); }

	private NoteSaveFormat()
	{
	}
	/** 
	Saves the note in MSG format.
	*/
	public static final int Msg = 0;


}
