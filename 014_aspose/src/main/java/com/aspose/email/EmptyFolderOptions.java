package com.aspose.email;

/// <summary>
/// Represents options for empty folder operation.  
/// </summary>
public final class EmptyFolderOptions extends com.aspose.email.system.Enum
{
	/**
	 * No options.
	 */
	public static final int None = 0;
	/**
	 * Deletes subfolders.
	 */
	public static final int DeleteSubfolders = 1;
	/**
	 * Deletes messages permanently.
	 */
	public static final int DeletePermanently = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class) {{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			}});
	}

	private EmptyFolderOptions()
	{
	}
}
