/*
 * Sends a MapiTask to the item its item id names and reads JSON text back into a new MapiTask. The
 * task's item id is parsed once into an EntryId, which yields the path (the change key plus an
 * optional slash and item id), the resource type and the parent id. The body is the task converted
 * to JSON with one member removed. The reply is converted back and given an item id that keeps the
 * sent id's type, change key, flags and parent id but takes its two string parts from the reply.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;

class MapiTaskRequest extends GraphRequest<MapiTask> {
    private final EntryId itemInfo;
    private final MapiTask task;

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
        // A zero flags value, or no parsed id, falls back to the base class type.
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceType() : this.itemInfo.getFlags();
    }

    @Override
    public String getResourceId2() {
        return (this.itemInfo == null || this.itemInfo.getFlags() == 0) ? super.getResourceId2() : this.itemInfo.getParentId();
    }

    public MapiTaskRequest(GraphApiClient client, MapiTask task) {
        super(client);
        this.task = task;
        this.itemInfo = EntryId.fromString(task.getItemId());
    }

    @Override
    protected String getMediaType() {
        JsonObject node = MapiTaskConverter.toContent(this.task);
        node.remove(StringDecoder.decode(new byte[]{}));
        return node.toString();
    }

    @Override
    protected void setRequestPath(String value) {
        JsonObject jsonObject = new JsonObject(value);
        setResult(MapiTaskConverter.fromContent(jsonObject));
        getResult().updateItemId(new EntryId(this.itemInfo.getType(), jsonObject.getString(""), jsonObject.getString(StringDecoder.decode(new byte[]{})), this.itemInfo.getChangeKey(), this.itemInfo.getFlags(), this.itemInfo.getParentId()).encode());
    }
}
