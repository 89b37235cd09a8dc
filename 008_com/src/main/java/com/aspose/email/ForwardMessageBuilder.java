/*
 * Builds a forward of an existing message, with one overload for MailMessage and one for
 * MapiMessage. The new message gets a subject formatted from the original's, the configured sender
 * if there is one, and the original content through addOriginalContent. When the addition mode is
 * 2, it also gets copies of the original attachments. Each overload skips an attachment whose key,
 * content id or name, the new message already holds.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * Forward message builder
 */
public class ForwardMessageBuilder extends ResponseMessageBuilder
{
    /**
     * Creates mesage being forward of the original message.
     * 
     * @param message Original message
     * @return Forward message.
     */
    @Override
    public MailMessage buildResponse(MailMessage message)
    {
        Guard.requireNonNull(message, StringDecoder.decode(new byte[] {}));

        MailMessage re = new MailMessage(false);
        re.setSubject(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getSubject() }));

        if (getSender() != null)
        {
            re.setFrom(getSender());
        }

        addOriginalContent(message, re);

        if (getAdditionMode() == 2)
        {
            for (Attachment attachment : message.getAttachments())
            {
                // Checks the new message's collection as it grows, so of two original attachments
                // with the same content id only the first is added.
                if (!re.getAttachments().containsContentId(attachment.getContentId()))
                {
                    re.getAttachments().addItem(attachment.duplicate());
                }
            }
        }

        return re;
    }

    @Override
    public MapiMessage buildResponse(MapiMessage message)
    {
        Guard.requireNonNull(message, StringDecoder.decode(new byte[] {}));

        int number = 0;

        // The forward stores Unicode text only when the original does; this value goes into the
        // MapiMessage constructor.
        if (message.isStoreUnicodeOk())
        {
            number = 1;
        }
        MapiMessage forward = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, number, false);
        forward.setSubject(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { message.getSubject() }));

        int unicodeFlag = 0;
        // Read from the forward rather than the original, so the subject property matches how the
        // forward itself stores text.
        if (forward.isStoreUnicodeOk())
        {
            unicodeFlag = 1;
        }

        String subject = message.getSubject();
        // A null subject is stored as an empty string so that encode always receives text.
        if (subject == null)
        {
            subject = "";
        }

        // property tag, offset by one when the new message stores Unicode
        forward.setProperty(new MapiProperty((0x70001EL + unicodeFlag), forward.getStringEncoder().encode(subject)));

        if (getSender() != null)
        {
            forward.setSenderEmailAddress(getSender().getAddress());
            forward.setSenderName(getSender().getDisplayName());
        }

        addOriginalContent(message, forward);

        if (getAdditionMode() == 2)
        {
            for (MapiAttachment attachment : message.getAttachments())
            {
                // The name falls back from long file name to file name to a formatted 1-based
                // position, so a third attachment with neither name gets number 3. A name already
                // present in the forward, including one added earlier in this loop, is skipped.
                String name = attachment.getLongFileName();
                if (name == null)
                {
                    name = attachment.getFileName();
                }
                if (name == null)
                {
                    name = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(message.getAttachments().indexOfItem(attachment) + 1) });
                }

                if (!forward.getAttachments().containsName(name))
                {
                    forward.getAttachments().addItem(attachment.copy());
                }
            }
        }

        return forward;
    }
}
