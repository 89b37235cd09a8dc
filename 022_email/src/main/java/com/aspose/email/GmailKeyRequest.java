package com.aspose.email;

class GmailKeyRequest extends XmlResponseCommand {

    GmailKeyRequest(IBaseGmailClient client, String uniqueIdentifier) {
        super(client);
        PrefixedString pref = PrefixedString.parse(uniqueIdentifier);
        this.requestUrl = StringDecoder.decode(new byte[] {}) + pref.getFirst() + StringDecoder.decode(new byte[] {});
        this.requestName = StringDecoder.decode(new byte[] {});
    }
}
