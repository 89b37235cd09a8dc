package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Specifies the format of text.
*/
public final class TextFormat extends Enum
{
	/**
	 Represents the Text format.
	*/
	public static final int Text = 0;
	/**
	 Represents the Html format.
	*/
	public static final int Html = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(TextFormat.class, Integer.class) { {
			addConstant(zbpb.a(new byte[]{}), 0L);
			addConstant(zbpb.a(new byte[]{}), 1L);
		} });
	}

	private TextFormat() {}
}
