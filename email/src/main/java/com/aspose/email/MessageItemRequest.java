/*
 * Describes a Graph request for a single message named by an encoded entry id. The id is decoded
 * once at construction. Its item id fills the filter template, and its resource type and owner,
 * when present, override the ones from the sync context.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MessageItemRequest extends AbstractRestRequest<MapiMessage> {

    private final EntryIdentifier entryId;

    public MessageItemRequest(SyncContext syncContext, String entryId) {
        super(syncContext);
        // parseId returns null for a null or blank id; getFilter reads entryId without a check, so
        // such a request cannot build its path.
        this.entryId = EntryIdentifier.parseId(entryId);

    }

    @Override
    public String getFilter() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{entryId.getItemId()});
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A nonzero version in the decoded id means the message belongs to a specific resource, so
        // that resource type is used instead of the default from the context.
        return this.entryId != null && this.entryId.getVersion() != 0 ? this.entryId.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        // Uses the same condition as getResourceType, so the type and owner id always come from
        // the same source.
        return this.entryId != null && this.entryId.getVersion() != 0 ? this.entryId.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        return "{}";
    }
}
