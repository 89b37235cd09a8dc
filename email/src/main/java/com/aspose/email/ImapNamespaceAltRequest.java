/*
 * Configures an XmlResponseCommand whose baseUrl puts the prefix parsed from the given string
 * between two decoded fragments, with httpMethod set alongside.
 */
package com.aspose.email;

class ImapNamespaceAltRequest extends XmlResponseCommand {
    ImapNamespaceAltRequest(IBaseGmailClient client, String prefix)
    {
        super(client);
        
        PrefixedPair identity = PrefixedPair.create(prefix);
        baseUrl = StringDecoder.decode(new byte[]{}) + identity.getPrefix() + StringDecoder.decode(new byte[]{});
        httpMethod = StringDecoder.decode(new byte[]{});
    }
}
