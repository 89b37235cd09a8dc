/*
 * Creates a MapiAttachment under a message. The constructor parses the message's encoded id,
 * getBaseNamespace serializes the attachment, and onResponseText converts the reply using an
 * EntryId copied from that path plus the path from getFilter. The path and attachment fields are
 * protected, so a subclass can swap the serializer and parser while keeping this addressing.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AttachmentTask extends AbstractRestRequest<MapiAttachment> {
    protected final EntryIdentifier path;
    protected final MapiAttachment attachment;

    public AttachmentTask(GraphClientImpl context, String messagePath, MapiAttachment attachment) {
        super(context);
        path = EntryIdentifier.parseId(messagePath);
        this.attachment = attachment;
    }

    @Override
    public String getFilter() {
        String result = path.getItemId();
        if (result == null) {
            result = "";
        }
        // A null or whitespace-only item id yields the no-argument concat result. Otherwise the
        // path is the entity type, "/", the item id and a fixed suffix.
        if (StringHelper.trim(result).length() == 0) {
            return StringHelper.concat();
        } else {
            return StringHelper.concat(path.getEntityType(), "/", path.getItemId(), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A nonzero path version overrides the base type; for version 0 the base class value
        // stands.
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        return MapiAttachmentConverter.describeMapiAttachment(attachment);
    }

    @Override
    protected void onResponseText(String response) {
        // The EntryId carries every field of the parsed path so the converter can place the
        // attachment under the same message.
        this.setResult(MapiAttachmentConverter.toMapiAttachment(new JsonReader(response), new EntryId(path.getType(), path.getItemId(), path.getChangeKey(), path.getEntityType(), path.getVersion(), path.getOwnerId()), getFilter()));
    }
}
