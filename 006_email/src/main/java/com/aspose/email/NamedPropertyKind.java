/*
 * Integer codes for two kinds of named property, registered with the enum system when the class
 * loads.
 */
package com.aspose.email;

public final class NamedPropertyKind extends com.aspose.email.system.Enum
{
	public static final int Numerical = 0;
	public final static int String = 1;

	static { com.aspose.email.system.Enum.register(new NamedPropertyKindEnumInfo(NamedPropertyKind.class, Integer.class)); }
}
