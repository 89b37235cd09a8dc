/*
 * Defines the options for emptying a folder as integer bits. They are registered as a flagged
 * enum, so they can be OR-combined: DeleteSubfolders | DeletePermanently gives 3.
 */
package com.aspose.email;

/** 
 Specifies options for emptying a folder.
*/
public final class EmptyFolderOptions extends com.aspose.email.system.Enum
{
	private EmptyFolderOptions() {}

	/**
	 * None is 0, so it adds no bit to any combination.
	 */
	public static final int None = 0;
	public static final int DeleteSubfolders = 1;
	public static final int DeletePermanently = 2;
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), DeleteSubfolders);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), DeletePermanently);
			}
		});
	}
}
