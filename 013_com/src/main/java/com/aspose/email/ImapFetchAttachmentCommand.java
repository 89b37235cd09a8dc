/*
 * Fetches one attachment in two rounds driven by a state machine. The first round resolves the
 * MIME part by id, or by name if that fails, from the context acting as AttachmentRepository; the
 * second fetches that part's body and wraps it as an Attachment. processState moves between states
 * and waits on signal, while handleResponse fills mimePart and then attachment for the current
 * state.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;

class ImapFetchAttachmentCommand extends FetchBodyCommand
{
	private final String attachmentId;
	/**
	 * Volatile so that values written by handleResponse are visible to reads made on another
	 * thread.
	 */
	private volatile MailAttachment mimePart;
	private volatile Attachment attachment;

	public ImapFetchAttachmentCommand(ImapContext context, int sectionIndex, String attachmentId)
	{
		super(context);
		// A null or empty id is rejected before any state runs.
		if (StringHelper.isNullOrEmpty(attachmentId)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		this.sectionIndex = sectionIndex;
		this.attachmentId = attachmentId;
	}

	public final Attachment decodeBody()
	{
		return attachment;
	}

	@Override
	public void processState()
	{
		switch (currentState())
		{
			case 0:
			{
				signal.reset();
				pendingState();
				// The start state pushes state 2, so the part lookup runs before the body fetch
				// that state 2 later pushes as state 1.
				pushState(2);
			}
			break;
			case 1:
			{
				signal.waitOne();
				pendingState();
			}
			break;
			case 2:
			{
				// the part is resolved; fetch its body next
				signal.waitOne();
				pendingState();
				signal.reset();
				// The resolved part's name and encoding set up the body fetch that state 1
				// performs.
				sectionText = mimePart.getName();
				transferEncoding = mimePart.getEncodingType();
				pushState(1);
			}
			break;
			case 2147483647:
			{
				complete();
			}
			break;
		}
	}

	@Override
	public void handleResponse()
	{
		try
		{
			super.handleResponse();
			switch (currentState())
			{
				case 1:
				{
					// Without a content type, the attachment is typed from the part's name
					// instead.
					attachment = mimePart.getContentType() == null ? new Attachment(bodyStream, mimePart.getName()) : new Attachment(bodyStream, mimePart.getContentType());
					pendingState();
				}
				break;
				case 2:
				{
					AttachmentRepository repository = TypeCaster.cast(context, AttachmentRepository.class);
					// The context must also be an AttachmentRepository, or the part cannot be
					// resolved.
					if (repository == null) throw new ImapException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					mimePart = repository.findById(attachmentId);
					if (mimePart == null)
					{
						// Lookup by id comes first and lookup by name is the fallback; if both
						// fail, an exception names the id.
						mimePart = repository.findByName(attachmentId);
						if (mimePart == null) throw new ImapException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachmentId}));
					}
				}
				break;
			}
		}
		catch (RuntimeException exception)
		{
			throw new ImapException("An error has arisen while command is sent.", exception);
		}
	}
}
