/*
 * Gmail command that pages through contacts. addQueryParams asks for 30 results, adds the stored
 * page token when there is one, and adds one more fixed parameter. parseBody saves the next page
 * token and converts each returned item with MapiContactConverter. Contacts build up across pages.
 * sendRequest returns the next page token, and getContacts copies the collected list into an
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class GmailContactList extends XmlResponseCommand
{
    protected List<Contact> contacts = new List<>();
    protected String nextPageToken;

    public final String sendRequest()
    {
        return this.nextPageToken;
    }

    GmailContactList(IBaseGmailClient client)
    {
        super(client);
        super.baseUrl = StringDecoder.decode(new byte[]{});
        super.httpMethod = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addQueryParams(ParameterCollection parameters)
    {
        parameters.add(StringDecoder.decode(new byte[]{}), "30");
        // The token is sent only when non-empty, so a call made before any response carries no
        // token.
        if (!StringUtil.isNullOrEmpty(this.nextPageToken))
        {
            parameters.add(StringDecoder.decode(new byte[]{}), this.nextPageToken);
        }

        parameters.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void parseBody(JsonObject response, TextBuilder builder)
    {
        this.nextPageToken = response.getString(StringDecoder.decode(new byte[]{}));
        JsonArray items = response.optArray(StringDecoder.decode(new byte[]{}));
        // When the response has no item array, contacts stays unchanged, but the page token read
        // above is still kept.
        if (items == null)
        {
            return;
        }
        else
        {
            for (int i = 0; i < items.size(); ++i)
            {
                JsonObject item = items.getObject(i);
                MapiContactConverter converter = new MapiContactConverter(item);
                this.contacts.add(converter.toContact());
            }

        }
    }

    public final Contact[] getContacts()
    {
        return this.contacts.toArray(new Contact[0]);
    }
}
