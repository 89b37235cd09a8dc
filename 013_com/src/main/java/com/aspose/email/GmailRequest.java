/*
 * Holds a Gmail request whose URI comes from formatting a fixed template with the one string
 * argument, and whose request method is a fixed string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailRequest extends GoogleRawResponseHandler
{
    public GmailRequest(final IBaseGmailClient baseGmailClient, final String s) {
        super(baseGmailClient);
        this.requestUri = StringHelper.format(zblm.a(new byte[]{}), new Object[] { s });
        this.requestMethod = zblm.a(new byte[]{});
    }
}
