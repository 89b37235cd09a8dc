/*
 * Sends an appointment-related request to Gmail and reads an appointment back from the response.
 * getRequestBody serializes the appointment field to text and encodes it as UTF-8. parseStream
 * parses the reply into result, and sendRequest then returns that value. The second constructor
 * instead stores a folder and an optional save flag, which addQueryParams turns into query
 * parameters.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.collections.KeyValueCollection;

class GmailAppointmentRequest extends GmailResponseReader
{

    protected GmailAppointmentRequest(IBaseGmailClient client)
    {
        super(client);
    }
    
	public GmailAppointmentRequest(IBaseGmailClient client, String messageID, Appointment appointment)
	{
		super(client);
		// The message ID is the only argument formatted into the URL template.
		url = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { messageID });
		httpMethod = ResourceStringReader.decodeString(new byte[]{});
		this.appointment = appointment;
	}

	protected Appointment result;

	protected Appointment appointment;

	@Override
	protected byte[] getRequestBody()
	{
		AppointmentWriter writer = new AppointmentWriter();
		String data = writer.toText(appointment);

		return Encoding.getUTF8().encode(data);
	}

	@Override
	protected void parseStream(StreamReader reader, TextBuilder data)
	{
		ReminderCalendarReader parser = new ReminderCalendarReader();

		// The one-element array works as an out-parameter. readAppointment receives the current
		// result in slot 0 and may replace it, and the value in slot 0 is copied back afterwards.
		Appointment[] items = new Appointment[] { result };

		parser.readAppointment(reader, items);

		result = items[0];
	}

	/**
	 * Sends nothing itself and only returns what parseStream last stored, so it is null until a
	 * response has been parsed.
	 */
	public final Appointment sendRequest()
	{
		return result;
	}


protected String folder;

private Boolean flag;

    public GmailAppointmentRequest(IBaseGmailClient value, String uid, String folder, String from, Boolean save) {
        super(value);
        // Only the part of the sender before '@' is used here, and it is the second format
        // argument after uid.
        this.url = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{uid, StringHelper.split(from, '@')[0]});
        this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.folder = folder;
        this.flag = save;
    }

    @Override
    protected void addQueryParams(KeyValueCollection params) {
        params.add(StringDecoder.decodeString(new byte[]{}), this.folder);
        // The folder parameter is always added, but the second parameter is added only when a save
        // flag was supplied. A null flag leaves it out of the query.
        if (this.flag != null)
            params.add(StringDecoder.decodeString(new byte[]{}), BoolFormat.format(this.flag.booleanValue()));
    }

    public final Appointment getAppointment() {
        return this.appointment;
    }
}
