/*
 * Sends a MapiTask as JSON to the item path from its parsed id and converts the reply into a new
 * MapiTask. getBaseNamespace produces the outgoing body and onResponseText receives the reply. The
 * reply's two ids are merged with the original identifier's type, path, flags and extra into the
 * new task's item id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;

class MapiTaskSyncItem extends AbstractRestRequest<MapiTask> {

    private final ItemIdentifier info;
    private final MapiTask task;

    public MapiTaskSyncItem(GraphClientImpl client, MapiTask task) {
        super(client);
        this.task = task;
        this.info = ItemIdentifier.parseAlias(task.getItemId());
    }

    @Override
    public String getFilter() {
        String name = info.getName() == null ? "" : info.getName();
        // For path "p" and name "n" the result is "p/n"; a null or whitespace-only name gives just
        // "p".
        return new TextBuilder().append(info.getPath()).append((StringHelper.trim(name).length() == 0) ? "" : StringHelper.concat(new String[]{"/", info.getName()})).toString();
    }

    @Override
    protected int getOffset() {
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
    protected String getBaseNamespace() {

        JsonObject entry = MapiTaskConverter.toContent(task);
        // One key is removed from the converted content, whether or not it is present, before
        // serialization.
        entry.remove(StringDecoder.decodeString(new byte[]{}));
        return entry.toString();
    }

    @Override
    protected void onResponseText(String contentType) {

        ContactSourceEntry entry = new ContactSourceEntry(contentType);
        setResult(MapiTaskConverter.fromContent(entry));

        ItemIdentifier newId = new ItemIdentifier(info.getType(), entry.getString(""), entry.getString(StringDecoder.decodeString(new byte[]{})), info.getPath(), info.getFlags(), info.getExtra());
        // The result's item id holds the rebuilt identifier, not the one the task was sent with.
        getResult().setItemId(newId.encode());
    }
}
