/*
 * Creates an inbox rule and returns the rule read back from the reply with a composite rule id.
 * Unlike the other create requests, it never overrides the resource type or second resource id, so
 * it always uses the base executor's values for routing and for the returned id. Up to two entries
 * are stripped from the rule's JSON before sending.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class RuleCreateRequest extends GraphRequestExecutor<InboxRule> {
    private final InboxRule rule;

    public RuleCreateRequest(GraphClientImpl client, InboxRule rule) {
        super(client);
        this.rule = rule;
    }

    @Override
    public String getPathSuffix() {
        return InboxRuleMapper.lookupKey;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    protected String getPayload() {
        JsonObject data = InboxRuleMapper.writeInboxRule(this.rule);
        // Each of the two entries is removed only when present, so a rule missing either one is
        // sent unchanged apart from the other.
        if (data.containsKey(""))
            data.remove("");
        if (data.containsKey(XorStringDecoder.decode(new byte[] {})))
            data.remove(XorStringDecoder.decode(new byte[] {}));
        return data.toString();
    }

    @Override
    protected void handleResponse(String json) {
        JsonObject data = new JsonObject(json);
        setResult(InboxRuleMapper.readInboxRule(data));
        // The rule id uses kind 11 and the InboxRuleMapper.lookupKey path, and it is set after the
        // rule has been read from the reply.
        CompositeEntryId compoundId = new CompositeEntryId(11, data.getString(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
        getResult().setRuleId(CompositeEntryId.toId(compoundId));
    }
}
