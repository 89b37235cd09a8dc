/*
 * Converts a MAPI message that carries a calendar item into a MailMessage. The base converter
 * builds the message first. The calendar is then written into memory, reloaded as an Appointment
 * and attached as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class CalendarMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createConverter()
	{
		return new CalendarMessageConverter();
	}

	@Override
	MailMessage toMailMessage(MapiMessage message)
	{
		ArgumentChecker.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		MailMessage mailMessage = super.toMailMessage(message);
		MapiCalendar calendar;
		// A null item skips the calendar view and returns the base result alone.
		if ((calendar = (MapiCalendar)message.toMapiMessageItem()) != null)
		{
			MemoryStream stream = new MemoryStream();

			try
			{
				// Stores that are Unicode-capable are written with the Unicode encoding; otherwise
				// the message's code page picks the encoding.
				calendar.writeWithCodePage(stream, 0, message.isStoreUnicodeOk() ? TextEncoding.getUnicodeEncoding() : EncodingResolver.getEncoding(message.getCodePage()));
				// Rewinds so loadFrom reads what was just written from the start.
				stream.seek(0L, 0);
				AppointmentLoadOptions options;
				(options = new AppointmentLoadOptions()).setIgnoreSmtpAddressCheck(true);
				Appointment appointment;
				AlternateView view = (appointment = Appointment.loadFrom(stream, options)).requestApointment();
				mailMessage.getAlternateViews().addItem(view);
			}
			finally
			{
				stream.dispose();
			}
		}

		return mailMessage;
	}
}
