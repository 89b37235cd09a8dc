/*
 * Holds the recipient type codes as int constants; an unset or unsigned recipient type is reported
 * as Unknown.
 */
package com.aspose.email;

/** 
 Provides the recipient types.
*/
public final class MapiRecipientType
{
public static final int MAPI_BCC = 3;
public static final int MAPI_CC = 2;
public static final int MAPI_ORIG = 0;
/**
 * 268435456 is 0x10000000, a single high bit, and MAPI_SUBMITTED is 0x80000000 as a signed int.
 */
public static final int MAPI_P1 = 268435456;
public static final int MAPI_SUBMITTED = -2147483648;
public static final int MAPI_TO = 1;
public static final int Unknown = -1;

	static
	{
		// Registers each name with its value so the shared enum helper can convert between names
		// and ints; keep it in step with the fields.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiRecipientType.class, Integer.class)
		{
			{
				addConstant("MAPI_BCC", (long)3.0 );
				addConstant("MAPI_CC", (long)2.0 );
				addConstant("MAPI_ORIG", (long)0.0 );
				addConstant("MAPI_P1", (long)268435456.0 );
				addConstant("MAPI_SUBMITTED", (long)-2147483648.0 );
				addConstant("MAPI_TO", (long)1.0 );
				addConstant("Unknown", (long)-1.0 );
			}
		});
	}

	private MapiRecipientType()
	{
	}
}
