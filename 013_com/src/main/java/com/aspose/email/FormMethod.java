package com.aspose.email;

import com.aspose.email.system.Enum;

/** <p>Specifies the method used to pass form parameters to the server when using the Hypertext Transfer Protocol (HTTP).</p> */
public final class FormMethod extends Enum
{
	private FormMethod()
	{
	}

	static
	{
		Enum.register(new Enum.FlaggedEnum(FormMethod.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
		}});
	}

	/** Uses the POST method. */
	public static final int Post = 0x0;
	
	/** Uses the GET method. */
	public static final int Get = 0x1;
}
