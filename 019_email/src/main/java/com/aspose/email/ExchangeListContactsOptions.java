/*
 * Declares option constants for listing contacts and registers them as a flagged enum. FetchPhoto
 * (1) and FetchPhotoAndAttachments (2) are different bits, so setting 2 does not set the 1 bit.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeListContactsOptions extends Enum
{
	//
	// Summary:
	//     No options
	public static final int None = 0;
	public static final int FetchPhoto = 1;
	public static final int FetchPhotoAndAttachments = 2;

	static
	{
		register(new FlaggedEnum(ExchangeListContactsOptions.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), None);
			addConstant(XorStringDecoder.decode(new byte[] {}), FetchPhoto);
			addConstant(XorStringDecoder.decode(new byte[] {}), FetchPhotoAndAttachments);
		}});
	}

	private ExchangeListContactsOptions()
	{
	}
}
