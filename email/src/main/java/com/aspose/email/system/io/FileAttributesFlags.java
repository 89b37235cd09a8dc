package com.aspose.email.system.io;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 * Flagged enum type that registers constants with the values 0, 1, 2, 3, 4 and 16, each named
 * through StringTable.lookup.
 */
final class FileAttributesFlags extends Enum$FlaggedEnum
{
	FileAttributesFlags(Class ofClass, Class ofType)
	{
		super(ofClass, ofType);
		addConstant(StringTable.lookup(""), 0L);
		addConstant(StringTable.lookup(""), 1L);
		addConstant(StringTable.lookup(""), 2L);
		addConstant(StringTable.lookup(""), 3L);
		addConstant(StringTable.lookup(""), 4L);
		addConstant(StringTable.lookup(""), 16L);
	}
}
