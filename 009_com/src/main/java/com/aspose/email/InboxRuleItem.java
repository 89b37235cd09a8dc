/*
 * Wraps an inbox rule as a content entry whose path sits under the fixed rule collection path and
 * is named by the identifier parsed from the rule id. Rules go to and from JSON through
 * InboxRuleCodec. After decoding, deserialize overwrites the rule's id with one formatted from a
 * newly built identifier.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.base.platform.util.json.JsonObject;

class InboxRuleItem extends ContentEntry<InboxRule> {
    private final ItemIdentifier itemId;
    private final InboxRule rule;

    public InboxRuleItem(EntryContext context, InboxRule rule) {
        super(context);
        itemId = ItemIdentifier.parse(rule.getRuleId());
        this.rule = rule;
    }

    @Override
    public String getPath() {
        return InternalStrings.concatAll(new String[]{InboxRuleCodec.COLLECTION_PATH, "/", itemId.getName()});
    }

    @Override
    protected int getKind() {
        return 2;
    }

    @Override
    public int getSortOrder() {
        return itemId != null && itemId.getSortOrder() != 0 ? itemId.getSortOrder() : super.getSortOrder();
    }

    @Override
    public String getAlias() {
        return itemId != null && itemId.getSortOrder() != 0 ? itemId.getAlias() : super.getAlias();
    }

    @Override
    protected String serialize() {
        JsonObject builder = InboxRuleCodec.toJson(this.rule);
        // Up to two fields are stripped from the codec's JSON, each only when present, so they are
        // not written into the serialized text.
        if (builder.has("")) {
            builder.remove("");
        }
        if (builder.has(StringDecoder.decode(new byte[]{}))) {
            builder.remove(StringDecoder.decode(new byte[]{}));
        }
        return builder.toString();
    }

    @Override
    protected void deserialize(String serializedItem) {
        JsonObject reader = new JsonObject(serializedItem);
        this.setContent(InboxRuleCodec.fromJson(reader));

        // The type 11 and the collection path are fixed here. The sort order and alias come from
        // this entry's own getters, which already fall back to the base entry when the parsed sort
        // order is zero.
        final ItemIdentifier semanticIdentity = new ItemIdentifier(11, reader.getString(""), null, InboxRuleCodec.COLLECTION_PATH,
                this.getSortOrder(), this.getAlias());

        this.getContent().setRuleId(ItemIdentifier.format(semanticIdentity));
    }
}
