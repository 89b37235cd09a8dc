/*
 * Simple enum type that registers six constants with the values 1 to 6, each named by a
 * StringTable.lookup call.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FileAccessFlags extends Enum$SimpleEnum
{
	FileAccessFlags(Class ofClass, Class ofType)
	{
		super(ofClass, ofType);
		addConstant(StringTable.lookup(""), 1L);
		addConstant(StringTable.lookup(""), 2L);
		addConstant(StringTable.lookup(""), 3L);
		addConstant(StringTable.lookup(""), 4L);
		addConstant(StringTable.lookup(""), 5L);
		addConstant(StringTable.lookup(""), 6L);
	}
}
