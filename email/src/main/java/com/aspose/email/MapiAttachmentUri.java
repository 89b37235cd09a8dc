/*
 * Fetches one attachment through the Graph client and converts the JSON reply to a MapiAttachment.
 * The entry id is parsed without a blank check. The same prefix-slash-id path used for the request
 * is given to the converter together with the key.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;

class MapiAttachmentUri extends GraphRequestExecutor<MapiAttachment> {
    private final CompositeEntryId key;

    public MapiAttachmentUri(GraphClientImpl graphClient, String entryId) {
        super(graphClient);
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getPathSuffix() {
        return StringHelper.concat(new String[] { key.getPrefix(), "/", key.getId() });
    }

    @Override
    public int getResourceType() {
        // A zero generation keeps the executor's resource type; otherwise the key's generation is
        // used, and getResourceId2 follows the same rule.
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String value) {
        setResult(MapiAttachmentConverter.convertAttachment(new JsonObject(value), key, getPathSuffix()));
    }
}
