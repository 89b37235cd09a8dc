/*
 * Prepares an access-control rule update for a Gmail client: the URL is formatted from the
 * calendar id and the rule's id, and the rule is stored.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAclRequest extends com.aspose.email.AclUpdateRequest {
    public GmailAclRequest(com.aspose.email.IBaseGmailClient client, String calId, com.aspose.email.AccessControlRule r) {
        super(client);

        url = StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { calId, r.getId() });
        httpMethod = StringDecoder.decode(new byte[] {});
        newRule = r;
    }
}
