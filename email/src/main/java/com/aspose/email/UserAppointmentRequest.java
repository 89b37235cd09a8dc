/*
 * Builds a request for one appointment of a user on top of AppointmentsRequest. It uses the
 * constructor that leaves the request unset, then sets its own URI from the user id and the part
 * of the event id before the first '@'.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

@SuppressWarnings("unused")
class UserAppointmentRequest extends AppointmentsRequest {
    public UserAppointmentRequest(IBaseGmailClient client, String userId, String eventId) {
        super(client);
        requestUri = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{userId, StringUtil.split(eventId, '@')[0]});
        requestName = StringDecoder.decode(new byte[] {});
    }
}
