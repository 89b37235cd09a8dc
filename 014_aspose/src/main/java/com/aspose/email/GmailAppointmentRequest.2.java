package com.aspose.email;

import com.aspose.email.internal.common.BoolFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.RequestParameters;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends GmailRequestBase {
    protected Appointment appointment;
    protected String folder;
    private final Boolean flag;

    public GmailAppointmentRequest(IBaseGmailClient value, String uid, String folder, String from, Boolean save) {
        super(value);
        this.url = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{uid, StringHelper.split(from, '@')[0]});
        this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.folder = folder;
        this.flag = save;
    }

    @Override
    protected void addQueryParams(RequestParameters params) {
        params.addParam(StringDecoder.decodeString(new byte[]{}), this.folder);
        if (this.flag != null)
            params.addParam(StringDecoder.decodeString(new byte[]{}), BoolFormat.format(this.flag.booleanValue()));
    }


    @Override
    protected void parseStream(StreamReader sr, TextBuilder text) {
        Appointment[] a = { this.appointment };
        CalendarEntryParser parser = new CalendarEntryParser();
        parser.readAppointment(sr, a);
        this.appointment = a[0];
    }

    public final Appointment getAppointment() {
        return this.appointment;
    }
}
