/*
 * Builds a request that uploads a message. With TNEF selected, the body is the base64 of an EML
 * made from the source; otherwise it is JSON holding the message's property tree and the
 * includeHeaders flag. The FolderId decoded from a MapiMessage's item id supplies the resource
 * type and mailbox when its level is nonzero; otherwise the base class values are used.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.system.io.MemoryStream;

class MessageContentItem extends GraphHttpRequest<MapiMessage>
{
    public MessageContentItem(GraphClientImpl client, Object source, boolean includeHeaders, boolean sendAsTnef)
    {
        super(client);
        this.includeHeaders = includeHeaders;
        this.useTnef = sendAsTnef;
        this.source = source;

        // A source that is not a MapiMessage leaves entryId null, so both resource getters fall
        // back to the base class.
        if (source instanceof MapiMessage)
        {
            entryId = FolderId.fromString(((MapiMessage)source).getItemId());
        }
        else
        {
            entryId = null;
        }
    }

    private final FolderId entryId;
    private final boolean includeHeaders;
    private final boolean useTnef;
    private final Object source;

    @Override
    public String getPath()
    {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected int getHttpMethod()
    {
        return 1;
    }

    @Override
    public int getResourceType()
    {
        // Level 0, or no id, means the id carries no resource level, so the base class value is
        // used.
        return (entryId != null && entryId.getLevel() != 0) ? entryId.getLevel() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return (entryId != null && entryId.getLevel() != 0) ? entryId.getMailbox() : super.getResourceId2();
    }

    @Override
    protected String getPayload()
    {
        if (useTnef)
        {
            MailConversionOptions options = new MailConversionOptions();
            options.setConvertAsTnef(true);
            options.setPreserveEmbeddedMessageFormat(true);
            options.setKeepOriginalEmailAddresses(true);

            MailMessage eml;
            MemoryStream ms = new MemoryStream();
            try
            {
                // A MapiMessage is converted with the TNEF options first; a MailMessage source is
                // saved as it is.
                if (source instanceof MapiMessage)
                {
                    eml = ((MapiMessage)source).toMailMessage(options);
                }
                else
                {
                    eml = (MailMessage)source;
                }
                eml.saveEml(ms);
                // The whole saved EML is base64-encoded as the request body.
                return Base64Codec.encode(ms.toArray());
            }
            finally
            {
                // Runs after the body string is built, and also when conversion or saving throws.
                ms.dispose();
            }
        }
        else
        {
            // This branch needs a MapiMessage source, because of the cast.
            com.aspose.email.internal.json.JsonObject node = GraphMessageInfo.mapiMessageToPropertyTree((MapiMessage)source);
            DataNode dto = new DataNode();
            dto.put(StringDecoder.decode(new byte[]{}), node);
            dto.putBoolean(StringDecoder.decode(new byte[]{}), includeHeaders);
            return dto.toString();
        }
    }
}
