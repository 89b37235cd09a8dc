package com.aspose.email;

/**
 * Empty folder operation options
 */
public final class EmptyFolderOptions extends com.aspose.email.system.Enum
{
	/**
	 * Folder is not emptied. Default value
	 */
	public static final int None = 0;
	/**
	 * Delete folder's subfolders recursively.
	 */
	public static final int DeleteSubfolders = 0x1;
	/**
	 * Delete permanently (do not put into Deleted Items).
	 */
	public static final int DeletePermanently = 0x2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x1);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x2);
			}
		});
	}

	private EmptyFolderOptions()
	{

	}
}
