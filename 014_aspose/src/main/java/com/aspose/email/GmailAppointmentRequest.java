package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends GmailResponseReader
{

    protected GmailAppointmentRequest(IBaseGmailClient client)
    {
        super(client);
    }
    
	public GmailAppointmentRequest(IBaseGmailClient client, String messageID, Appointment appointment)
	{
		super(client);
		requestUrl = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { messageID });
		requestMethod = ResourceStringReader.decodeString(new byte[]{});
		this.appointment = appointment;
	}

	protected Appointment result;

	protected Appointment appointment;

	@Override
	protected byte[] getRequestBody()
	{
		AppointmentWriter writer = new AppointmentWriter();
		String data = writer.toCalendarString(appointment);

		return Encoding.getUTF8().encode(data);
	}

	@Override
	protected void parseStream(StreamReader reader, TextBuilder data)
	{
		CalendarEntryParser parser = new CalendarEntryParser();

		Appointment[] items = new Appointment[] { result };

		parser.readAppointment(reader, items);

		result = items[0];
	}

	public final Appointment sendRequest()
	{
		return result;
	}
}
