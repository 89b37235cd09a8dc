package com.aspose.email;

import com.aspose.email.system.Enum;

public final class FolderKind extends Enum {
	/**
	 * A normal folder.
	 */
	public static final int Normal = 1;
	/**
	 * This is a Search Folder. A Search Folder returns a dynamic view of data that meet a certain search criteria obtained by
	 *  running a search query across the whole set of folders in message store.
	 */
	public static final int Search = 2;

	static {
		Enum.register(new FlaggedEnum(FolderKind.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private FolderKind() {
	}
}
