/*
 * Reads a calendar's appointments from a response: the public constructor formats the request URI
 * around the URL-encoded calendar id, parseResponse fills the appointments and the page and sync
 * tokens, and sendRequest returns whatever the last parse stored, null before any parse.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.io.StreamReader;

class AppointmentsRequest extends GoogleRawResponseHandler
{
        private String syncToken;
        protected String pageToken;
        
        protected Appointment[] appointments;

        public AppointmentsRequest(IBaseGmailClient client, String calendarId)
        {
                super(client);
                requestUri = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.urlEncode(calendarId) });
                httpMethod = StringDecoder.decode(new byte[] {});
        }
        
        /**
         * Leaves requestUri and httpMethod unset so a subclass can assign its own.
         */
        AppointmentsRequest(IBaseGmailClient client)
        {
            super(client);            
        }
        
        @Override
        protected void parseResponse(StreamReader stream, StringBuilderWrapper json)
        {
            // One-element arrays act as out parameters: the current values go in and
            // readAppointments may replace them; unlike the list requests, a returned page token
            // does not trigger another fetch here.
            Appointment[][] a_appointments = new Appointment[][] { this.appointments };
            String[] str_pageToken = new String[] { this.pageToken };
            String[] str_syncToken = new String[] { this.syncToken };
            new ReminderCalendarReader().readAppointments(stream, a_appointments, str_pageToken, str_syncToken);
            this.appointments = a_appointments[0];
            this.pageToken = str_pageToken[0];
            this.syncToken = str_syncToken[0];
        }
        
        public final Appointment[] sendRequest()
        {
                return appointments;
        }
}
