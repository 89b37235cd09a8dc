package com.aspose.email;

class GmailPathRequest extends XmlResponseCommand {

    GmailPathRequest(IBaseGmailClient client, String uniqueIdentifier) {
        super(client);
        PrefixedString pref = PrefixedString.parse(uniqueIdentifier);
        this.requestUrl = StringDecoder.decode(new byte[] {}) + pref.getFirst() + StringDecoder.decode(new byte[] {});
        this.requestName = StringDecoder.decode(new byte[] {});
    }
}
