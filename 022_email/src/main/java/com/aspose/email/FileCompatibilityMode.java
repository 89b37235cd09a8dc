package com.aspose.email;

/** 
 Indicates compatibility flags to process PST files that are corrupted in certain way.
*/
public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
	/** 
	 No File Compatibility
	*/
	public static final int None = 0x0;
	
	/** 
	 Allow CR Line Ending
	*/
	public static final int AllowCROnly = 0x1;
	
	/** 
	 Preserve Tnef Attachments
	*/
	public static final int PreserveTnefAttachments = 0x2;
	
	static
	{
		register(new FlaggedEnum(FileCompatibilityMode.class, Integer.class)
			{
				{
					addConstant(StringExtensions.decode(new byte[] {  }), 0L);
					addConstant(StringExtensions.decode(new byte[] {  }), 1L);
					addConstant(StringExtensions.decode(new byte[] {  }), 2L);
				}
			});
	}
	
	private FileCompatibilityMode()
	{
	}
}
