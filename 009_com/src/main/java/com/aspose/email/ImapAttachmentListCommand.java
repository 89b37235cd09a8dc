/*
 * Lists the attachments of the message at index. The command text is formatted with the index, and
 * processResponse scans the responses for a keyword followed by a list and builds an
 * ImapAttachmentInfoCollection from that list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;

class ImapAttachmentListCommand extends ImapAttachmentCommand
{

	public ImapAttachmentListCommand(EventedCommand parent, int index)
	{
		super(parent);
		this.index = index;
	}

	private final int index;
	private ImapAttachmentInfoCollection attachmentInfos;

	public final ImapAttachmentInfoCollection getAttachmentInfos()
	{
		return attachmentInfos;
	}

	@Override
	public String getCommandText()
	{
		return InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(index) });
	}

	@Override
	public void processResponse()
	{
		try
		{
			parseAttachments();
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}

	private void parseAttachments()
	{
		for (ImapResponse response : getResponses())
		{
			switch (response.getKind())
			{
				case 2:
					// A response of kind 2 with result code 4 stops parsing with an ImapException
					// carrying that code and text.
					if (response.getResultCode() == 4)
					{
						throw new ImapException(response.getResultCode(), response.getText());
					}
					break;
				case 1:
					ImapResponseIterator iter = response.getIterator();
					while (iter.hasNext())
					{
						String str = iter.nextToken();
						if (str == null)
						{
							// Null tokens become empty so the upper-case comparison never gets
							// null. If the keyword appears more than once the last list wins, and
							// if it never appears attachmentInfos stays null.
							str = "";
						}
						if (StringDecoder.decode(new byte[] {}).equals(InternalStrings.toUpperCurrent(str)))
						{
							if (iter.isNextList())
							{
								attachmentInfos = new ImapAttachmentInfoCollection(iter.nextToken(), "");
							}
						}
					}
					break;
			}
		}
	}
}
