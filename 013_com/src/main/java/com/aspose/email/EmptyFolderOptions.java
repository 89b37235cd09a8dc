/*
 * Defines bit flags for emptying a folder: None is 0, DeleteSubfolders is bit 0 and
 * DeletePermanently is bit 1, so both together give 3. The static block registers them as a
 * flagged enum, so combined values are treated as sets of these bits.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies values for deleting messages in the folders.
*/
public final class EmptyFolderOptions extends Enum
{
	public static final int None = 0;
	/** 
	 Deletes subfolders.
	*/
	public static final int DeleteSubfolders = 1 << 0;
	/** 
	 Deletes permanently.
	*/
	public static final int DeletePermanently = 1 << 1;
	static
	{
		register(new FlaggedEnum(EmptyFolderOptions.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private EmptyFolderOptions()
	{
		super();
	}
}
