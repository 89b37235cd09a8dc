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
        return InboxRuleMapper.rootKey;
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader result = InboxRuleMapper.writeRule(rule);
        if (result.hasKey("")) {
            result.append("");
        }
        if (result.hasKey(ResourceStringDecoder.decode(new byte[] {}))) {
            result.append(ResourceStringDecoder.decode(new byte[] {}));
        }
        return result.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        this.setResult(InboxRuleMapper.readRule(reader));
        EntryIdentifier identifier = new EntryIdentifier(11, reader.getString(""), null, InboxRuleMapper.rootKey, getResourceType(), getResourceId2());
        this.getResult().setRuleId(EntryIdentifier.encodeId(identifier));
    }
}
