package com.aspose.email;

/** 
 Specifies the format of an Outlook file.
*/
public final class FileFormat extends com.aspose.email.system.Enum
{
	/** 
	 A format of PST file.
	*/
	public static final int Pst = 0;
	/** 
	 A format of OST file.
	*/
	public static final int Ost = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
			addConstant(StringDecoder.decode(new byte[] {}), 1L);
		}});
	}

	private FileFormat()
	{
		super();
		
	}

}
