/*
 * Parses an attachment listing page by passing three things to AttachmentMapper: the page's item
 * array, the inherited folder field and this request's own filter path. The mapper's result
 * replaces the request result.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonReader;

class MapiItemListRequest extends AttachmentCollectionRequest {

    public MapiItemListRequest(SyncContext syncContext, String baseNamespace) {
        super(syncContext, baseNamespace);

    }

    @Override
    protected void parsePage(JsonReader page) {
        JsonArray json = page.getList(ResourceStringDecoder.decode(new byte[]{}));
        setResult(AttachmentMapper.readAttachments(json, folder, this.getFilter()));
    }
}
