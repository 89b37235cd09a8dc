package com.aspose.email;

/** 
 Specifies MSG File Format version 
*/
public final class FileFormatVersion extends com.aspose.email.system.Enum
{
	/** 
	 Unicode File Format version
	*/
	public static final int Unicode = 0;
	/** 
	 Pre (ANSI) File Format version
	*/
	public static final int ANSI = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatVersion.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
			addConstant(StringDecoder.decode(new byte[] {}), 1L);
		}});
	}

	private FileFormatVersion()
	{
		super();
		
	}

}
