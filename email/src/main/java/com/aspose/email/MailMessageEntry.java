/*
 * Uploads a MailMessage as Base64-encoded EML with method code 1, and on reply stamps that same
 * message object with an item id built from the response. The constructor parses the location,
 * defaulting to GraphKnownFolders.Inbox when it is null or blank. The resulting FolderId drives
 * resource routing and supplies the kind, level and mailbox of the new id. The result is the
 * caller's message object itself.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.io.MemoryStream;

class MailMessageEntry extends GraphHttpRequest<MailMessage> {
    private final FolderId location;
    private final MailMessage message;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // The path is a single decoded constant, whatever the location holds.
        return new StringBuilderWrapper().append(StringDecoder.decode(new byte[]{})).toString();
    }
    @Override
    protected int getHttpMethod() {
        return 1;
    }
    
    @Override
    public int getResourceType() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getLevel() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getMailbox() : super.getResourceId2();
    }
    
    @Override
    protected String getPayload() {
        // The message is saved as EML into memory, and its bytes are taken out and Base64-encoded
        // to form the payload. The stream is disposed in finally even if saving throws.
        MemoryStream stream = new MemoryStream();
        try {
            this.message.saveEml(stream);
            byte[] binary = stream.toArray();
            return Base64Codec.encode(binary);
        }
        finally {
            stream.dispose();
        }
        
    }
    
    @Override
    protected void parseResponse(String responseText) {
        DataNode response = new DataNode(responseText);
        GraphMessageInfo.toMapiPropertyCollection(response);
        // The folder name stored in this id is the request path, not the location's folder name.
        FolderId folderId = new FolderId(this.location.getKind(), response.getString(""), response.getString(StringDecoder.decode(new byte[]{})), this.getPath(), this.location.getLevel(), this.location.getMailbox());
        // setItemId changes the message passed to the constructor, so the caller sees the new id
        // on its own object.
        this.message.setItemId(new MailboxInfo(folderId.encode()));
        this.setResult(this.message);
    }
    
    public MailMessageEntry(GraphClientImpl client, String location, MailMessage message) {
        super(client);
        String location2 = location;
        if (location2 == null) {
            location2 = "";
        }
        if (StringHelper.trim(location2).length() == 0) {
            location = GraphKnownFolders.Inbox;
        }
        this.location = FolderId.fromString(location);
        this.message = message;
    }
}
