/*
 * Turns a MAPI message that holds a task into a MailMessage. The base converter builds the mail
 * message first. The task is then taken from one of two places: a single embedded message
 * attachment, when the message class equals a fixed string, or the message itself. Its calendar
 * form is added as a UTF-8 alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.TypeHelper;

class TaskMessageConverter extends MessageConverterBase
{
    @Override
    MessageConverterBase createConverter()
    {
        return new TaskMessageConverter();
    }

    @Override
    MailMessage toMailMessage(MapiMessage message)
    {
        // A null message is rejected here, before the base conversion runs.
        ArgumentGuard.requireNonNull(message, zbpi.a(new byte[]{}));
        MailMessage mailMessage = super.toMailMessage(message);

        MapiTask taskMessage = null;

        // All four conditions must hold for the attachment to be unwrapped. With zero or several
        // attachments, or an attachment that is not an embedded message, the outer message is cast
        // as the task instead.
        if (zbpi.a(new byte[]{}).equals(message.getMessageClass()) && message.getAttachments().size() == 1 &&
            message.getAttachments().get_Item(0).getObjectData() != null && message.getAttachments().get_Item(0)
                                                                                                  .getObjectData()
                                                                                                  .isOutlookMessage())
        {
            MapiMessage attachedTaskMessage =
                    MapiMessage.loadFromObjectData(message.getAttachments().get_Item(0).getObjectData(), message.getOptions());
            taskMessage = (MapiTask)TypeHelper.safeCast(attachedTaskMessage.toMapiMessageItem(), MapiTask.class);
            // This clear leaves the mail message carrying the task only as the alternate view
            // added below, not also as the embedded attachment.
            mailMessage.getAttachments().clear();
        }
        else
        {
            taskMessage = (MapiTask)TypeHelper.safeCast(message.toMapiMessageItem(), MapiTask.class);
        }


        // A null cast result leaves the mail message without any calendar view.
        if (taskMessage != null)
        {
            AlternateView av = com.aspose.email.AlternateView.createAlternateView(
                    taskMessage.buildCalendarObject((EncryptionType) null).toString(), TextEncoding.getUTF8(),
                    zbpi.a(new byte[]{}));
            mailMessage.getAlternateViews().addItem(av);
        }


        return mailMessage;
    }
}
