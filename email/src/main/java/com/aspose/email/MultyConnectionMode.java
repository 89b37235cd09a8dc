package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Class is deprecated and left for the compatibility with previous versions.
	 Use @see com.aspose.email.MultiConnectionMode instead.
 
 <p>Container properties for the multi-connection mode.</p>
*/
@Deprecated
public final class MultyConnectionMode extends Enum
{
	/** 
	 Enables parallel connections (multi-connection mode).
	*/
	public static final int Enable = 0;
	/** 
	 Disables parallel connections (single-connection mode).
	*/
	public static final int Disable = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(MultyConnectionMode.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}

	private MultyConnectionMode()
	{
	}
}
