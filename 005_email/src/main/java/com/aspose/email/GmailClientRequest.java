package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailClientRequest extends GmailRequestBase
{
    public GmailClientRequest(IBaseGmailClient client, String filter)
            {
                super(client);
                requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {filter});
                requestName = ResourceStringDecoder.decode(new byte[] {});
            }
}
