/*
 * An IMAP command that selects a folder, sending the name encoded with MailboxNameCodec while
 * keeping the raw name for comparison. send writes one line made of the getMailbox value, the
 * command name, the quoted argument and the terminator. initialize clears the session's folder
 * info when it names the same folder.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeConverter;

class ImapSelectCommand2 extends ImapCommand {
	/**
	 * Set only by the name constructor. With the other constructor it stays null, and initialize
	 * compares the current folder against an empty name.
	 */
	private volatile String folderName;

	public ImapSelectCommand2(CompletableImapOperation request, String name) {
		super(ResourceStringDecoder.decode(new byte[]{}), request, MailboxNameCodec.encode(name));
		this.folderName = name;
	}

	public ImapSelectCommand2(String command, CompletableImapOperation request, String argument) {
		super(command, request, argument);
	}

	@Override
	public void send() {
		ByteBuilder buffer = new ByteBuilder();
		buffer.append(this.getMailbox());
		buffer.append(' ');
		buffer.append(this.getCommandName());
		buffer.append(' ');
		buffer.append('\"');
		buffer.append(this.getArgument());
		buffer.append('\"');
		buffer.append(lineTerminator);
		getBaseSession().write(buffer.toByteArray());
		setSent(true);
	}

	@Override
	public void initialize() {
		super.initialize();

		// Clear the cached selection when it matches the folder being selected
		if (getSession().getSelectedFolder() != null) {
			// Both names are trimmed and a null becomes empty, so " INBOX " matches "INBOX" under
			// the encoding-based comparison.
			String currFolder = StringHelper.trim(TypeConverter.coalesce(getSession().getSelectedFolder().getName(), ""));
			if (StringHelper.equalsWithComparison(currFolder, StringHelper.trim(TypeConverter.coalesce(folderName, "")),
					EncodingHelper.getEncodingFormatId())) {
				getSession().setFolderInfo((ImapFolderInfo) null);
			}
		}
	}
}
