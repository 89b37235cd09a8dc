/*
 * Sends an inbox rule as JSON to the rule path named by its parsed id, then turns the JSON reply
 * into a new InboxRule whose rule id is rebuilt from the reply. getHttpMethod supplies the
 * outgoing body text and setContentType receives the reply text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;

class InboxRuleSyncItem extends ApiRequest<InboxRule> {

    private final ItemIdentifier info;
    private final InboxRule rule;

    public InboxRuleSyncItem(GraphClientImpl client, InboxRule rule) {
        super(client);
        this.info = ItemIdentifier.parseAlias(rule.getRuleId());
        this.rule = rule;
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{InboxRuleMapper.ruleKey, "/", info.getName()});
    }

    @Override
    protected int getPageSize() {
        return 2;
    }

    @Override
    public int getResourceType() {
        // A nonzero flag value in the parsed identifier overrides the base resource type. The same
        // test decides getResourceId2, so both values come from the same source.
        return (info != null && info.getFlags() != 0) ? info.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (info != null && info.getFlags() != 0) ? info.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getHttpMethod() {
        ContactSourceEntry entry = InboxRuleMapper.fromInboxRule(rule);
        // Two keys are removed from the serialized rule only when present, so the body omits them.
        if (entry.has("")) {
            entry.remove("");
        }
        if (entry.has(StringDecoder.decodeString(new byte[]{}))) {
            entry.remove(StringDecoder.decodeString(new byte[]{}));
        }

        return entry.toString();
    }

    @Override
    protected void setContentType(String contentType) {

        ContactSourceEntry entry = new ContactSourceEntry(contentType);
        setResult(InboxRuleMapper.toInboxRule(entry));

        // The new identifier takes this request's resource type and second id, so the overrides
        // above carry into the returned rule id.
        ItemIdentifier newId = new ItemIdentifier(11, entry.getString(""), null, InboxRuleMapper.ruleKey, getResourceType(), getResourceId2());
        getResult().setRuleId(ItemIdentifier.encodeOrNull(newId));
    }
}
