/*
 * Sends a contact serialized by ContactSerializer and converts the JSON reply back into a Contact.
 */
package com.aspose.email;

import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;

class ContactRequest extends XmlResponseCommand {
    protected Contact contact;
    private Contact parsedContact;

    ContactRequest(IBaseGmailClient client, Contact localContact, String googleId) {
        super(client);
        baseUrl = XorStringDecoder.decode(new byte[] {});
        httpMethod = XorStringDecoder.decode(new byte[] {});
        contact = localContact;
    }

    @Override
    protected void addQueryParams(ParameterCollection queryParams) {
    }

    @Override
    protected byte[] getBody() {
        return new ContactSerializer(contact).serialize();
    }

    @Override
    protected void parseBody(JsonObject obj, TextBuilder resultSoFar) {
        parsedContact = new MapiContactConverter(obj).toContact();
    }

    public final Contact sendRequest() {
        // Returns the contact built by parseBody. The result is null until a response body has
        // been parsed.
        return parsedContact;
    }
}
