package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// The request to add or update a calendar event.
/// </summary>
class AppointmentRequest extends AppointmentSaveRequest {
    /// <summary>
    /// Initializes a new instance of the <see cref="AppointmentRequest" /> class.
    /// </summary>
    /// <param name="client">The client instance.</param>
    protected AppointmentRequest(IBaseGmailClient client) {
        super(client);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="AppointmentRequest" /> class 
    /// with specific data to upload.
    /// </summary>
    /// <param name="client">The client instance to use.</param>
    /// <param name="method">The value formatted into the request path.</param>
    /// <param name="appointment">The appointment to update.</param>
    public AppointmentRequest(IBaseGmailClient client, String method, Appointment appointment) {
        super(client);
        this.requestPath = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{method});
        this.requestMethod = com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        this.appointment = appointment;
    }
}
