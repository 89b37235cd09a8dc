/*
 * Overrides only the response handling of ContactListRequest, so requests keep its page size and
 * token parameters. The page token is still updated from every response, whether or not any
 * contact matches.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;

/// <summary>
/// Lists only the contacts whose first group id matches the given value.
/// </summary>
class FilteredContactListRequest extends ContactListRequest {
    private String filterValue;

    public FilteredContactListRequest(IBaseGmailClient account, String groupId) {
        super(account);
        filterValue = groupId;
    }

    @Override
    protected void handleConfig(ConfigOptions json, 
                                       MessageBuilder messages) {
        pageToken = json.getString(ResourceStringDecoder.decode(new byte[]{}));

        JsonArray array = json.optArray(ResourceStringDecoder.decode(new byte[]{}));
        if (array == null)
            return;
        for (int i = 0; i < array.size(); i++) {

            ConfigOptions cont = array.get(i);
            JsonArray groups = cont.optArray(ResourceStringDecoder.decode(new byte[]{}));
            // Contacts with a missing or empty group array are skipped, as are those whose first
            // group has no nested object.
            if (groups == null || groups.size() == 0)
                continue;
            if (groups.<ConfigOptions>get(0).getObject(ResourceStringDecoder.decode(new byte[]{})) == null)
                continue;
            ConfigOptions groupId = groups.<ConfigOptions>get(0).getObject(ResourceStringDecoder.decode(new byte[]{}));
            String value = groupId.getString(ResourceStringDecoder.decode(new byte[]{}));
            // Since equals is called on the stored id, the id passed to the constructor must not
            // be null. A missing value in the response simply fails to match.
            if (filterValue.equals(value)) {
                MapiContactConverter mapiContacn = new MapiContactConverter(cont);
                Contact contact = mapiContacn.toContact();
                contacts.add(contact);
            }
        }
    }
}
