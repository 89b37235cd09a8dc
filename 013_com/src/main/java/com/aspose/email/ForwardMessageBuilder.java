/*
 * Builds a new message that forwards an existing one, with one overload for MailMessage and one
 * for MapiMessage. Both follow the same path: reject a null source, create an empty message, put
 * the source subject into a formatted subject, take the sender from the builder when one is set,
 * and fill the body through the inherited buildBody. Attachments are carried over only when the
 * addition mode is 2.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

/**
 * Represents a class for creating messages for forwarding original message to
 * recipients.
 */
public class ForwardMessageBuilder extends ResponseMessageBuilder {
    @Override
    public MailMessage buildResponse(MailMessage msg) {
        Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        MailMessage message = new MailMessage(false);
        message.setSubject(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{msg.getSubject()}));

        // With no sender configured on the builder, the From of the new message is left as the
        // constructor set it.
        if (getSender() != null) {
            message.setFrom(getSender());
        }

        // buildBody runs after subject and sender are set, so it sees the new message with those
        // values in place.
        buildBody(msg, message);
        if (getAdditionMode() == 2) {
            for (Attachment attachment : msg.getAttachments()) {
                // Each source attachment is added through its copy() result rather than the source
                // instance itself.
                message.getAttachments().addItem(attachment.copy());
            }
        }

        return message;
    }

    @Override
    public MapiMessage buildResponse(MapiMessage msg) {
        Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        // The new message stores Unicode only when the source does: the fifth argument is 1 for a
        // Unicode source and 0 otherwise.
        MapiMessage message = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY,
                StringHelper.EMPTY, msg.isStoreUnicodeOk() ? 1 : 0, false);
        message.setSubject(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{msg.getSubject()}));

        // Conversation topic (tag 0x0070), as a Unicode string when the message stores Unicode
        String subject = msg.getSubject();
        // A null subject becomes an empty string so the encoder below always receives text.
        if (subject == null) {
            subject = "";
        }
        // 7340062 is 0x0070001E; adding 1 gives 0x0070001F for a Unicode message. The value is
        // encoded with the new message's own string encoder, so its encoding matches the chosen
        // type.
        message.setProperty(new MapiProperty(7340062L + (message.isStoreUnicodeOk() ? 1 : 0),
                message.getStringEncoder().encode(subject)));

        if (getSender() != null) {
            message.setSenderEmailAddress(getSender().getAddress());
            message.setSenderName(getSender().getDisplayName());
        }

        buildBody(msg, message);
        if (getAdditionMode() == 2) {
            for (MapiAttachment attachment : msg.getAttachments()) {
                // The name falls back from the long file name to the short one, and then to a
                // formatted name built from the 1-based position: the third attachment gets 3.
                String filename = attachment.getLongFileName();
                if (filename == null) {
                    filename = attachment.getFileName();
                }
                if (filename == null) {
                    filename = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.box(msg.getAttachments().indexOfItem(attachment) + 1)});
                }

                // An attachment whose name is already in the new message is not added, so among
                // attachments with the same name only the first is kept.
                if (!message.getAttachments().containsName(filename)) {
                    message.getAttachments().addMapiAttachment(attachment.deepCopy());
                }
            }
        }

        return message;
    }
}
