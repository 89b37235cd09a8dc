/*
 * Fetches one inbox rule through the Graph client and maps the JSON reply to an InboxRule. A null
 * or blank entry id is rejected. Otherwise the parsed key supplies the path and the resource
 * overrides. handleResponse builds a kind-11 composite id from the reply's id and sets it as the
 * rule id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

class InboxRulePath extends GraphRequestExecutor<InboxRule> {
    private final CompositeEntryId key;

    public InboxRulePath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);

        String tempVar = entryId;
        if (tempVar == null) {
            tempVar = "";
        }
        if ("".equals(StringHelper.trim(tempVar))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[] {}));
        }
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getPathSuffix() {
        String tempVar = key.getId();
        String id = tempVar != null ? tempVar : "";

        // With a non-blank id the path always starts with InboxRuleMapper.lookupKey rather than
        // the key's own prefix; with a blank id only the key's prefix is returned.
        return StringHelper.trim(id).length() == 0 ? key.getPrefix() : StringHelper.concat(new String[] { InboxRuleMapper.lookupKey, "/", key.getId() });
    }

    @Override
    public int getResourceType() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String value) {
        JsonObject obj = new JsonObject(value);
        setResult(InboxRuleMapper.readInboxRule(obj));
        // The resource values come from the overridden getters, which already fall back to the
        // executor's values when the generation is zero, so the rule id keeps this request's
        // resource scope.
        CompositeEntryId id1 = new CompositeEntryId(11, obj.getString(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
        getResult().setRuleId(CompositeEntryId.toId(id1));
    }
}
