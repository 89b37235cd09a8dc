/*
 * Requests a single message by an encoded entry id. The decoded item id goes into the path, and
 * when the entry's flags are nonzero they become the resource type and its parent id the second
 * resource id.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class MessageItemRequest extends AbstractRestRequest<MapiMessage> {
    private final EntryId itemEntryId;

    public MessageItemRequest(GraphApiClient client, String itemEntryId) {
        super(client);
        this.itemEntryId = EntryId.fromString(itemEntryId);
    }

    @Override
    public String getCustomPath() {
        // The item id is formatted into a decoded path pattern.
        String item = StringUtil.format(StringDecoder.decode(new byte[]{}), (new Object[]{itemEntryId.getItemId()})) ;
        return item;
    }

    @Override
    protected int getPageIndex() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return ((itemEntryId != null && itemEntryId.getFlags() != 0) ? itemEntryId.getFlags() : super.getResourceType());
    }

    @Override
    public String getResourceId2() {
        return ((itemEntryId != null && itemEntryId.getFlags() != 0) ? itemEntryId.getParentId() : super.getResourceId2());
    }

    @Override
    protected String getMediaType() {
        // The request body is always an empty JSON object.
        return "{}";
    }
}
