package com.aspose.email;

/** 
 Specifies the format of binary Outlook .msg files as either 
 ASCII .msg files or Unicode .msg files.
*/
public final class OutlookMessageFormat
{
	/** 
	 Indicates the outlook message format ASCII.
	 
	*/
	public static final int ASCII = 0;

	/** 
	 Indicates the outlook message format Unicode. 
	 
	*/
	public static final int Unicode = 1;

	static
	{
		// Registers both format names with the enum helper. Their values must stay in step with
		// the ASCII and Unicode constants above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(OutlookMessageFormat.class, Integer.class)
		{
			{
				addValue("ASCII", (long)0);
				addValue("Unicode", (long)1);
			}
		});
	}
}
