/*
 * Sends a contact to the client as a vCard body and reads a contact back from the JSON reply. The
 * constructor builds the URI around the name parsed from the contact's Google id. buildContent
 * serializes the stored contact, onJsonResponse fills parsedContact, and fillRequestHeaders adds
 * nothing.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.f.f;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.c.a.e.i.o.Z;

class GmailContactRequest extends GmailJsonRequest {

    GmailContactRequest(IBaseGmailClient client, Contact contact) {
        super(client);

        TaggedValue2 id = TaggedValue2.parseTagged(contact.getId().getGoogleId());
        requestUri = StringDecoder.decode(new byte[]{}) + id.getName() + StringDecoder.decode(new byte[]{});
        requestMethod = StringDecoder.decode(new byte[]{});
        this.contact = contact;
    }

    protected Contact contact;
    private Contact parsedContact;

    @Override
    protected void addQueryParameters(f query) {
        query.c(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void fillRequestHeaders(Z headers) {
    }

    @Override
    protected void onJsonResponse(c response, t content) {
        parsedContact = new ContactReader(response).read();
    }

    @Override
    protected byte[] buildContent() {
        return new ContactVCardSerializer(contact).serialize();
    }

    /**
     * Performs no request itself: it only returns parsedContact, which stays null until
     * onJsonResponse has run.
     */
    public final Contact sendHttpRequest() {
        return parsedContact;
    }
}
