/*
 * An IMAP command that names a folder. The first constructor passes the name through
 * ImapFolderNameEncoder as the command argument and keeps the raw name in folderName. send writes
 * one command line and marks sending complete. processResponse then clears the session's selected
 * folder when its name and folderName compare equal under r.h.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class ImapFolderCommand extends ImapCommand
{
	private volatile String folderName;

	public ImapFolderCommand(EventedCommand taskBase, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), taskBase, ImapFolderNameEncoder.encode(folderName));
		this.folderName = folderName;
	}

	public ImapFolderCommand(String command, EventedCommand taskBase, String arguments)
	{
		super(command, taskBase, arguments);
	}

	@Override
	public void send()
	{
		// The line is built as folder id, space, command name, space, the command text in double
		// quotes, then CRLF. It goes to the session in a single write.
		CommandBuilder sb = new CommandBuilder();
		sb.append(getFolderId());
		sb.append(' ');
		sb.append(getCommandName());
		sb.append(' ');
		sb.append('\"');
		sb.append(getCommandText());
		sb.append('\"');
		sb.append(CRLF);
		getSession().write(sb.build());
		setSendCompleted(true);
	}

	@Override
	public void processResponse()
	{
		// The base response handling runs before the selected-folder check.
		super.processResponse();
		// Clear the selected folder when it is the one this command addressed.
		if (getFolder().getSelectedFolder() != null &&
				r.h(r.b((String) b.a(getFolder().getSelectedFolder().getName(), "")),
						r.b((String) b.a(folderName, "")),
						EncodingUtils.getDefaultVersion()))
			getFolder().setSelectedFolder((ImapFolderInfo) null);
	}
}
