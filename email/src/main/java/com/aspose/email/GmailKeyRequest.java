/*
 * Sets up an XML Gmail request whose base URL puts the first part of the parsed PrefixedString
 * identifier between two constant fragments.
 */
package com.aspose.email;

class GmailKeyRequest extends XmlResponseCommand {

    GmailKeyRequest(IBaseGmailClient client, String uniqueIdentifier) {
        super(client);
        PrefixedString pref = PrefixedString.parse(uniqueIdentifier);
        this.baseUrl = StringDecoder.decode(new byte[] {}) + pref.getFirst() + StringDecoder.decode(new byte[] {});
        this.httpMethod = StringDecoder.decode(new byte[] {});
    }
}
