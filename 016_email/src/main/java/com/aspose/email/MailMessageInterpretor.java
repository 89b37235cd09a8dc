/*
 * Converts a MapiMessage into a MailMessage and can write the result to a stream. interpret runs
 * three passes in a fixed order: header, then body, then attachments. The header pass fixes the
 * text Context, and it may parse the raw transport headers first. The body pass fills the HTML
 * body and the message's linked resources from HTML, RTF images and embedded OLE objects. The
 * attachment pass then checks the finished HTML body to decide whether each MAPI attachment
 * becomes a linked resource or an ordinary attachment. Nested messages are converted recursively
 * by the interpretor that the factory picks for their message class.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.GuidFactory;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.text.Context;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.private_.regex.MatchList;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.private_.n.ExportAction;
import com.aspose.email.private_.n.Exporter;

import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

/** 
 Convert MapiMessage to MailMessage.*/
public abstract class MailMessageInterpretor
{
    /**
     * Used by resolveContentType to split a MIME tag on '/', where only the first and last pieces
     * are kept.
     */
    private static char[] separatorChars = {'/'};
    
    protected MailMessageInterpretor()
    {
    }
    
    /**
     * The whole conversion runs before the format is checked, so Msg or an unknown format still
     * pays for interpret before MailException is thrown. Eml and Mht both go through the same
     * writeTo call.
     */
    void saveToFormat(MapiMessage msg, Stream stream, MessageFormat format)
    {
        MailMessage mailmessage;
        mailmessage = interpret(msg);
        if (format == MessageFormat.getEml())
        {
            mailmessage.writeTo(stream);
        }
        else if (format == MessageFormat.getMht())
        {
            mailmessage.writeTo(stream);
        }
        else if (format == MessageFormat.getMsg())
        {
            throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
        }
        else
        {
            throw new MailException("Unknown file format, not support.");
        }
    }
    
    /** 
     Save current mail message into a file with the specified format.
     
     @param msg MapiMessage .
     @param stream Output stream.
     @param format Supported file formats.*/
    public void save(final MapiMessage msg, OutputStream stream, final MessageFormat format)
    {
        // Exporter adapts the caller's OutputStream to the internal Stream type and hands that
        // Stream to the write callback.
        Exporter.export(new ExportAction(stream) {
            @Override
            public void write(Stream stream)
            {
                saveToFormat(msg, stream, format);
            }
        });
    }
    
    /**
     * Each subclass supplies its own copy of itself.
     */
    public abstract MailMessageInterpretor deepClone();
    
    /** 
     Convert a MapiMessage to a MailMessage.
     
     @param msg MapiMessage .
     @return Return a MailMessage.*/
    public MailMessage interpret(MapiMessage msg)
    {
        // The order matters. The header pass may parse transport headers and then clear any views
        // or attachments that parse created. The body pass must come before the attachment pass,
        // which reads getHtmlBody and the linked resource list to classify each attachment.
        MailMessage mailmessage = new MailMessage();
        
        // Load message header
        loadMessageHeader(mailmessage, msg);
        // Load message body
        loadMessageBody(mailmessage, msg);
        // Load message attachment
        loadAttachment(mailmessage, msg);
        
        return mailmessage;
    }
    
    protected void loadMessageHeader(MailMessage mailmessage, MapiMessage msg)
    {
        // This context is used for every address built below and for the subject, so all of them
        // share the message's cached code page.
        Context context = Context.forCodePage(msg.cachedCodePage);
        mailmessage.setContext(context);
        
        Diagnostics.assertTrue(msg.getProperties() != null);
        
        // Either tag enables this branch, but only the PR_TRANSPORT_MESSAGE_HEADERS string is
        // read; when it yields null, nothing is parsed.
        if (msg.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS) || msg.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS_W))
        {
            String headerStr = msg.tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
            
            if (headerStr != null)
            {
                MemoryStream headerStream = null;
                try {
                    // The raw header text is encoded and parsed as a complete message, so From,
                    // Message-ID and other headers come from the transport headers. The MAPI
                    // values below only fill gaps or override them.
                    headerStream = new MemoryStream(Context.headerEncoding.getBytes(headerStr));
                
                    // Parse the message from stream
                    mailmessage.loadFromStream(headerStream);
                } 
                finally {
                    if (headerStream != null) headerStream.close();
                }
                
                // Parsing header text can leave views, attachments or linked resources behind;
                // they are cleared so the body and attachment passes start from empty collections.
                if (mailmessage.getAlternateViews().size() != 0)
                {
                    mailmessage.getAlternateViews().clear();
                }
                
                if (mailmessage.getAttachments().size() > 0)
                {
                    mailmessage.getAttachments().clear();
                }
                
                if (mailmessage.getLinkedResources().size() > 0)
                {
                    mailmessage.getLinkedResources().clear();
                }
            }
        }
        
        // Get 'From:' name and email address
        if (mailmessage.getFrom() == null)
        {
            if (msg.getSentRepresentingEmailAddress() == null && msg.getSentRepresentingName() == null)
            {
                if (msg.getSenderEmailAddress() != null || msg.getSenderName() != null)
                {
                    // For an "ex" address type the stored address is not an internet address, so
                    // only the display name is used. If that name is null, no From is set.
                    if (msg.getSenderAddressType() != null && "ex".equals(msg.getSenderAddressType().toLowerCase()))
                    {
                        if (msg.getSenderName() != null)
                        {
                            mailmessage.setFrom(MailAddress.create(null, msg.getSenderName(), true, context));
                        }
                    }
                    else
                    {
                        if (!StringHelper.equals(msg.getSenderEmailAddress(), msg.getSenderName()) && (MapiUtil.isEmail(msg.getSenderEmailAddress())))
                        {
                            mailmessage.setFrom(MailAddress.create(msg.getSenderEmailAddress(), msg.getSenderName(), true, context));
                        }
                        else
                        {
                            mailmessage.setFrom(MailAddress.create(null, msg.getSenderName(), true, context));
                        }
                    }
                }
            }
            else
            {
                if (msg.getSentRepresentingAddressType() != null && "ex".equals(msg.getSentRepresentingAddressType().toLowerCase()))
                {
                    if (msg.getSentRepresentingName() != null)
                    {
                        mailmessage.setFrom(MailAddress.create(null, msg.getSentRepresentingName(), true, context));
                    }
                }
                else
                {
                    // Unlike the sender branch, the representing address is also accepted when the
                    // message has no headers at all, even if it does not look like an email
                    // address.
                    if (!StringHelper.equals(msg.getSentRepresentingEmailAddress(), msg.getSentRepresentingName()) && (MapiUtil.isEmail(msg.getSentRepresentingEmailAddress()) || (msg.getHeaders() == null || msg.getHeaders().getCount() <= 0)))
                    {
                        mailmessage.setFrom(MailAddress.create(msg.getSentRepresentingEmailAddress(), msg.getSentRepresentingName(), true, context));
                    }
                    else
                    {
                        mailmessage.setFrom(MailAddress.create(null, msg.getSentRepresentingName(), true, context));
                    }
                }
            }
        }
        
        if (mailmessage.getFrom() != null)
        {
            // Strip a trailing e-mail address from the display name
            if (mailmessage.getFrom().getDisplayName().endsWith(mailmessage.getFrom().getEmailAddress()))
            {
                mailmessage.getFrom().setDisplayName(mailmessage.getFrom().getDisplayName().substring(0, 
                        0 + ((mailmessage.getFrom().getDisplayName().length()) - (mailmessage.getFrom().getEmailAddress().length()))));
            }
        }
        
        // Get 'Subject:'
        if (msg.getSubject() != null)
        {
            // Line breaks are stripped only from the full subject; the normalized subject is used
            // as stored. applyContext runs after each set so the subject follows the message
            // context.
            mailmessage.setSubject(msg.getSubject().replace("\n", "").replace("\r", ""));
            mailmessage.applyContext(context);
        }
        else if (msg.getNormalizedSubject() != null)
        {
            mailmessage.setSubject(msg.getNormalizedSubject());
            mailmessage.applyContext(context);
        }
        
        // Get Message-ID
        String messageId = msg.getInternetMessageId();
        if (messageId != null)
        {
            // Example: "<abc@x>" becomes "abc@x". The length check keeps a lone "<" from being
            // cut; "<>" becomes "".
            if (messageId.length() > 1 && messageId.charAt(0) == '<' && (messageId.charAt(messageId.length() - 1) == '>'))
            {
                // Remove <> if exist.
                messageId = messageId.substring(1, 
                        1 + (messageId.length() - 2));
            }
            
            if (mailmessage.getHeaders().containsHeader(HeaderType.toString(HeaderType.getMessageID())))
            {
                String value = mailmessage.getHeaders().get_Item(HeaderType.toString(HeaderType.getMessageID()));
                
                // An existing Message-ID header survives only when it starts with the stripped id
                // and is longer than it. Any other value, or a null one, is overwritten.
                if (value == null || value.length() <= messageId.length() || !value.startsWith(messageId))
                {
                    // set the value
                    mailmessage.setMessageId(messageId);
                }
            }
            else
            {
                // add new header
                mailmessage.setMessageId(messageId);
            }
        }
        
        // Get 'Date:'
        DateTime value = DateTime.MinValue.copy();
        // A one-element array acts as an out parameter. The result is copied back into value, and
        // ClientSubmitTime is set only when the property exists.
        DateTime[] valueRef = {value};
        boolean hasSubmitTime = msg.copyPropertyValue(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, valueRef);
        valueRef[0].cloneTo(value);
        if (hasSubmitTime)
        {
            mailmessage.setClientSubmitTime(value.copy());
        }
        
        // Get 'X-Priority:' (Int32: 0, 1, 2)
        int[] priorityRef = {-1};
        boolean hasPriority = msg.tryGetPropertyInt32(MapiPropertyTag.PR_IMPORTANCE, priorityRef);
        int prioritynum = priorityRef[0];
        if (hasPriority)
        {
            switch (prioritynum)
            {
                case 0 : // low
                    mailmessage.setPriority(MailPriority.Low);
                    break;
                case 2 : // high
                    mailmessage.setPriority(MailPriority.High);
                    break;
                default :
                    break;
            }
        }
        
        // Get 'Sensitivity:' (Int32, 1, 2, 3)
        int[] sensitivityRef = {0};
        boolean hasSensitivity = msg.tryGetPropertyInt32(MapiPropertyTag.PR_SENSITIVITY, sensitivityRef);
        int sensitivitynum = sensitivityRef[0];
        if (hasSensitivity)
        {
            switch (sensitivitynum)
            {
                case 1 : 
                    mailmessage.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2 : 
                    mailmessage.setSensitivity(MailSensitivity.Private);
                    break;
                case 3 : 
                    mailmessage.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
                default :
                    break;
            }
        }
        
        // Get 'To:' 'Cc:' 'Bcc:'
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0)
        {
            mailmessage.getTo().clear();
            mailmessage.getCC().clear();
            mailmessage.getBcc().clear();
            for (MapiRecipient rec : msg.getRecipients())
            {
                switch (rec.getRecipientType())
                {
                    case 1 : // To
                        mailmessage.getTo().addMailAddress(MailAddress.create(rec.getEmailAddress(), rec.getDisplayName(), true, context));
                        break;
                    case 2 : // Cc
                        mailmessage.getCC().addMailAddress(MailAddress.create(rec.getEmailAddress(), rec.getDisplayName(), true, context));
                        break;
                    case 3 : // Bcc
                        mailmessage.getBcc().addMailAddress(MailAddress.create(rec.getEmailAddress(), rec.getDisplayName(), true, context));
                        break;
                    default :
                        break;
                }
            }
        }
        
        // Unsent message
        if ((msg.getFlags() & 8L) == 8L)
        {
            // Reply-By is written with setHeader, which replaces any existing value, while
            // X-Unsent and X-Message-Flag are appended with add. Reply-By is skipped when the
            // reminder time equals MinValue.
            mailmessage.getHeaders().add("X-Unsent", "1");
            
            // Retrieve FollowUpOptions
            FollowUpOptions opt = FollowUpManager.getFlag(msg);
            if (opt != null)
            {
                // add Outlook specific X-MessageFlag header
                if (!StringHelper.isEmpty(opt.getRecipientsFlagRequest()))
                    mailmessage.getHeaders().add("X-Message-Flag", opt.getRecipientsFlagRequest());
                
                // ReminderTimeValue
                if (!DateTime.equalValues(opt.getRecipientsReminderTimeValue(), DateTime.MinValue))
                    mailmessage.getHeaders().setHeader("Reply-By", HeaderValidator.formatDate(opt.getRecipientsReminderTimeValue().copy(), null));
            }
        }
    }
    
    /**
     * Picks the HTML source in priority order: the property read through getBodyHtml, then the
     * string property when no decompressed RTF exists, then RTF conversion. The first two branches
     * return early.
     */
    protected void loadMessageBodyHtml(MailMessage mailmessage, MapiMessage msg)
    {
        // Add HTML-body.
        if (msg.getProperties().contains(269680898L))
        {
            String htmlBody = msg.getBodyHtml();
            
            addEmbeddedObjects(msg, mailmessage);
            
            // Point the embedded object images at their cid
            if (mailmessage.getLinkedResources() != null && mailmessage.getLinkedResources().size() != 0)
            {
                MatchList matchList = null;
                if (!StringHelper.isEmpty(htmlBody))
                {
                    // The regex captures the quoted value of each IMG SRC. Rewriting happens only
                    // when the match count equals the linked resource count, pairing the i-th
                    // match with the i-th resource; only resources with "obj" ids are rewritten,
                    // and replace changes every occurrence of that match text.
                    matchList = Regex.match(htmlBody, "<IMG SRC=\"([\\w-]*)\"", 66);
                }
                
                if (matchList != null && matchList.size() != 0)
                {
                    if (matchList.size() == mailmessage.linkedResourceList.size())
                    {
                        for (int i = 0; i < mailmessage.linkedResourceList.size(); i++)
                        {
                            if (mailmessage.linkedResourceList.get(i).getContentId().startsWith("obj"))
                            {
                                String replace = StringHelper.format("<IMG SRC=\"cid:{0}\"", new Object[]{mailmessage.linkedResourceList.get(i).getContentId()});
                                htmlBody = htmlBody.replace(matchList.get(i).getValue(), replace);
                            }
                        }
                    }
                }
            }
            
            mailmessage.setHtmlBody(htmlBody);
            mailmessage.htmlPreferred = isHtmlPreferred(mailmessage, msg);
            return;
        }
        
        // Read Html body 
        if (msg.getProperties().contains(269680670L) && !msg.getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
        {
            int[] cpidRef = {0};
            // accessRNN is true when PR_INTERNET_CPID is missing; in that case the message code
            // page is used. A code page is passed to the string read only when it lies in
            // 1..65535; otherwise the default read is used.
            boolean accessRNN = !msg.tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, cpidRef);
            int cpid = cpidRef[0];
            if (accessRNN)
            {
                cpid = msg.getCodePage();
            }
            mailmessage.setHtmlBody(cpid > 0 && cpid <= 65535 ? msg.tryGetPropertyString(269680670L, cpid) : msg.tryGetPropertyString(269680670L));
            mailmessage.htmlPreferred = isHtmlPreferred(mailmessage, msg);
            
            return;
        }
        
        //Get RTF to generate Html body
        byte[] rtf = null;

        // Decompressed RTF is preferred. Otherwise the compressed form is decompressed through a
        // one-element array; if neither property exists, or decompression fills nothing, rtf stays
        // null.
        if (msg.getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
        {
            rtf = msg.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);
        }
        else if (msg.getProperties().contains(MapiPropertyTag.PR_RTF_COMPRESSED))
        {
            byte[][] RefObjrtf = new byte[][]{ rtf };
            MapiUtil.tryDecompress(msg.getPropertyBytes(MapiPropertyTag.PR_RTF_COMPRESSED), RefObjrtf);
            rtf = RefObjrtf[0];
        }
        
        // extract the RTF images
        extractRtfImages(rtf, mailmessage);
        
        //Using rtf images embedded
        addEmbeddedObjects(msg, mailmessage);
        
        if (rtf != null)
        {
            try
            {
                String rtfBody;
                
                try
                {
                    // For cached code page 20127 the RTF bytes go through convertBytes before they
                    // are wrapped in a stream.
                    byte[] bodycon = msg.cachedCodePage == 20127 ? BodyTextConverter.convertBytes(rtf) : rtf;
                    
                    MemoryStream bodyStream = new MemoryStream(bodycon);
                    try
                    {
                        // For a Unicode store with body type 0, the plain body string is converted
                        // instead of the RTF stream. For a non-Unicode store, the Unicode context
                        // is passed only for code page 65001.
                        if (msg.isStoreUnicodeOk())
                        {
                            if (msg.getBodyType() == 0)
                            {
                                // Plain text body
                                rtfBody = mailmessage.getContext() != null ? BodyTextConverter.convert(msg.getBody(), mailmessage.getContext()) : BodyTextConverter.convert(msg.getBody(), null);
                            }
                            else
                                rtfBody = mailmessage.getContext() != null ? BodyTextConverter.convertStream(bodyStream, mailmessage.getContext()) : BodyTextConverter.convertStream(bodyStream, null);
                        }
                        else
                        {
                            if (msg.cachedCodePage == 65001)
                            {
                                rtfBody = BodyTextConverter.convertStream(bodyStream, Context.unicode);
                            }
                            else
                            {
                                rtfBody = BodyTextConverter.convertStream(bodyStream, null);
                            }
                        }
                    }
                    finally
                    {
                        if (bodyStream != null) bodyStream.close();
                    }
                }
                catch (Exception e)
                {
                    // A conversion failure gives an empty string, which still goes through
                    // placeholder and cid replacement.
                    rtfBody = "";
                }
                
                String htmlBody = replaceObjectPlaceholders(msg, rtfBody);
                
                // We try to replace RTF images with CID
                for (int j = 0; j < mailmessage.linkedResourceList.size(); j++)
                {
                    if (mailmessage.linkedResourceList.get(j).getContentId().startsWith("rtf"))
                    {
                        htmlBody = MapiUtil.replaceFirst(htmlBody, "rtfimage://", StringHelper.concat(new String[]{"cid:", mailmessage.linkedResourceList.get(j).getContentId()}));
                    }
                    else if (mailmessage.linkedResourceList.get(j).getContentId().startsWith("obj"))
                    {
                        htmlBody = MapiUtil.replaceFirst(htmlBody, "objattph://", StringHelper.concat(new String[]{"cid:", mailmessage.linkedResourceList.get(j).getContentId()}));
                    }
                    
                }
                mailmessage.setHtmlBody(htmlBody);
                mailmessage.htmlPreferred = isHtmlPreferred(mailmessage, msg);
            }
            catch (Exception e)
            {
                // Any failure while building the HTML leaves the message with a reset HTML body
                // instead of a partial one.
                mailmessage.resetHtmlBody();
            }
        }
    }
    
    protected void loadMessageBodyText(MailMessage mailmessage, MapiMessage msg)
    {
        // Read text body
        if (msg.getBody() != null)
        {
            Context context = null;
            
            try
            {
                // If forCodePage throws, a warning is logged and a null context is passed to
                // createFromEncodedString.
                context = msg.isStoreUnicodeOk() ? Context.unicode : Context.forCodePage(msg.getCodePage());
            }
            catch (com.aspose.email.ms.System.IllegalArgumentException e)
            {
                Diagnostics.warn(e.getMessage());
            }
            
            // The raw body is kept in bodyText and also added as a text/plain alternate view.
            mailmessage.bodyText = msg.getBody();
            AlternateView plainView = AlternateView.createFromEncodedString(msg.getBody(), context, "text/plain");
            mailmessage.getAlternateViews().add(plainView);
        }
    }
    
    protected void loadMessageBody(MailMessage mailmessage, MapiMessage msg)
    {
        // Text comes first because the HTML loader can return early from several branches.
        loadMessageBodyText(mailmessage, msg);
        loadMessageBodyHtml(mailmessage, msg);
    }
    
    protected void loadAttachment(MailMessage mailmessage, MapiMessage msg)
    {
        if (msg.getAttachments().size() > 0)
        {
            for (int i = 0; i < msg.getAttachments().size(); i++)
            {
                // The index is passed along so attachments without a name can be numbered.
                loadEachAttachment(mailmessage, msg, i);
            }
        }
    }
    
    /**
     * Name priority is long file name, then file name, then a generated name; for example, index 3
     * gives "ATT00003". An attachment with neither binary data nor object data adds nothing.
     * Object data that is not a message is handled here only when the attach method property is
     * present and is not 6.
     */
    protected void loadEachAttachment(MailMessage mailmessage, MapiMessage msg, int i)
    {
        MapiAttachment attachment = msg.getAttachments().get(i);
        
        // Construct name
        String name = null;
        String contentType = "application/octet-stream";
        
        if (!StringHelper.isEmpty(attachment.getLongFileName()))
        {
            // Use long file name
            name = attachment.getLongFileName();
        }
        else if (!StringHelper.isEmpty(attachment.getFileName()))
        {
            // Use file name
            name = attachment.getFileName();
        }
        else
        {
            // Generate a name
            name = StringHelper.format("ATT{0:D5}", new Object[]{Integer.valueOf(i)});
        }
        
        if (attachment.getBinaryData() != null && attachment.getObjectData() == null)
        {
            // Binary data without object storage is the common file or inline image case.
            contentType = resolveContentType(attachment);
            
            // Content id of the attachment
            String contentID = attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) != null ? attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) : attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID_W);
            
            // No content id: use the long file name if the html body refers to it
            if (contentID == null && mailmessage.getHtmlBody().contains(StringHelper.format("<img src=\"{0}\"", new Object[]{attachment.getLongFileName()})))
                contentID = attachment.getLongFileName();
            
            //get content disposition
            String contentDispisition = ((attachment.getPropertyString(924188702L) != null ? attachment.getPropertyString(924188702L)
                : attachment.getPropertyString(924188703L)) != null ? (attachment.getPropertyString(924188702L) != null ? attachment.getPropertyString(924188702L)
                : attachment.getPropertyString(924188703L)) : "");
            
            // The HTML references this id as "cid:", so the data becomes a linked resource whose
            // content type carries the name.
            if (contentID != null && mailmessage.getHtmlBody().contains(StringHelper.format("src=\"cid:{0}\"", new Object[]{contentID})))
            {
                // Linked resource
                ContentType ct = new ContentType(contentType);
                if (!StringHelper.isEmpty(name))
                {
                    ct.setName(name);
                }
                LinkedResource pic = new LinkedResource(new MemoryStream(attachment.getBinaryData()), ct);
                pic.setContentId(contentID);
                mailmessage.getLinkedResources().add(pic);
            }
            
            // Has a content id that is no guid and is not marked as an attachment
            else if (contentID != null && !MapiUtil.isGuid(contentID) && !"attachment".equals(contentDispisition))
            {
                // An empty disposition with an "application/" MIME tag is treated as a plain
                // attachment.
                if (StringHelper.equals(contentDispisition, "") && !StringHelper.isEmpty(attachment.getMimeTag()) && attachment.getMimeTag().startsWith("application/"))
                {
                    Attachment attachmentobj = new Attachment(new MemoryStream(attachment.getBinaryData()), name, contentType);
                    mailmessage.getAttachments().addItem(attachmentobj);
                }
                else if (!StringHelper.isEmpty(attachment.getLongFileName()) && !mailmessage.getHtmlBody().contains(StringHelper.format("src=\"{0}\"", new Object[]{contentID})))
                {
                    Attachment attachmentobj = new Attachment(new MemoryStream(attachment.getBinaryData()), name, contentType);
                    mailmessage.getAttachments().addItem(attachmentobj);
                }
                else
                {
                    // Otherwise the data becomes a linked resource, its file name is added to the
                    // disposition header list, and quoted bare ids in the HTML are rewritten.
                    // Example: "img1" in quotes becomes "cid:img1" in quotes.
                    LinkedResource pic = new LinkedResource(new MemoryStream(attachment.getBinaryData()), contentType);
                    pic.setContentId(contentID);
                    if (!StringHelper.isEmpty(name))
                    {
                        pic.getContentDisposition().headerList.add("Content-Disposition", (Object) StringHelper.format("filename=\"{0}\";", new Object[]{name}));
                    }
                    mailmessage.getLinkedResources().add(pic);
                    
                    // Turn quoted content id references in the html body into cid references
                    String originalHTMLBody = mailmessage.getHtmlBody();
                    originalHTMLBody =  originalHTMLBody.replace(StringHelper.concat(new String[]{"\"", pic.getContentId(), "\""}), StringHelper.concat(new String[]{"\"cid:", pic.getContentId(), "\""}));
                    mailmessage.setHtmlBody(originalHTMLBody);
                }
            }
            else
            {
                // This is the fallback for data with no usable inline reference. A calendar part
                // with no content id also gets an explicit attachment disposition.
                Attachment attachmentobj = new Attachment(new MemoryStream(attachment.getBinaryData()), name, contentType);
                if (contentID == null && "text/calendar".equals(contentType))
                    attachmentobj.getContentDisposition().setContentDisposition(new ContentDisposition("attachment"));
                mailmessage.getAttachments().addItem(attachmentobj);
            }
        }
        else if (attachment.getObjectData() != null)
        {
            // Attachment object
            if (attachment.getObjectData().isOutlookMessage())
            {
                // The nested message receives the parent's named property mapping before it is
                // interpreted. It is written to memory and rewound to position 0 so the Attachment
                // reads it from the start. The display name is used as its name, or the subject
                // when that name is empty.
                contentType = "message/rfc822";
                // Export sub-message first.
                MapiMessage submsg = MapiMessage.fromStorage(attachment.getObjectData());
                submsg.setNamedPropertyMapping(msg.getNamedPropertyMapping()); // for correct extracting of the user defined named properties
                MailMessageInterpretor subminterpretor = MailMessageInterpretorFactory.getInstance().getIntepretor(submsg.getMessageClass());
                MailMessage sub = subminterpretor.interpret(submsg);
                
                MemoryStream objStream = new MemoryStream();
                sub.writeTo(objStream);
                objStream.setPosition(0L);
                String objname = !StringHelper.isEmpty(attachment.getDisplayName()) ? attachment.getDisplayName() : sub.getSubject();
                Attachment attachmentobj = new Attachment(objStream, objname, contentType);
                mailmessage.getAttachments().addItem(attachmentobj);
            }
            // Attach method other than 6
            else if (attachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD) && attachment.getProperties().getPropertyValue(MapiPropertyTag.PR_ATTACH_METHOD).getInt32() != 6)
            {
                // getOleFileName returns "" when it finds no path or extension, or on any error.
                // Only then does the fallback below run; a non-null document name overrides the
                // display name.
                if (attachment.getObjectData().getProperties().contains(2L))
                    name = MailMessageInterpretor.getOleFileName(attachment.getObjectData().getProperties().getPropertyValue(2L).getData());
                
                // No file name in the OLE data: fall back to the display name or the document name
                if (StringHelper.equals(name, ""))
                {
                    if (!StringHelper.isEmpty(attachment.getDisplayName()))
                        name = attachment.getDisplayName();
                    
                    if (attachment.getObjectData().getDocumentName() != null)
                        name = attachment.getObjectData().getDocumentName();
                }
                
                // The attachment content is taken from property 3 of the object storage, with the
                // content type left at its default.
                Attachment attachmentobj = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().getPropertyValue(3L).getData()), name, contentType);
                mailmessage.getAttachments().addItem(attachmentobj);
            }
        }
    }
    
    /**
     * "image/pdf" is corrected to "application/pdf". Example: "image/x/png" gives "image/png",
     * while "text" or an empty tag gives "application/octet-stream".
     */
    private static String resolveContentType(MapiAttachment attachment)
    {
        String contentType;
        String mimeTag = "image/pdf".equals(attachment.getMimeTag()) ? "application/pdf" : attachment.getMimeTag();
        
        if (!StringHelper.isEmpty(mimeTag))
        {
            String[] splits = StringHelper.split(mimeTag, separatorChars);
            if (splits.length > 1)
                contentType = StringHelper.concatObjects(new Object[]{splits[0], Character.valueOf('/'), splits[splits.length - 1]});
            else
                contentType = "application/octet-stream";
        }
        else
            contentType = "application/octet-stream";
        
        return contentType;
    }
    
    /** 
     Joins the display names (or the full addresses) of the collection with ';'.
     
     @param addresses
     @return Return a formatted addresses string.*/
    static String formatAddresses(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(50);
        
        for (MailAddress item : addresses)
        {
            StringFormatter.appendFormat(sb, "{0};", new Object[]{!StringHelper.isEmpty(item.getDisplayName()) 
                ? item.getDisplayName() : item.toString()});
        }
        
        if (sb.length() > 0)
        {
            sb.delete(sb.length() - 1, sb.length() - 1 + 1);
        }
        
        return TextDecoder.decode(sb.toString());
    }
    
    /**
     * The first "content-type" named property decides when it starts with "text/plain;" (false) or
     * lacks it entirely (true). A value that contains it later on keeps the loop going; if nothing
     * decides, a non-empty HTML body means true.
     */
    private static boolean isHtmlPreferred(MailMessage mailmessage, MapiMessage msg)
    {
        if (msg.getNamedProperties() != null)
        {
            for (MapiNamedProperty each : (Collection<MapiNamedProperty>) msg.getNamedProperties().getValues())
            {
                if ("content-type".equals(each.getNameId()))
                {
                    if (each.getString().indexOf("text/plain;") == 0)
                    {
                        return false;
                    }
                    if (each.getString().indexOf("text/plain;") < 0)
                    {
                        return true;
                    }
                }
            }
        }
        if (!StringHelper.isEmpty(mailmessage.getHtmlBody()))
        {
            return true;
        }
        return false;
    }
    
    // Reads the original file name from an OLE stream
    private static String getOleFileName(byte[] oleStream)
    {
        String filename = "";
        try
        {
            {
                MemoryStream stream = new MemoryStream(oleStream);
                try
                {
                    BinaryReader br = new BinaryReader(stream);
                    br.getBaseStream().seek(28L, 0);
                    
                    long strLen = br.readUInt32();
                    
                    String szPath = "";
                    String szExt = "";
                    // Masking with 0xFFFFFFFFL treats the length as unsigned.
                    if ((strLen & 0xFFFFFFFFL) != 0)
                    {
                        szPath = Context.forCodePage(1252).getString(br.readBytes((int) (strLen & 0xFFFFFFFFL)));
                    }
                    strLen = br.readUInt32();
                    if ((strLen & 0xFFFFFFFFL) != 0)
                    {
                        if (((strLen & 0xFFFFFFFFL) == 0xFFFFFFFEL) || ((strLen & 0xFFFFFFFFL) == 0xFFFFFFFFL))
                        {
                            int type = (int) br.readUInt32();
                            switch (type)
                            {
                                
                                case 2: 
                                case 8:  // Windows bitmap
                                    szExt = ".bmp";
                                    break;
                                case 3:  // Windows metafile
                                    szExt = ".wmf";
                                    break;
                                case 14: // Enhanced metafile
                                    szExt = ".emf";
                                    break;
                            }
                        }
                        if ((!StringHelper.equals(szPath, "")) && (!StringHelper.equals(szExt, "")))
                        {
                            filename =  StringHelper.concat(new String[]{StringHelper.trimEnd(szPath, '\0'), szExt});
                        }
                    }
                    br.close();
                }
                finally
                {
                    if (stream != null) stream.close();
                }
            }
        }
        catch (Exception ex)
        {
            return "";
        }
        return filename;
    }
    
    // Adds embedded OLE objects (attach method 6) to MailMessage as linked resources.
    private void addEmbeddedObjects(MapiMessage msg, MailMessage mailmessage)
    {
        // Add embedded objects
        for (MapiAttachment attObj : msg.getAttachments())
        {
            if (attObj.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD) && 6 == attObj.getProperties().getPropertyValue(MapiPropertyTag.PR_ATTACH_METHOD).getInt32())
            {
                LinkedResource outlookPic = null;
                if (attObj.getObjectData() != null && !attObj.getObjectData().isOutlookMessage() && attObj.getObjectData().getProperties().contains(3L))
                {
                    String mimetype = MapiUtil.detectMimeType(attObj.getObjectData().getProperties().getPropertyValue(3L).getData());
                    if (!StringHelper.isEmpty(mimetype))
                    {
                        if ("application/x-ole-storage".equals(mimetype))
                            outlookPic = new LinkedResource(new MemoryStream(attObj.getObjectData().getData()));
                        else
                            outlookPic = new LinkedResource(new MemoryStream(attObj.getObjectData().getProperties().getPropertyValue(3L).getData()));
                        outlookPic.setContentId(StringHelper.concat(new String[]{"obj", GuidFactory.create().format("N")}));
                        outlookPic.setContentType(new ContentType(mimetype));
                    }
                }
                if (outlookPic != null)
                    mailmessage.getLinkedResources().add(outlookPic);
            }
        }
    }
    
    // Extracts images from rtf body
    // Now only jpegblip image extracted
    private void extractRtfImages(byte[] rtfdata, MailMessage msg)
    {
        if (rtfdata == null || rtfdata.length == 0)
            return;
        // Change the rtf bodybyte array to string to make it easier to extract the embedded image
        String rtfstr = Context.headerEncoding.getString(rtfdata);
        
        if (StringHelper.indexOf(rtfstr, "\\bin", StringComparison.OrdinalIgnoreCase) == -1)
            return;
        
        int ipict = 0;
        int ishppict = 0;
        int ibinpict = 0;
        int ilocal = 0;
        
        // Extract picture, maybe more than one
        while (ishppict != -1)
        {
            // Get the position of \pict and \*\blipuid
            ipict = StringHelper.indexOfFrom(rtfstr, "\\pict", ilocal, StringComparison.OrdinalIgnoreCase);
            // A picture is taken only when both \pict and \*\blipuid are found from ilocal; the
            // loop ends once no \*\blipuid remains.
            ishppict = StringHelper.indexOfFrom(rtfstr, "\\*\\blipuid", ilocal, StringComparison.OrdinalIgnoreCase);
            
            if (ipict == -1 || ishppict == -1)
                continue;
            
            // Get the blipuid
            int blipuidstart = ishppict;
            int blipuidend = StringHelper.indexOfFrom(rtfstr, "}", blipuidstart, StringComparison.OrdinalIgnoreCase);
            String blipuid = rtfstr.substring(blipuidstart, 
                    blipuidstart + (blipuidend - blipuidstart));
            // Skips the 10-character "\*\blipuid" keyword and the following space. Example:
            // "\*\blipuid 1a2b}" gives "1a2b".
            blipuid = blipuid.substring(11);
            
            // Get the \bin start index
            ibinpict = StringHelper.indexOfFrom(rtfstr, "\\bin", blipuidstart, StringComparison.OrdinalIgnoreCase);
            int ibinpictend = StringHelper.indexOfFrom(rtfstr, " ", ibinpict, StringComparison.OrdinalIgnoreCase);
            String strbinpict = rtfstr.substring(ibinpict, 
                    ibinpict + (ibinpictend - ibinpict));
            
            // Get the image bytes lenth
            strbinpict = strbinpict.substring(4);
            int binpictnum = Integer.parseInt(strbinpict);
            
            // Skip pictures whose declared length does not fit in the rtf data
            if (binpictnum < 0 || ibinpictend + 1 > rtfdata.length || binpictnum > rtfdata.length - (ibinpictend + 1))
            {
                ilocal = ibinpictend + 1;
                continue;
            }
            
            // Get the bytes array of image
            byte[] imagedata = new byte[binpictnum];
            ArrayHelper.copy(rtfdata, ibinpictend + 1, imagedata, 0, binpictnum);
            // Searching resumes after the \bin keyword, so the next pass finds the following
            // picture.
            ilocal = ibinpictend + 1;
            
            // Only jpegblip handled here!!
            if (StringHelper.substring(rtfstr, ipict, (ishppict - ipict)).contains("\\jpegblip"))
            {
                LinkedResource pic = new LinkedResource(new MemoryStream(imagedata));
                pic.setContentType(new ContentType("image/jpeg"));
                pic.setContentId(StringHelper.concat(new String[]{"rtf", blipuid}));
                // Resources whose "rtf" plus blipuid id is already in the list are not added
                // again.
                boolean flag = false;
                Iterator iterator = msg.linkedResourceList.iterator();
                while (iterator.hasNext())
                {
                    if (StringHelper.equals(((LinkedResource) iterator.next()).getContentId(), StringHelper.concat(new String[]{"rtf", blipuid})))
                    {
                        flag = true;
                        break;
                    }
                }
                if (!flag)
                    msg.linkedResourceList.add(pic);
            }
        }
    }
    
    private String replaceObjectPlaceholders(MapiMessage msg, String rtfBody)
    {
        MapiAttachmentCollection mapiAttachmentCollection = new MapiAttachmentCollection(msg);
        if (msg.getAttachments().size() > 0)
        {
            for (MapiAttachment attachment : msg.getAttachments())
            {
                if (attachment.getObjectData() != null)
                {
                    mapiAttachmentCollection.addMapiAttachment(attachment);
                }
            }
        }
        
        if (mapiAttachmentCollection.size() > 0)
        {
            try
            {
                MatchList objects = null;
                String body = msg.getBody();
                if (!StringHelper.isEmpty(body))
                {
                    objects = Regex.matchAll(body, "<<[^>]*>>");
                    // A non-empty plain body with no "<<...>>" markers returns the text untouched;
                    // an empty body skips this check.
                    if (objects.size() == 0)
                    {
                        return rtfBody;
                    }
                }
                
                // place holder;
                String placeHolder = "<img src=\"objattph://\">";
                StringBuilder strBuilder = new StringBuilder(rtfBody.length() + 50);
                
                int startIndex = 0;
                int phIndex = -1;
                int objLength = placeHolder.length();
                
                int index = 0;
                for (phIndex = rtfBody.indexOf(placeHolder, startIndex); phIndex >= 0; phIndex = rtfBody.indexOf(placeHolder, startIndex))
                {
                    // Placeholders beyond the number of object attachments are left in the text,
                    // and the caller later turns them into cid references.
                    if (index >= mapiAttachmentCollection.size())
                        break;
                    
                    strBuilder.append(rtfBody.substring(startIndex, 
                            startIndex + (phIndex - startIndex)));
                    if (mapiAttachmentCollection.get(index) != null && mapiAttachmentCollection.get(index).getObjectData().getDocumentName() != null)
                    {
                        strBuilder.append(TextDecoder.decode(StringHelper.format("<<{0}>>", new Object[]{mapiAttachmentCollection.get(index).getObjectData().getDocumentName()})));
                    }
                    else
                    {
                        if (objects != null && objects.size() > index)
                        {
                            strBuilder.append(TextDecoder.decode(objects.get(index).getValue()));
                        }
                    }
                    // The search continues after the replaced placeholder, so text between
                    // placeholders is copied exactly once.
                    startIndex = phIndex + objLength;
                    index++;
                }
                strBuilder.append(rtfBody.substring(startIndex));
                return strBuilder.toString();
            }
            catch (Exception e)
            {
                return rtfBody;
            }
        }
        
        return rtfBody;
    }
    
    
}
