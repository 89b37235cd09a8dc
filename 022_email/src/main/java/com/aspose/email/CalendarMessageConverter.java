/*
 * Converts a MAPI message through the base converter. When the source yields a MapiCalendar item,
 * it also adds an alternate view built from that calendar. The calendar is written to a memory
 * stream as ICS and parsed back as headers into an Appointment. The view is then requested for the
 * appointment's method type.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class CalendarMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter() {
		return new CalendarMessageConverter();
	}

	@Override
	MailMessage convertMessage(MapiMessage source) {
		ArgumentGuard.requireNonNull(source, ByteStringDecoder.decode(new byte[] {}));

		MailMessage message = super.convertMessage(source);

		MapiCalendar calendarItem = (MapiCalendar)source.toMapiMessageItem();
		if (calendarItem != null)
		{
			MemoryStream invStream = new MemoryStream();
			try
			{
				calendarItem.writeToStream(invStream, MapiCalendarSaveOptions.getDefaultIcs());
				// Rewinds so that MailHeaders.parse reads the data just written rather than
				// starting at the end of the stream.
				invStream.seek(0, 0);

				AppointmentLoadOptions alo = new AppointmentLoadOptions();
				alo.setIgnoreSmtpAddressCheck(true);

				final MailHeaders headers = MailHeaders.parse(invStream, alo.getDetectEncoding());
				AppointmentCalendarConverter aCC = new AppointmentCalendarConverter(headers, alo);
				Appointment app = aCC.getAppointment();
				app.getAttachments().clear();

				AlternateView view = app.requestApointmentByMethodType(app.getMethodType());
				message.getAlternateViews().addItem(view);
			} finally {
				// The memory stream is disposed even when writing or parsing throws.
				if (invStream != null)
					invStream.dispose();
			}
		}

		return message;
	}
}
