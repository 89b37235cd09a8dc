package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// Represents request used to read single event data.
class AppointmentRequest extends AppointmentRequestBase
{
    /// Initializes new instance of event request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
    protected AppointmentRequest(IBaseGmailClient client)
    {
    	super(client);
    }
    
	/// Initializes new instance of event request object for event update operation.
    /// 
    /// <param name="client">Calendar client to use.</param>
	/// <param name="calendarId">Identifier inserted into the request path.</param>
	/// <param name="appointment">Event data.</param>
    public AppointmentRequest(IBaseGmailClient client, String calendarId, Appointment appointment)
    {
    	super(client);


		this.requestPath = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{calendarId});
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.appointment = appointment;
    }
}
