/*
 * Builds an API request whose path is the prefix of a parsed resource id. When the id's suffix is
 * not blank, addHeaders sends that suffix as one extra request header.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;

class ImapHeaderCommand extends ApiResponseHandler {
    private String headerValue = null;

    ImapHeaderCommand(IBaseGmailClient client, String value) {
        super(client);
        ResourceId parsed = ResourceId.parse(value);
        path = parsed.getPrefix();
        headerValue = parsed.getSuffix();
        accountName = StringDecoder.a(new byte[]{});
    }

    @Override
    protected void addHeaders(WebHeaderCollection headers) {
        super.addHeaders(headers);
        String headerValue = this.headerValue;
        // A null suffix is treated as empty, so no header is added for it; a suffix of only
        // whitespace is skipped by the trim check as well.
        if (headerValue == null) {
            headerValue = "";
        }
        // The check uses a trimmed copy, but the header receives the field value exactly as
        // stored.
        if (!"".equals(StringHelper.trim(headerValue))) headers.add(StringDecoder.a(new byte[]{}), this.headerValue);
    }
}
