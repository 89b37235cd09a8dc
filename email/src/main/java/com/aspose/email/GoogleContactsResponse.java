/*
 * Reads contacts one page at a time. addQueryParams asks for 30 items and passes on the page token
 * from the previous response. parseBody stores the next token and converts each returned item into
 * a Contact through MapiContactConverter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class GoogleContactsResponse extends XmlResponseCommand
{
    /**
     * Contacts accumulate across pages, since nothing here clears the list.
     */
    protected List<Contact> contacts = new List<Contact>();

    /**
     * Returns the page token from the last parsed response, not the contacts.
     */
    public final String sendRequest()
    {
        return nextPageToken;
    }

    protected String nextPageToken;

    GoogleContactsResponse(IBaseGmailClient newClient)
    {
        super(newClient);
        baseUrl = zblm.a(new byte[]{});
        httpMethod = zblm.a(new byte[]{});
    }

    @Override
    protected void addQueryParams(ParameterCollection query)
    {
        query.add(zblm.a(new byte[]{}), "30");
        // The first request has no token, so the parameter is sent only after a page has supplied
        // one.
        if (!StringHelper.isNullOrEmpty(nextPageToken))
        {
            query.add(zblm.a(new byte[]{}), nextPageToken);
        }

        query.add(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }

    @Override
    protected void parseBody(JsonObject jsonObject, TextBuilder body)
    {
        nextPageToken = jsonObject.getString(zblm.a(new byte[]{}));
        JsonArray items = jsonObject.findArray(zblm.a(new byte[]{}));
        // A page without the item array adds no contacts, though its token was still stored above.
        if (items == null)
        {
            return;
        }

        for (int i = 0; i < items.size(); i++)
        {
            Contact contact = (new MapiContactConverter(items.getObjectAt(i))).toContact();
            contacts.add(contact);
        }
    }

    public final Contact[] getContacts()
    {
        return contacts.toArray(new Contact[0]);
    }
}
