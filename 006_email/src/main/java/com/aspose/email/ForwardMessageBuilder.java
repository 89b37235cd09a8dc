/*
 * Creates a forwarded copy of a MailMessage or MapiMessage. The new message gets the original
 * subject passed through a format string, the builder's sender if one is set, and whatever
 * applyResponse adds. When getAdditionMode() is 2, the original's attachments are copied over,
 * skipping any whose content ID (MailMessage) or name (MapiMessage) the new message already has.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

import java.util.Iterator;

public class ForwardMessageBuilder extends ResponseMessageBuilder {
    @Override
    public MailMessage buildResponse(MailMessage original) {
        ArgumentGuard.notNull(original, XorStringDecoder.decode(new byte[]{}));
        MailMessage message = new MailMessage(false);
        message.setSubject(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()}));
        if (this.getSender() != null) {
            message.setFrom(this.getSender());
        }
        this.applyResponse(original, message);
        if (this.getAdditionMode() == 2) {
            Iterator iterator = original.getAttachments().iterator();
            while (iterator.hasNext()) {
                Attachment attachment = (Attachment) iterator.next();
                // The check runs against the new message, so an attachment already added by
                // applyResponse or by an earlier pass of this loop is not added twice.
                if (message.getAttachments().containsContentId(attachment.getContentId())) continue;
                message.getAttachments().addItem(attachment.copy());
            }
        }
        return message;
    }

    @Override
    public MapiMessage buildResponse(MapiMessage original) {
        ArgumentGuard.notNull(original, XorStringDecoder.decode(new byte[]{}));
        // Keeps the original's Unicode store setting, passed as 1 or 0.
        MapiMessage message = new MapiMessage(StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, original.isStoreUnicodeOk() ? 1 : 0, false);
        message.setSubject(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()}));
        // Also sets a property whose tag grows by 1 when Unicode storage is on. It holds the
        // original's unformatted subject, encoded with the message's property encoding, and a null
        // subject is stored as an empty string.
        MapiProperty property = new MapiProperty(7340062L + (message.isStoreUnicodeOk() ? 1 : 0), message.getPropertyEncoding().getBytes(original.getSubject() != null ? original.getSubject() : ""));
        message.setProperty(property);
        if (this.getSender() != null) {
            message.setSenderEmailAddress(this.getSender().getAddress());
            message.setSenderName(this.getSender().getDisplayName());
        }
        this.applyResponse(original, message);
        if (this.getAdditionMode() == 2) {
            Iterator iterator = original.getAttachments().iterator();
            while (iterator.hasNext()) {
                MapiAttachment attachment = (MapiAttachment) iterator.next();
                // The name falls back from the long file name to the file name, then to a
                // generated name built from the attachment's 1-based position; the third
                // attachment, for example, uses 3.
                String name = attachment.getLongFileName();
                if (name == null) {
                    name = attachment.getFileName();
                }
                if (name == null) {
                    name = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(original.getAttachments().indexOfItem(attachment) + 1)});
                }
                if (message.getAttachments().containsName(name)) continue;
                message.getAttachments().addItem(attachment.copy());
            }
        }
        return message;
    }
}
