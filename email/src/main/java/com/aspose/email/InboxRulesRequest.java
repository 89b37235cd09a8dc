/*
 * Lists inbox rules through the paged Graph base, using the mapper's lookup key as filter. Each
 * JSON node is read into an InboxRule, and the rule gets a base64 composite id of kind 11 carrying
 * the request's resource type and second resource id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

/**
 * Enumerates all inbox rules in the user's mailbox. 
 *
 */
class InboxRulesRequest extends PagedGraphRequest<List<InboxRule>>
{
    public InboxRulesRequest(GraphClientImpl context)
    {
        super(context);
    }

    @Override
    public String getFilter()
    {
        return InboxRuleMapper.lookupKey;
    }

    @Override
    protected void parsePage(JsonReader root)
    {
        // Each call replaces the result with a new list of this page's rules.
        setResult(new List<InboxRule>());
        JsonArray arr = root.getArray(XorStringDecoder.decode(new byte[] {}));
        for (JsonObject node : (Iterable<JsonObject>) (Iterable) arr)
        {
            InboxRule info = InboxRuleMapper.readInboxRule(node);
            // Kind 11 marks inbox rule ids
            CompositeEntryId entryId = new CompositeEntryId(
                    11,
                    node.getString(""),
                    null,
                    InboxRuleMapper.lookupKey,
                    getResourceType(),
                    getResourceId2());
            info.setRuleId(CompositeEntryId.toId(entryId));
            getResult().addItem(info);
        }
    }
}
