/*
 * Converts a MAPI message to a MailMessage, with its own path for a message that wraps exactly one
 * attachment. When isAttachmentMessage accepts the message, the converter copies headers,
 * properties and attachments, makes the single attachment's content the message content, and sets
 * two headers: one from the computed content type and one from a fixed disposition. Every other
 * message goes to the base converter.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

class AttachmentMessageConverter extends MapiMessageConverter
{

    @Override
    MailMessage convert(MapiMessage msg)
    {
		// A null message is rejected before any test, so isAttachmentMessage can read its class
		// and attachments without a null check.
		if (msg == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte [] {}));
        }

        if (isAttachmentMessage(msg))
        {
            MailMessage mailMessage = new MailMessage(false);

            if (msg.getHeaders() != null)
            {
                mailMessage.mimeContent.addHeaders(msg.getHeaders());
            }

            copyProperties(mailMessage, msg);
            addAttachments(mailMessage, msg);

            String contentType = null;

            // Scans all named properties. If several match the name id, the last one read wins.
            for (Object property : msg.getNamedProperties().getValues())
            {
                MapiNamedProperty namedProperty = (MapiNamedProperty)property;

                if (StringUtils.equalsIgnoreCase(namedProperty.getNameId(), StringDecoder.decode(new byte [] {}), (short)5))
                {
                    contentType = namedProperty.getString(msg.getCodePage());
                }
            }

            // With no matching named property, the content type is formatted from the first
            // attachment's MIME tag and long file name. isAttachmentMessage has already ensured
            // that exactly one attachment exists.
            if (contentType == null)
            {
                contentType = StringUtils.format(StringDecoder.decode(new byte [] {}), new Object[] { ((MapiAttachment) msg.getAttachments().get_Item(0)).getMimeTag(), ((MapiAttachment) msg.getAttachments().get_Item(0)).getLongFileName() });
            }

            // Expects addAttachments to have placed the attachment at index 0 of the mail message.
            // Its content holder becomes the message content, so the result carries the attachment
            // itself as its body.
            mailMessage.mimeContent.setContent(((Attachment) mailMessage.getAttachments().get_Item(0)).getContentHolder());
            ContentType type = new ContentType(contentType);
            mailMessage.mimeContent.getMessageHolder().setContentType(type);

            mailMessage.getHeaders().setHeader(HeaderNames.nameAt(8), type);

            mailMessage.getHeaders().setHeader(HeaderNames.nameAt(4), new ContentDisposition(StringDecoder.decode(new byte [] {})));
            return mailMessage;
        }

        // A message that fails any test in isAttachmentMessage is converted by the base class.
        return super.convert(msg);
    }

    @Override
    MapiMessageConverter createConverter()
    {
        // Returns a fresh instance of this subclass, so converters created from it keep the
        // attachment-message handling.
        return new AttachmentMessageConverter();
    }

    /**
     * Accepts a message only when all four tests pass: its class matches, it has exactly one
     * attachment, that attachment's MIME tag equals one of three values ignoring case, and its
     * name starts with a fixed prefix.
     */
    private boolean isAttachmentMessage(MapiMessage msg)
    {
        if (!StringUtils.equalsIgnoreCase(msg.getMessageClass(), StringDecoder.decode(new byte [] {}), (short)5)) 
            return false;

        if (msg.getAttachments().size() != 1) 
            return false;

        MapiAttachment attachment = (MapiAttachment) msg.getAttachments().get_Item(0);

        // The long file name is preferred. The short file name is used when the long one is null
        // or empty.
        String name = !StringUtils.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();

        if (!StringUtils.equalsIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte [] {}), (short)5) &&
            !StringUtils.equalsIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte [] {}), (short)5) &&
            !StringUtils.equalsIgnoreCase(attachment.getMimeTag(), StringDecoder.decode(new byte [] {}), (short)5)) return false;

        if (!StringUtils.startsWithIgnoreCase(name, StringDecoder.decode(new byte [] {}), true, DateFormats.getDefault())) return false;

        return true;
    }

}
