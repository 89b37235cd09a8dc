/*
 * Exposes a string-to-string map as a content entry. The constructor adds one fixed header and
 * parses the given item id. The path, sort order and alias are derived from that identifier, and
 * serialize writes every map entry as a JSON string field.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.base.platform.util.json.JsonObject;

import java.util.Map;

class PropertyMapItem extends ContentEntry<Boolean> {
    private final ItemIdentifier itemId;

    private final Map<String, String> properties;

    public PropertyMapItem(EntryContext context, String itemId, Map<String, String> properties) {
        super(context);
        // Adds the same constant name/value pair to the inherited headers map for every instance.
        headers.put(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        this.properties = properties;
        this.itemId = ItemIdentifier.parse(itemId);
    }

    @Override
    public String getPath() {
        String itemName = this.itemId.getName();
        if (itemName == null) {
            itemName = "";
        }
        // A null or blank name adds no segment, leaving just the parent path.
        return new TextBuffer().append(this.itemId.getParentPath()).append((InternalStrings.trim(itemName).length() == 0 ? "" : InternalStrings.concatAll(new String[]{"/", this.itemId.getName()}))).toString();
    }

    @Override
    protected int getKind() {
        return 2;
    }

    @Override
    public int getSortOrder() {
        return this.itemId != null && this.itemId.getSortOrder() != 0 ? this.itemId.getSortOrder() : super.getSortOrder();
    }

    @Override
    public String getAlias() {
        return this.itemId != null && this.itemId.getSortOrder() != 0 ? this.itemId.getAlias() : super.getAlias();
    }

    @Override
    protected String serialize() {
        JsonObject builder = new JsonObject();

        // Keys are unique in a map, so no JSON field is written twice; field order follows the
        // map's key iteration order.
        for (String propertyKey : this.properties.keySet()) {
            builder.put(propertyKey, this.properties.get(propertyKey));
        }

        return builder.toString();
    }
}
