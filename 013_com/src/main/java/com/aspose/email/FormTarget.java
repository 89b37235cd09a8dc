package com.aspose.email;

import com.aspose.email.system.Enum;

/** <p>Specifies the Browsing Context for Display</p> */
public final class FormTarget extends Enum
{
	private FormTarget()
	{
	}

	static
	{
		Enum.register(new Enum.SimpleEnum(FormTarget.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	/** Undefined. */
	public static final int Undefined = 0x0;
	
	/** Opens the site in a new window. */
	public static final int Blank = 0x1;
	
	/** Opens the site in the same window and removes the frames. */
	public static final int Top = 0x2;
}
