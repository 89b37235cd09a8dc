package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;

class ImapNamespaceRequest extends StatusResponseHandler {

    /// String to store secondary part of the composite id
    private String headerValue = null;

    /// Creates instance of <see cref="ImapNamespaceRequest"/>
    /// <param name="client">Client which processes the request.</param>
    /// <param name="addressName">Name of the object this request applies to.</param>

    ImapNamespaceRequest(IBaseGmailClient client, String addressName) {
        super(client);
        CompositeId id = CompositeId.fromString(addressName);
        this.path = id.getPrimaryPart();
        this.headerValue = id.getSecondaryPart();
        accountName = StringDecoder.decode(new byte[]{});
    }

    // Set response headers

    @Override
    protected void setResponseHeaders(WebHeaderCollection headers) {
        super.setResponseHeaders(headers);
        String emptyString = headerValue == null ? "" : headerValue;
        if (!"".equals(StringHelper.trim(emptyString))) {
            headers.add(StringDecoder.decode(new byte[]{}), headerValue);
        }
    }
}
