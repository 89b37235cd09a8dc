package com.aspose.email;

import com.aspose.email.system.Enum;

/** <p>Represents the folder types.
 This enumeration allows a bitwise combination of its member values.</p>*/

public final class FolderKind extends Enum
{
	/** <p>Normal folder</p>*/
	public final static int Normal = 1;
	/** <p>Search folder</p>*/
	public final static int Search = 2;

	static
	{
		Enum.register(new Enum.FlaggedEnum(FolderKind.class, Integer.class)
        {{
        	addConstant(StringDecoder.decode(new byte[]{}), 1L);
        	addConstant(StringDecoder.decode(new byte[]{}), 2L);
        }});
	}

	private FolderKind()
	{
	}
}
