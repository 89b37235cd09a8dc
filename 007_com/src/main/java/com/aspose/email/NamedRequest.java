/*
 * A select-folder command that encodes the given folder name with ImapModifiedUtf7 before passing
 * it to the base command.
 */
package com.aspose.email;

class NamedRequest extends ImapSelectFolderCommand
{
	public NamedRequest(CancelableCommand parent, String name)
	{
		super(StringDecoder.decode(new byte[] {}), parent, ImapModifiedUtf7.encodeFolderName(name));
	}
}
