/*
 * Parses a contact-group list response. parseBody turns each element of one JSON array into a
 * GoogleContactGroup with a title and group id, and sendRequest hands back the collection it
 * filled.
 */
package com.aspose.email;

import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.TextBuilder;

class GoogleContactGroupsResponse extends XmlResponseCommand
{
    protected ContactGroupCollection groups = new ContactGroupCollection();

    GoogleContactGroupsResponse(IBaseGmailClient newClient)
    {
        super(newClient);
        baseUrl = zblm.a(new byte[]{});
        httpMethod = zblm.a(new byte[]{});
    }

    /**
     * This request takes no query parameters.
     */
    @Override
    protected void addQueryParams(ParameterCollection query)
    {
    }

    @Override
    protected void parseBody(JsonObject jsonObject, TextBuilder body)
    {
        JsonArray items = jsonObject.getArray(zblm.a(new byte[]{}));
        for (int i = 0; i < items.size(); i++)
        {
            JsonObject item = items.get(i);
            GoogleContactGroup contactGroup = new GoogleContactGroup();
            groups.addItem(contactGroup);

            contactGroup.setTitle(item.getString(zblm.a(new byte[]{})));
            contactGroup.setGroupId(item.getString(zblm.a(new byte[]{})));
        }
    }

    /**
     * Only returns what parseBody collected, so the collection is empty until a response has been
     * parsed.
     */
    public final ContactGroupCollection sendRequest()
    {
        return groups;
    }
}
