/*
 * Requests one appointment of a calendar, reusing AppointmentsRequest's parsing and result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class CalendarAppointmentRequest extends AppointmentsRequest
{
    public CalendarAppointmentRequest(IBaseGmailClient client, String calendarId, String itemId)
    {
        super(client);
        // Only the part before the first '@' becomes the item id, e.g. abc@host gives abc; an id
        // without '@' is used whole.
        requestUri = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { calendarId, StringHelper.split(itemId, '@')[0] });
        requestName = StringDecoder.decode(new byte[] {});
    }
}
