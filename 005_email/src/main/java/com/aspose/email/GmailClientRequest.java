package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailClientRequest extends GmailRequestBase
{
    public GmailClientRequest(IBaseGmailClient client, String filter)
            {
                super(client);
                requestUrl = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {filter});
                requestBody = ResourceStringDecoder.decode(new byte[] {});
            }
}
