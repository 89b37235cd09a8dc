/*
 * Fetches one Google contact by id: the constructor builds the request URL from the parsed id and
 * sets the HTTP method, addQueryParams adds one fixed parameter, and onParsed maps the parsed
 * entry into a Contact.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.f.QueryParams;
import com.aspose.email.internal.json.ContactSourceEntry;

class ContactFetchCommand extends GmailXmlCommand {
    private Contact contact;

    public ContactFetchCommand(IBaseGmailClient client, String contactId) {
        super(client);
        GoogleContactId id = GoogleContactId.fromString(contactId);
        this.url = StringDecoder.decodeString(new byte[]{}) + id.getValue();
        this.httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void addQueryParams(QueryParams params)
    {
        params.add(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
    }

    @Override
    protected void onParsed(ContactSourceEntry entry, TextBuilder textBuffer) {
        ContactMapper mapper = new ContactMapper(entry);
        this.contact = mapper.buildContact();
    }

    /**
     * Sends nothing itself; it returns the Contact stored by onParsed, which stays null until a
     * response has been parsed.
     */
    public final Contact sendRequest()
    {
        return this.contact;
    }
}
