/*
 * A StreamResponseCommand whose url is the given url inserted into a fixed format template, with a
 * fixed method string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class GmailUrlRequest extends StreamResponseCommand
{
    public GmailUrlRequest(IBaseGmailClient client, String url)
    {
        super(client);

        this.url = StringExtensions.format(zbpb.a(new byte[]{}), new Object[]{url});
        this.method = zbpb.a(new byte[]{});
    }
}
