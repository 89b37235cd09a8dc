package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * BodyContentType defines the body content for messages.
 
*/

public final class BodyContentType extends Enum
{
	/** Plain text.
	*/
	public static final int PlainText = 0;
	/** Html Text.
	*/
	public static final int Html = 1;
	/** RTF Text.
	*/
	public static final int Rtf = 2;

	private BodyContentType()
	{
	}
	
	static
    {
         Enum.register(new SimpleEnum(BodyContentType.class, Integer.class) {{ addConstant(zbfb.a(new byte[]{}), 0L); addConstant(zbfb.a(new byte[]{}), 1L); addConstant(zbfb.a(new byte[]{}), 2L); }} );
    }
}
