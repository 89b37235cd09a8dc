/*
 * Builds an IMAP command whose argument is the given name, encoded as modified UTF-7 and inserted
 * into a format string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapCommandWithFolder extends ImapCommand
{
	public ImapCommandWithFolder(CompletableImapOperation asyncCommand, String commandName)
	{
        super(zbfi.a(new byte[]{}), asyncCommand,
                StringHelper.format(zbfi.a(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(commandName)}));
	}

}
