package com.aspose.email;

import com.aspose.email.internal.json.DataNode;

class InboxRuleEntry extends GraphHttpRequest<InboxRule> {
    private final InboxRule rule;
    @Override
    public String getPath() {
        return InboxRuleConverter.ruleKey;
    }
    @Override
    protected int getHttpMethod() {
        return 1;
    }
    
    @Override
    protected String getPayload() {
        DataNode node = InboxRuleConverter.toPropertyBag(this.rule);
        if (node.hasKey("")) {
            node.remove("");
        }
        if (node.hasKey(StringDecoder.decode(new byte[]{}))) {
            node.remove(StringDecoder.decode(new byte[]{}));
        }
        return node.toString();
    }
    
    @Override
    protected void parseResponse(String responseText) {
        DataNode response = new DataNode(responseText);
        this.setResult(InboxRuleConverter.toInboxRule(response));
        FolderId fId = new FolderId(11, response.getString(""), null, InboxRuleConverter.ruleKey, this.getResourceType(), this.getResourceId2());
        this.getResult().setRuleId(FolderId.encodeId(fId));
    }
    
    public InboxRuleEntry(GraphClientImpl client, InboxRule rule) {
        super(client);
        this.rule = rule;
    }
}
