/*
 * Updates properties of an item addressed by an EntryId string. The constructor adds one header
 * and parses the id. The path is the change key plus an optional slash and item id, and the body
 * is a flat JSON object with one string member per map entry.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;

import java.util.Iterator;
import java.util.Map;

class ItemPropertiesRequest extends GraphRequest<Boolean> {
    private final EntryId itemInfo;
    private final Map<String, String> values;

    @Override
    public String getCustomPath() {
        String suffix;
        String host = this.itemInfo.getItemId();
        if (host == null) {
            host = "";
        }
        // A null or blank item id yields just the change key; e.g. change key "c" with item id "7"
        // gives "c/7".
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

    public ItemPropertiesRequest(GraphApiClient client, String entryId, Map<String, String> values) {
        super(client);
        this.headers2.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.values = values;
        this.itemInfo = EntryId.fromString(entryId);
    }

    @Override
    protected String getMediaType() {
        JsonObject jsonObject = new JsonObject();
        // The map must be non-null, since keySet is called on it; each key becomes a JSON member
        // holding its mapped value.
        Iterator it = this.values.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            jsonObject.put(key, (Object) this.values.get(key));
        }
        return jsonObject.toString();
    }
}
