/*
 * Fetches one attachment of an IMAP message in two round trips: first the body structure, then the
 * content of the part found in it. runStep moves through states 0, 2 and 1 via pushState and waits
 * on readyEvent between them. processResponse, switching on the same current state, sets fetcher
 * in state 2 and builds the Attachment from contentStream in state 1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

class AttachmentFetchCommand extends ImapBodyStructureCommand
{
	private final String attachmentName;
	private volatile MimePart2 fetcher;
	private volatile Attachment attachment;

	public AttachmentFetchCommand(CompletableRequest request, int mNumber, String attachmentName)
	{
		super(request);
		// A null or empty name is rejected up front, because the name is the only key used to
		// locate the part.
		if (StringHelper.isNullOrEmpty(attachmentName))
		{
			throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
		}
		messageNumber = mNumber;
		this.attachmentName = attachmentName;
	}

	public final Attachment decodeContent()
	{
		// Stays null until processResponse has handled state 1.
		return attachment;
	}

	@Override
	public void runStep()
	{
		switch (getCurrentState())
		{
			// start: fetch the body structure first
			case 0:
				readyEvent.reset();
				getLastState();
				pushState(2);

				break;

			// content fetched
			case 1:
				readyEvent.waitOne();
				getLastState();

				break;

			// body structure fetched: request the content of the found part
			case 2:
				readyEvent.waitOne();
				getLastState();
				readyEvent.reset();
				// Reads the fetcher found in state 2 of processResponse; its name and encoding set
				// the inherited fields the content request uses.
				partSpecifier = fetcher.getName3();
				encodingType = fetcher.encodingKind();
				pushState(1);

				break;

			// Integer.MAX_VALUE is the state that calls finish().
			case 2147483647:
				finish();

				break;

			default:
				break;
		}
	}

	@Override
	public void processResponse()
	{
		try
		{
			super.processResponse();

			switch (getCurrentState())
			{
				case 2:
					// Only a ChildContainer can be searched; any other body part type raises an
					// ImapException.
					ChildContainer container = TypeConverter.tryCast(bodyPart, ChildContainer.class);

					if (container == null)
					{
						throw new ImapException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
					}
					// Lookup by name comes first and findByKey is the fallback; the command fails
					// only when both return null.
					fetcher = container.findByName(attachmentName);
					//Try to find by key
					if (fetcher == null)
					{
						fetcher = container.findByKey(attachmentName);
						//Not found
						if (fetcher == null)
						{
							throw new ImapException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), attachmentName));
						}
					}

					break;

				case 1:
					// With no content type, the part name from getName3 is passed instead, which
					// selects the other Attachment constructor.
					if (fetcher.getContentType() == null)
					{
						attachment = new Attachment(contentStream, fetcher.getName3());
					}
					else
					{
						attachment = new Attachment(contentStream, fetcher.getContentType());
					}
					getLastState();

					break;

				default:
					break;
			}
		}
		catch (RuntimeException e)
		{
			// Any RuntimeException from lookup or parsing is rewrapped with the original as its
			// cause.
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}
}
