/*
 * A Gmail-client request that fetches one appointment. The constructor builds the URL from the
 * user name and the part of the item id before '@'. addQueryParams adds the folder and, when
 * given, the all-day flag. parseStream reads the answer into the appointment that sendRequest
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends ProtoResponseCommand {
    protected String folder;
    protected Appointment appointment;
    private final Boolean allDay;

    public AppointmentRequest(IBaseGmailClient client, String userName, String folder, String itemId, Boolean allDay) {
        super(client);
        // For example, the item id "abc@host" contributes "abc"; an id without '@' is used whole.
        this.baseUrl = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { userName, StringUtil.split(itemId, '@')[0] });
        this.httpMethod = StringDecoder.decode(new byte[] {});
        this.folder = folder;
        this.allDay = allDay;
    }

    @Override
    protected void addQueryParams(ParameterCollection parameters) {
        parameters.set(StringDecoder.decode(new byte[] {}), this.folder);
        // A null allDay leaves the flag out of the query; otherwise it is sent as its boolean
        // text.
        if (this.allDay != null) {
            parameters.set(StringDecoder.decode(new byte[] {}), BoolBoxing.toString(this.allDay.booleanValue()));
        }
    }

    @Override
    protected void parseStream(StreamReader streamReader, TextBuilder text) {
        // The one-element array lets readAppointment replace the appointment; the result is copied
        // back afterwards.
        Appointment[] appointment = new Appointment[] { this.appointment };
        (new AppointmentReader()).readAppointment(streamReader, appointment);
        this.appointment = appointment[0];
    }

    /**
     * Returns null until parseStream has run.
     */
    public final Appointment sendRequest() {
        return this.appointment;
    }
}
