package com.aspose.email;

/**
 * An enumeration defining the empty folder options of a MAPI subfolder.
*/
public final class EmptyFolderOptions extends com.aspose.email.system.Enum
{
    
    /**
     * None of the option.
    */
	public static final int None = 0;
    
    /**
     * Delete the subfolder.
    */
	public static final int DeleteSubfolders = 1;
    
    /**
     * Permanently delete the subfolder.
    */
	public static final int DeletePermanently = 2;
	static
	{
		com.aspose.email.system.Enum.register(new ValidationSeverity(EmptyFolderOptions.class, Integer.class));
	}
	private EmptyFolderOptions()
	{}
}
