/*
 * Lists the message sensitivity levels as plain int constants, from 0 to 3.
 */
package com.aspose.email;

/** 
 Enumeration of MapiMessage Sensitivity options.
*/
public final class MapiSensitivity
{
/**
No sensitivity.
*/
public static final int None = 0;
/**
Personal.
*/
public static final int Personal = 1;
/**
Private.
*/
public static final int Private = 2;
/**
Company confidential.
*/
public static final int CompanyConfidential = 3;

	static
	{
		// Registers each name and value with the shared enum helper; any added constant must be
		// listed here too.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiSensitivity.class, Integer.class)
		{
			{
				addConstant("None", (long)0.0 );
				addConstant("Personal", (long)1.0 );
				addConstant("Private", (long)2.0 );
				addConstant("CompanyConfidential", (long)3.0 );
			}
		});
	}

	private MapiSensitivity()
	{
	}
}
