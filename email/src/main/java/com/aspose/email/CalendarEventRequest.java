package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.io.StreamReader;

class CalendarEventRequest extends XmlResponseHandler {

    ///#region Fields

    /**
     Parsed object.
    */
    protected Appointment appointment;

    protected String messageId;

    private final Boolean notify;

    ///#endregion


    ///#region Constructors

    /**
     Initializes a new instance of CalendarEventRequest class.

     @param connection The connection.
     @param calendar The calendar name.
     @param messageId The message ID.
     @param eventId The event ID; only the part before '@' is used.
     @param notify The notify flag; not sent when null.
    */
    public CalendarEventRequest(IBaseGmailClient connection, String calendar, String messageId, String eventId, Boolean notify) {
        super(connection);
        path = StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] {calendar, StringHelper.split(eventId, '@')[0]});
        accountName = StringDecoder.decode(new byte[] {});
        this.messageId = messageId;
        this.notify = notify;
    }

    ///#endregion


    ///#region Properties

    /**
     Gets the appointment object.
    */
    public final Appointment getAppointment() {
        return this.appointment; 
    }

    ///#endregion


    ///#region Methods

    @Override
    protected void addQueryParameters(NameValueCollection query) {
        query.add(StringDecoder.decode(new byte[] {}), this.messageId);

        if (this.notify != null)
            query.add(StringDecoder.decode(new byte[] {}), BooleanConverter.toString(this.notify.booleanValue()));
    }

    @Override
    protected void parseResponse(StreamReader reader, ItemTarget arg) {
        Appointment[] tempAppointment = new Appointment[1];
        tempAppointment[0] = this.appointment;

        new AppointmentReader().readAppointment(reader, tempAppointment);

        this.appointment = tempAppointment[0];
    }

    ///#endregion
}
