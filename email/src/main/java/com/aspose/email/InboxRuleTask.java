/*
 * Creates an inbox rule. InboxRuleMapper serializes the rule with up to two keys stripped when
 * present, and reads the reply into an InboxRule whose rule id becomes an encoded type-11
 * identifier. No path is parsed here, so the resource type and owner come from the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class InboxRuleTask extends AbstractRestRequest<InboxRule> {
    private final InboxRule rule;

    public InboxRuleTask(SyncContext context, InboxRule rule) {
        super(context);
        this.rule = rule;
    }

    @Override
    public String getFilter() {
        return InboxRuleMapper.lookupKey;
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    protected String getBaseNamespace() {
        com.aspose.email.internal.json.JsonObject result = InboxRuleMapper.writeInboxRule(rule);
        // Each key is removed only after hasKey confirms it is present.
        if (result.hasKey("")) {
            result.remove("");
        }
        if (result.hasKey(ResourceStringDecoder.decode(new byte[] {}))) {
            result.remove(ResourceStringDecoder.decode(new byte[] {}));
        }
        return result.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        this.setResult(InboxRuleMapper.readInboxRule(reader));
        // getResourceType and getResourceId2 are not overridden here, so the identifier takes the
        // base class scope.
        EntryIdentifier identifier = new EntryIdentifier(11, reader.getString(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
        this.getResult().setRuleId(EntryIdentifier.encodeId(identifier));
    }
}
