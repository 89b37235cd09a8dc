package com.aspose.email;

import com.aspose.email.system.Enum;

/** <p>Describes file as ANSI or UTF-16 (Unicode) format
</p>*/

public final class FileFormatVersion extends Enum
{
	/** <p>MSG file as UTF-16 (Unicode).
</p>*/
	public final static int Unicode = 0;
	/** <p>MSG file as ANSI.
</p>*/
	public final static int ANSI = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(FileFormatVersion.class, Integer.class)
        {{
        	addConstant(StringDecoder.decode(new byte[]{}), 0L);
        	addConstant(StringDecoder.decode(new byte[]{}), 1L);
        }});
	}

	private FileFormatVersion()
	{
	}
}
