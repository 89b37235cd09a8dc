/*
 * Uploads a MailMessage as its EML text. From the JSON reply, it gives that same message object an
 * item id that encodes the new item's identifier. A blank or null item id targets
 * GraphKnownFolders.Inbox. The caller's message instance is changed and returned as the result,
 * not a parsed copy.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.MemoryStream;

class MailMessageTask extends AbstractRestRequest<MailMessage> {
    private final EntryIdentifier path;
    private final MailMessage message;

    public MailMessageTask(SyncContext context, String itemId, MailMessage message) {
        super(context);
        if (itemId == null) {
            itemId = "";
        }
        // A whitespace-only id counts as blank and selects the Inbox.
        this.path = EntryIdentifier.parseId(StringHelper.trim(itemId).length() == 0 ? GraphKnownFolders.Inbox : itemId);
        this.message = message;
    }

    @Override
    public String getFilter() {
        String iid = path.getItemId();
        if (iid == null) {
            iid = "";
        }
        // The returned path is built from one fixed value only.
        return new TextBuffer().append(ResourceStringDecoder.decode(new byte[] {})).toString();
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        MemoryStream mstr = new MemoryStream();
        // The EML is written to memory and then converted to a string. The finally block disposes
        // the stream even if saveEml throws.
        try {
            message.saveEml(mstr);
            return ByteStringConverter.fromBytes(mstr.toArray());
        } finally {
            mstr.dispose();
        }
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        GraphMessageInfo.toMapiPropertyCollection(reader);
        // The identifier combines the path's type, version and owner with two reply strings and
        // the getFilter path.
        EntryIdentifier id = new EntryIdentifier(this.path.getType(), reader.getString(""), reader.getString(ResourceStringDecoder.decode(new byte[] {})), getFilter(), path.getVersion(), path.getOwnerId());
        // The new id is written onto the caller's message, and that same object becomes the
        // result.
        this.message.setItemId(new MailboxInfo(id.encode()));
        this.setResult(this.message);
    }
}
