/*
 * Sends a message to a fixed path with version 1; the source may be a MapiMessage or a
 * MailMessage. With useTnef the message is converted to TNEF, saved as EML in memory and sent as
 * base64. Otherwise the message's property tree is wrapped in a JSON object together with the
 * includeRecipients flag. Only a MapiMessage source supplies a composite id, so the generation and
 * extra override applies only to that case.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.io.MemoryStream;

/**
Request whose payload is the message as JSON or as a base64-encoded TNEF stream.
*/
class MapiMessageSerializeRequest extends GraphRequestExecutor<MapiMessage>
{
    private final CompositeEntryId entryId;
    private final boolean includeRecipients;
    private final boolean useTnef;
    private final Object source;
    public MapiMessageSerializeRequest(GraphClientImpl context, Object sourceMessage, boolean includeRecipients, boolean useTnef)
    {
        super(context);
        this.includeRecipients = includeRecipients;
        this.useTnef = useTnef;
        this.source = sourceMessage;
        // For any other source entryId stays null, and the base resource type and second resource
        // id are used.
        if (sourceMessage instanceof MapiMessage)
            entryId = CompositeEntryId.tryParse(((MapiMessage)((sourceMessage instanceof MapiMessage) ? sourceMessage : null)).getItemId());
        else
            entryId = null;
    }

    @Override
    public String getPathSuffix()
    {
        return XorStringDecoder.decode(new byte[] {});
    }

    @Override
    protected int getVersion()
    {
        return 1;
    }

    @Override
    public int getResourceType()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceType() : entryId.getGeneration();
    }

    @Override
    public String getResourceId2()
    {
        return ((entryId == null) || entryId.getGeneration() == 0) ? super.getResourceId2() : entryId.getExtra();
    }

    @Override
    protected String getPayload()
    {
        if (useTnef)
        {
            // The conversion produces TNEF content, keeps embedded messages in their own format
            // and keeps the original email addresses.
            MailConversionOptions options = new MailConversionOptions();
            options.setConvertAsTnef(true);
            options.setPreserveEmbeddedMessageFormat(true);
            options.setKeepOriginalEmailAddresses(true);
            MemoryStream stream = new MemoryStream();
            try
            {
                MailMessage mailMessage;
                // A MailMessage source is saved as it is, so these options apply only when a
                // MapiMessage is converted.
                if ((source instanceof MapiMessage))
                    mailMessage = ((MapiMessage)source).toMailMessage(options);
                else
                    mailMessage = ((MailMessage)source);

                mailMessage.saveEml(stream);
                return Base64Util.toBase64(stream.toArray());
            }
            finally
            {
                // Disposing in finally releases the stream even when conversion or saving throws.
                stream.dispose();
            }
        }

        // Without TNEF the source must be a MapiMessage, because this cast fails for a
        // MailMessage.
        JsonObject nodeMessage = GraphMessageInfo.mapiMessageToPropertyTree(((MapiMessage)source));
        JsonObject root = new JsonObject();
        root.put(XorStringDecoder.decode(new byte[] {}), nodeMessage);
        root.putBoolean(XorStringDecoder.decode(new byte[] {}), includeRecipients);
        return root.toString();
    }
}
