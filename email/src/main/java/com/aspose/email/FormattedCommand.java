/*
 * IMAP command carrying two mailbox names; the base class gets the request it completes and a
 * decoded resource string, and the command text comes from a decoded format string filled with
 * both names, each encoded by MailboxNameCodec first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FormattedCommand extends ImapCommand
{
    private final String firstValue;
    private final String secondValue;
    public FormattedCommand(CompletableImapOperation request, String firstValue, String secondValue) 
	{
		super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
    @Override
    public String buildCommand() 
	{
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] 
		{
			MailboxNameCodec.encode(this.firstValue),
			MailboxNameCodec.encode(this.secondValue)
		});
    }
}
