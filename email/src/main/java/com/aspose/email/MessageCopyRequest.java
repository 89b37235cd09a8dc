/*
 * Copies a message to a new parent folder and returns a MapiMessage filled from the server's
 * description of the copy. The request path and the resource routing come from the source message.
 * The payload names the destination by id, or by a form of its prefix when it has no id. The
 * reply's properties are copied into a fresh MapiMessage whose OBJECT_URI holds a composite id
 * under the destination path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.internal.json.JsonObject;

class MessageCopyRequest extends GraphRequestExecutor<MapiMessage> {
    protected boolean copyFlag = false;
    final CompositeEntryId itemPath;
    final CompositeEntryId parentPath;

    public MessageCopyRequest(GraphClientImpl client, String newParentId, String messageId) {
        super(client);
        this.itemPath = CompositeEntryId.tryParse(messageId);
        this.parentPath = CompositeEntryId.tryParse(newParentId);
    }

    @Override
    public String getPathSuffix() {
        // For source prefix P and id M the suffix is P, a slash, M, then a fixed tail.
        return StringHelper.concat(new String[] {itemPath.getPrefix(), "/", itemPath.getId(), XorStringDecoder.decode(new byte[] {})});
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.itemPath != null && this.itemPath.getGeneration() != 0) ? this.itemPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.itemPath != null && this.itemPath.getGeneration() != 0) ? this.itemPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        JsonObject data = new JsonObject();
        String parentId = parentPath.getId();
        if (parentId == null)
            parentId = "";
        // The destination is chosen in order. A non-blank parent id is sent as it stands.
        // Otherwise, if the prefix contains a fixed marker, the prefix with every occurrence of
        // that marker removed is sent. Otherwise the prefix is sent unchanged.
        if (StringHelper.trim(parentId).length() > 0) {
            data.put(XorStringDecoder.decode(new byte[] {}), (Object) parentPath.getId());
        } else if (StringHelper.contains(parentPath.getPrefix(), XorStringDecoder.decode(new byte[] {}))) {
            data.put(XorStringDecoder.decode(new byte[] {}), (Object) StringHelper.replace(parentPath.getPrefix(), XorStringDecoder.decode(new byte[] {}), ""));
        } else {
            data.put(XorStringDecoder.decode(new byte[] {}), (Object) parentPath.getPrefix());
        }
        return data.toString();
    }

    @Override
    protected void handleResponse(String json) {
        JsonObject data = new JsonObject(json);
        MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(data);
        String parentId = parentPath.getId();
        if (parentId == null)
            parentId = "";
        // The copy's path is the destination prefix alone when its id is blank, otherwise prefix,
        // slash and id, with a fixed tail appended in both cases. For prefix D and id X this gives
        // D/X plus the tail.
        String path = StringHelper.trim(parentId).length() == 0 ? parentPath.getPrefix() : StringHelper.concat(new String[] {parentPath.getPrefix(), "/", parentPath.getId()});
        path = StringHelper.concat(path, XorStringDecoder.decode(new byte[] {}));
        // Kind, generation and extra come from the source message's id, while the path points at
        // the destination folder.
        CompositeEntryId entryId = new CompositeEntryId(itemPath.getKind(), data.getString(""), data.getString(XorStringDecoder.decode(new byte[] {})), path, itemPath.getGeneration(), itemPath.getExtra());
        props.setProperty(KnownPropertyList.OBJECT_URI, entryId.serialize());
        setResult(new MapiMessage());
        // Each converted property, including the OBJECT_URI just set, is written onto the new
        // message by descriptor and raw data.
        for (KeyValuePair prop : props) {
            getResult().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
        }
    }
}
