/*
 * Builds the request body for sending a whole message, either as Base64 EML text or as a JSON
 * property tree. The constructor keeps the source and, when the source is a MapiMessage, parses
 * its item id into an EntryId. That EntryId steers the resource type and the second resource id.
 * getMediaType then picks the body form from useMailFormat.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.system.io.MemoryStream;

class MessageContentRequest extends AbstractRestRequest<MapiMessage> {
    private final EntryId itemEntryId;
    /**
     * Either a MapiMessage or, for the mail-format path, a MailMessage.
     */
    private final Object source;
    private final boolean embedded;
    private final boolean useMailFormat;

    public MessageContentRequest(GraphApiClient client, Object source, boolean embedded, boolean useMailFormat) {
        super(client);
        this.embedded = embedded;
        this.useMailFormat = useMailFormat;
        this.source = source;
        if (source instanceof MapiMessage) {
            itemEntryId = EntryId.fromString(((MapiMessage) source).getItemId());
        } else {
            itemEntryId = null;
        }
    }

    @Override
    public String getCustomPath() {
        String item = StringDecoder.decode(new byte[]{});
        return item;
    }

    @Override
    protected int getPageIndex() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // Nonzero entry flags replace the base resource type, and the parent id becomes the second
        // resource id; otherwise the base values apply.
        return ((itemEntryId != null && itemEntryId.getFlags() != 0) ? itemEntryId.getFlags() : super.getResourceType());
    }

    @Override
    public String getResourceId2() {
        return ((itemEntryId != null && itemEntryId.getFlags() != 0) ? itemEntryId.getParentId() : super.getResourceId2());
    }

    @Override
    protected String getMediaType() {
        if (this.useMailFormat) {
            MailConversionOptions options = new MailConversionOptions();
            options.setConvertAsTnef(true);
            options.setPreserveEmbeddedMessageFormat(true);
            options.setKeepOriginalEmailAddresses(true);
            // The stream is disposed in the finally block even when conversion or saving throws.
            MemoryStream ms = new MemoryStream();
            try {
                MailMessage mailMessage;
                if(this.source instanceof MapiMessage) {
                    mailMessage = ((MapiMessage) this.source).toMailMessage(options);
                } else {
                    mailMessage = (MailMessage) this.source;
                }
                mailMessage.saveEml(ms);
                String content = Base64.toBase64String(ms.toArray());
                return content;
            } finally {
                ms.dispose();
            }
        } else {
            // This branch casts the source to MapiMessage, so a MailMessage source works only when
            // useMailFormat is set.
            JsonObject message = GraphMessageInfo.mapiMessageToPropertyTree((MapiMessage) this.source);
            JsonObject requestBody = new JsonObject();
            requestBody.add(StringDecoder.decode(new byte[]{}), message);
            // The embedded flag is added as an optional field next to the message tree.
            requestBody.addOptional(StringDecoder.decode(new byte[]{}), embedded);
            return requestBody.toString();
        }
    }
}
