/*
 * Declares message flag bits 1, 2 and 4 and registers them as a flagged enum. ExchangeQueryBuilder
 * iterates over these registered values to split a flag mask into one condition per flag.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeMessageFlag extends Enum
{
	public static final int IsRead = 1;
	public static final int HasAttachment = 2;
	public static final int IsSubmitted = 4;
	static
	{
		register(new FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), IsRead);
			addConstant(XorStringDecoder.decode(new byte[] {}), HasAttachment);
			addConstant(XorStringDecoder.decode(new byte[] {}), IsSubmitted);
		}});
	}

	private ExchangeMessageFlag()
	{
	}

}
