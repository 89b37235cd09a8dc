/*
 * Fetches one appointment of a calendar; readResponse has AppointmentParser fill a one-element
 * holder that becomes getAppointment's value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

/*
      Reads appointment resource.
    */
class SingleAppointmentRequest extends GmailBaseCommand {
    private Appointment appointment;

    public SingleAppointmentRequest(IBaseGmailClient client, String calendarId, String itemId)
    {
        super(client);
        
        // Only the part of itemId before the first '@' goes into the path: abc@example yields abc,
        // and an id without '@' is used whole.
        this.requestPath = StringHelper.format(ResourceStringDecoder
            .decode(new byte[]{}), new Object[] {calendarId, StringHelper
                .split(itemId, '@')[0]});
        this.requestMethod = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void readResponse(StreamReader source, MessageBuilder sb) {
        Appointment[] pItems = new Appointment[] {this.appointment};
        AppointmentParser parser = new AppointmentParser();
        parser.readAppointment(source, pItems);
        this.appointment = pItems[0];
    }

    /// <summary>
    /// Requested appointment
    /// </summary>
    public final Appointment getAppointment() {
        // Null until a response has been read.
        return appointment;
    }
}
