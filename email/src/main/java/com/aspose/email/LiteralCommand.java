/*
 * IMAP command tied to a target operation, whose argument text is formatted from the name after
 * ArgumentQuoter.quote.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class LiteralCommand extends ImapCommand
{

	public LiteralCommand(CompletableImapOperation target, String name)
	{
		super(StringDecoder.decode(new byte[] {}), target,
			StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ArgumentQuoter.quote(name) }));
	}
}
