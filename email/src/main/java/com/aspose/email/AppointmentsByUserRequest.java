/*
 * Lists appointments for one account by giving AppointmentArrayRequest an address built from a
 * client id and the account's text before its first '@'. Parsing and results come from the base
 * class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentsByUserRequest extends AppointmentArrayRequest
{
    public AppointmentsByUserRequest(IBaseGmailClient c, String clientId, String account) {
        // Uses the base constructor that leaves url and httpMethod unset, so both are assigned
        // here.
        super(c);
        url = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{clientId, StringHelper.split(account, '@')[0]});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }
}
