/*
 * Provides the settings shared by response builders and the code that puts the original message
 * into the response. The addition mode selects how: 0 writes only the response text, 1 also
 * attaches the original, and 2 renders the response text above a quoted block built in a
 * Directive. The block holds a trailer, sender, date, To, CC and subject lines over the original
 * body; any other mode leaves the body alone. The MapiMessage path also copies named attachments
 * when quoting. It renders notice text from buildBodyHtml, buildBodyRtf or buildBodyPlain when
 * LicenseChecker.checkLicense returns 0, and always sets message flags to 8. Subclasses call
 * addOriginalContent from buildResponse after filling subject and recipients.
 */
package com.aspose.email;

import com.aspose.email.internal.strings.EncodingProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

public abstract class ResponseMessageBuilder
{
    /**
     * Decoded once per class and passed last to prepend in both buildQuotedText methods, after the
     * sender line.
     */
    private static final String trailer = StringDecoder.decode(new byte[]{});
    
    /** 
     Defines how the original message is to be added to the response message.
     
    */
    private int additionMode = 0;
    
    /** 
     Address of the sender (not an envelope from, just for addition to headers).
     
    */
    
    private MailAddress sender;
    
    /** 
     The text which user adds before original message.
     
    */
    
    private String responseText;
    
    
    /**
     * Declared as Object but cast to CheckedEntry in each buildBody method, where readChecked
     * fills a buffer and returns a status.
     */
    private Object store = new CheckedEntry();
    
    // Notice text for an HTML body; null when no notice applies.
    final String buildBodyHtml()
    {
        // A one-element array serves as the out-parameter that readChecked fills.
        byte[][] buffer = {null};
        // Status 1 formats the stored bytes as text, or an empty string when they are null or
        // empty. Otherwise readChecked is called a second time, and status 0 together with a
        // checkLicense result of 0 gives the title, link and text notice. Every other case returns
        // null.
        if (CheckedEntry.readChecked(((CheckedEntry) store), buffer) == 1)
        {
            byte[] data = buffer[0];
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                                  new Object[]{data != null && data.length != 0 ? ByteFormatter.toText(data) : StringHelper.EMPTY});
        }
        else if (CheckedEntry.readChecked(((CheckedEntry) store), buffer) == 0 && LicenseChecker.checkLicense() == 0)
        {
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                                  new Object[]{ByteFormatter.getNoticeTitle(), ByteFormatter.getNoticeLink(), ByteFormatter.getNoticeText()});
        }
        return null;
    }
    
    // Notice text for a plain text body; null when no notice applies.
    final String buildBodyPlain()
    {
        byte[][] buffer = {null};
        if (CheckedEntry.readChecked(((CheckedEntry) store), buffer) == 1)
        {
            byte[] data = buffer[0];
            // Differs from the HTML variant by also passing the platform line separator as a
            // second argument.
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                                  new Object[]{data != null && data.length != 0 ? ByteFormatter.toText(data) : StringHelper.EMPTY, EncodingProvider
                                      .getLineSeparator()});
        }
        else if (CheckedEntry.readChecked(((CheckedEntry) store), buffer) == 0 && LicenseChecker.checkLicense() == 0)
        {
            // The plain notice takes four arguments, with the line separator between title and
            // text and the link last.
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                                  new Object[]{ByteFormatter.getNoticeTitle(), EncodingProvider.getLineSeparator(), ByteFormatter.getNoticeText(), ByteFormatter.getNoticeLink()});
        }
        return null;
    }
    
    // Notice text for an RTF body; null when no notice applies.
    final String buildBodyRtf()
    {
        byte[][] buffer = {null};
        if (CheckedEntry.readChecked(((CheckedEntry) store), buffer) == 1)
        {
            byte[] data = buffer[0];
            // The RTF variant concatenates a decoded prefix with the stored text instead of
            // formatting a pattern.
            return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                                  data != null && data.length != 0 ? ByteFormatter.toText(data) : StringHelper.EMPTY});
        }
        else if (CheckedEntry.readChecked(((CheckedEntry) store), buffer) == 0 && LicenseChecker.checkLicense() == 0)
        {
            return StringHelper.concat(new String[]{});
        }
        return null;
    }
    
    /** 
     Defines how the original message is to be added to the response message.
     
    */
    
    public final int getAdditionMode()
    {
        return additionMode;
    }
    public final void setAdditionMode(int value)
    {
        additionMode = value;
    }
    
    /** 
     Address of the sender (not an envelope from, just for addition to headers).
     
    */
    
    public final MailAddress getSender()
    {
        return sender;
    }
    public final void setSender(MailAddress value)
    {
        sender = value;
    }
    
    /** 
     The text which user adds before original message.
     
    */
    
    public final String getResponseText()
    {
        return responseText;
    }
    public final void setResponseText(String value)
    {
        responseText = value;
    }
    
    /** 
     Builds response to <c>MailMessage</c>
     
     @param msg the original message
     @return a Response Message
     
    */
    
    public abstract MailMessage buildResponse(MailMessage msg);
    
    /** 
     Builds response to <c>MapiMessage</c>
     
     @param msg the original message
     @return a Response Message
     
    */
    
    public abstract MapiMessage buildResponse(MapiMessage msg);
    
    final void addOriginalContent(MailMessage original, MailMessage reply)
    {
        // Mode 1 attaches before writing the body; mode 2 passes the quoted Directive so the
        // response text is rendered against the quote.
        switch (getAdditionMode())
        {
            case 0:
                setResponseBody(original, reply, null);
                break;
            case 1:
                attachOriginalMessage(original, reply);
                setResponseBody(original, reply, null);
                break;
            case 2:
                setResponseBody(original, reply, buildQuotedText(original));
                break;
            // Unknown modes leave both body and attachments of the reply unset.
            default:
                break;
        }
    }
    
    private void attachOriginalMessage(MailMessage original, MailMessage reply)
    {
        MemoryStream stream = new MemoryStream();
        // The whole original is saved as EML into memory and attached under the original subject
        // as its name.
        original.saveAsEml(stream);
        
        reply.getAttachments()
            .addItem(new Attachment(stream, original.getSubject(), StringDecoder.decode(new byte[]{})));
    }
    
    private void setResponseBody(MailMessage original, MailMessage reply, Directive trim)
    {
        // An HTML original makes the reply HTML and a plain one sets the plain body; without a
        // Directive the response text is used as is.
        if (original.isBodyHtml())
        {
            reply.setHtmlBody((trim != null ? trim.render(getResponseText()) : getResponseText()));
            
            reply.isBodyHtml(true);
            
            AlternateView htmlOriginalView = original.getHtmlAlternateView();
            // Linked resources are copied only when both HTML views exist and the resource's
            // content id occurs in the original HTML body, each as a deep copy.
            if (htmlOriginalView != null)
            {
                AlternateView htmlReplyView = reply.getHtmlAlternateView();
                if (htmlReplyView != null)
                {
                    for (LinkedResource linked : htmlOriginalView.getLinkedResources())
                    {
                        if (StringHelper.contains(original.getHtmlBody(), linked.getContentId()))
                        {
                            htmlReplyView.getLinkedResources().addItem(linked.deepCopy());
                        }
                    }
                }
            }
        }
        else
        {
            reply.setBody((trim != null ? trim.render(getResponseText()) : getResponseText()));
        }
        
        // Only in quoting mode are message-level linked resources and attachments copied, again
        // selected by their content id appearing in the original HTML body.
        if (trim != null)
        {
            for (LinkedResource linked : original.getLinkedResources())
            {
                if (StringHelper.contains(original.getHtmlBody(), linked.getContentId()))
                {
                    reply.getLinkedResources().addItem(linked.deepCopy());
                }
            }
            
            for (Attachment attach : original.getAttachments())
            {
                if (StringHelper.contains(original.getHtmlBody(), attach.getContentId()))
                {
                    reply.getAttachments().addItem(attach.duplicate());
                }
            }
        }
    }
    
    private Directive buildQuotedText(MailMessage original)
    {
        // The factory receives 1 for an HTML original and 0 otherwise, the same codes the
        // MapiMessage overload passes as body type.
        Directive trim = TextBuilderFactory.create((original.isBodyHtml() ? 1 : 0));
        trim.prepend((original.isBodyHtml() ? original.getHtmlBody() : original.getBody()));
        trim.setEnabled(true);
        trim.setOptions(0);
        // Mode 2 covers the original body and subject line, mode 0 the address, date and sender
        // lines, and mode 2 is set again before returning for rendering the response text.
        trim.setMode(2);
        
        trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()})));
        
        trim.setMode(0);
        
        if (original.getCC().size() > 0)
        {
            // In HTML bodies the formatted list goes through wrapAngleBrackets, which replaces
            // each < and > with decoded text; plain bodies keep them.
            String cc = (original.isBodyHtml() ? wrapAngleBrackets(original.getCC().formatAddresses()) : original
                .getCC()
                .formatAddresses());
            trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{cc})));
        }
        
        if (original.getTo().size() > 0)
        {
            String to = (original.isBodyHtml() ? wrapAngleBrackets(original.getTo().formatAddresses()) : original
                .getTo()
                .formatAddresses());
            trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{to})));
        }
        
        // The date is formatted with a culture fetched by a decoded name, so the output does not
        // depend on the default locale.
        trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                     new Object[]{original.getDateTime().toString(com.aspose.email.internal.globalization.CultureProvider
                                                                         .get(StringDecoder.decode(new byte[]{})))})));
        
        // Without a display name only the address is shown; otherwise the display name and
        // angle-bracket form are combined.
        trim.prepend(trim.render(StringHelper.isNullOrEmpty(original.getFrom().getDisplayName()) ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                                                                                 new Object[]{(original.isBodyHtml() ? wrapAngleBrackets(original.getFrom().getAddress()) : original
                                                                                     .getFrom()
                                                                                     .getAddress())}) : StringHelper
            .format(StringDecoder.decode(new byte[]{}), new Object[]{original.getFrom().getDisplayName(), (original
                .isBodyHtml() ? wrapAngleBrackets(original.getFrom().formatAngleAddress()) : original
                .getFrom()
                .formatAngleAddress())})));
        
        trim.prepend(trim.render(trailer));
        
        trim.setMode(2);
        return trim;
    }
    
    private static String wrapAngleBrackets(String value)
    {
        // Null or empty input returns an empty string rather than null.
        if (StringHelper.isNullOrEmpty(value))
        {
            return StringHelper.EMPTY;
        }
        else
        {
            return StringHelper.replace(StringHelper.replace(value, "<", StringDecoder.decode(new byte[]{})), ">",
            StringDecoder.decode(new byte[]{}));
        }
    }
    
    final void addOriginalContent(MapiMessage original, MapiMessage reply)
    {
        switch (getAdditionMode())
        {
            case 0:
                setResponseBody(original, reply, null);
                break;
            case 1:
                attachOriginalMessage(original, reply);
                setResponseBody(original, reply, null);
                break;
            case 2:
                setResponseBody(original, reply, buildQuotedText(original));
                break;
            default:
                break;
        }
        // Flags are set to 8 after every mode, including the unhandled ones.
        reply.setMessageFlags(8L);
    }
    
    private void attachOriginalMessage(MapiMessage original, MapiMessage reply)
    {
        // The original MapiMessage is embedded as an attachment named after its subject.
        reply.getAttachments().add(original.getSubject(), original);
    }
    
    private void setResponseBody(MapiMessage original, MapiMessage reply, Directive trim)
    {
        // Attachments are copied only in quoting mode.
        if (trim != null)
        {
            for (MapiAttachment att : original.getAttachments())
            {
                // The stored name comes from property 923926558, then 923926559, then the long
                // file name or file name; attachments without a name or without binary data are
                // skipped.
                String name = att.getPropertyString(923926558L);
                if (name == null)
                {
                    name = att.getPropertyString(923926559L);
                }
                if (name == null)
                {
                    name = !StringHelper.isNullOrEmpty(att.getLongFileName()) ? att.getLongFileName() : att.getFileName();
                }
                if (!StringHelper.isNullOrEmpty(name) && att.getBinaryData() != null)
                {
                    // A missing file name becomes a pattern with the 1-based position, so the
                    // third attachment is formatted with 3.
                    String fileName = att.getLongFileName();
                    if (fileName == null)
                    {
                        fileName = att.getFileName();
                    }
                    if (fileName == null)
                    {
                        fileName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter
                            .format(original.getAttachments().indexOfItem(att) + 1)});
                    }
                    reply.getAttachments().add(fileName, att.getBinaryData());
                    
                    // The name is set on the attachment just added, the last in the list, with tag
                    // 923926558 plus one for a Unicode store.
                    int i = reply.isStoreUnicodeOk() ? 1 : 0;
                    MapiProperty prop = new MapiProperty(923926558L + i, reply
                        .getPropertyEncoding()
                        .getBytes(name));
                    reply.getAttachments().get_Item(reply.getAttachments().size() - 1).setProperty(prop);
                    
                    // The inline flag is written as 1 only when the original attachment has it and
                    // it is true.
                    MapiProperty isInlineProp = att.getProperties().get_Item(2147352587L);
                    if (isInlineProp != null && isInlineProp.getBoolean())
                    {
                        MapiProperty propInline = MapiProperty.createMapiPropertyFromLong(
                            2147352587L, 1L);
                        reply.getAttachments().get_Item(reply.getAttachments().size() - 1).setProperty(propInline);
                    }
                }
            }
        }
        
        // In quoting mode the response text is rendered through the quote Directive; otherwise it
        // stays as given.
        String newBody = (trim != null ? trim.render(getResponseText()) : getResponseText());
        
        // When checkLicense returns 0, a Directive (the quote or a new one for the body type)
        // receives the body text under mode 2 and renders the notice chosen by body type: 1 HTML,
        // 2 RTF, anything else plain.
        if (LicenseChecker.checkLicense() == 0)
        {
            if (trim == null)
            {
                trim = TextBuilderFactory.create(original.getBodyType());
            }
            
            trim.setEnabled(true);
            trim.setOptions(0);
            trim.setMode(2);
            trim.prepend(newBody);
            
            switch (original.getBodyType())
            {
                case 1:
                {
                    newBody = trim.render(buildBodyHtml());
                    break;
                }
                case 2:
                {
                    newBody = trim.render(buildBodyRtf());
                    break;
                }
                default:
                {
                    newBody = trim.render(buildBodyPlain());
                    break;
                }
            }
        }
        
        // The original's body type is kept, so an RTF original gets an RTF reply.
        reply.setBodyContent(newBody, original.getBodyType());
    }
    
    private Directive buildQuotedText(MapiMessage original)
    {
        // Body type 0 uses the plain body, 1 HTML and 2 RTF; other types quote no body text.
        Directive trim = TextBuilderFactory.create(original.getBodyType());
        switch (original.getBodyType())
        {
            case 0:
                trim.prepend(original.getBody());
                break;
            case 1:
                trim.prepend(original.getBodyHtml());
                break;
            case 2:
                trim.prepend(original.getBodyRtf());
                break;
            default:
                break;
        }
        
        trim.setEnabled(true);
        trim.setOptions(0);
        trim.setMode(2);
        
        trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()})));
        
        trim.setMode(0);
        
        com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
        com.aspose.email.internal.ae.StringBuilder builderCc = new com.aspose.email.internal.ae.StringBuilder();
        // Type 1 recipients fill the To list and type 2 the CC list; other types are left out.
        for (MapiRecipient rcp : original.getRecipients())
        {
            switch (rcp.getRecipientType())
            {
                case 1:
                    builder.append(StringHelper.concat(new String[]{rcp.getEmailAddress(), ", "}));
                    break;
                case 2:
                    builderCc.append(StringHelper.concat(new String[]{rcp.getEmailAddress(), ", "}));
                    break;
                default:
                    break;
            }
        }
        if (builderCc.getLength() > 0)
        {
            // Each address is followed by ", ", so the last two characters are cut, turning "a@x,
            // b@y, " into "a@x, b@y"; the length check keeps an empty list from being cut.
            builderCc.remove(builderCc.getLength() - 2, 2);
            trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{builderCc.toString()})));
        }
        
        if (builder.getLength() > 0)
        {
            builder.remove(builder.getLength() - 2, 2);
            trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{builder.toString()})));
        }
        
        // The date line appears only when a sent date is set, whereas the MailMessage overload
        // always writes one.
        if (DateTime.op_Inequality(original.getSentDate(), DateTime.MinValue))
        {
            trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSentDate
            ().toString(com.aspose.email.internal.globalization.CultureProvider
                            .get(StringDecoder.decode(new byte[]{})))})));
        }
        
        // An empty sender name gives a line with only the sender address.
        if (StringHelper.isNullOrEmpty(original.getSenderName()))
        {
            trim.prepend(trim.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSenderEmailAddress()})));
        }
        else
        {
            trim.prepend(trim.render(StringHelper.
                              format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSenderName(), original.getSenderEmailAddress
                                                                                                   ()})));
        }
        
        trim.prepend(trim.render(trailer));
        
        trim.setMode(2);
        return trim;
    }
}
