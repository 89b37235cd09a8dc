/*
 * Gmail command that fetches one page of contacts. addQueryParams sends a page size of 30 and,
 * once one has been parsed, the continuation token. onParsed stores the next token and maps each
 * returned entry to a Contact through ContactMapper. sendRequest returns the stored token.
 * Contacts are appended to one list that is never cleared here, so repeated parses accumulate
 * pages.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.QueryParams;
import com.aspose.email.system.collections.generic.List;

class GoogleContactsRequest extends GmailXmlCommand {
    protected List<Contact> contacts = new List<Contact>();
    protected String continuationToken;

    public final String sendRequest() {
        return continuationToken;
    }

    GoogleContactsRequest(IBaseGmailClient client) {
        super(client);
        url = ResourceStringReader.decodeString(new byte[] {});
        httpMethod = ResourceStringReader.decodeString(new byte[] {});
    }

    @Override
    protected void addQueryParams(QueryParams parameters) {
        parameters.addParam(ResourceStringReader.decodeString(new byte[] {}), "30");
        // Left out on the first request, before any token has been parsed.
        if (!StringHelper.isNullOrEmpty(continuationToken))
            parameters.addParam(ResourceStringReader.decodeString(new byte[] {}), continuationToken);
        parameters.addParam(ResourceStringReader.decodeString(new byte[] {}),
                ResourceStringReader.decodeString(new byte[] {}));
    }

    @Override
    protected void onParsed(ContactSourceEntry data, TextBuilder logBuilder) {
        // The token is replaced before the null check, so a response without contacts still
        // updates the paging state.
        continuationToken = data.getString(ResourceStringReader.decodeString(new byte[] {}));
        JsonArray contactsArray = data.getArray(ResourceStringReader.decodeString(new byte[] {}));
        if (contactsArray == null)
            return;
        int i = 0;
        while (i < contactsArray.getLength()) {
            ContactSourceEntry contactDataEntry = contactsArray.getItem(i);
            ContactMapper contactMapper = new ContactMapper(contactDataEntry);
            Contact contact = contactMapper.toContact();
            contacts.add(contact);
            i++;
        }
    }

    public final Contact[] getContacts() {
        // Builds a new array on each call; with nothing parsed it is empty, not null.
        return contacts.toArray(new Contact[0]);
    }
}
