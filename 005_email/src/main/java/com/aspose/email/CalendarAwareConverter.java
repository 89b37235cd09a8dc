/*
 * Converts a MAPI message with the base converter and, when the message also holds a calendar
 * item, writes that item into memory, reads it back as an Appointment, and adds the appointment's
 * view to the result as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.io.MemoryStream;

class CalendarAwareConverter extends MapiMessageConverter {
    @Override
    MapiMessageConverter createInstance() {
        return new CalendarAwareConverter();
    }
    @Override
    MailMessage toMailMessage(MapiMessage message) {
        Preconditions.requireNonNull(message, ResourceStringDecoder.decode(new byte[] { }));
        MailMessage result = super.toMailMessage(message);
        // A null item skips the calendar step, so the result is just the base conversion; an item
        // of another type fails this cast with ClassCastException.
        MapiCalendar calendar = (MapiCalendar)message.toMapiMessageItem();
        if (calendar != null) {
            MemoryStream ms = new MemoryStream();
            try {
                // The encoding follows the message: Unicode when isStoreUnicodeOk is true,
                // otherwise the encoding for the message's code page.
                calendar.writeTo(ms, 0, message.isStoreUnicodeOk()?AsciiEncoder.getUnicode():EncodingUtils.getEncodingByCodePage(message.getCodePage()));
                // Rewinds the stream so VComponent.load reads the bytes that were just written.
                ms.seek(0L, 0);
                AppointmentLoadOptions options = new AppointmentLoadOptions();
                options.setIgnoreSmtpAddressCheck(true);
                VComponent vobject = VComponent.load(ms, options.getDetectEncoding());
                AppointmentConverter converter = new AppointmentConverter(vobject, options);
                Appointment appt = converter.getAppointment();
                // Removes from the appointment every attachment whose content id is already on the
                // mail result, so the calendar view does not carry those attachments a second
                // time.
                for (Attachment attachment : result.getAttachments()) {
                    appt.getAttachments().removeByContentId(attachment.getContentId());
                }
                AlternateView view = appt.requestApointment();
                result.getAlternateViews().addItem(view);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }
        return result;
    }
}
