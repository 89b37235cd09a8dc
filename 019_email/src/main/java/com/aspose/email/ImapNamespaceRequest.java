/*
 * Configures an XmlResponseCommand whose requestUri puts the prefix parsed from the user string
 * between two decoded fragments, with requestBody set alongside.
 */
package com.aspose.email;

class ImapNamespaceRequest extends XmlResponseCommand {

    ImapNamespaceRequest(IBaseGmailClient client, String user) {
        super(client);

        PrefixedPair identity = PrefixedPair.create(user);
        requestUri = StringDecoder.decode(new byte[]{}) + identity.getPrefix() + StringDecoder.decode(new byte[]{});
        requestBody = StringDecoder.decode(new byte[]{});
    }


}
