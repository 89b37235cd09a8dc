/*
 * Lists the attachments of one IMAP message by scanning the command's responses. Responses with
 * offset 1 are tokenized, and a matching token followed by a parenthesized group yields an
 * ImapAttachmentInfoCollection. An offset 2 response with index 4 raises an ImapException, and
 * processResponse rewraps any runtime failure.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AttachmentListCommand extends ImapAttachmentCommandBase
{
	private final int index;

	public AttachmentListCommand(CompletableImapOperation request, int mNumber)
	{
		super(request);
		index = mNumber;
	}

	private ImapAttachmentInfoCollection attachmentInfos;

	public final ImapAttachmentInfoCollection getAttachmentInfos()
	{
		// Null if no response held the matching token; if several did, the last one wins.
		return attachmentInfos;
	}

	@Override
	public String getDescription()
	{
		return StringHelper.format(ByteStringHelper.decode(new byte[] {}), index);
	}

	@Override
	public void processResponse()
	{
		try
		{
			parseResponse();
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	public void parseResponse()
	{
		for (ImapResponse response : getResponses())
		{
			switch (response.getOffset())
			{
				case 1:
					ImapTokenReader tokenizer = response.createTokenizer();
					while (tokenizer.hasNext())
					{
						String token = tokenizer.getToken();
						if (token == null)
						{
							// A null token becomes empty, so normalize and equals always receive a
							// string.
							token = "";
						}
						if (ByteStringHelper.decode(new byte[] {}).equals(StringHelper.normalize(token)) && tokenizer.readParenthesized())
						{
							// The getToken call after readParenthesized supplies the content of
							// the new collection.
							attachmentInfos = new ImapAttachmentInfoCollection(tokenizer.getToken(), "");
						}
					}
					break;
				case 2:
					if (response.getIndex() == 4)
					{
						throw new ImapException(response.getIndex(), response.getText());
					}
					break;
			}
		}
	}
}
