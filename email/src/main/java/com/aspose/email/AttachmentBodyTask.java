/*
 * Sends a description of an AttachmentBase against a message named by an encoded id, then reads
 * the reply into an attachment. When the reader needs content behind a URI, it calls a provider
 * that fetches the bytes with a BinaryContentRequest on the task's client, with retries. The
 * parsed message path supplies the request path, the resource scope and the EntryId handed to the
 * reader.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AttachmentBodyTask extends AbstractRestRequest<AttachmentBase> {
    private final EntryIdentifier path;
    private final AttachmentBase attachment;

    public AttachmentBodyTask(GraphClientImpl context, String messagePath, AttachmentBase attachment) {
        super(context);
        // The message id is parsed once; every override below reads this identifier.
        path = EntryIdentifier.parseId(messagePath);
        this.attachment = attachment;
    }

    @Override
    public String getFilter() {
        String y = path.getItemId();
        if (y == null) {
            y = "";
        }
        // A blank item id, or an entity type that ends with the item id, yields the no-argument
        // concat result. For example, entity type "messages/5" with item id "5" takes this branch.
        if (y.trim().isEmpty() || path.getEntityType().endsWith(y)) {
            return StringHelper.concat();
        } else {
            // Otherwise the path is the entity type, "/", the item id and a fixed suffix.
            return StringHelper.concat(path.getEntityType(), "/", path.getItemId(), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        return MapiAttachmentConverter.describeAttachment(attachment);
    }

    @Override
    protected void onResponseText(String response) {
        // readAttachment calls this provider with a URI, and executeWithRetry returns the fetched
        // bytes to it.
        MapiAttachmentConverter.ByteArrayProvider loader = new MapiAttachmentConverter.ByteArrayProvider() {
            @Override
            public byte[] getBytes(String uri) {
                return new BinaryContentRequest((GraphClientImpl) AttachmentBodyTask.this.client, uri).executeWithRetry();
            }
        };

        // The EntryId copies all six fields of the parsed path, and getFilter is called again so
        // the reader sees the same path as the request.
        setResult(MapiAttachmentConverter.readAttachment(new JsonReader(response), new EntryId(path.getType(), path.getItemId(), path.getChangeKey(), path.getEntityType(), path.getVersion(), path.getOwnerId()), getFilter(), loader));
    }
}
