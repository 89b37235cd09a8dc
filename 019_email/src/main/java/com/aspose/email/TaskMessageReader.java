/*
 * Adds the task, rendered as calendar text, as an alternate view on top of the base MAPI-to-mail
 * conversion. The task comes from the message itself or, for a matching message class whose single
 * attachment is an Outlook message, from that embedded message.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;

/**
 * Provides methods to convert task content to MailMessage.
 */
class TaskMessageReader extends MessageConverter {
    /**
     * Converts a MapiMessage to a MailMessage.
     *
     * @param message The MapiMessage to convert.
     * @return A MailMessage.
     */
    @Override
    MailMessage toMailMessage(MapiMessage message) {
        Preconditions.requireNonNull(message,
            StringDecoder.decode(new byte[]{}));

        MailMessage mailMessage = super.toMailMessage(message);
        MapiTask newTask = null;
        MapiMessage messageMessage = null;

        // In the embedded case the inner message is loaded with the outer message's load context,
        // and the attachments copied by the base conversion are cleared.
        if (StringDecoder.decode(new byte[]{})
            .equals(message.getMessageClass()) &&
            message.getAttachments().size() == 1 &&
            message.getAttachments().get_Item(0).getObjectData() != null &&
            message.getAttachments().get_Item(0).getObjectData()
                .isOutlookMessage()) {
            messageMessage = MapiMessage.loadFromStream(
                message.getAttachments().get_Item(0).getObjectData(),
                message.getLoadContext());

            newTask = TypeHelper.tryCast((messageMessage.toMapiMessageItem()),
                MapiTask.class);
            mailMessage.getAttachments().clear();
        } else {
            // If the item is not a MapiTask, tryCast yields null and the mail is returned without
            // a calendar view.
            newTask = TypeHelper.tryCast((message.toMapiMessageItem()), MapiTask.class);
        }

        if (newTask != null) {
            ProtocolType protocolType = (ProtocolType) null;
            AlternateView alternateView = AlternateView.createWithMediaType(
                newTask.toCalendar(protocolType).toString(),
                TextEncoding.getDefaultEncoding(),
                StringDecoder.decode(new byte[]{}));

            mailMessage.getAlternateViews().addItem(alternateView);
        }

        return mailMessage;
    }

    /**
     * Returns a fresh reader of the same type for the base converter to use.
     */
    @Override
    MessageConverter newInstance() {
        return new TaskMessageReader();
    }
}
