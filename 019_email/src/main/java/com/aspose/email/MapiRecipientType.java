package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies which field in the message envelope should contain the recipient.
 *
 */
public final class MapiRecipientType extends Enum
{
	/**
	 * Blind carbon copy field.
	 */
	public static final int MAPI_BCC = 3;
	/**
	 * Carbon copy field.
	 */
	public static final int MAPI_CC = 2;
	/**
	 * Originator.
	 */
	public static final int MAPI_P1 = 268435456;

	/**
	 * This recipient has already received the message.
	 */
	public static final int MAPI_SUBMITTED = (int)0x80000000L;
	/**
	 * Primary destination field.
	 */
	public static final int MAPI_TO = 1;
	/**
	 * Unknown
	 */
	public static final int Unknown = -1;

	private MapiRecipientType()
	{
	}

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiRecipientType.class, Integer.class) {
			{
				addConstant( XorStringDecoder.decode(new byte[]{}), 3l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 2l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 268435456l);
				addConstant( XorStringDecoder.decode(new byte[]{}), -2147483648l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 1l);
				addConstant( XorStringDecoder.decode(new byte[]{}), -1l);
			}
		});
	}

}
