/*
 * Declares option constants for listing messages and registers them in the Enum registry as a
 * flagged enum when the class loads. ListRecursive (1) and FetchAttachmentInformation (2) are
 * separate bits, so 3 combines both and None (0) has neither.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeListMessagesOptions extends Enum
{
	//
	// Summary:
	//     No options
	public static final int None = 0;
	//
	// Summary:
	//     List subfolders recursively
	public static final int ListRecursive = 1;
	//
	// Summary:
	//     Fetch attachment information
	public static final int FetchAttachmentInformation = 2;

	static
	{
		register(new FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), None);
			addConstant(XorStringDecoder.decode(new byte[] {}), ListRecursive);
			addConstant(XorStringDecoder.decode(new byte[] {}), FetchAttachmentInformation);
		}});
	}

	private ExchangeListMessagesOptions()
	{
	}

}
