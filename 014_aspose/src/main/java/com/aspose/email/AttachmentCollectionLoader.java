/*
 * Loads the attachments of an item: readPage takes the array stored under a decoded key in each
 * response page and stores the converted collection as the result.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

class AttachmentCollectionLoader extends AttachmentListRequest {

    public AttachmentCollectionLoader(GraphClientImpl client, String id) {
        super(client, id);
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        setResult(AttachmentConverter.buildAttachmentCollection(json.getArray(ResourceStringReader.decodeString(new byte[] {})), super.endpoint, getPath()));
    }
}
