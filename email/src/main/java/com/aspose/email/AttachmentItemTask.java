/*
 * A variant of AttachmentTask that writes the attachment with AttachmentMapper and reads the reply
 * back with it. It reuses the parent's path and getFilter, then stamps the result with an encoded
 * item id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class AttachmentItemTask extends AttachmentTask {
    public AttachmentItemTask(GraphClientImpl context, String messagePath, MapiAttachment attachment) {
        super(context, messagePath, attachment);
    }

    @Override
    protected String getBaseNamespace() {
        return AttachmentMapper.writeAttachment(attachment).toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        this.setResult(AttachmentMapper.readAttachment(reader));
        // The new id joins the parent path's type, version and owner with the item id from the
        // reply and the attachment path.
        EntryIdentifier ei = new EntryIdentifier(this.path.getType(), reader.getString(""), null, getFilter(), path.getVersion(), path.getOwnerId());
        this.getResult().setItemId(ei.encode());
        // The same encoded id is also stored as the OBJECT_URI property, so both values match.
        this.getResult().setProperty(KnownPropertyList.OBJECT_URI, this.getResult().getItemId());
    }
}
