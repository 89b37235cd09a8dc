/*
 * Sends an inbox rule, serialized by InboxRuleMapper, to the fixed path InboxRuleMapper.lookupKey
 * with method code 1. The reply is read back into an InboxRule whose id is an encoded FolderId.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;

class InboxRuleEntry extends GraphHttpRequest<InboxRule> {
    private final InboxRule rule;
    @Override
    public String getPath() {
        return InboxRuleMapper.lookupKey;
    }
    @Override
    protected int getHttpMethod() {
        return 1;
    }
    
    @Override
    protected String getPayload() {
        com.aspose.email.internal.json.JsonObject node = InboxRuleMapper.writeInboxRule(this.rule);
        // Two keys are removed from the serialized rule before sending, each only if it is
        // present.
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
        this.setResult(InboxRuleMapper.readInboxRule(response));
        // The id uses kind 11, the reply's id field, and this request's own resource type and
        // resource id, so it records where the rule was sent.
        FolderId fId = new FolderId(11, response.getString(""), null, InboxRuleMapper.lookupKey, this.getResourceType(), this.getResourceId2());
        this.getResult().setRuleId(FolderId.encodeId(fId));
    }
    
    public InboxRuleEntry(GraphClientImpl client, InboxRule rule) {
        super(client);
        this.rule = rule;
    }
}
