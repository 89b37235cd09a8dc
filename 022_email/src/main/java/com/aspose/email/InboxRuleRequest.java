/*
 * Builds a Graph request for one inbox rule. The rule's id string is parsed into an EntryId once,
 * in the constructor, and that id supplies the path segment, the resource type and the parent id.
 * The rule is written out as JSON text for the body. JSON text passed to setRequestPath is read
 * into a new InboxRule, whose rule id is then re-encoded from the reply and this request's
 * resource values.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class InboxRuleRequest extends GraphRequest<InboxRule> {
    private final EntryId itemInfo;
    private final InboxRule rule;

    @Override
    public String getCustomPath() {
        return StringUtil.concat(new String[]{InboxRuleMapper.lookupKey, "/", this.itemInfo.getItemId()});
    }

    @Override
    protected int getPageIndex() {
        return 2;
    }

    @Override
    public int getResourceType() {
        // Flags of zero mean the parsed id carries no resource type, so the base class value is
        // used; any non-zero flags value is returned as the type.
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceType() : this.itemInfo.getFlags();
    }

    @Override
    public String getResourceId2() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceId2() : this.itemInfo.getParentId();
    }

    public InboxRuleRequest(GraphApiClient client, InboxRule rule) {
        super(client);
        this.itemInfo = EntryId.fromString(rule.getRuleId());
        this.rule = rule;
    }

    @Override
    protected String getMediaType() {
        JsonObject json = InboxRuleMapper.writeInboxRule(this.rule);
        if (json.has("")) {
            json.remove("");
        }
        if (json.has(StringDecoder.decode(new byte[]{}))) {
            json.remove(StringDecoder.decode(new byte[]{}));
        }
        return json.toString();
    }

    @Override
    protected void setRequestPath(String value) {
        JsonObject jsonObject = new JsonObject(value);
        setResult(InboxRuleMapper.readInboxRule(jsonObject));
        getResult().setRuleId(EntryId.toEncodedString(new EntryId(11, jsonObject.getString(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2())));
    }
}
