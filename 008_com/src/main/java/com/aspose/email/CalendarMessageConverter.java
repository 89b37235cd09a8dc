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
        MapiCalendar c = (MapiCalendar) value.toMapiMessageItem();
        if (c != null) {
            MemoryStream stream = new MemoryStream();
            try {
                c.writeToStreamEncoded(stream, 0, value.isStoreUnicodeOk() ? EncodingProvider.getUnicode() : EncodingUtils.getEncodingByCodePage(value.getCodePage()));
                stream.seek(0L, 0);
                AppointmentLoadOptions options = new AppointmentLoadOptions();
                options.setIgnoreSmtpAddressCheck(true);
                MimeEntity me = MimeEntity.parseWithDetection(stream, options.getDetectEncoding());
                ICalendarAppointmentConverter converter = new ICalendarAppointmentConverter(me, options);
                Appointment apt = converter.toAppointment();
                for (Attachment att : message.getAttachments()) {
                    apt.getAttachments().removeByContentId(att.getContentId());
                }

                AlternateView view = apt.requestApointment();
                message.getAlternateViews().addItem(view);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        return message;
    }
}
