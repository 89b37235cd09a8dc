/*
 * Builds its URL around the name that TaggedValue2.parseTagged takes from label, like
 * GmailFolderRequest does. It also overrides fillRequestHeaders with an empty body, so the base
 * implementation never runs for this request.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.o.Z;

class GmailFolderRequestWithoutHeaders extends GmailJsonRequest
{
	GmailFolderRequestWithoutHeaders(IBaseGmailClient client, String label)
	{
		super(client);

		TaggedValue2 labelFolder = TaggedValue2.parseTagged(label);

		this.requestUrl = StringDecoder.decode(new byte[] {})
			+ labelFolder.getName() + StringDecoder.decode(new byte[] {});
		this.requestMethod = StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void fillRequestHeaders(Z headers)
	{
		// No headers are added for this request.
	}
}
