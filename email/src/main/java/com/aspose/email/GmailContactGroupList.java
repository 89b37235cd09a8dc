/*
 * Gmail command that lists contact groups. The constructor sets the base URL and HTTP method, and
 * no query parameters are added. parseBody turns each object in the response array into a
 * GoogleContactGroup with a title and group id. sendRequest returns the groups collected so far.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

class GmailContactGroupList extends XmlResponseCommand
{
    protected ContactGroupCollection groups = new ContactGroupCollection();

    GmailContactGroupList(IBaseGmailClient client)
    {
        super(client);
        super.baseUrl = StringDecoder.decode(new byte[]{});
        super.httpMethod = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addQueryParams(ParameterCollection parameters)
    {
    }

    @Override
    protected void parseBody(JsonObject response, TextBuilder builder)
    {
        JsonArray items = response.getArray(StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < items.size(); i++)
        {
            JsonObject contactGroupJObject = items.getObject(i);
            GoogleContactGroup group = new GoogleContactGroup();
            this.groups.addItem(group);
            group.setTitle(contactGroupJObject.getString(StringDecoder.decode(new byte[]{})));
            group.setGroupId(contactGroupJObject.getString(StringDecoder.decode(new byte[]{})));
        }

    }

    /**
     * Issues no request itself; the collection stays empty until parseBody has run.
     */
    public final ContactGroupCollection sendRequest()
    {
        return this.groups;
    }
}
