/*
 * Turns one page of a Graph inbox-rule listing into a list of InboxRule objects. Each rule is read
 * by InboxRuleMapper and then given a packed, base64-encoded entry id as its rule id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.collections.generic.List;

class InboxRuleListRequest extends PagedGraphRequest<List<InboxRule>> {

    public InboxRuleListRequest(SyncContext syncContext) {
        this(syncContext, null);
    }

    public InboxRuleListRequest(SyncContext syncContext, ODataQueryBuilder queryBuilder) {
        super(syncContext, queryBuilder);

    }

    @Override
    public String getFilter() {
        return InboxRuleMapper.rootKey;
    }

    @Override
    protected void parsePage(JsonReader page) {
        // A new list is set for every page, so rules from earlier pages are not carried over.
        setResult(new List<InboxRule>());
        for (JsonReader child : (Iterable<JsonReader>) (Iterable) page.getList(ResourceStringDecoder.decode(new byte[]{}))) {
            InboxRule item = InboxRuleMapper.readRule(child);
            // Type 11 plus the rule's raw id, the root key, the resource type and the owner id
            // form the id. Version and owner are kept only when the resource type is nonzero.
            item.setRuleId(EntryIdentifier.encodeId(new EntryIdentifier(11, child.getValue(""), null, InboxRuleMapper.rootKey, getResourceType(), getResourceId2())));
            getResult().addItem(item);
        }
    }
}
