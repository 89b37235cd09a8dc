/*
 * Sends a MapiMessage as a JSON property bag to the item path from its parsed id, then rebuilds a
 * new MapiMessage from the reply. The reply's ids are combined with the original identifier's
 * type, path, flags and extra into an encoded object URI. That URI is copied into the new message
 * along with every other converted property, and categories from the reply are added last.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MapiMessageSyncItem extends ApiRequest<MapiMessage> {
    private final ItemIdentifier info;
    private final MapiMessage message;

    public MapiMessageSyncItem(GraphClientImpl client, MapiMessage message) {
        super(client);
        this.message = message;
        this.info = ItemIdentifier.parseAlias(message.getItemId());
    }


    @Override
    public String getPath() {
        // For path "p" and name "n" the result is "p/n"; a null or whitespace-only name leaves
        // just "p".
        String name = info.getName() == null ? "" : info.getName();
        return new TextBuilder()
                .append(info.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[]{"/", info.getName()}))
                .toString();
    }

    @Override
    protected int getPageSize() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (info != null && info.getFlags() != 0) ? info.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (info != null && info.getFlags() != 0) ? info.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getHttpMethod() {

        ContactSourceEntry entry = GraphMessageInfo.toPropertyBag(message);
        if (entry.has(StringDecoder.decodeString(new byte[]{}))) {
            entry.remove(StringDecoder.decodeString(new byte[]{}));
        }

        return entry.toString();
    }

    @Override
    protected void setContentType(String contentType) {
        ContactSourceEntry entry = new ContactSourceEntry(contentType);
        MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(entry);

        // Only the two id strings come from the reply; everything else is kept from the identifier
        // parsed in the constructor.
        ItemIdentifier newId = new ItemIdentifier(info.getType(), entry.getString("")
                , entry.getString(StringDecoder.decodeString(new byte[]{})), info.getPath(), info.getFlags(), info.getExtra());
        // The URI is written into props before the copy loop, so it reaches the new message with
        // the other properties.
        props.setProperty(KnownPropertyList.OBJECT_URI, newId.encode());

        setResult(new MapiMessage());

        for (KeyValuePair pair : props) {
            getResult().setProperty(((MapiProperty) pair.getValue()).getDescriptor(), ((MapiProperty) pair.getValue()).getData());
        }

        // A missing array adds no categories; each element is cast to String before being added.
        if (entry.getArray(StringDecoder.decodeString(new byte[]{})) != null) {
            for (Object o : entry.getArray(StringDecoder.decodeString(new byte[]{}))) {
                FollowUpManager.addCategoryToMessage(getResult(), (String) o);
            }
        }
    }
}
