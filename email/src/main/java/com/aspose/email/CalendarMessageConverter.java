/*
 * Converts a MAPI message to a MailMessage through the base converter. When the item is a
 * calendar, it also adds an appointment view. The calendar is saved to a memory stream, reloaded
 * as an Appointment, and stripped of attachments the message already carries. Its
 * requested-appointment view is then appended to the message's alternate views.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class CalendarMessageConverter extends MapiMessageConverter {

    @Override
    MapiMessageConverter createConverter() {
        return new CalendarMessageConverter();
    }

    @Override
    MailMessage convert(MapiMessage value) {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[] {}));
        MailMessage message = super.convert(value);
        // A null item skips the appointment step, and the base conversion is returned alone.
        MapiCalendar c = (MapiCalendar) value.toMapiMessageItem();
        if (c != null) {
            MemoryStream stream = new MemoryStream();
            try {
                c.saveWithFormat(stream, 0);
                // Rewinds to the start so that Appointment.loadFrom reads what saveWithFormat just
                // wrote.
                stream.seek(0L, 0);
                AppointmentLoadOptions options = new AppointmentLoadOptions();
                // Address checks are turned off so that unusual SMTP addresses in the calendar do
                // not stop the reload.
                options.setIgnoreSmtpAddressCheck(true);
                Appointment apt = Appointment.loadFrom(stream, options);
                // Removes, by content id, any appointment attachment already present on the
                // message, so that neither the message nor the view repeats it.
                for (Attachment att : message.getAttachments()) {
                    apt.getAttachments().removeByContentId(att.getContentId());
                }

                AlternateView view = apt.requestApointment();
                message.getAlternateViews().addItem(view);
            } finally {
                // The stream is disposed whether the reload succeeds or throws.
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        return message;
    }
}
