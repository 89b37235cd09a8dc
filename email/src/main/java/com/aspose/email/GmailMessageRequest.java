/*
 * Builds a status-handled request from a composite message id. The primary part is normalized and
 * run through two string replacements to form the path. The secondary part is kept in a field.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailMessageRequest extends StatusResponseHandler {
    private String secondaryPart;

    /// Creates instance of <see cref="GmailMessageRequest"/>
    /// <param name="client">Client which processes the request.</param>
    /// <param name="messageUrl">message uid</param>

    GmailMessageRequest(IBaseGmailClient client, String messageUrl) {
        super(client);
        // The id is split once here, and both parts are taken from that one parse.
        CompositeId id = CompositeId.fromString(messageUrl);
        this.secondaryPart = id.getSecondaryPart();
        this.path = StringHelper.replace(StringHelper.replace(StringHelper.normalize(id.getPrimaryPart()), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        accountName = StringDecoder.decode(new byte[]{});
    }
}
