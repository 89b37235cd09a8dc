/*
 * Requests one appointment and parses the XML reply into the appointment field returned by
 * getAppointment. The path is built from the user and the rule id.
 */
package com.aspose.email;

class GmailAppointmentRequest2 extends XmlResponseHandler
{
    private Appointment appointment;

    public GmailAppointmentRequest2(IBaseGmailClient client, String user, String ruleId)
    {
        super(client);
        // Only the text before the first '@' of ruleId is used, e.g. "x@y" gives "x".
        path = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                user,
                com.aspose.ms.System.StringHelper.split(ruleId, '@' )[0]
        });
        accountName = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseResponse(com.aspose.email.system.io.StreamReader reader, com.aspose.email.internal.text.ItemTarget writer)
    {
        // This is an out parameter: AppointmentReader may replace slot 0, which then becomes the
        // stored appointment.
        Appointment[] appOut = new Appointment[] {
                appointment
        };
        new AppointmentReader().readAppointment(reader, appOut);
        appointment = appOut[0];
    }

    public final Appointment getAppointment()
    {
        return appointment;
    }
}
