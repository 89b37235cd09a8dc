/*
 * Converts a calendar MAPI message into a MailMessage. The base conversion builds the message
 * first. The calendar item is then round-tripped through iCalendar text into an Appointment, and
 * the view chosen by that appointment's method type is added to the message as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class AppointmentMessageConverter extends MapiMessageConverter
{
    @Override
    MapiMessageConverter createConverter()
    {
        // Returns a new instance of this subclass, so the factory yields the appointment-aware
        // conversion.
        return new AppointmentMessageConverter();
    }

    @Override
    MailMessage toMailMessage(MapiMessage source)
    {
        Guard.requireNonNull(source, ResourceStringReader.decodeString(new byte[] {}));

        MailMessage dest = super.toMailMessage(source);
        // A null item skips the calendar step, while an item that is not a MapiCalendar makes this
        // cast throw ClassCastException.
        MapiCalendar mapiAppointment = (MapiCalendar)source.toMapiMessageItem();
        if (mapiAppointment != null)
        {
            // the calendar is saved as ICS and read back to build the appointment view
            MemoryStream stream = new MemoryStream();
            try
            {
                mapiAppointment.saveToStream(stream, MapiCalendarSaveOptions.getDefaultIcs());
                // Rewinds after writing so the reader starts at the beginning of the ICS text.
                stream.seek(0, 0);

                AppointmentLoadOptions options = new AppointmentLoadOptions();
                // The SMTP address check is turned off only for this local options object.
                options.setIgnoreSmtpAddressCheck(true);
                IcsReader reader = IcsReader.create(stream, options.getDetectEncoding());
                AppointmentConverter converter = new AppointmentConverter(reader, options);

                Appointment appointment = converter.getAppointment();
                // The parsed appointment's attachments are dropped; only its view is copied into
                // dest.
                appointment.getAttachments().clear();

                AlternateView view = appointment.requestApointmentByMethodType(appointment.getMethodType());
                dest.getAlternateViews().addItem(view);
            }
            finally
            {
                // Dispose runs even when saving or parsing throws.
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }

        return dest;
    }
}
