/*
 * Builds a JSON-backed contact request. The constructor derives the URL from the contact's Google
 * id prefix. getBody serializes the stored contact, addQueryParams adds one fixed parameter, and
 * parseBody converts the reply into a Contact. sendRequest then hands back that parsed contact.
 */
package com.aspose.email;

import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;

class GmailContactCommand extends XmlResponseCommand {
    private Contact parsedContact;

    protected Contact contact;

    //region Constructors.
    GmailContactCommand (IBaseGmailClient gmailClient, Contact contact) {
        super(gmailClient);
        // The URL uses only the prefix part of the split Google id, placed between two fixed
        // fragments.
        PrefixedPair pair = PrefixedPair.create(contact.getId().getGoogleId());

        this.baseUrl = XorStringDecoder.decode(new byte[] {}) +
                pair.getPrefix() +
                XorStringDecoder.decode(new byte[] {});
        this.httpMethod = XorStringDecoder.decode(new byte[] {});
        this.contact = contact;
    }
    //endregion

    //region Base class overrides
    @Override
    protected byte[] getBody() {
        ContactSerializer serializer = new ContactSerializer(this.contact);
        return serializer.serialize();
    }

    @Override
    protected void parseBody(JsonObject body, TextBuilder log) {
        // The log builder is ignored here. The converted contact replaces any earlier parse
        // result.
        MapiContactConverter contactConverter = new MapiContactConverter(body);
        parsedContact = contactConverter.toContact();
    }

    @Override
    protected void addQueryParams(ParameterCollection params) {
        params.add(XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
    }
    //endregion

    //region Response
    public final Contact sendRequest() {
        // This does not perform I/O. It returns whatever parseBody stored, so it is null if no
        // response body has been parsed yet.
        return this.parsedContact;
    }
    //endregion
}
