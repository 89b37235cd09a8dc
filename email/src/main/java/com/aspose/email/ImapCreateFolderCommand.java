/*
 * Gmail XML request whose url places the prefix of the ResourceId built from folderName between
 * two constant pieces, with the HTTP method set alongside.
 */
package com.aspose.email;

class ImapCreateFolderCommand extends GmailXmlCommand
{
	ImapCreateFolderCommand(IBaseGmailClient client, String folderName)
	{
		super(client);
		ResourceId lengthPrefixedString = ResourceId.valueOf(folderName);
		url = ResourceStringReader.decodeString(new byte[]{}) + lengthPrefixedString.getPrefix() + ResourceStringReader.decodeString(new byte[]{});
		httpMethod = ResourceStringReader.decodeString(new byte[]{});
	} 
}
