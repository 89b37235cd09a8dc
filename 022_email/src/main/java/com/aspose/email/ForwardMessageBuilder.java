/*
 * Creates a forward message from a MailMessage or a MapiMessage. Each overload starts from an
 * empty message, builds the subject from the source subject, copies the builder's sender if one is
 * set, then calls the inherited applyToMessage. Attachments are copied only when getAdditionMode()
 * returns 2.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

/**
 * Builds a forward message from an existing message.
 *
 */
public class ForwardMessageBuilder extends ResponseMessageBuilder
{

	@Override
	public MailMessage buildResponse(MailMessage msg) {
		Guard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

		MailMessage res = new MailMessage(false);
		res.setSubject(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{ msg.getSubject() }));
		if (getSender() != null)
		{
			res.setFrom(getSender());
		}
		applyToMessage(msg, res);
		
		// When the mode is 2, every source attachment is added as a deepCopy.
		if (getAdditionMode() == 2)
		{
			for (Attachment attachment : msg.getAttachments())
			{
				res.getAttachments().addItem(attachment.deepCopy());
			}
		}

		return res;
	}

	@Override
	public MapiMessage buildResponse(MapiMessage msg) {
		Guard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

		// The Unicode flag comes from the source and decides which subject property tag is added
		// below.
		MapiMessage res = new MapiMessage(StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, msg.isStoreUnicodeOk() ? 1 : 0, false);
		res.setSubject(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{ msg.getSubject() }));
		// property tag 0x0070001E, or 0x0070001F for a Unicode message
		res.setProperty(new MapiProperty(7340062L + (res.isStoreUnicodeOk()?1:0), res.getEncoding().getBytes(msg.getSubject()!=null?msg.getSubject():"")));
		if (getSender() != null)
		{
			res.setSenderEmailAddress(getSender().getAddress());
			res.setSenderName(getSender().getDisplayName());
		}

		applyToMessage(msg, res);

		if (getAdditionMode() == 2)
		{
			for (MapiAttachment attachment : msg.getAttachments())
			{
				// The name falls back from long file name to file name to a formatted 1-based
				// position. For example, the third attachment formats 3.
				String aname = attachment.getLongFileName();
				if (aname == null)
				{
					aname = attachment.getFileName();
				}

				if (aname == null)
				{
					aname = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{ TypeCaster.box(msg.getAttachments().indexOfItem(attachment) + 1) });
				}

				// An attachment is skipped if the result already has its name, so among
				// attachments sharing a name only the first is copied.
				if (!res.getAttachments().containsName(aname))
				{
					res.getAttachments().addMapiAttachment(attachment.duplicate());
				}
			}
		}

		return res;
	}

}
