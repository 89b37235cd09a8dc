package com.belvovio.parser.internal.io2;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Defines constants for read, write, or read/write access to a file. This class cannot be inherited.
 */
@TypeMarker
@Attribute2
public final class FileAccess extends EnumHelper{
	static
	{
		// Registered as a flags enum, so ReadWrite (3) is the bitwise OR of Read (1) and Write
		// (2).
		EnumHelper.register(new EnumHelper.FlagsEnumInfo(FileAccess.class, Integer.class)
		{{
			addConstant("Read", (long) 1);
			addConstant("Write", (long) 2);
			addConstant("ReadWrite", (long) 3);
		}});
	}
}
