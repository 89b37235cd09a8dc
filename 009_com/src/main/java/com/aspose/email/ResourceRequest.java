/*
 * IMAP fetch command aimed at the path FolderPath.parse makes from the file name, with the session
 * passed to ImapFetchCommand.
 */
package com.aspose.email;

class ResourceRequest extends ImapFetchCommand
{
	public ResourceRequest(EventedCommand session, String fileName)
	{
		super(StringDecoder.decode(new byte[]{}), session, FolderPath.parse(fileName));
	}
}
