/*
 * Fetches one named attachment of a message in two steps driven by a state stack. In state 2 the
 * response body must be multipart, and the part is looked up first by content type name and then
 * by name. prepare then sets the part name and encoding and pushes state 1, whose response becomes
 * the Attachment. Any runtime error while responses are handled is rethrown wrapped in an
 * ImapException.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.common.runtime.util.types.NumericConverter;

class ImapAttachmentFetchCommand extends ImapBodyCommand
{

	private final String attachmentName;

	public ImapAttachmentFetchCommand(EventedCommand cmd, int index, String attachmentName)
	{
		super(cmd);
		// A null or empty name is rejected at once, because the part lookup depends on it.
		if (InternalStrings.isNullOrEmpty(attachmentName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.messageIndex = index;
		this.attachmentName = attachmentName;
	}

	public final Attachment getAttachment()
	{
		return attachment;
	}

	/**
	 * Volatile so that a thread calling getAttachment sees values written while responses are
	 * processed.
	 */
	private volatile MimePart attachmentSource;
	private volatile Attachment attachment;

	@Override
	public void prepare()
	{

		switch (currentState())
		{
			case 2147483647:
				terminate();
				break;
			case 0:
				dataBuffer.reset();
				lastState();
				pushState(2);
				break;
			case 1:
				dataBuffer.flush();
				lastState();
				break;
			case 2:
				dataBuffer.flush();
				lastState();
				dataBuffer.reset();
				// attachmentSource is set by processResponse in state 2, so that response must be
				// handled before this branch runs.
				partName = attachmentSource.getName();
				encodingMode = attachmentSource.getEncodingType();
				pushState(1);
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

			switch (currentState())
			{
				case 1:
					// The content type is preferred, and the part name is used only when the part
					// has no content type.
					attachment = attachmentSource.getContentType() == null ? new Attachment(this.bodyData, attachmentSource.getName()) : new Attachment(this.bodyData, attachmentSource.getContentType());
					lastState();
					break;
				case 2:
					MimeMultipart mimeMultipart = NumericConverter.tryCast(bodyPart, MimeMultipart.class);
					if (mimeMultipart == null)
					{
						throw new ImapException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
					}
					attachmentSource = mimeMultipart.findByContentTypeName(attachmentName);
					if (attachmentSource == null)
					{
						attachmentSource = mimeMultipart.findByName(attachmentName);
						if (attachmentSource == null)
						{
							throw new ImapException(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { attachmentName }));
						}
					}
					break;
				default:
					break;
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}
}
