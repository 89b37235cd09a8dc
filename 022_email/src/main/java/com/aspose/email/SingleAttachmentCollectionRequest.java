/*
 * Parses a response by reading an array under a decoded key and converting it to an attachment
 * collection, passing the inherited locator as the folder id and the custom path as the site id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class SingleAttachmentCollectionRequest extends AttachmentCollectionRequest {
    public SingleAttachmentCollectionRequest(GraphApiClient client, String detailView) {
        super(client, detailView);
    }

    @Override
    protected void parseItem(JsonObject json) {
        setResult(AttachmentConverter.toAttachmentCollection(json.getArray(StringDecoder.decode(new byte[]{})), this.locator, this.getCustomPath()));
    }
}
