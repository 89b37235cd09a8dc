/*
 * Reads the response lines of an attachment-info request for the message at index. It builds an
 * ImapAttachmentInfoCollection from the list that follows a matching token, and raises
 * ImapException when a status line reports status 4.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapAttachmentInfoCommand extends ImapCommandBase2
{
	private final int index;
	private ImapAttachmentInfoCollection attachmentInfos;
	public ImapAttachmentInfoCommand(ImapContext context, int index)
	{
		super(context);
		this.index = index;
	}

	public final ImapAttachmentInfoCollection getAttachmentInfos()
	{
		return attachmentInfos;
	}

	@Override
	public String getDescription()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{index});
	}

	@Override
	public void execute()
	{
		try
		{
			parseAttachments();
		}
		catch (RuntimeException exception)
		{
			// Any runtime failure, including the ImapException thrown for status 4, reaches
			// callers wrapped in a new ImapException.
			throw new ImapException("An error has arisen while command is sent.", exception);
		}
	}

	private void parseAttachments()
	{
		for (ImapResponseLine line : getResponseLines())
		{
			// Lines whose kind is neither 1 nor 2 are ignored.
			switch (line.getKind())
			{
				case 1:
				{
					ImapTokenizer tokenizer = line.getTokenizer();
					while (tokenizer.hasNext())
					{
						String token = tokenizer.getToken();
						if (token == null)
						{
							// A null token becomes empty so that trim and equals never see null.
							token = "";
						}
						if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(token)) && tokenizer.tryReadList())
						{
							// If several matching lists appear, each one replaces the collection,
							// so the last one is kept.
							attachmentInfos = new ImapAttachmentInfoCollection(tokenizer.getToken(), "");
						}
					}
				}
				break;
				case 2:
				{
					if (line.getStatus() == 4) throw new ImapException(line.getStatus(), line.getSummary());
				}
				break;
			}
		}
	}
}
