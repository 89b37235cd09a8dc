/*
 * Builds a reply-style response from an original message, in a MailMessage flavour and a
 * MapiMessage flavour, and leaves the public buildResponse methods to subclasses. The
 * applyResponse overloads read additionMode to choose the behaviour. Mode 0 writes only the
 * response text, mode 1 also attaches the original, and mode 2 hands the response text to a
 * TextGenerator that createQuotedBody has loaded with the original body and header lines. For MAPI
 * messages, when LicenseLoader reports status 0, fillResponseBody also renders one of the three
 * template methods into the body. The responseText and additionMode fields must be set before
 * applyResponse runs.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

public abstract class ResponseMessageBuilder
{
    /**
     * Decoded once at class load. It is rendered as the last header line of each quoted body.
     */
    private static final String footer = StringDecoder.decode(new byte[]{});
    /**
     * Selects the applyResponse branch. A value other than 0, 1 or 2 matches no case, so no body
     * or attachment is written, although the MAPI overload still sets the message flags.
     */
    private int additionMode = 0;
    private MailAddress sender;
    private String responseText;
    /**
     * Held as Object but cast to SignedPayload by each template method, so a value of any other
     * type would make those casts throw ClassCastException.
     */
    private Object textBuilder = new SignedPayload();

    /**
     * When extractPayload returns 1, the extracted bytes are decoded as text (null or empty bytes
     * give an empty string) and formatted into a decoded pattern. Otherwise, if a second
     * extraction returns 0 and the license status is 0, a default name, address and date are
     * formatted in instead. In every other case the method returns null.
     */
    final String HtmlTemplate()
    {
        // Single-slot array used as an out parameter, which extractPayload fills with the payload
        // bytes.
        byte[][] dataHolder = new byte[1][];
        boolean hasData = SignedPayload.extractPayload((SignedPayload) textBuilder, dataHolder) == 1;
        byte[] data = dataHolder[0];
        if (hasData)
        {
            return com.aspose.email.internal.util.StringUtils.format(
                StringDecoder.decode(new byte[]{}),
                new Object[] {(data != null && data.length != 0 ? DefaultValues.decodeText(data) : com.aspose.email.internal.util.StringUtils.EMPTY)}
            );
        }
        else
        {
            // Puts the first call's bytes back into the slot before extractPayload is called
            // again. The defaults are produced only when this second result is 0 and the license
            // status is 0.
            dataHolder[0] = data;
            boolean showDefaults = SignedPayload.extractPayload((SignedPayload) textBuilder, dataHolder) == 0 && LicenseLoader.getLicenseStatus() == 0;
            if (showDefaults)
            {
                return com.aspose.email.internal.util.StringUtils.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] {DefaultValues.defaultName(), DefaultValues.defaultAddress(), DefaultValues.defaultDate()}
                );
            }
            return null;
        }
    }

    /**
     * Makes the same decision as HtmlTemplate, but the default charset is formatted in as well.
     * The default branch passes name, charset, date and address in that order, so the decoded
     * pattern's placeholders must follow that order.
     */
    final String PlainTemplate()
    {
        byte[][] dataHolder = new byte[1][];
        boolean hasData = SignedPayload.extractPayload((SignedPayload) textBuilder, dataHolder) == 1;
        byte[] data = dataHolder[0];
        if (hasData)
        {
            return com.aspose.email.internal.util.StringUtils.format(
                StringDecoder.decode(new byte[]{}),
                new Object[] {
                    (data != null && data.length != 0 ? DefaultValues.decodeText(data) : com.aspose.email.internal.util.StringUtils.EMPTY),
                    com.aspose.email.internal.core.Charsets.defaultCharset()
                }
            );
        }
        else
        {
            dataHolder[0] = data;
            boolean showDefaults = SignedPayload.extractPayload((SignedPayload) textBuilder, dataHolder) == 0 && LicenseLoader.getLicenseStatus() == 0;
            if (showDefaults)
            {
                return com.aspose.email.internal.util.StringUtils.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] {DefaultValues.defaultName(), com.aspose.email.internal.core.Charsets.defaultCharset(), DefaultValues.defaultDate(), DefaultValues.defaultAddress()}
                );
            }
            return null;
        }
    }

    /**
     * Makes the same decision again, but joins a decoded prefix with the decoded payload instead
     * of formatting them. Its default branch joins an empty array.
     */
    final String RtfTemplate()
    {
        byte[][] dataHolder = new byte[1][];
        boolean hasData = SignedPayload.extractPayload((SignedPayload) textBuilder, dataHolder) == 1;
        byte[] data = dataHolder[0];
        if (hasData)
        {
            return com.aspose.email.internal.util.StringUtils.join(
                new String[] {
                    StringDecoder.decode(new byte[]{}),
                    (data != null && data.length != 0 ? DefaultValues.decodeText(data) : com.aspose.email.internal.util.StringUtils.EMPTY)
                }
            );
        }
        else
        {
            dataHolder[0] = data;
            boolean showDefaults = SignedPayload.extractPayload((SignedPayload) textBuilder, dataHolder) == 0 && LicenseLoader.getLicenseStatus() == 0;
            if (showDefaults)
            {
                return com.aspose.email.internal.util.StringUtils.join(new String[] {});
            }
            return null;
        }
    }

    public final int getAdditionMode()
    {
        return additionMode;
    }

    public final void setAdditionMode(int value)
    {
        additionMode = value;
    }

    public final MailAddress getSender()
    {
        return sender;
    }

    public final void setSender(MailAddress value)
    {
        sender = value;
    }

    public final String getResponseText()
    {
        return responseText;
    }

    public final void setResponseText(String value)
    {
        responseText = value;
    }

    public abstract MailMessage buildResponse(MailMessage message);

    public abstract MapiMessage buildResponse(MapiMessage message);

    /**
     * Fills the response according to the addition mode. Mode 1 attaches before the body is
     * filled, and mode 2 is the only mode that passes a generator, so it is the only one that
     * quotes the original and copies its content-id attachments.
     */
    final void applyResponse(MailMessage message, MailMessage response)
    {
        switch (getAdditionMode())
        {
            case 0 :
                fillResponseBody(message, response, null);
                break;

            case 1 :

                // With a null generator, fillResponseBody adds no attachments, so the saved
                // original is the only attachment this branch adds.
                attachOriginal(message, response);
                fillResponseBody(message, response, null);
                break;

            case 2 :

                fillResponseBody(message, response, createQuotedBody(message));
                break;
        }
    }

    private void attachOriginal(MailMessage message, MailMessage response)
    {
        // The original is serialized into an in-memory stream, which is handed to the Attachment
        // named by the subject. The stream is not closed here.
        MemoryStream stream = new MemoryStream();
        message.saveToStream(stream);
        Attachment attachment = new Attachment(stream, message.getSubject(), StringDecoder.decode(new byte[]{}));
        response.getAttachments().addItem(attachment);
    }

    /**
     * Writes the response body in the original's format, rendering it through the generator when
     * one is given. For HTML it also copies linked resources from the original HTML view whose
     * content id occurs in the original HTML body. With a generator it also copies top-level
     * linked resources and attachments that match by content id.
     */
    private void fillResponseBody(MailMessage message, MailMessage response, TextGenerator textGenerator)
    {
        if (message.isBodyHtml())
        {
            AlternateView htmlView;
            AlternateView responceHtmlView;
            response.setHtmlBody(textGenerator != null ? textGenerator.render(getResponseText()) : getResponseText());
            response.isBodyHtml(true);

            // Both HTML views must exist. If the response has no HTML view after setHtmlBody, no
            // view resources are copied.
            if ((htmlView = message.getHtmlView()) != null && (responceHtmlView = response.getHtmlView()) != null)
            {
                for (LinkedResource resource : (Iterable<LinkedResource>) htmlView.getLinkedResources())
                {
                    if (com.aspose.email.internal.util.StringUtils.containsText(message.getHtmlBody(), resource.getContentId()))
                    {
                        responceHtmlView.getLinkedResources().addItem(resource.cloneResource());
                    }
                }
            }
        }
        else
        {
            response.setBody(textGenerator != null ? textGenerator.render(getResponseText()) : getResponseText());
        }
        // Only the quoted mode reaches this block with a generator. The content-id checks search
        // the original's HTML body even when the original is plain text.
        if (textGenerator != null)
        {
            for (LinkedResource resource : (Iterable<LinkedResource>) message.getLinkedResources())
            {
                if (com.aspose.email.internal.util.StringUtils.containsText(message.getHtmlBody(), resource.getContentId()))
                {
                    response.getLinkedResources().addItem(resource.cloneResource());
                }
            }
            for (Attachment attachment : (Iterable<Attachment>) message.getAttachments())
            {
                if (com.aspose.email.internal.util.StringUtils.containsText(message.getHtmlBody(), attachment.getContentId()))
                {
                    response.getAttachments().addItem(attachment.deepCopy());
                }
            }
        }
    }

    /**
     * Builds the quoting generator. Its prefix starts as the original body, and then the subject,
     * Cc, To, date, From and footer lines are each rendered, with every render's output stored
     * back as the prefix for the next one. Count is 2 for the subject line and 0 for the later
     * header lines, and it is set back to 2 for the caller's final render.
     */
    private TextGenerator createQuotedBody(MailMessage message)
    {
        // Selects generator kind 1 for HTML originals and 0 for plain text, matching the body that
        // is set as the first prefix.
        int sourceType = message.isBodyHtml() ? 1 : 0;
        TextGenerator textgen = GeneratorFactory.create(sourceType);
        textgen.setPrefix(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
        // These settings are fixed before the first render. Only the count changes afterwards.
        textgen.setTrailing(true);
        textgen.setRepeatCount(0);
        textgen.setCount(2);
        textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(
            StringDecoder.decode(new byte[]{}),
            new Object[] {message.getSubject()}
        )));
        textgen.setCount(0);
        // The Cc and To lines are skipped when their lists are empty. In HTML mode the display
        // strings pass through wrapAddress first.
        if (message.getCC().size() > 0)
        {
            String cc = message.isBodyHtml() ? wrapAddress(message.getCC().toDisplayString()) : message.getCC().toDisplayString();
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                cc
            })));
        }
        if (message.getTo().size() > 0)
        {
            String to = message.isBodyHtml() ? wrapAddress(message.getTo().toDisplayString()) : message.getTo().toDisplayString();
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                to
            })));
        }
        // The date line is always written, formatted with a pattern from DateFormats.
        textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
            message.getDateTime().toString(com.aspose.email.internal.globalization.DateFormats.getFormat(StringDecoder.decode(new byte[]{})))
        })));
        // When From has no display name only its address is shown. Otherwise the name and the
        // angle-bracket address are shown, and both addresses are wrapped for HTML originals.
        textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(message.getFrom().getDisplayName()) ? com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
            (message.isBodyHtml() ? wrapAddress(message.getFrom().getAddress()) : message.getFrom().getAddress())
        })
                : com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                    message.getFrom().getDisplayName(), (message.isBodyHtml() ? wrapAddress(message.getFrom().toAngleBracketAddress()) : message.getFrom().toAngleBracketAddress())
                })));
        textgen.setPrefix(textgen.render(footer));
        // Set back to 2 so the caller's render of the response text uses that count.
        textgen.setCount(2);
        return textgen;
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it replaces every '<' and then
     * every '>' with decoded replacement strings.
     */
    private static String wrapAddress(String address)
    {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address))
        {
            return com.aspose.email.internal.util.StringUtils.EMPTY;
        }
        return com.aspose.email.internal.util.StringUtils.replace(
            com.aspose.email.internal.util.StringUtils.replace(
                address,
                "<", StringDecoder.decode(new byte[]{})
            ),
            ">", StringDecoder.decode(new byte[]{})
        );
    }

    /**
     * Uses the same mode dispatch as the MailMessage overload. It then sets the message flags to 8
     * on every call, including when no mode matches.
     */
    final void applyResponse(MapiMessage message, MapiMessage response)
    {
        switch (getAdditionMode())
        {
            case 0 :
                fillResponseBody(message, response, null);
                break;

            case 1 :
                attachOriginal(message, response);
                fillResponseBody(message, response, null);
                break;

            case 2 :
                fillResponseBody(message, response, createQuotedBody(message));
                break;
        }
        response.setMessageFlags(8L);
    }

    /**
     * Attaches the original MapiMessage object itself, named by its subject, without serializing
     * it first.
     */
    private void attachOriginal(MapiMessage message, MapiMessage response)
    {
        response.getAttachments().add(message.getSubject(), message);
    }

    /**
     * With a generator, copies each original attachment that has binary data and some identifier,
     * together with its content id. It then renders the body and, when the license status is 0,
     * renders a template selected by body type after it. Finally it stores the body with the
     * original's body type.
     */
    private void fillResponseBody(MapiMessage message, MapiMessage response, TextGenerator textGenerator)
    {
        if (textGenerator != null)
        {
            Iterator iterator = message.getAttachments().iterator();
            while (iterator.hasNext())
            {
                MapiAttachment attachSource = (MapiAttachment) iterator.next();
                // Looks up the first property tag, falls back to the next tag, and then to the
                // long or short file name, so an attachment without a content id is still keyed by
                // its name.
                String contentId = attachSource.getPropertyString(923926558L);
                if (contentId == null)
                {
                    contentId = attachSource.getPropertyString(923926559L);
                }
                if (contentId == null)
                {
                    contentId = !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attachSource.getLongFileName()) ? attachSource.getLongFileName() : attachSource.getFileName();
                }
                // Attachments with no binary data, or with no identifier at all, are not copied.
                if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentId) && attachSource.getBinaryData() != null)
                {
                    String fileName = attachSource.getLongFileName();

                    if (fileName == null)
                    {
                        fileName = attachSource.getFileName();
                    }
                    // When neither file name exists, the name is formatted from the attachment's
                    // one-based position in the original list, so the third attachment gives 3.
                    if (fileName == null)
                    {
                        fileName = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                            com.aspose.email.internal.lang.TypeCast.toObject(message.getAttachments().indexOfItem(attachSource) + 1)
                        });
                    }
                    response.getAttachments().add(fileName, attachSource.getBinaryData());
                    // the next property tag is the unicode variant of the content id
                    int unicodeTag = response.isStoreUnicodeOk() ? 1 : 0;
                    // The value bytes come from the response's format lookup. The property is set
                    // on the last item in the response list, which is the attachment just added.
                    MapiProperty targetProperty = new MapiProperty(923926558L + unicodeTag, response.getFormatLookup().getBytes(contentId));
                    ((MapiAttachment) response.getAttachments().get_Item(response.getAttachments().size() - 1)).setProperty(targetProperty);
                    MapiProperty flagProperty;
                    // The flag is copied only when it exists on the source and reads true, and it
                    // is written as the long value 1.
                    if ((flagProperty = attachSource.getProperties().get_Item(2147352587L)) != null && flagProperty.getBoolean())
                    {
                        ((MapiAttachment) response.getAttachments().get_Item(response.getAttachments().size() - 1)).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
                    }
                }
            }
        }
        // When the license branch runs, this rendered text becomes the prefix that the template is
        // rendered after.
        String body = textGenerator != null ? textGenerator.render(getResponseText()) : getResponseText();
        if (LicenseLoader.getLicenseStatus() == 0)
        {
            if (textGenerator == null)
            {
                // Without a quoted generator, a new one is created for the original body type so
                // the template can still be rendered.
                textGenerator = GeneratorFactory.create(message.getBodyType());
            }
            textGenerator.setTrailing(true);
            textGenerator.setRepeatCount(0);
            textGenerator.setCount(2);
            textGenerator.setPrefix(body);
            // Body type 1 uses the HTML template, 2 uses the RTF template, and any other value
            // uses the plain template. A null template result is passed to render unchanged.
            switch (message.getBodyType())
            {
                case 1 :
                    body = textGenerator.render(HtmlTemplate());
                    break;

                case 2 :
                    body = textGenerator.render(RtfTemplate());
                    break;

                default :
                    body = textGenerator.render(PlainTemplate());
                    break;
            }
        }
        // The response takes the original's body type, so an HTML original gives an HTML reply.
        response.setBodyContent(body, message.getBodyType());
    }

    /**
     * Builds the quote the same way as the MailMessage version, but from MAPI fields. The starting
     * prefix is the plain, HTML or RTF body for body types 0, 1 and 2, and no prefix is set for
     * any other type. The date line is skipped when the message date equals DateTime.MinValue.
     */
    private TextGenerator createQuotedBody(MapiMessage message)
    {
        TextGenerator textgen = GeneratorFactory.create(message.getBodyType());
        switch (message.getBodyType())
        {
            case 0 :
                textgen.setPrefix(message.getBody());
                break;

            case 1 :
                textgen.setPrefix(message.getBodyHtml());
                break;

            case 2 :
                textgen.setPrefix(message.getBodyRtf());
                break;

            default :
                break;
        }
        textgen.setTrailing(true);
        textgen.setRepeatCount(0);
        textgen.setCount(2);
        textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(
            StringDecoder.decode(new byte[]{}),
            new Object[] {message.getSubject()}
        )));
        textgen.setCount(0);
        // Recipients of type 1 are collected into the To list and type 2 into the Cc list. Other
        // types are ignored.
        com.aspose.email.internal.text.MessageBuilder sbRecipients = new com.aspose.email.internal.text.MessageBuilder();
        com.aspose.email.internal.text.MessageBuilder sbRecipientsCc = new com.aspose.email.internal.text.MessageBuilder();
        Iterator iterator = message.getRecipients().iterator();
        while (iterator.hasNext())
        {
            MapiRecipient recipient = (MapiRecipient) iterator.next();
            switch (recipient.getRecipientType())
            {
                case 1 :
                    // Each address is followed by the two-character separator, and the last one is
                    // removed later. For example, addresses a and b give "a, b, ", which is
                    // trimmed to "a, b".
                    sbRecipients.append(com.aspose.email.internal.util.StringUtils.join(new String[] {
                        recipient.getEmailAddress(),
                        ", "
                    }));
                    break;

                case 2 :
                    sbRecipientsCc.append(com.aspose.email.internal.util.StringUtils.join(new String[] {
                        recipient.getEmailAddress(),
                        ", "
                    }));
                    break;
            }
        }
        if (sbRecipientsCc.length() > 0)
        {
            // drop the trailing separator
            sbRecipientsCc.removeRange(sbRecipientsCc.length() - 2, 2);
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                sbRecipientsCc.toString()
            })));
        }
        if (sbRecipients.length() > 0)
        {
            // Removes the same trailing two characters as for the Cc list.
            sbRecipients.removeRange(sbRecipients.length() - 2, 2);
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                sbRecipients.toString()
            })));
        }

        if (DateTime.op_Inequality(message.getMessageDate(), DateTime.MinValue))
        {
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[] {message.getMessageDate().toString(com.aspose.email.internal.globalization.DateFormats.getFormat(StringDecoder.decode(new byte[]{})))})));
        }

        // Without a sender name only the sender address is formatted. Otherwise the name and the
        // address are formatted together.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(message.getSenderName()))
        {
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                message.getSenderEmailAddress()
            })));
        }
        else
        {
            textgen.setPrefix(textgen.render(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[] {message.getSenderName(), message.getSenderEmailAddress()})));
        }
        textgen.setPrefix(textgen.render(footer));
        textgen.setCount(2);
        return textgen;
    }
}
