/*
 * Converts a MapiMessage that holds a calendar into a MailMessage. The base converter builds the
 * message first. The calendar item is then saved into memory, parsed back as an Appointment, and
 * attached as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class MapiCalendarConverter extends MessageConverter {

	@Override
	MessageConverter createInstance() {
		return new MapiCalendarConverter();
	}
	
	@Override
	MailMessage toMailMessage(MapiMessage message)
	{
		ArgumentGuard.checkNotNull(message, header_search.decode(new byte[]{}));
				
		MailMessage basicMessage = super.toMailMessage(message);
		
		MapiCalendar calendar = (MapiCalendar)message.toMapiMessageItem();
		// When toMapiMessageItem yields null, the base message is returned without any appointment
		// view.
		if (calendar != null)
		{
			MemoryStream stream = new MemoryStream();
			
			try
			{
				// Write the calendar to the stream and read it back as an appointment
				calendar.saveWithFormat(stream, 0);
				// Rewinds to the start so that the parser reads what saveWithFormat just wrote,
				// not from the end of the stream.
				stream.seek(0, 0);
				
				AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
				loadOptions.setIgnoreSmtpAddressCheck(true);

				VObject vo = VObject.parseWithCharset(stream, loadOptions.getDetectEncoding());
				AppointmentConverter converter = new AppointmentConverter(vo, loadOptions);
				Appointment appt = converter.getAppointment();
				
				// Attachments already on the base message are removed from the appointment by
				// content id, so they do not appear twice.
				for (Attachment attachment : basicMessage.getAttachments()) {
					appt.getAttachments().removeByContentId(attachment.getContentId());
				}
				AlternateView v = appt.requestApointment();
				basicMessage.getAlternateViews().addItem(v);
			}
			finally
			{
				// The stream is released even if saving or parsing throws.
				if (stream != (MemoryStream)null)
					stream.dispose();
			}
		}

		return basicMessage;
	}

}
