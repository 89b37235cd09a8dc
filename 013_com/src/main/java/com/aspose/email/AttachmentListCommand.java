package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AttachmentListCommand extends ImapCommandBase2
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
		return attachmentInfos;
	}

	@Override
	public String describe()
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

	private void parseResponse()
	{
		for (ImapResponseLine response : getResponses())
		{
			switch (response.getSequence())
			{
				case 1:
					ImapResponseTokenizer tokenizer = response.createTokenizer();
					while (tokenizer.hasNext())
					{
						String token = tokenizer.currentToken();
						if (token == null)
						{
							token = "";
						}
						if (ByteStringHelper.decode(new byte[] {}).equals(StringHelper.normalize(token)) && tokenizer.skipParenthesized())
						{
							attachmentInfos = new ImapAttachmentInfoCollection(tokenizer.currentToken(), "");
						}
					}
					break;
				case 2:
					if (response.getCount() == 4)
					{
						throw new ImapException(response.getCount(), response.getText());
					}
					break;
			}
		}
	}
}
