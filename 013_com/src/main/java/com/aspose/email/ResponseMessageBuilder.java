/*
 * Builds the body of a reply or forward for either a MailMessage or a MapiMessage, using the
 * sender, response text and addition mode held in this base class. Subclasses call buildBody after
 * filling subject and recipients; it switches on the addition mode to leave the original out,
 * attach it, or quote it. In quote mode a Condition object from EncoderFactory is first given the
 * original body. Then the subject, CC, To, date, sender and separator lines are each passed
 * through its decode method and stored back as its label, and finally the response text itself is
 * passed through decode to give the new body.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
ResponseMessageBuilder is a base class for reply/forward messages builders
*/
public abstract class ResponseMessageBuilder
{
    /**
     * Modes 0, 1 and 2 are the only values buildBody acts on; any other value leaves the reply
     * body unset.
     */
    private int additionMode = 0;
    private MailAddress sender;
    /**
     * Shared by both quote builders as the last header line, after the sender line.
     */
    private static final String separator = ByteStringHelper.decode(new byte[]{});

    /**
     * Starts empty so a builder with no response text still produces an empty body rather than a
     * null one.
     */
    private String responseText = StringHelper.EMPTY;

    /**
    Gets or sets mode of new mail message build.
    */
    public final int getAdditionMode()
    {
        return additionMode;
    }

    /**
    Gets or sets mode of new mail message build.
    */
    public final void setAdditionMode(int value)
    {
        additionMode = value;
    }

    /**
    Gets or sets a sender of new message.
    */
    public final MailAddress getSender()
    {
        return sender;
    }

    /**
    Gets or sets a sender of new message.
    */
    public final void setSender(MailAddress value)
    {
        sender = value;
    }

    /**
    Gets or sets text which contains in new message bodies.
    */
    public final String getResponseText()
    {
        return responseText;
    }

    /**
    Gets or sets text which contains in new message bodies.
    */
    public final void setResponseText(String value)
    {
        responseText = value;
    }

    /**
    Build a new response to message, currently includes reply/forward builder.
    
    @param msg Origin message.
    @return Response message.
    */
    public abstract MailMessage buildResponse(MailMessage msg);

    /**
    Build a new response to message, currently includes reply/forward builder.
    
    @param msg Origin message.
    @return Response message.
    */
    public abstract MapiMessage buildResponse(MapiMessage msg);

    /**
     * Called by subclasses after recipients are set; the MailMessage path sets no flags, unlike
     * the MapiMessage overload.
     */
    final void buildBody(MailMessage original, MailMessage reply)
    {
        switch (getAdditionMode())
        {
            case 0:
            {
                setBody(original, reply, null);
                break;
            }
            case 1:
            {
                // The original is attached before the body is set, so the attachment exists
                // whatever setBody later does.
                attachOriginal(original, reply);
                setBody(original, reply, null);
                break;
            }
            case 2:
            {
                // buildQuote runs first and returns a Condition that setBody then applies to the
                // response text.
                setBody(original, reply, buildQuote(original));
                break;
            }
            default:
                break;
        }
    }

    private void attachOriginal(MailMessage original, MailMessage reply)
    {
        MemoryStream ms = new MemoryStream();
        // The whole original is serialized as EML into memory and attached under the original
        // subject as its name.
        original.saveEml(ms);
        reply.getAttachments().addItem(new Attachment(ms, original.getSubject(), ByteStringHelper.decode(new byte[]{})));
    }

    private void setBody(MailMessage original, MailMessage reply, Condition quote)
    {
        // The reply takes the original's format: an HTML original gives an HTML reply, otherwise
        // plain text.
        if (original.isBodyHtml())
        {
            reply.setHtmlBody((quote != null) ? quote.decode(getResponseText()) : getResponseText());
            reply.isBodyHtml(true);
            // Linked resources of the original HTML view are copied only if both messages have an
            // HTML view and the resource's content id occurs in the original HTML body.
            AlternateView htmlView = original.findHtmlView();
            if (htmlView != null)
            {
                AlternateView attView = reply.findHtmlView();
                if (attView != null)
                {
                    for (LinkedResource resource : htmlView.getLinkedResources())
                    {
                        if (StringHelper.contains(original.getHtmlBody(), resource.getContentId()))
                        {
                            attView.getLinkedResources().addItem(resource.readContentString());
                        }
                    }
                }
            }
        }
        else
        {
            reply.setBody((quote != null) ? quote.decode(getResponseText()) : getResponseText());
        }
        // Only in quote mode are message-level linked resources copied, again filtered by whether
        // their content id appears in the original HTML body.
        if (quote != null)
        {
            for (LinkedResource resource : original.getLinkedResources())
            {
                if (StringHelper.contains(original.getHtmlBody(), resource.getContentId()))
                {
                    reply.getLinkedResources().addItem(resource.readContentString());
                }
            }
        }
    }

    private Condition buildQuote(MailMessage original)
    {
        // Code 1 selects HTML and 0 plain text, the same codes the MapiMessage path gets from
        // getBodyType.
        Condition quote = EncoderFactory.create(original.isBodyHtml() ? 1 : 0);
        // The label starts as the original body; each later setLabel call replaces it with the
        // result of decode on the next header line.
        quote.setLabel(original.isBodyHtml() ? original.getHtmlBody() : original.getBody());
        quote.setEnabled(true);
        quote.setCount(0);
        // The subject line is decoded with limit 2, the middle header lines with limit 0, and
        // limit 2 is set again before return for the decode done in setBody.
        quote.setLimit(2);
        quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getSubject()})));
        quote.setLimit(0);
        // CC and To lines are added only when those collections are non-empty, CC before To.
        if (original.getCC().size() > 0)
        {
            // For HTML originals the address string goes through wrapEmailAddress so its angle
            // brackets are replaced.
            String cc = (original.isBodyHtml()) ? wrapEmailAddress(original.getCC().toAddressString()) : original.getCC().toAddressString();
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{cc})));
        }
        if (original.getTo().size() > 0)
        {
            String to = (original.isBodyHtml()) ? wrapEmailAddress(original.getTo().toAddressString()) : original.getTo().toAddressString();
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{to})));
        }

        quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getDate2().toString(CultureInfoProvider.getCulture(ByteStringHelper.decode(new byte[]{})))})));
        // Without a display name the line holds only the bare address; otherwise it holds the
        // display name and the formatted address.
        quote.setLabel(quote.decode((StringHelper.isNullOrEmpty(original.getFrom().getDisplayName())) ? StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{((original.isBodyHtml()) ? wrapEmailAddress(original.getFrom().getAddress()) : original.getFrom().getAddress())}) : StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getFrom().getDisplayName(), ((original.isBodyHtml()) ? wrapEmailAddress(original.getFrom().formatAddress()) : original.getFrom().formatAddress())})));
        quote.setLabel(quote.decode(separator));

        quote.setLimit(2);
        return quote;
    }

    /**
     * Replaces every '<' and '>' in the address; a null or empty address yields an empty string.
     */
    private static String wrapEmailAddress(String address)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            return StringHelper.EMPTY;
        }
        return StringHelper.replace(StringHelper.replace(address, "<", ByteStringHelper.decode(new byte[]{})), ">", ByteStringHelper.decode(new byte[]{}));
    }

    /**
     * Same mode dispatch as the MailMessage overload.
     */
    final void buildBody(MapiMessage original, MapiMessage reply)
    {
        switch (getAdditionMode())
        {
            case 0:
            {
                setBody(original, reply, null);
                break;
            }
            case 1:
            {
                attachOriginal(original, reply);
                setBody(original, reply, null);
                break;
            }
            case 2:
            {
                setBody(original, reply, buildQuote(original));
                break;
            }
            default:
                break;
        }
        // Message flags are set to 8 after every mode, including unrecognised ones.
        reply.setMessageFlags(8L);
    }

    private void attachOriginal(MapiMessage original, MapiMessage reply)
    {
        // The original MapiMessage is added as an embedded attachment named by its subject.
        reply.getAttachments().add(original.getSubject(), original);
    }

    private void setBody(MapiMessage original, MapiMessage reply, Condition quote)
    {
        // Attachments are copied into the reply only when quoting, so inline resources of the
        // quoted body stay available.
        if (quote != null)
        {
            // copy inline resources if available
            for (MapiAttachment att : original.getAttachments())
            {
                // The content id is taken from property 923926558, then from the tag one higher,
                // then from the long file name, then from the file name.
                String name = att.getPropertyString(923926558L);
                if (name == null)
                    name = att.getPropertyString(923926559L);
                if (name == null)
                    name = (!StringHelper.isNullOrEmpty(att.getLongFileName())) ? att.getLongFileName() : att.getFileName();
                // Attachments with no usable content id or no binary data are skipped.
                if (!StringHelper.isNullOrEmpty(name) && att.getBinaryData() != null) // skip attachments without binary data
                {
                    // get internal name for current attachment
                    String inlineName = att.getLongFileName();
                    if (inlineName == null)
                        inlineName = att.getFileName();
                    if (inlineName == null)
                    {
                        // With neither file name set, the name is formatted from the one-based
                        // position, so the third attachment gets 3.
                        inlineName = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.intToString(original.getAttachments().indexOfItem(att) + 1)});
                    }

                    // set internal name
                    reply.getAttachments().add(inlineName, att.getBinaryData());

                    // set content id
                    MapiProperty cid = new MapiProperty(923926558L + ((reply.isStoreUnicodeOk()) ? 1 : 0), reply.getStringEncoding().encodeString(name));
                    // The last item is the attachment just added, so the content id lands on the
                    // right copy; the tag is raised by 1 when the reply store is Unicode.
                    reply.getAttachments().get_Item(reply.getAttachments().size() - 1).setProperty(cid);

                    // keep hidden flag
                    MapiProperty flags = att.getProperties().get_Item(2147352587L);
                    // The hidden flag is copied only when it is present and true; otherwise the
                    // copy gets no such property.
                    if (flags != null && flags.getBoolean())
                    {
                        reply.getAttachments().get_Item(reply.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
                    }
                }
            }
        }
        // The reply keeps the original's body type, so the quoted text matches the body chosen in
        // buildQuote.
        reply.setBodyContent((quote != null) ? quote.decode(getResponseText()) : getResponseText(), original.getBodyType());
    }

    private Condition buildQuote(MapiMessage original)
    {
        // Types 0, 1 and 2 pick the plain, HTML and RTF bodies; any other type leaves the label
        // unset.
        Condition quote = EncoderFactory.create(original.getBodyType());
        switch (original.getBodyType())
        {
            case 0:
                quote.setLabel(original.getBody());
                break;
            case 1:
                quote.setLabel(original.getBodyHtml());
                break;
            case 2:
                quote.setLabel(original.getBodyRtf());
                break;
            default:
                break;
        }

        quote.setEnabled(true);
        quote.setCount(0);
        quote.setLimit(2);
        quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getSubject()})));
        quote.setLimit(0);

        TextBuffer to = new TextBuffer();
        TextBuffer cc = new TextBuffer();
        // Recipients of type 1 go to the To list and type 2 to CC; other types are left out. Each
        // address is followed by a comma and space.
        for (MapiRecipient recipient : original.getRecipients())
        {
            switch (recipient.getRecipientType())
            {
                case 1:
                    to.append(StringHelper.concat(new String[]{recipient.getEmailAddress(), ", "}));
                    break;
                case 2:
                    cc.append(StringHelper.concat(new String[]{recipient.getEmailAddress(), ", "}));
                    break;
                default:
                    break;
            }
        }
        if (cc.length() > 0)
        {
            // Drops the trailing comma and space, so "a@x, b@y, " becomes "a@x, b@y"; this is safe
            // because length is positive only after at least one append.
            cc.remove(cc.length() - 2, 2);
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{cc.toString()})));
        }
        if (to.length() > 0)
        {
            to.remove(to.length() - 2, 2);
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{to.toString()})));
        }

        // The date line is skipped when the message date is DateTime.MinValue.
        if (DateTime.op_Inequality(original.getMessageDate(), DateTime.MinValue))
        {
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getMessageDate().toString(CultureInfoProvider.getCulture(ByteStringHelper.decode(new byte[]{})))})));
        }

        // With no sender name only the sender address is shown; otherwise the name and address are
        // both formatted into the line.
        if (StringHelper.isNullOrEmpty(original.getSenderName()))
        {
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getSenderEmailAddress()})));
        }
        else
        {
            quote.setLabel(quote.decode(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{original.getSenderName(), original.getSenderEmailAddress()})));
        }
        quote.setLabel(quote.decode(separator));
        // Limit 2 is restored for the decode of the response text in setBody, as in the
        // MailMessage path.
        quote.setLimit(2);
        return quote;
    }
}
