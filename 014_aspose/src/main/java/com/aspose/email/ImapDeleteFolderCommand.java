/*
 * Sends a single IMAP command line naming a folder and, once the reply is verified, clears the
 * client's selected folder if it is the one named. The first constructor encodes the folder name
 * with ImapUtf7Codec for the wire but keeps the raw name for that later comparison.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.ms.System.StringHelper;

class ImapDeleteFolderCommand extends ImapCommand
{
	public ImapDeleteFolderCommand(AsyncCommand2 command, String folderName)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), command, ImapUtf7Codec.encodeMailboxName(folderName));
		this.folderName = folderName;
	} 

	public ImapDeleteFolderCommand(String name, AsyncCommand2 command, String param)
	{
		super(name, command, param);
	} 

	private volatile String folderName;

	@Override
	public void sendCommand()
	{
		// The line is built as tag, space, command name, space, the argument in double quotes,
		// then the newline, and the command is marked completed right after writing it.
		ByteBuilder2 builder = new ByteBuilder2();
		builder.append(getTag());
		builder.append(' ');
		builder.append(getCommandName());
		builder.append(' ');
		builder.append('"');
		builder.append(getArgument());
		builder.append('"');
		builder.append(ImapCommand.NEW_LINE);
		getResponseBase().write(builder.toByteArray());
		setCompleted(true);
	} 

	@Override
	public void verifyDefault()
	{
		super.verifyDefault();

		// Both names are trimmed and null counts as empty before comparing, so with the second
		// constructor, where folderName stays null, only a selected folder whose trimmed name is
		// empty is cleared.
		if (getFolder().getSelectedFolder() != null && StringHelper.equalsWithComparison(StringHelper.trim((String) TypeHelper.coalesce(getFolder().getSelectedFolder().getName(), "")), StringHelper.trim((String) TypeHelper.coalesce(folderName, "")), TextEncodingUtils.getDefaultVersion()))
		{
			getFolder().setSelectedFolder((ImapFolderInfo) null);
		}
	} 
}
