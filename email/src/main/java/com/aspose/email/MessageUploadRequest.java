/*
 * Prepares the payload for uploading a message to Graph. A MapiMessage source also supplies an
 * encoded entry id, whose resource type and owner override the context ones. getBaseNamespace
 * produces either base64 MIME of the message or a JSON property tree with a headers flag, chosen
 * by asMime.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.system.io.MemoryStream;

class MessageUploadRequest extends AbstractRestRequest<MapiMessage> {

    private final EntryIdentifier entryId;
    private final Object source;
    private final boolean includeHeaders;
    private final boolean asMime;

    public MessageUploadRequest(GraphClientImpl syncContext, Object msg, boolean includeHeaders, boolean asMime) {
        super(syncContext);
        this.includeHeaders = includeHeaders;
        this.asMime = asMime;
        this.source = msg;
        if (msg instanceof MapiMessage) {
            // Only MapiMessage sources carry an item id; a MailMessage source leaves entryId null,
            // and the context resource is used.
            this.entryId = EntryIdentifier.parseId(((MapiMessage) msg).getItemId());
        } else {
            this.entryId = null;
        }
    }

    @Override
    public String getFilter() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A nonzero version in the message's id selects that resource type instead of the context
        // default.
        return this.entryId != null && this.entryId.getVersion() != 0 ? this.entryId.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return this.entryId != null && this.entryId.getVersion() != 0 ? this.entryId.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        // The MIME path converts a MapiMessage with TNEF conversion, embedded message format and
        // original addresses kept. It then saves EML and returns the bytes as base64.
        if (asMime) {
            MailConversionOptions opt = new MailConversionOptions();
            opt.setConvertAsTnef(true);
            opt.setPreserveEmbeddedMessageFormat(true);
            opt.setKeepOriginalEmailAddresses(true);
            MemoryStream ms = new MemoryStream();
            try {
                MailMessage mail = null;
                if (source instanceof MapiMessage) {
                    mail = ((MapiMessage) source).toMailMessage(opt);
                } else {
                    // Any source that is not a MapiMessage is cast to MailMessage, so other types
                    // fail here with a ClassCastException.
                    mail = (MailMessage) source;
                }

                mail.saveEml(ms);
                return ByteStringConverter.toBase64(ms.toArray());
            } finally {
                // The stream is disposed even when conversion or saving throws.
                ms.dispose();
            }
        } else {
            // The JSON path casts the source to MapiMessage, so it needs a MapiMessage source.
            com.aspose.email.internal.json.JsonObject message = GraphMessageInfo.mapiMessageToPropertyTree((MapiMessage) source);
            JsonReader data = new JsonReader();
            data.putValue(ResourceStringDecoder.decode(new byte[]{}), (Object) message);
            data.put(ResourceStringDecoder.decode(new byte[]{}), includeHeaders);
            return data.toString();
        }


    }
}
