/*
 * Builds a message's body, alternate views, attachments and linked resources from a parsed MIME
 * entity tree, and renders the message as MHT or HTML. The collect methods walk the tree
 * recursively and share two one-element arrays as output slots: the first qualifying part of each
 * text kind fills its slot, and most later parts of that kind become attachments. createMhtMessage
 * edits a deep clone of the message, and writeHtml writes this message's body with its resources
 * to a stream. resolveBodyReference and parseCharset both locate a marker in HTML and work on the
 * text between it and the next '>'.
 */
package com.aspose.email;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagCollection;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import java.util.Iterator;

/** 
 Defines methods and properties for sending, accessing and receiving email messages and their content.
*/
public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private final static String attachmentNameKey = StringDecoder.decode(new byte[] {});
    private final static String attachmentTypeKey = StringDecoder.decode(new byte[] {});
    private final static String defaultString = StringDecoder.decode(new byte[] {});

    /** 
     <code>alternateViews</code> stores alternate views of the body of the message.
    */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /** 
     <code>attachments</code> collections stores attachments included with the message.
    */
    AttachmentCollection attachments = new AttachmentCollection();
    /** 
     <code>linkedResources</code> collections stores linked resources associated with the message.
    */
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Raw text body; createMhtMessage and writeHtml decode it through TextCodec when no HTML body
     * is available.
     */
    String bodyText;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean disposed;
    HeaderAddressReader contentCache;
    /**
     * Encoding whose name createMhtMessage and writeHtml write into the HTML body through
     * resolveBodyReference or the format strings.
     */
    EncodingProvider cachedContent;
    private AlternateView alternateView;
    Stream sourceStream;

    //Collects body parts, alternate views, attachments and linked resources of a mixed part
    private void collectBodyParts(EntityNode mixedNode, EntityPart[] plainTextBody, EntityPart[] richTextBody)
    {
        // A node with no children leaves both output slots and all collections unchanged.
        if (mixedNode.getChildren().size() < 1)
        {
            return;
        }

        // Only the first child is classified by media type index; every later child is handled by
        // the loop below.
        String type = mixedNode.getChildren().get_Item(0).getContentType().getMediaType();
        switch (mediaTypeIndex.getIndex(type))
        {
            case 14:
                // The cast assumes that a part at index 14 is always an EntityNode; its children
                // are sorted into views, bodies and attachments.
                collectAlternativeViews((EntityNode)mixedNode.getChildren().get_Item(0), plainTextBody, richTextBody);
                break;
            case 16:
                // Index 16 goes to applyRecipients, which can put resources into the message-level
                // linked resource collection instead of a view's collection.
                applyRecipients((EntityNode)mixedNode.getChildren().get_Item(0), plainTextBody, richTextBody);
                break;
            case 19:
                // The rich body slot is taken only while it is empty and the part has no
                // disposition or one whose type does not match the decoded value (comparison mode
                // 5); otherwise the part is kept as an attachment.
                if (richTextBody[0] == null
                    && (mixedNode.getChildren().get_Item(0).getContentDisposition() == null
                        || !StringHelper.equalsWithComparison(mixedNode.getChildren().get_Item(0).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                {
                    richTextBody[0] = mixedNode.getChildren().get_Item(0);
                }
                else
                {
                    addAttachment2(mixedNode.getChildren().get_Item(0));
                }
                break;
            default:
                // For other types, only a media type starting with the decoded prefix can become
                // the plain text body, under the same empty-slot and disposition rule.
                if (StringHelper.startsWith(type, StringDecoder.decode(new byte[] {}), (short)5))
                {
                    if (plainTextBody[0] == null
                        && (mixedNode.getChildren().get_Item(0).getContentDisposition() == null
                            || !StringHelper.equalsWithComparison(mixedNode.getChildren().get_Item(0).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        plainTextBody[0] = mixedNode.getChildren().get_Item(0);
                    }
                    else
                    {
                        addAttachment2(mixedNode.getChildren().get_Item(0));
                    }
                }
                //otherwise the part is added to attachments
                else
                {
                    addAttachment2(mixedNode.getChildren().get_Item(0));
                }
                break;
        }

        //all further parts become attachments
        for (int i = 1; i < mixedNode.getChildren().size(); i++)
        {
            // asType yields null for a part that is not an EntityNode, which is then added as an
            // attachment itself.
            EntityNode entityNode = ResponseCodeFormatter.asType(mixedNode.getChildren().get_Item(i), EntityNode.class);
            if (entityNode != null)
            {
                Iterator iterator = entityNode.getChildren().iterator();
                while (iterator.hasNext())
                {
                    addAttachment2((EntityPart)iterator.next());
                }
            }
            else
            {
                addAttachment2(mixedNode.getChildren().get_Item(i));
            }
        }
    }

    //add different body parts as alternate views
    private void collectAlternativeViews(EntityNode alternative, EntityPart[] plainTextBody, EntityPart[] richTextBody)
    {
        // Unlike collectBodyParts, every child is classified here, not only the first.
        for (EntityPart entity : alternative.getChildren())
        {
            String mimeType = entity.getContentType().getMediaType();
            switch (mediaTypeIndex.getIndex(mimeType))
            {
                case 15:
                    // Index 15 recurses into collectBodyParts, so a mixed part nested in an
                    // alternative part fills the same output slots.
                    collectBodyParts((EntityNode)entity, plainTextBody, richTextBody);
                    break;
                //this is an alternative view with linked resources
                case 16:
                    // The view is created before its resources are collected so that
                    // collectRelatedResources can fill this view's own linked resource collection;
                    // the view is added to the message only afterwards.
                    AlternateView alternateView = new AlternateView();
                    alternateView.setContentType(entity.getContentType());
                    alternateView.setContentId(entity.getContentId());
                    alternateView.setTransferEncoding(entity.getTransferEncoding());
                    collectRelatedResources((EntityNode)entity, alternateView, plainTextBody, richTextBody);

                    getAlternateViews().addItem(alternateView);
                    break;
                case 18:
                    //if there is no plain text body yet
                    if (plainTextBody[0] == null && (entity.getContentDisposition() == null || !StringHelper.equalsWithComparison(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        plainTextBody[0] = entity;
                    }
                    else
                    {
                        addAttachment2(entity);
                    }
                    break;
                case 19:
                    //if there is no rich text body yet
                    if (richTextBody[0] == null && (entity.getContentDisposition() == null || !StringHelper.equalsWithComparison(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        richTextBody[0] = entity;
                    }
                    //no body part
                    else
                    {
                        addAttachment2(entity);
                    }
                    break;
                default:
                    // Any other media type becomes an alternate view with only its content type,
                    // content id and transfer encoding copied, and no linked resources.
                    AlternateView defaultAlternativeView = new AlternateView();
                    defaultAlternativeView.setContentType(entity.getContentType());
                    defaultAlternativeView.setContentId(entity.getContentId());
                    defaultAlternativeView.setTransferEncoding(entity.getTransferEncoding());
                    getAlternateViews().addItem(defaultAlternativeView);
                    break;
            }
        }
    }

    //Collects linked resources inside Related subtype part
    private void collectRelatedResources(EntityNode related, AlternateView alternateView, EntityPart[] plainTextBody, EntityPart[] richTextBody)
    {
        for (EntityPart entity : related.getChildren())
        {
            String mimeType = entity.getContentType().getMediaType();
            switch (mediaTypeIndex.getIndex(mimeType))
            {
                case 18:
                    // Here no disposition is checked: the first part at index 18 fills the plain
                    // slot whatever its disposition, and later ones become attachments.
                    if (plainTextBody[0] == null)
                    {
                        plainTextBody[0] = entity;
                    }
                    else
                    {
                        addAttachment2(entity);
                    }
                    break;
                case 19:
                    if (richTextBody[0] == null)
                    {
                        richTextBody[0] = entity;
                    }
                    else
                    {
                        addAttachment2(entity);
                    }
                    break;
                //linked resource found
                default:
                    // Every part not taken as a body becomes a resource of the given view, not of
                    // the message-level collection.
                    addLinkedResource(entity, alternateView.getLinkedResources());
                    break;
            }
        }
    }

    //Add linked resource to collection
    private void addLinkedResource(EntityPart entity, LinkedResourceCollection linkedResources)
    {
        // Only the content id, content type and transfer encoding are copied from the entity onto
        // the new resource.
        LinkedResource mpdAltLinkedResource = new LinkedResource();
        mpdAltLinkedResource.setContentId(entity.getContentId());
        ContentType content = entity.getContentType();
        mpdAltLinkedResource.setContentType(content);
        mpdAltLinkedResource.setTransferEncoding(entity.getTransferEncoding());
        linkedResources.addItem(mpdAltLinkedResource);
    }

    //Add attachment to collection
    private void addAttachment2(EntityPart entity)
    {
        Attachment attachment = new Attachment();
        attachment.setContentType(entity.getContentType());
        // The disposition is applied first so that a name it supplies takes precedence; the
        // entity's file name is used only when that leaves the name null or empty.
        attachment.getDispositionHolder().apply(entity.getContentDisposition());
        attachment.setTransferEncoding(entity.getTransferEncoding());
        if (StringHelper.isNullOrEmpty(attachment.getName()))
        {
            attachment.setName(entity.getFileName());
        }
        getAttachments().addItem(attachment);
    }

    //Collects body parts, attachments and linked resources of a related part
    private void applyRecipients(EntityNode node, EntityPart[] plainTextBody, EntityPart[] richTextBody)
    {
        // Children at index 14 recurse into collectAlternativeViews; text parts at 18 and 19
        // follow the empty-slot and disposition rule used elsewhere.
        for (EntityPart entity : node.getChildren())
        {
            String mimeType = entity.getContentType().getMediaType();
            switch (mediaTypeIndex.getIndex(mimeType))
            {
                case 14:
                    collectAlternativeViews((EntityNode)entity, plainTextBody, richTextBody);
                    break;
                case 18:
                    //if there is no plain text body yet
                    if (plainTextBody[0] == null && (entity.getContentDisposition() == null || !StringHelper.equalsWithComparison(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        plainTextBody[0] = entity;
                    }
                    else
                    {
                        addAttachment2(entity);
                    }
                    break;
                case 19:
                    //if there is no rich text body yet
                    if (richTextBody[0] == null && (entity.getContentDisposition() == null || !StringHelper.equalsWithComparison(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        richTextBody[0] = entity;
                    }
                    //no body part                        
                    else
                    {
                        addAttachment2(entity);
                    }
                    break;
                default:
                    // A part becomes an attachment when it has no disposition and its media type
                    // starts with the decoded prefix, or when its disposition type matches the
                    // decoded value; every other part becomes a message-level linked resource.
                    if ((entity.getContentDisposition() == null && StringHelper.startsWithOrdinal(mimeType, StringDecoder.decode(new byte[] {}))) || (entity.getContentDisposition() != null && StringHelper.equalsWithComparison(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        addAttachment2(entity);
                    }
                    else
                    {
                        addLinkedResource(entity, getLinkedResources());
                    }
                    break;
            }
        }
    }

    //Creates a copy of the current MailMessage prepared for saving as mht
    private MailMessage createMhtMessage(MhtSaveOptions options)
    {
        // formatOptions is a bit set: bit 1 selects the full formatter, a clear bit 2 drops
        // non-inline attachments, and bit 8 resets transfer encodings.
        int formatOptions = options.getMhtFormatOptions();

        // We are going to work on a copy of an original MailMessage
        MailMessage msgCopy = this.deepClone();

        if (options.getSkipInlineImages())
        {
            //remove matched image references from the body
            String imgTag = StringDecoder.decode(new byte[] {});
            // Each matched tag's capture group 1 is removed from the body; the HTML is rebuilt
            // only when at least one tag matched.
            HtmlTagCollection tags = new HtmlTagScanner(imgTag).scan(msgCopy.getHtmlBody());
            if (tags.count() > 0)
            {
                TextBuilder htmlBuilder = new TextBuilder(msgCopy.getHtmlBody());

                for (HtmlTag tag : tags)
                {
                    String contentLocation = tag.getGroups().getItem(1).getValue();
                    // Null or empty captures are skipped so that replace never gets an empty
                    // search string.
                    if (contentLocation != null && !StringHelper.equalsOrdinal(contentLocation, StringHelper.EMPTY))
                    {
                        htmlBuilder.replace(contentLocation, StringHelper.EMPTY);
                    }
                }

                msgCopy.setHtmlBody(htmlBuilder.toString());
            }
        }

        if (!StringHelper.isNullOrEmpty(msgCopy.htmlBody))
        {
            // The decoded marker is removed from the body before the tags are scanned, so it
            // cannot appear in the matched tags.
            msgCopy.htmlBody = StringHelper.replace(msgCopy.htmlBody, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);

            String tag = StringDecoder.decode(new byte[] {});
            HtmlTagCollection tags = new HtmlTagScanner(tag).scan(msgCopy.getHtmlBody());
            if (tags.count() > 0)
            {
                TextBuilder htmlBuilder1 = new TextBuilder(msgCopy.getHtmlBody());

                for (HtmlTag tag1 : tags)
                {
                    if (StringHelper.equalsOrdinal(tag1.getValue(), StringHelper.EMPTY))
                    {
                        continue;
                    }

                    // Each non-empty tag text is rewritten by two successive substitutions, and
                    // the builder then swaps the original text for the result.
                    String replacingString = StringHelper.replace(StringHelper.replace(tag1.getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                    htmlBuilder1.replace(tag1.getValue(), replacingString);
                }

                msgCopy.setHtmlBody(htmlBuilder1.toString());
            }

            // When the first marker is absent, the body is cut at the second marker and prefixed
            // with a formatted header holding cachedContent's name; a match at position 0 is
            // ignored because metaTagPos must be greater than 0.
            if (StringHelper.indexOf(msgCopy.htmlBody, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultCodePageType()) == -1)
            {
                int metaTagPos = StringHelper.indexOf(msgCopy.htmlBody, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultCodePageType());
                if (metaTagPos > 0)
                {
                    TextBuilder updatedBody = new TextBuilder(1024);
                    updatedBody.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {msgCopy.cachedContent.getName()});
                    // The substring keeps everything from metaTagPos to the end: for a
                    // 50-character body with metaTagPos 10, it takes length 40, characters 10 to
                    // 49, and drops the first 10.
                    updatedBody.append(StringHelper.substring(msgCopy.htmlBody, metaTagPos, msgCopy.htmlBody.length() - metaTagPos));
                    msgCopy.setHtmlBody(updatedBody.toString());
                }
            }
            // Replace the charset reference
            else if (msgCopy.getHtmlEncoding() != null && msgCopy.cachedContent != null && EncodingUtils.areEqual(msgCopy.cachedContent, EncodingProvider.getPlaceholderEncoding()))
            {
                // When cachedContent equals the placeholder encoding, the HTML encoding's name is
                // used instead; an empty result means no marker was found, and the body is kept.
                String bodyHtml = resolveBodyReference(msgCopy.getHtmlBody(), msgCopy.getHtmlEncoding());
                if (!StringHelper.isNullOrEmpty(bodyHtml))
                {
                    msgCopy.setHtmlBody(bodyHtml);
                }
            }
            else if (msgCopy.cachedContent != null)
            {
                String contents = resolveBodyReference(msgCopy.getHtmlBody(), msgCopy.cachedContent);
                if (!StringHelper.isNullOrEmpty(contents))
                {
                    msgCopy.setHtmlBody(contents);
                }
            }
        }
        else if (msgCopy.bodyText != null)
        {
            // With no HTML body, the text body is decoded with the message codec, using the
            // fallback encoding when the codec is the placeholder, or with TextCodec's default
            // when there is no codec.
            msgCopy.setHtmlBody(msgCopy.getCodec() != null ? TextCodec.decodeTextWith(msgCopy.bodyText, msgCopy.getCodec().equals(EncodingProvider.getPlaceholderEncoding()) ? EncodingProvider.getFallbackEncoding() : msgCopy.getCodec()) : TextCodec.decodeText(msgCopy.bodyText));
        }
        else
        {
            // With neither body, the HTML body is built from a format string holding only
            // cachedContent's name.
            msgCopy.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {msgCopy.cachedContent.getName()}));
        }

        if ((formatOptions & 1) == 1)
        {
            MhtMessageFormatter formatter = new MhtMessageFormatter(options);
            // With bit 1 set, the formatter receives the whole clone and the flags; otherwise only
            // the option CSS styles are inserted into the body.
            formatter.formatWithFlags(msgCopy, formatOptions);
        }
        else
        {
            msgCopy.setHtmlBody(MhtMessageFormatter.insertIntoBody(msgCopy.getHtmlBody(), options.getCssStyles()));
        }

        if ((formatOptions & 2) != 2)
        {
            // Remove attachments that are not inline
            for (int i = msgCopy.getAttachments().size() - 1; i >= 0; i--)
            {
                if (!msgCopy.getAttachments().get_Item(i).getContentDisposition().getInline())
                {
                    msgCopy.getAttachments().removeAt(i);
                }
            }
        }

        if ((formatOptions & 8) == 8)
        {
            // Set the same transfer encoding on all parts
            for (AlternateView view : msgCopy.getAlternateViews())
            {
                // Transfer encoding 3 is set on every view, every view's resources, every
                // attachment and every message-level resource of the clone.
                view.setTransferEncoding(3);

                for (LinkedResource linkedResource : view.getLinkedResources())
                {
                    linkedResource.setTransferEncoding(3);
                }
            }

            for (Attachment attachment : msgCopy.getAttachments())
            {
                attachment.setTransferEncoding(3);
            }

            for (LinkedResource lr : msgCopy.getLinkedResources())
            {
                lr.setTransferEncoding(3);
            }
        }

        // Keep only one of the original headers
        String headerValue = msgCopy.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
        // The kept header value is read before clear, which would otherwise discard it; an empty
        // value is not restored.
        msgCopy.getHeaders().clear();

        if (!StringHelper.isNullOrEmpty(headerValue))
        {
            msgCopy.getHeaders().set_Item(StringDecoder.decode(new byte[] {}), headerValue);
        }

        // After clearing, the header MimeHeaders.get(16) is always set to a fixed decoded value on
        // the clone.
        msgCopy.getHeaders().set_Item(MimeHeaders.get(16), StringDecoder.decode(new byte[] {}));

        return msgCopy;
    }

    //Replaces the charset declared in the body with the name of the given encoding; empty if none is declared
    private String resolveBodyReference(String bodyHtml, EncodingProvider newEncoding)
    {
        // Returns the empty string when the marker is absent; callers treat an empty result as a
        // request to keep the original body.
        String text = StringHelper.EMPTY;
        int start = StringHelper.indexOf(bodyHtml, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultCodePageType());
        if (start != -1)
        {
            int end = StringHelper.indexOfFrom(bodyHtml, ">", start);
            // The text between the end of the marker and the next '>' is replaced with the
            // encoding name plus a double quote: with start 20, marker length 8 and end 40, the
            // substring runs from 28 for 12 characters, 28 to 39.
            text = StringHelper.replace(bodyHtml, StringHelper.substring(bodyHtml, (start + StringDecoder.decode(new byte[] {}).length()), (end - (start + StringDecoder.decode(new byte[] {}).length()))), StringHelper.concat(new Object[] {newEncoding.getName(), Character.valueOf('"')}));
        }

        return text;
    }

    /**
     * Static and stateless: returns null for null or empty text or when the marker is absent;
     * otherwise it extracts the text up to the next '>', strips double quotes and looks the name
     * up.
     */
    static EncodingProvider parseCharset(String text)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            return null;
        }

        EncodingProvider codec = null;

        int start = StringHelper.findIndex(text, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultCodePageType());
        if (start != -1)
        {
            int end = StringHelper.indexOfFrom(text, ">", start);
            text = StringHelper.substring(text, (start + StringDecoder.decode(new byte[] {}).length()), (end - (start + StringDecoder.decode(new byte[] {}).length())));

            try
            {
                codec = EncodingUtils.getEncodingByName(StringHelper.replace(text, "\"", StringHelper.EMPTY));
            }
            catch (RuntimeException e)
            {
                // an unknown charset name leaves the encoding unset
            }
        }

        return codec;
    }

    //Writes HTML message to stream
    private void writeHtml(Stream stream, HtmlSaveOptions options)
    {
        // The charset-resolved body is preferred; the raw HTML body is used when cachedContent is
        // null or when resolving found no marker.
        String contents = StringHelper.EMPTY;

        if (cachedContent != null)
        {
            contents = resolveBodyReference(getHtmlBody(), cachedContent);
        }

        if (StringHelper.isNullOrEmpty(contents))
        {
            contents = getHtmlBody();
        }

        String htmlCnt = contents;

        // Bit 1 turns on a header block built from the message; bits 2, 4, 8, 16, 32 and 64 are
        // passed to buildHeaderText as separate flags.
        if ((options.getHtmlFormatOptions() & 1) == 1)
        {
            boolean isQuoted = (options.getHtmlFormatOptions() & 2) == 2;
            boolean isProperlyQuoted = (options.getHtmlFormatOptions() & 4) == 4;
            boolean isCustomQuoted = (options.getHtmlFormatOptions() & 8) == 8;
            boolean isBottomPosted = (options.getHtmlFormatOptions() & 0x10) == 16;
            boolean isInnerPosted = (options.getHtmlFormatOptions() & 0x20) == 32;
            boolean hasOption64 = (options.getHtmlFormatOptions() & 0x40) == 64;

            MhtMessageFormatter formatter = new MhtMessageFormatter();

            TextBuilder headerLabels = formatter.buildHeaderText(this, isQuoted, isCustomQuoted, true,
                isProperlyQuoted, isBottomPosted, isInnerPosted, hasOption64);

            // The separator is appended only when the header block has text, so an empty header
            // adds nothing to the body.
            if (headerLabels.length() > 0)
            {
                headerLabels.append(StringDecoder.decode(new byte[] {}));
            }

            // If there is no Html body, try to use text body
            if (StringHelper.isNullOrEmpty(htmlCnt) && !StringHelper.isNullOrEmpty(bodyText))
            {
                // Inside the header branch, the text body is decoded first so that the header and
                // CSS have content to be inserted into.
                htmlCnt = TextCodec.decodeTextWith(bodyText, getCodec());
            }

            QuoteInserter insertor = new QuoteInserter();
            // CSS styles are inserted into the body first, and QuoteInserter then places the
            // header text into that result.
            insertor.setBody(MhtMessageFormatter.insertIntoBody(htmlCnt, formatter.getCssStyles()));

            htmlCnt = insertor.insertText(headerLabels.toString());
        }

        // Prepare linked resources to be added into an html
        List<AttachmentBase> resources = new List<AttachmentBase>();

        // Other linked resources
        for (LinkedResource res : getLinkedResources())
        {
            resources.addItem(res);
        }

        // Add attachments
        for (Attachment att : getAttachments())
        {
            resources.addItem(att);
        }

        // Linked resources from HTML alternative view
        AlternateView htmlView = getHtmlAlternateView();
        if (htmlView != null)
        {
            for (LinkedResource att : htmlView.getLinkedResources())
            {
                resources.addItem(att);
            }
        }

        if (options.getEmbedResources())
        {
            for (AttachmentBase att : resources)
            {
                // With embedding on, each resource is built into the HTML in turn, each call
                // working on the output of the previous one.
                htmlCnt = buildMimePart(htmlCnt, att);
            }
        }
        else if (options.getSaveResourceHandler() != null)
        {
            for (AttachmentBase lr : resources)
            {
                String[] refs = new String[] {null};
                // The handler receives a one-element array as an output slot for the reference;
                // refs[0] stays null if the handler does not set it. When neither option applies,
                // resources are left out of the HTML.
                options.getSaveResourceHandler().invoke(lr, refs);

                // Add references into the body
                htmlCnt = combineMimePart(htmlCnt, lr, refs[0]);
            }
        }

        // This second fallback covers bodies processed without bit 1, where the earlier text
        // decoding did not run.
        if (StringHelper.isNullOrEmpty(htmlCnt) && !StringHelper.isNullOrEmpty(bodyText))
        {
            htmlCnt = TextCodec.decodeTextWith(bodyText, getCodec());
        }

        if (StringHelper.indexOf(htmlCnt, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultCodePageType()) >= 0 || StringHelper.indexOf(htmlCnt, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultCodePageType()) >= 0)
        {
            // Do nothing, it is fully formatted html
        }
        else
        {
            // Content lacking both markers is wrapped through a format string; content containing
            // either one is written as it stands.
            htmlCnt = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {htmlCnt});
        }

        // The preferred encoding takes precedence, and the message codec is used only when there
        // is none.
        EncodingProvider encoding = getPreferredEncoding();
        if (encoding == null)
        {
            encoding = getCodec();
        }

        StreamWriter writer = new StreamWriter(stream, encoding);
        writer.write(htmlCnt);

        // The writer is flushed but not closed, so the caller still owns the stream and can keep
        // using it.
        writer.flush();
    }
}
