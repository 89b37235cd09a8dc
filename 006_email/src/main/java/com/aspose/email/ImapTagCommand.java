package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapTagCommand extends ImapCommand3
{
	/**
	 * Initializes a new instance of the ImapTagCommand class.
	 */
	public ImapTagCommand(CompletableCommand parent, String tag)
	{
		super(StringDecoder.decode(new byte[] {}), parent, StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] { ArgumentQuoter.quote(tag) }));
	}
}
