/*
 * Adds two parameters to a Google contacts request: one with a fixed name and value, and one
 * carrying the email address given to the constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ParameterCollection;

class GmailEmailRequest extends GoogleContactsRequest
{
    protected String email;

    public GmailEmailRequest(IBaseGmailClient client, String email) 
    {
        super(client);
        this.email = email;

    }

    @Override
    protected void addParameters(ParameterCollection parameters)
    {
        parameters.add(zbfb.a(new byte[]{}),
                zbfb.a(new byte[]{}));
        parameters.add(zbfb.a(new byte[]{}),
                email);
    }
}
