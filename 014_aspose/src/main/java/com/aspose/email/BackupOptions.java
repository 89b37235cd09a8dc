package com.aspose.email;

/**
Enum contains backup options
*/
public final class BackupOptions extends com.aspose.email.system.Enum
{
	/**
	No flag is set.
	*/
	public static final int None = 0x00000000;
	
	/**
	If this flag is set then mail objects in the 
	subdirectories of the source directory will be included 
	in the backup
	*/
	public static final int Recursive = 0x00000001;
	
	static
	{
		register(new FlaggedEnum(BackupOptions.class, Integer.class)
			{
				{
					addConstant(ResourceKey.decode(new byte[]{}), BackupOptions.None);
					addConstant(ResourceKey.decode(new byte[]{}), BackupOptions.Recursive);
				}
			});
	}
	
	private BackupOptions()
	{}
}
