/*
 * A JSON request whose URL joins a decoded prefix, the name that TaggedValue2.parseTagged takes
 * from label, and a decoded suffix.
 */
package com.aspose.email;

class GmailFolderRequest extends GmailJsonRequest
{
	GmailFolderRequest(IBaseGmailClient client, String label)
	{
		super(client);

		TaggedValue2 labelFolder = TaggedValue2.parseTagged(label);

		this.requestUrl = StringDecoder.decode(new byte[] {})
			+ labelFolder.getName() + StringDecoder.decode(new byte[] {});
		this.requestMethod = StringDecoder.decode(new byte[] {});
	}
}
