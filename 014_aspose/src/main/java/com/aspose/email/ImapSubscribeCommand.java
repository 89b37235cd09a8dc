package com.aspose.email;

class ImapSubscribeCommand extends GmailXmlCommand
{
	ImapSubscribeCommand(IBaseGmailClient client, String folderName)
	{
		super(client);
		LengthPrefixedString lengthPrefixedString = LengthPrefixedString.fromString(folderName);
		url = ResourceStringReader.decodeString(new byte[]{}) + lengthPrefixedString.getValue() + ResourceStringReader.decodeString(new byte[]{});
		httpMethod = ResourceStringReader.decodeString(new byte[]{});
	} 
}
