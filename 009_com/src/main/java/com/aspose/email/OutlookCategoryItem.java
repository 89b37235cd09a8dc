/*
 * Wraps a mail category as a content entry stored under the category collection path. serialize
 * writes only the display name and the lower-cased colour. deserialize builds a new category from
 * those two JSON values, upper-cases the colour, and assigns an id formatted from an identifier
 * built with type 4.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.base.platform.util.json.JsonObject;

class OutlookCategoryItem extends ContentEntry<OutlookCategory> {
    private OutlookCategory category;
    private final ItemIdentifier itemId;

    public OutlookCategoryItem(EntryContext context, OutlookCategory category) {
        super(context);
        this.category = category;
        itemId = ItemIdentifier.parse(category.getId());
    }

    @Override
    public String getPath() {
        return InternalStrings.concatAll(new String[]{OutlookCategory.COLLECTION_PATH, "/", itemId.getName()});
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
        JsonObject builder = new JsonObject();
        builder.put(StringDecoder.decode(new byte[]{}), this.category.getDisplayName());
        // toLowerCase is called directly, so the category must have a colour. deserialize
        // upper-cases it again, so after a round trip the colour is held in upper case.
        builder.put(StringDecoder.decode(new byte[]{}), this.category.getColor().toLowerCase());
        return builder.toString();
    }

    @Override
    protected void deserialize(String serializedItem) {
        JsonObject reader = new JsonObject(serializedItem);

        // Unlike the getters, this guards against a null parsed id, using sort order 0 and a null
        // alias in that case. An alias is kept only alongside a non-zero sort order.
        ItemIdentifier semanticIdentity = new ItemIdentifier(4, reader.getString(""), null, OutlookCategory.COLLECTION_PATH, itemId == null ? 0 : itemId.getSortOrder(),
                itemId != null && itemId.getSortOrder() != 0 ? itemId.getAlias() : null);

        OutlookCategory localCategory = new OutlookCategory(reader.getString(StringDecoder.decode(new byte[]{})), -1);
        localCategory.setColor(reader.getString(StringDecoder.decode(new byte[]{})).toUpperCase());

        localCategory.setId(ItemIdentifier.format(semanticIdentity));

        this.setContent(localCategory);
    }
}
