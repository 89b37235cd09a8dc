/*
 * Uploads a MailMessage as Base64-encoded EML into a folder and returns the same MailMessage with
 * its item id set from the server reply. A missing or blank folder id becomes
 * GraphKnownFolders.Inbox. The parsed folder supplies the resource routing and the kind,
 * generation and extra parts of the new item's composite id. GraphClientImpl moves the created
 * item into the folder afterwards using that id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;

class MailMessageCreateRequest extends GraphRequestExecutor<MailMessage> {
    private final CompositeEntryId folderPath;
    private final MailMessage message;

    public MailMessageCreateRequest(GraphClientImpl client, String folderId, MailMessage message) {
        super(client);

        String id = folderId;
        if (folderId == null) {
            id = "";
        }

        // A non-blank folderId is used exactly as given, untrimmed; only a null or blank one
        // becomes Inbox.
        id = StringHelper.trim(id).length() == 0 ? GraphKnownFolders.Inbox : folderId;
        this.folderPath = CompositeEntryId.tryParse(id);
        this.message = message;
    }

    @Override
    public String getPathSuffix() {
        String id = folderPath.getId();
        if (id == null) {
            id = "";
        }

        // The suffix is the same fixed text for every folder. The folder affects the request only
        // through the resource type and the second resource id.
        return new TextBuilder()
                .append(XorStringDecoder.decode(new byte[] {}))
                .toString();
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return (this.folderPath != null && this.folderPath.getGeneration() != 0) ? this.folderPath.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (this.folderPath != null && this.folderPath.getGeneration() != 0) ? this.folderPath.getExtra() : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        MemoryStream stream = new MemoryStream();
        try {
            // The whole message is serialized to EML in memory and Base64-encoded. The stream is
            // disposed in the finally block even if saving fails.
            this.message.saveEml(stream);
            return Base64Util.encode(stream.toArray());
        } finally {
            stream.dispose();
        }
    }

    @Override
    protected void handleResponse(String json) {
        JsonObject data = new JsonObject(json);

        GraphMessageInfo.toMapiPropertyCollection(data);

        // The item id combines the folder's kind, generation and extra part with two strings from
        // the reply and this request's suffix. It is serialized into a MailboxInfo on the caller's
        // message.
        CompositeEntryId messageId = new CompositeEntryId(
                this.folderPath.getKind(),
                data.getString(""),
                data.getString(XorStringDecoder.decode(new byte[] {})),
                getPathSuffix(),
                this.folderPath.getGeneration(),
                this.folderPath.getExtra());

        this.message.setItemId(new MailboxInfo(messageId.serialize()));
        setResult(this.message);
    }
}
