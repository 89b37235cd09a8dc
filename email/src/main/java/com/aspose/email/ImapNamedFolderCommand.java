package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Imap command that operates on a named folder.
 */
class ImapNamedFolderCommand extends ImapCommand {
	/**
	 * Initializes a new instance of the ImapNamedFolderCommand class.
	 * 
	 * @param operation
	 *            The operation.
	 * @param folderName
	 *            Name of the folder.
	 */
	public ImapNamedFolderCommand(CompletableImapOperation operation, String folderName) {
		super(ByteStringDecoder.decode(new byte[] {}), operation,
				StringUtil.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { FolderNameCodec.encodeFolderName(folderName) }));
	}
}
