/*
 * Requests the contact group list and turns each entry of the response array into a
 * GoogleContactGroup with a title and a group id, collected for getGroups.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;

class ContactGroupsRequest extends ContactRequestBase {
    protected ContactGroupCollection groups = new ContactGroupCollection();

    ContactGroupsRequest(IBaseGmailClient account) {
        super(account);
        baseUrl = ResourceStringDecoder.decode(new byte[]{});
        method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addParameters(NameValueCollection requestBuilder) {
    }

    @Override
    protected void handleConfig(ConfigOptions json, 
                                       MessageBuilder messages) {
        // This uses getArray rather than optArray, so the response is expected to contain the
        // array.
        JsonArray groupsEntries = json.getArray(ResourceStringDecoder.decode(new byte[]{}));
        // Groups from repeated responses accumulate, since nothing here clears the collection.
        for (int i = 0; i < groupsEntries.size(); ++i) {
            ConfigOptions group = groupsEntries.get(i);
            GoogleContactGroup contactGroup = new GoogleContactGroup();
            groups.addItem(contactGroup);
            contactGroup.setTitle(group.getString(ResourceStringDecoder.decode(new byte[]{})));
            contactGroup.setGroupId(group.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
    }

    /**
     * Returns the field itself, so callers see groups added later.
     */
    public final ContactGroupCollection getGroups() {
        return groups;
    }
}
