/*
 * Pages through inbox rules at a fixed lookup path and maps each JSON entry of a response page to
 * an InboxRule carrying an encoded rule id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class InboxRuleLoader extends PagedRequest<List<InboxRule>> {

    public InboxRuleLoader(GraphClientImpl client) {
        this(client, null);
    }

    public InboxRuleLoader(GraphClientImpl client, ODataQueryBuilder parameters) {
        super(client, parameters);
    }

    @Override
    public String getPath() {
        return InboxRuleMapper.lookupKey;
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        // Each page replaces the result with a new list.
        List<InboxRule> list = new List<InboxRule>();
        setResult(list);

        JsonArray jsonArray = json.getArray(ResourceStringReader.decodeString(new byte[]{}));
        // The array is iterated without a null check, so the response must contain it.
        for (Object obj : jsonArray) {
            ContactSourceEntry entry = (ContactSourceEntry)obj;
            InboxRule rule = InboxRuleMapper.readInboxRule(entry);

            // Rule ids encode kind 11, the entry id, the lookup key, and the request's resource
            // type and secondary id.
            ItemIdentifier identifier = new ItemIdentifier(11, entry.getId(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
            rule.setRuleId(ItemIdentifier.encodeOrNull(identifier));
            getResult().addItem(rule);
        }
    }
}
