/*
 * Builds a forward of either a MailMessage or a MapiMessage. Each overload creates a new message,
 * sets a subject formatted from the original's, applies the builder's sender if one is set, and
 * passes both messages to applyAdditionMode. When the addition mode is 2, the original's
 * attachments are copied in, skipping any duplicates.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/// <summary>
/// 	<para>Builds forward of a given message.</para>
/// </summary>
public class ForwardMessageBuilder extends ResponseMessageBuilder
{
	@Override
	public MailMessage buildResponse(MailMessage msg)
	{
		ArgumentGuard.requireNonNull(msg, XorStringDecoder.decode(new byte[] { }));
		MailMessage forwardMsg = new MailMessage(false);
		forwardMsg.setSubject(StringHelper.format(XorStringDecoder.decode(new byte[] { }), new Object[] { msg.getSubject() }));

		if (getSender() != null)
		{
			forwardMsg.setFrom(getSender());
		}

		applyAdditionMode(msg, forwardMsg);

		if (getAdditionMode() == 2)
		{
			for (Attachment attachment : msg.getAttachments())
			{
				// An attachment whose content id the forward already holds is skipped, so it is
				// not added twice.
				if (!forwardMsg.getAttachments().containsContentId(attachment.getContentId()))
				{
					forwardMsg.getAttachments().addItem(attachment.deepCopy());
				}
			}
		}

		return forwardMsg;
	}

	@Override
	public MapiMessage buildResponse(MapiMessage msg)
	{
		ArgumentGuard.requireNonNull(msg, XorStringDecoder.decode(new byte[] { }));

		int unicodeFlag = msg.isStoreUnicodeOk() ? 1 : 0;
		MapiMessage forwardMsg = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, unicodeFlag, false);

		forwardMsg.setSubject(StringHelper.format(XorStringDecoder.decode(new byte[] {  }), new Object[] { msg.getSubject() }));
		// Read from the new message, 0 or 1, so the property tag matches how forwardMsg stores
		// strings.
		int unicodeStore = forwardMsg.isStoreUnicodeOk() ? 1 : 0;
		String subject = msg.getSubject();

		// A null subject becomes empty so the string converter always gets text.
		if (subject == null)
		{
			subject = "";
		}

		// Conversation topic property; adding 1 turns the 8-bit string type into the Unicode one
		forwardMsg.setProperty(new MapiProperty(7340062L + unicodeStore, forwardMsg.getStringConverter().convert(subject)));

		if (getSender() != null)
		{
			forwardMsg.setSenderEmailAddress(getSender().getAddress());
			forwardMsg.setSenderName(getSender().getDisplayName());
		}

		applyAdditionMode(msg, forwardMsg);

		if (getAdditionMode() == 2)
		{
			for (MapiAttachment attachment : msg.getAttachments())
			{
				String fileName = attachment.getLongFileName();
				if (fileName == null)
				{
					fileName = attachment.getFileName();
				}

				if (fileName == null)
				{
					// Fallback name from the 1-based position; for example, indexOfItem 2 is
					// formatted as 3. This name only drives the duplicate check, and the copy is
					// added unchanged.
					fileName = StringHelper.format(XorStringDecoder.decode(new byte[] { }), new Object[] { TypeHelper.box(msg.getAttachments().indexOfItem(attachment) + 1) });
				}

				if (!forwardMsg.getAttachments().containsFileName(fileName))
				{
					forwardMsg.getAttachments().addMapiAttachment(attachment.copy());
				}
			}
		}

		return forwardMsg;
	}
}
