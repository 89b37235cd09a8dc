/*
 * Wraps a MAPI message as a content entry identified by the item id parsed in the constructor.
 * serialize turns the message into JSON through GraphMessageInfo. deserialize builds a new
 * MapiMessage from JSON: it copies the properties, stamps an object URI built from the parsed
 * identifier and the current path, then re-adds any listed categories.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.base.platform.util.json.JsonObject;
import com.belvovio.parser.internal.core.base.platform.system.collections.generic.KeyValuePair;

class GraphMessageItem extends ContentEntry<MapiMessage> {
    private final ItemIdentifier itemId;
    private final MapiMessage message;

    public GraphMessageItem(EntryContext context, MapiMessage message) {
        super(context);
        this.message = message;
        itemId = ItemIdentifier.parse(message.getItemId());
    }

    @Override
    public String getPath() {
        String itemName = this.itemId.getName();
        // A null name is treated like a blank one, and a name that trims to empty adds no segment,
        // so parent "/Inbox" with a blank name yields "/Inbox" rather than "/Inbox/".
        if (itemName == null) {
            itemName = "";
        }
        return new TextBuffer().append(itemId.getParentPath()).append((InternalStrings.trim(itemName).length() == 0 ? "" : InternalStrings.concatAll(new String[]{"/", this.itemId.getName()}))).toString();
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
        JsonObject graphMessageInfo = GraphMessageInfo.toJson(this.message);
        // One field is dropped from the generated JSON, only if present, before the text is
        // returned.
        if (graphMessageInfo.has(StringDecoder.decode(new byte[]{}))) {
            graphMessageInfo.remove(StringDecoder.decode(new byte[]{}));
        }
        return graphMessageInfo.toString();
    }

    @Override
    protected void deserialize(String serializedItem) {
        JsonObject reader = new JsonObject(serializedItem);

        MapiPropertyCollection properties = GraphMessageInfo.readProperties(reader);

        // The rebuilt identifier keeps the parsed one's type, sort order and alias but takes its
        // path from getPath, so the URI set below reflects this entry's location.
        ItemIdentifier semanticIdentity = new ItemIdentifier(this.itemId.getType(), reader.getString(""), reader.getString(StringDecoder.decode(new byte[]{})), this.getPath(), this.itemId.getSortOrder(), this.itemId.getAlias());

        {
            properties.setProperty(KnownPropertyList.OBJECT_URI, semanticIdentity.getUri());

            // Content is replaced by a new message, and each property read from JSON, including
            // the URI just set, is copied onto it by descriptor and data.
            this.setContent(new MapiMessage());
            for (KeyValuePair item : properties) {
                this.getContent().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
            }
        }

        if (reader.getArray(StringDecoder.decode(new byte[]{})) != null) {

            for (Object categoryRef : reader.getArray(StringDecoder.decode(new byte[]{}))) {
                FollowUpManager.addCategory(this.getContent(), (String) categoryRef);
            }
        }
    }
}
