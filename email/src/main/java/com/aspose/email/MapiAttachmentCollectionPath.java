/*
 * Lists a message's attachments page by page through the Graph client and converts them to a
 * MapiAttachmentCollection. The entry id is parsed as given, with no blank check. getFilter serves
 * both as the request path and as the base path handed to the converter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;

class MapiAttachmentCollectionPath extends PagedGraphRequest<MapiAttachmentCollection> {
    private final CompositeEntryId key;

    public MapiAttachmentCollectionPath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getFilter() {
        return StringHelper.concat(new String[] { key.getPrefix(), "/", key.getId(), XorStringDecoder.decode(new byte[] {}) });
    }

    @Override
    public int getResourceType() {
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void parsePage(JsonReader obj) {
        // Only the array stored under one field of the page is converted, and the key and filter
        // path are passed to the converter with it.
        setResult(MapiAttachmentConverter.convertAttachments(obj.getArray(XorStringDecoder.decode(new byte[] {})), key, getFilter()));
    }
}
