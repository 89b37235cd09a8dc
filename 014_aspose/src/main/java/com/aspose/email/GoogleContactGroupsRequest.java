/*
 * Gmail command that collects contact groups. The constructor sets the request URL and HTTP
 * method, and no query parameters are added. onParsed turns each entry of a JSON array in the
 * parsed response into a GoogleContactGroup with a title and id. sendRequest only returns the
 * collection filled by onParsed, so it is empty until a response has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.QueryParams;

class GoogleContactGroupsRequest extends GmailXmlCommand {
    protected ContactGroupCollection groups = new ContactGroupCollection();

    GoogleContactGroupsRequest(IBaseGmailClient client) {
        super(client);
        url = ResourceStringReader.decodeString(new byte[] {});
        httpMethod = ResourceStringReader.decodeString(new byte[] {});
    }

    @Override
    protected void addQueryParams(QueryParams parameters) {
    }

    @Override
    protected void onParsed(ContactSourceEntry data, TextBuilder logBuilder) {
        JsonArray groupsArray = data.getEntries(ResourceStringReader.decodeString(new byte[] {}));
        int i = 0;
        while (i < groupsArray.getLength()) {
            ContactSourceEntry groupEntry = groupsArray.getItem(i);
            GoogleContactGroup group = new GoogleContactGroup();
            // The group is added before its fields are set; the collection holds the same object,
            // so it sees the title and id set next.
            groups.addItem(group);
            group.setTitle(groupEntry.getString(ResourceStringReader.decodeString(new byte[] {})));
            group.setId(groupEntry.getString(ResourceStringReader.decodeString(new byte[] {})));
            i++;
        }
    }

    public final ContactGroupCollection sendRequest() {
        return groups;
    }
}
