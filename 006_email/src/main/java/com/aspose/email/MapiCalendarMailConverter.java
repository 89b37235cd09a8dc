/*
 * Converts a MAPI message to a mail message through the base converter, then handles a calendar
 * item if the message carries one. The calendar is written to a memory stream and loaded back as
 * an appointment. Appointment attachments whose content ids match attachments already in the mail
 * are removed. The appointment's request view is then added as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class MapiCalendarMailConverter extends MapiMessageConverter {
    /**
     * @return new instance of the MapiCalendarMailConverter
     */
    @Override
    MapiMessageConverter createConverter() {

        return new MapiCalendarMailConverter();
    }

    /**
     * Converts MapiMessage to MailMessage.
     * @param msg the message to convert
     * @return MailMessage
     */
    @Override
    MailMessage convert(MapiMessage msg) {
        ArgumentChecks.requireNonNull(msg, XorStringDecoder.decode(new byte[]{}));

        MailMessage mailMessage = super.convert(msg);

        MapiCalendar calendar;
        // A null item skips all calendar handling and returns the plain converted mail.
        if ((calendar = (MapiCalendar) msg.toMapiMessageItem()) != null) {
            MemoryStream stream = new MemoryStream();
            try {
                // Uses the Unicode encoding when the message allows Unicode storage, otherwise the
                // encoding for the message's code page.
                calendar.writeTo(stream, 0, msg.isStoreUnicodeOk()
                        ? com.aspose.email.internal.text.EncodingHelper.getUnicodeEncoding()
                        : EncodingUtils.getEncodingById(msg.getCodePage()));

                // Rewinds to the start so ObjectNode.load reads the whole calendar just written.
                stream.seek(0, 0);
                AppointmentLoadOptions appointmentLoadOptions;
                (appointmentLoadOptions = new AppointmentLoadOptions()).setIgnoreSmtpAddressCheck(true);
                ObjectNode node = ObjectNode.load(stream, appointmentLoadOptions.getDetectEncoding());
                Appointment appointment = new AppointmentConverter(node, appointmentLoadOptions).getAppointment();

                // Removing by content id keeps an attachment from showing up both in the mail and
                // in the appointment view.
                for (Attachment a :
                        (Iterable<Attachment>) mailMessage.getAttachments()) {

                    appointment.getAttachments().removeByContentId(a.getContentId());
                }

                AlternateView alternateView = appointment.requestApointment();
                mailMessage.getAlternateViews().addItem(alternateView);
            } finally {
                // Runs even if writing, loading or converting throws, so the stream is always
                // disposed.
                stream.dispose();
            }
        }
        return mailMessage;
    }
}
