package com.aspose.email;

class ImapNamespaceAltRequest extends XmlResponseCommand {
    ImapNamespaceAltRequest(IBaseGmailClient client, String prefix)
    {
        super(client);
        
        PrefixedPair identity = PrefixedPair.create(prefix);
        requestUri = StringDecoder.decode(new byte[]{}) + identity.getPrefix() + StringDecoder.decode(new byte[]{});
        requestBody = StringDecoder.decode(new byte[]{});
    }
}
