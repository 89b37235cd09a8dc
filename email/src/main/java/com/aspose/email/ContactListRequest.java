/*
 * Lists contacts one page at a time. addParameters sends a page size of 30 and, after the first
 * page, the token saved from the previous response. handleConfig stores the next token and
 * converts each returned entry to a Contact through MapiContactConverter. Each Contact is added to
 * a list that subclasses share.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class ContactListRequest extends ContactRequestBase {
    protected List<Contact> contacts = new List<Contact>();

    /// <summary>
    /// Gets the page token.
    /// </summary>
    /// <value>The page token.</value>
    public final String getPageToken() {
        return pageToken;
    }

    protected String pageToken;

    ContactListRequest(IBaseGmailClient account) {
        super(account);
        baseUrl = ResourceStringDecoder.decode(new byte[]{});
        method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addParameters(NameValueCollection requestBuilder) {
        requestBuilder.add(ResourceStringDecoder.decode(new byte[]{}), "30");
        // The first request has no token yet, so this parameter is left out and the first page is
        // requested.
        if (!StringHelper.isNullOrEmpty(pageToken))
            requestBuilder.add(ResourceStringDecoder.decode(new byte[]{}), pageToken);
        requestBuilder.add(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void handleConfig(ConfigOptions json, 
                                       MessageBuilder messages) {
        // The token is updated before the array is checked, so even a response without contacts
        // still moves paging forward.
        pageToken = json.getString(ResourceStringDecoder.decode(new byte[]{}));

        JsonArray array = json.optArray(ResourceStringDecoder.decode(new byte[]{}));
        if (array == null)
            return;
        // Contacts are appended rather than replaced, so after several pages the list holds all of
        // them in arrival order.
        for (int i = 0; i < array.size(); i++) {
            ConfigOptions cont = array.get(i);
            MapiContactConverter mapiContacn = new MapiContactConverter(cont);
            Contact contact = mapiContacn.toContact();
            contacts.add(contact);
        }
    }

    public final Contact[] getContacts() {
        return contacts.toArray(new Contact[0]);
    }
}
