/*
 * Extends the generic message-to-mail conversion for tasks. After the base conversion, it takes a
 * MapiTask either from a single embedded message attachment, when the message class matches a
 * fixed value, or from the message itself. It then appends that task's calendar text as a UTF-8
 * alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.ky.TypeConverter;

class TaskMessageConverter extends MapiMessageConverter
{
    @Override
    MailMessage toMailMessage(MapiMessage message)
    {
        // A null message is rejected before any conversion runs.
        Checks.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        MailMessage mailMessage = super.toMailMessage(message);
        MapiTask mapiTask = null;
        if (StringDecoder.decode(new byte[]{}).equals(message.getMessageClass()) && message.getAttachments().size() == 1
            && message.getAttachments().get_Item(0).getObjectData() != null
            && message.getAttachments().get_Item(0).getObjectData().isOutlookMessage())
        {
            MapiMessage mapiMessage = MapiMessage.readFromStreamWithOptions(
                message.getAttachments().get_Item(0).getObjectData(), message.getLoadOptions());
            mapiTask = TypeConverter.castTo(mapiMessage.toMapiMessageItem(), MapiTask.class);
            // In the embedded case, all attachments of the converted mail are cleared, so the task
            // reaches the mail only through the calendar view.
            mailMessage.getAttachments().clear();
        }
        else
        {
            mapiTask = TypeConverter.castTo(message.toMapiMessageItem(), MapiTask.class);
        }

        if (mapiTask != null)
        {
            AlternateView item = AlternateView.createFromStringAndMediaType(
                mapiTask.toCalendar((AuthMechanism) null).toString(), Encodings.utf8(), StringDecoder.decode(new byte[]{}));
            mailMessage.getAlternateViews().addItem(item);
        }

        return mailMessage;
    }

    @Override
    MapiMessageConverter createConverter()
    {
        return new TaskMessageConverter();
    }
}
