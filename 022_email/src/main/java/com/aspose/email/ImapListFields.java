package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Fields flags for list or get message info operations.
*/
public final class ImapListFields extends Enum
{
	/**
	 Return only UniqueId property.
	*/
	public static final int IdOnly = 0;

	/**
	 Return main properties.
	*/
	public static final int Main = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(ImapListFields.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), IdOnly);
				addConstant(StringDecoder.decode(new byte[]{}), Main);
			}
		});
	}

	private ImapListFields()
	{
		super();
	}
}
