/*
 * Sends a MapiMessage to the item its item id names and turns the JSON reply into a new
 * MapiMessage. The message's item id is parsed into an EntryId once, in the constructor. That id
 * gives the path, the resource type and the parent id, and its type, change key, flags and parent
 * id are reused for the id stored on the returned message. The body is the message's property tree
 * as JSON text; the reply's properties are copied one by one into a fresh message, and array
 * strings are added afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Iterator;

class MapiMessageRequest extends GraphRequest<MapiMessage> {
    private final EntryId itemInfo;
    private final MapiMessage message;

    @Override
    public String getCustomPath() {
        String suffix;
        String host = this.itemInfo.getItemId();
        if (host == null) {
            host = "";
        }
        if (StringUtil.trim(host).length() == 0) {
            suffix = "";
        } else {
            String[] suffix2 = new String[2];
            suffix2[0] = "/";
            suffix2[1] = this.itemInfo.getItemId();
            suffix = StringUtil.concat(suffix2);
        }
        return new TextBuilder().append(this.itemInfo.getChangeKey()).append(suffix).toString();
    }

    @Override
    protected int getPageIndex() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceType() : this.itemInfo.getFlags();
    }

    @Override
    public String getResourceId2() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceId2() : this.itemInfo.getParentId();
    }

    public MapiMessageRequest(GraphApiClient client, MapiMessage message) {
        super(client);
        this.message = message;
        this.itemInfo = EntryId.fromString(message.getItemId());
    }

    @Override
    protected String getMediaType() {
        JsonObject node = GraphMessageInfo.mapiMessageToPropertyTree(this.message);
        if (node.has(StringDecoder.decode(new byte[]{}))) {
            node.remove(StringDecoder.decode(new byte[]{}));
        }
        return node.toString();
    }

    @Override
    protected void setRequestPath(String value) {
        JsonObject jsonObject = new JsonObject(value);
        MapiPropertyCollection items = GraphMessageInfo.toMapiPropertyCollection(jsonObject);
        // The new id keeps the sent id's type, change key, flags and parent id and takes only its
        // two string parts from the reply JSON.
        EntryId item = new EntryId(this.itemInfo.getType(), jsonObject.getString(""), jsonObject.getString(StringDecoder.decode(new byte[]{})), this.itemInfo.getChangeKey(), this.itemInfo.getFlags(), this.itemInfo.getParentId());
        // The encoded id is stored under OBJECT_URI before the copy loop, so it reaches the result
        // along with the other properties.
        items.setProperty(KnownPropertyList.OBJECT_URI, item.encode());
        setResult(new MapiMessage());
        Iterator it = items.iterator();
        while (it.hasNext()) {
            KeyValuePair pair = (KeyValuePair) it.next();
            MapiProperty property = (MapiProperty) pair.getValue();
            getResult().setProperty(property.getDescriptor(), property.getData());
        }
        // The array is optional in the reply: a missing array skips the loop, and each entry is
        // cast to String and passed to addCategoryValue.
        if (jsonObject.getArray(StringDecoder.decode(new byte[]{})) != null) {
            Iterator it2 = jsonObject.getArray(StringDecoder.decode(new byte[]{})).iterator();
            while (it2.hasNext()) {
                FollowUpManager.addCategoryValue(getResult(), (String) it2.next());
            }
        }
    }
}
