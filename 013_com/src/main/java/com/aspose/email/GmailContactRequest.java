/*
 * Builds a request for one contact. The address embeds the value parsed from the contact's Google
 * id, the body is the serialized contact, and the reply is turned into a separate contact that
 * sendRequest returns.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;

class GmailContactRequest extends XmlResponseCommand {

    protected Contact contact;
    private Contact responseContact;

    GmailContactRequest(IBaseGmailClient client, Contact contact) {
        super(client);
        // The Google id is parsed as a length-prefixed value, and only its value part goes into
        // the address.
        LengthPrefixedValue id = LengthPrefixedValue.parse(contact.getId().getGoogleId());
        requestUri = ByteStringHelper.decode(new byte[] {}) + id.getValue() + ByteStringHelper.decode(new byte[] {});
        httpMethod = ByteStringHelper.decode(new byte[] {});
        this.contact = contact;
    }

    @Override
    protected byte[] getBody() {
        return new ContactSerializer(this.contact).serialize();
    }

    @Override
    protected void parseResponse(JsonReader reader, TextBuffer contentType) {
        responseContact = new MailItemConverter(reader).toContact();
    }

    @Override
    protected void collectParams(NameValueCollection target) {
        target.add(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
    }

    /**
     * Returns the contact stored by parseResponse, or null if no response has been parsed yet.
     */
    public final Contact sendRequest() {
        return responseContact;
    }
}
