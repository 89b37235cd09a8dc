/*
 * Lists note save formats as int constants; the static block registers the name Msg with value 0.
 */
package com.aspose.email;

public final class NoteSaveFormat
{
	/** 
	 Outlook Message Format
	 
	*/
	public static final int Msg = 0;

	static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(NoteSaveFormat.class, Integer.class)
		{
			{
				addValue("Msg", (long)0);
			}
		});
	}

	private NoteSaveFormat()
	{
	}
}
