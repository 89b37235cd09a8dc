/*
 * Posts one MapiAttachment to the item named by parentId and returns the attachment as the server
 * describes it. The parent id is parsed once into a CompositeEntryId that drives the request path,
 * the resource type and the second resource id. The payload comes from
 * MapiAttachmentConverter.describeMapiAttachment, and the JSON reply is converted back through the
 * same converter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

class AttachmentCreateRequest extends GraphRequestExecutor<MapiAttachment> {
    private final CompositeEntryId parentPath;
    private final MapiAttachment attachment;

    public AttachmentCreateRequest(GraphClientImpl client, String parentId, MapiAttachment attachment) {
        super(client);
        this.parentPath = CompositeEntryId.tryParse(parentId);
        this.attachment = attachment;
    }

    @Override
    public String getPathSuffix() {
        // A null or blank parent id gives an empty suffix; otherwise the suffix is the parent
        // prefix, a slash, the parent id and a fixed tail.
        String parentId = this.parentPath.getId();
        if (parentId == null)
            parentId = "";
        if (StringHelper.trim(parentId).length() == 0) {
            return StringHelper.concat(new String[] {});
        } else {
            return StringHelper.concat(new String[] {this.parentPath.getPrefix(), "/", this.parentPath.getId(), XorStringDecoder.decode(new byte[] {})});
        }
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A nonzero generation in the parsed parent id overrides the base executor's resource
        // type; zero, or no parsed id, keeps the base value. getResourceId2 follows the same rule
        // with the id's extra part.
        return (this.parentPath != null && this.parentPath.getGeneration() != 0) ? this.parentPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.parentPath != null && this.parentPath.getGeneration() != 0) ? this.parentPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        return MapiAttachmentConverter.describeMapiAttachment(this.attachment);
    }

    @Override
    protected void handleResponse(String json) {
        // The parent path and the suffix just used are passed to the converter along with the
        // reply.
        setResult(MapiAttachmentConverter.convertAttachment(new JsonObject(json), this.parentPath, getPathSuffix()));
    }
}
