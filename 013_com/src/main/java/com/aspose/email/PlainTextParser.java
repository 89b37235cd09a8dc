/*
 * Converts a MapiMessage into a MailMessage through the base ContentParser. When the message also
 * yields a calendar item, that item is written to an in-memory ICS stream, parsed back into an
 * Appointment, and the appointment's request view is added as an alternate view of the message.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class PlainTextParser extends ContentParser
{
    @Override
    ContentParser createConverter()
    {
        return new PlainTextParser();
    }

    @Override
    MailMessage toMailMessage(MapiMessage mapiMessage)
    {
        Validator.check(mapiMessage, StringDecoder.decode(new byte[]{}));
        MailMessage message = super.toMailMessage(mapiMessage);
        MapiCalendar mapiMessageItem = (MapiCalendar)mapiMessage.toMapiMessageItem();
        if (mapiMessageItem != null)
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                mapiMessageItem.writeTo(stream, MapiCalendarSaveOptions.getDefaultIcs());
                // Rewinds the stream to its start so that CalendarObject.parse reads everything
                // just written.
                stream.seek(0L, 0);
                AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
                // Only the detect-encoding setting is passed to the parser. The whole options
                // object, including the skipped SMTP address check, goes to the converter.
                loadOptions.setIgnoreSmtpAddressCheck(true);
                CalendarObject object2 = CalendarObject.parse(stream, loadOptions.getDetectEncoding());
                Appointment appointment = new AppointmentConverter(object2, loadOptions).toAppointment();
                // Drops each appointment attachment whose content id matches an attachment already
                // on the message, so the request view does not carry it a second time.
                for (Attachment attachment : message.getAttachments())
                {
                    appointment.getAttachments().removeByContentId(attachment.getContentId());
                }

                AlternateView view = appointment.requestApointment();
                message.getAlternateViews().addItem(view);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }

        return message;
    }
}
