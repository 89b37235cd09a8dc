/*
 * Fetches inbox rules as a collection through the Graph client and turns each returned JSON rule
 * into an InboxRule whose id is an encoded EntryId.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

class InboxRuleListRequest extends GraphCollectionRequest<List<InboxRule>>
{
    public InboxRuleListRequest(GraphApiClient client)
    {
        this(client, (ODataQueryBuilder)null);
    }

    public InboxRuleListRequest(GraphApiClient client, ODataQueryBuilder qb)
    {
        super(client,qb);
    }

    @Override
    public String getFilter()
    {
        return InboxRuleMapper.lookupKey;
    }

    @Override
    protected void parseItem(JsonObject json)
    {
        // Starts a fresh list on each parse, so results from an earlier parse are discarded.
        setResult(new List<InboxRule>());
        for (JsonObject rule : (Iterable<JsonObject>) (Iterable) json.getArray(zbny.a(new byte[]{-23,
                -39, 19, -80, -13})))
        {
            InboxRule msg = InboxRuleMapper.readInboxRule(rule);
            // Packs the rule's "id" with the mapper key and this request's resource type and id,
            // so the encoded rule id carries its owning resource.
            EntryId eid = new EntryId(11, rule.getString("id"), null, InboxRuleMapper.lookupKey,
                getResourceType(), getResourceId2());
            msg.setRuleId(EntryId.toEncodedString(eid));
            ((List) getResult()).addItem(msg);
        }
    }
}
