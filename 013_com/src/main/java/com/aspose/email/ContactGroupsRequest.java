package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.f.HttpRequestBuilder;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;

class ContactGroupsRequest extends ContactRequestBase {
    protected ContactGroupCollection groups = new ContactGroupCollection();

    ContactGroupsRequest(IBaseGmailClient account) {
        super(account);
        endpoint = ResourceStringDecoder.decode(new byte[]{});
        query = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addParameters(HttpRequestBuilder requestBuilder) {
    }

    @Override
    protected void readResponse(ConfigOptions json, 
                                       MessageBuilder messages) {
        JsonArray groupsEntries = json.getArray(ResourceStringDecoder.decode(new byte[]{}));
        for (int i = 0; i < groupsEntries.size(); ++i) {
            ConfigOptions group = groupsEntries.get(i);
            GoogleContactGroup contactGroup = new GoogleContactGroup();
            groups.addItem(contactGroup);
            contactGroup.setTitle(group.getString(ResourceStringDecoder.decode(new byte[]{})));
            contactGroup.setId(group.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
    }

    public final ContactGroupCollection getGroups() {
        return groups;
    }
}
