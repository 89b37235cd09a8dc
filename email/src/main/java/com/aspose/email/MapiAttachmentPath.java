/*
 * Addresses a single attachment through the Graph client. It is identified either by an entry id
 * string or by the OBJECT_URI property already stored on a MapiAttachment. The parsed key gives
 * the prefix-slash-id path and, when its generation is non-zero, the resource type and second id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MapiAttachmentPath extends GraphRequestExecutor<MapiAttachment> {
    private final CompositeEntryId key;

    public MapiAttachmentPath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);
        key = CompositeEntryId.tryParse(entryId);
    }

    public MapiAttachmentPath(GraphClientImpl graphClient, MapiAttachment mapiAttachment) {
        super(graphClient);
        // The attachment must already carry an OBJECT_URI property, whose string value is parsed
        // the same way as an explicit entry id.
        key = CompositeEntryId.tryParse(mapiAttachment.getProperty(KnownPropertyList.OBJECT_URI).getString());
    }


    @Override
    public String getPathSuffix() {
        return StringHelper.concat(new String[] { key.getPrefix(), "/", key.getId() });
    }

    @Override
    protected int getVersion() {
        // Reports version 4 to the executor in place of the inherited value.
        return 4;
    }

    @Override
    public int getResourceType() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }
}
