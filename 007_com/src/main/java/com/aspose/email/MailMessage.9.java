/*
 * Builds a message's parts model from a parsed multipart tree and renders the message as MHT or
 * HTML text. The walk starts in collectAlternativeParts, goes down through addMultipartParts and
 * addRelatedParts, and sorts each child by its media-type index into alternate views, linked
 * resources, attachments or the two one-element holders amtpart and amrpart. Those holders are
 * shared by the whole walk, so the first qualifying part fills a holder and later ones become
 * attachments. prepareMht adjusts a deepClone() copy according to MHT flag bits, and writeHtml
 * writes a composed HTML body to a stream. Static helpers read or rewrite the encoding declaration
 * inside HTML text.
 */
package com.aspose.email;
import com.aspose.email.internal.core.Base64Encoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import java.util.Iterator;

/**
 * Represents an e-mail message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable {

    private final Dictionary properties = new Dictionary();

    /**
     * Filled during the multipart walk: addMultipartParts appends one view per alternative or
     * plain child, and each related child gets its own resources.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /**
     * Raw body text, decoded through MailTextCodec whenever no HTML body is available (prepareMht,
     * writeHtml).
     */
    String bodyText;
    String htmlBody;
    boolean bodyChanged;
    MessageHeaders bodyPart;
    /**
     * Encoding whose web name is written into HTML declarations by prepareMht and
     * replaceContentLocation.
     */
    TextEncoding contentLocation;
    private MsgDocument encryptionInfo;
    boolean preserveBody;

    private static final String ENCODED_TEXT = EncodedStrings.decode(new byte[]{});


    private static final String ENCODED_TEXT_ALT = EncodedStrings.decode(new byte[]{});

    boolean isHtmlLoaded = false;

    /**
     * Sorts the children of one multipart entity. amtpart and amrpart are one-element arrays used
     * as out slots shared with the caller, so a slot filled here stays filled for every later
     * sibling and nested part.
     */
    private void addMultipartParts(MultipartEntity2 multipart,
                                   final AttachmentInfo[] amtpart, final AttachmentInfo[] amrpart) {
        Iterator<AttachmentInfo> enumerator = multipart.getParts().iterator();

        while (enumerator.hasNext()) {
            AttachmentInfo mp = enumerator.next();
            String contentType = mp.getContentType().getMediaType();

            // The index returned for the media type picks the branch. Cases 15 and 16 cast the
            // part to MultipartEntity2, so parts mapped to those indexes must be multipart
            // entities.
            switch (MediaTypeIndex.indexOf(contentType)) {
                case 15:
                    // Nested multipart: handed on with the same slot arrays, so the first-wins
                    // rule spans nesting levels.
                    processChildParts((MultipartEntity2) mp, amtpart, amrpart);
                    break;
                case 16:
                    {
                        AlternateView alternateView = new AlternateView();
                        alternateView.setContentType(mp.getContentType());
                        alternateView.setContentId(mp.getContentId());
                        alternateView.setTransferEncoding(mp.getTransferEncoding());

                        // also need to get its linked resources
                        addRelatedParts((MultipartEntity2) mp, alternateView, amtpart, amrpart);
                        // add the main alternate view
                        getAlternateViews().addItem(alternateView);
                    }
                    break;
                case 18:
                    // The slot takes this part only if the slot is still empty and the part either
                    // has no disposition or a disposition type other than the fixed one. For
                    // example, the first such part with no disposition fills amtpart[0], and a
                    // second one becomes an attachment.
                    if (amtpart[0] == null && (mp.getContentDisposition() == null || !StringHelper
                            .areEqual(mp.getContentDisposition().getDispositionType(),
                                    EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        amtpart[0] = mp;
                    } else {
                        addAttachment2(mp);
                    }
                    break;
                case 19:
                    if (amrpart[0] == null && (mp.getContentDisposition() == null || !StringHelper
                            .areEqual(mp.getContentDisposition().getDispositionType(),
                                    EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        amrpart[0] = mp;
                    } else {
                        addAttachment2(mp);
                    }
                    break;
                default:
                    // Any other media type becomes a bare alternate view with no linked resources.
                    AlternateView av = new AlternateView();
                    av.setContentType(mp.getContentType());
                    av.setContentId(mp.getContentId());
                    av.setTransferEncoding(mp.getTransferEncoding());
                    getAlternateViews().addItem(av);
                    break;
            }
        }
    }

    /**
     * Walks the children of a related multipart for one alternate view. Unlike the other walkers
     * it fills the slots without checking disposition, and it makes every other child a linked
     * resource of that view rather than of the message.
     */
    private void addRelatedParts(MultipartEntity2 multipart,
                                 AlternateView alternateView, final AttachmentInfo[] amtpart,
                                 final AttachmentInfo[] amrpart) {
        Iterator<AttachmentInfo> enumerator = multipart.getParts().iterator();

        while (enumerator.hasNext()) {
            AttachmentInfo mp = enumerator.next();

            String contentType = mp.getContentType().getMediaType();
            switch (MediaTypeIndex.indexOf(contentType)) {
                case 18:
                    if (amtpart[0] == null) {
                        amtpart[0] = mp;
                    } else {
                        addAttachment2(mp);
                    }
                    break;
                case 19:
                    if (amrpart[0] == null) {
                        amrpart[0] = mp;
                    } else {
                        addAttachment2(mp);
                    }
                    break;
                default:
                    addLinkedResource(mp, alternateView.getLinkedResources());
                    break;
            }
        }
    }

    /**
     * Copies only content id, content type and transfer encoding into a new LinkedResource and
     * appends it to the given collection.
     */
    private void addLinkedResource(AttachmentInfo mp,
                                   LinkedResourceCollection resources) {
        LinkedResource resource = new LinkedResource();
        resource.setContentId(mp.getContentId());
        resource.setContentType(mp.getContentType());
        resource.setTransferEncoding(mp.getTransferEncoding());
        resources.addItem(resource);
    }

    /**
     * Makes an Attachment from a part and appends it to the message attachments.
     */
    private void addAttachment2(AttachmentInfo mp) {
        Attachment attachment = new Attachment();
        attachment.setContentType(mp.getContentType());
        // Disposition is copied before the name check, so the part's own name is used only when
        // the attachment still has no name after the copy.
        attachment.getDispositionInfo().copyFrom(mp.getContentDisposition());
        attachment.setTransferEncoding(mp.getTransferEncoding());

        if (StringHelper.isNullOrEmpty(attachment.getName())) {
            attachment.setName(mp.getName());
        }

        getAttachments().addItem(attachment);
    }

    /**
     * Top-level walk over the message's multipart children. Case 14 hands a nested multipart to
     * addMultipartParts. Cases 18 and 19 follow the same slot rule as in addMultipartParts, and
     * every other part becomes either an attachment or a message-level linked resource.
     */
    private void collectAlternativeParts(MultipartEntity2 multipart,
                                         final AttachmentInfo[] amtpart, final AttachmentInfo[] amrpart) {
        Iterator<AttachmentInfo> enumerator = multipart.getParts().iterator();

        while (enumerator.hasNext()) {
            AttachmentInfo mp = enumerator.next();

            String contentType = mp.getContentType().getMediaType();
            switch (MediaTypeIndex.indexOf(contentType)) {
                case 14:
                    addMultipartParts((MultipartEntity2) mp, amtpart, amrpart);
                    break;
                case 18:
                    if (amtpart[0] == null && (mp.getContentDisposition() == null || !StringHelper
                            .areEqual(mp.getContentDisposition().getDispositionType(),
                                    EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        amtpart[0] = mp;
                    } else {
                        addAttachment2(mp);
                    }
                    break;
                case 19:
                    if (amrpart[0] == null && (mp.getContentDisposition() == null || !StringHelper
                            .areEqual(mp.getContentDisposition().getDispositionType(),
                                    EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        amrpart[0] = mp;
                    } else {
                        addAttachment2(mp);
                    }
                    break;
                default:
                    // A default part is an attachment when it has no disposition and its media
                    // type starts with a fixed prefix, or when its disposition type equals a fixed
                    // value. All remaining parts are kept as linked resources of the message.
                    if ((mp.getContentDisposition() == null && StringHelper.startsWith(contentType,
                            EncodedStrings.decode(new byte[]{}))) || (mp.getContentDisposition() != null && StringHelper
                            .areEqual(mp.getContentDisposition().getDispositionType(),
                                    EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        addAttachment2(mp);
                    } else {
                        addLinkedResource(mp, getLinkedResources());
                    }
                    break;
            }
        }
    }

    /**
     * Returns an adjusted deepClone() of this message for MHT output. It changes the HTML body and
     * its encoding declaration, applies the formatter or CSS, filters attachments, forces transfer
     * encodings and rebuilds headers, in that order, as set by the bits of getMhtFormatOptions().
     */
    private MailMessage prepareMht(MhtSaveOptions options) {
        int flags = options.getMhtFormatOptions();
        MailMessage message = deepClone();

        // Skipping inline images: group 1 of each regex match over the HTML body is removed from
        // the body. The body is rewritten only when at least one match exists.
        if (options.getSkipInlineImages()) {
            String pattern = EncodedStrings.decode(new byte[]{});

            Regex regex = new Regex(pattern);
            MatchCollection matches = regex.matches(message.getHtmlBody());

            if (matches.getCount() > 0) {
                ItemTarget sb = new ItemTarget(message.getHtmlBody());
                for (Object obj : matches) {
                    Match match = (Match) obj;
                    String captured = match.getGroups().get(1).getValue();
                    // A null or empty capture is skipped, because replacing empty text would
                    // change nothing useful.
                    if (captured == null)
                        continue;
                    if (!StringHelper
                            .areEqual(captured, StringHelper.EMPTY)) {
                        sb.replace(captured, StringHelper.EMPTY);
                    }
                }
                message.setHtmlBody(sb.toString());
            }
        }

        // A fixed marker is stripped first, and the checks that follow look for declaration
        // markers in the stripped text.
        if (!StringHelper.isNullOrEmpty(message.htmlBody)) {

            message.htmlBody =
                    StringHelper.replace(message.htmlBody,
                            EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);

            if (StringHelper
                    .indexOf(message.htmlBody,
                            EncodedStrings.decode(new byte[]{}), EncodingResolver.comparisonMode()) == -1) {
                // Where the first marker is absent and the second is found at a position above 0,
                // everything before that position is replaced by a formatted prefix carrying the
                // encoding's web name. For example, a match at 120 keeps characters 120 to the
                // end, since the substring length is length minus 120. A match at 0 leaves the
                // body unchanged.
                int contentTypeInd = StringHelper
                        .indexOf(message.htmlBody,
                                EncodedStrings.decode(new byte[]{}), EncodingResolver.comparisonMode());

                if (contentTypeInd > 0) {
                    ItemTarget finalHtmlBodyStartSb = new ItemTarget(1024);

                    finalHtmlBodyStartSb
                            .appendFormat(EncodedStrings.decode(new byte[]{}),
                                    new Object[]
                                            {
                                                    message.contentLocation.getWebName()
                                            });
                    finalHtmlBodyStartSb
                            .append(StringHelper
                                    .substring(message.htmlBody, contentTypeInd, message.htmlBody
                                            .length()
                                            - contentTypeInd));
                    message.setHtmlBody(finalHtmlBodyStartSb.toString());
                }
            } else if (StringHelper
                    .indexOf(message.htmlBody,
                            EncodedStrings.decode(new byte[]{}), EncodingResolver.comparisonMode()) != -1
                    && message.getSubjectEncodingValue() != null) {
                // In this branch no replacement is made unless contentLocation's name equals the
                // fixed name. The next branch is then not tried, even when contentLocation is set.
                if (message.contentLocation != null
                        && EncodedStrings.decode(new byte[]{}).equals(message.contentLocation.getName()))
                    replaceContentLocation(message, message.getSubjectEncodingValue());
            } else if (StringHelper
                    .indexOf(message.htmlBody,
                            EncodedStrings.decode(new byte[]{}), EncodingResolver.comparisonMode()) != -1
                    && message.contentLocation != null) {
                replaceContentLocation(message, message.contentLocation);
            }

        } else {
            // With no HTML body, the plain text is decoded into the HTML body. The replaced
            // encoding is swapped for its replacement, and decoding without an encoding is used
            // when the message has none.
            if (message.bodyText != null) {
                message.setHtmlBody(message.getEncoding() != null
                        ? MailTextCodec
                        .decodeText(
                                message.bodyText,
                                (message.getEncoding()
                                        .equals(TextEncoding.getReplacedEncoding())
                                        ? TextEncoding.getReplacementEncoding()
                                        : message
                                        .getEncoding()))
                        : MailTextCodec
                        .decodeText(message.bodyText));
            } else {
                // With neither HTML nor text, the body becomes a fixed template filled with the
                // encoding's web name.
                message
                        .setHtmlBody(StringHelper
                                .format(EncodedStrings.decode(new byte[]{}),
                                        new Object[]
                                                {
                                                        message.contentLocation.getWebName()
                                                }));
            }
        }

        // Bit 1 runs the full MhtMessageFormatter pass. Otherwise only the CSS from the options is
        // inserted before the body tag.
        if ((flags & 1) == 1) {
            MhtMessageFormatter formatter = new MhtMessageFormatter(options);
            formatter.formatMessage(message, flags);
        } else {
            message.setHtmlBody(MhtMessageFormatter.insertBeforeBodyTag(message.getHtmlBody(), options.getCssStyles()));
        }

        // When bit 2 is clear, non-inline attachments are removed. Iterating backward keeps the
        // remaining indexes valid after each removeAt.
        if ((flags & 2) != 2) {
            for (int i = message.getAttachments().size() - 1; i >= 0; i--)
                if (!message.getAttachments().get_Item(i).getContentDisposition().getInline())
                    message.getAttachments().removeAt(i);
        }

        // Bit 8 sets transfer encoding 3 on every alternate view, every view's linked resources,
        // every attachment and every message-level linked resource.
        if ((flags & 8) == 8) {
            Iterator<AlternateView> iterator = message.getAlternateViews().iterator();
            while (iterator.hasNext()) {
                AlternateView asv = iterator.next();
                asv.setTransferEncoding(3);
                Iterator<LinkedResource> iterator1 = asv.getLinkedResources().iterator();
                while (iterator1.hasNext()) {
                    LinkedResource lr = iterator1.next();
                    lr.setTransferEncoding(3);
                }
            }
            Iterator<Attachment> attachIterator = message.getAttachments().iterator();
            while (attachIterator.hasNext()) {
                Attachment att = attachIterator.next();
                att.setTransferEncoding(3);
            }
            Iterator<LinkedResource> lrIterator = message.getLinkedResources().iterator();
            while (lrIterator.hasNext()) {
                LinkedResource lr = lrIterator.next();
                lr.setTransferEncoding(3);
            }
        }

        // keep a single header value across the header reset
        final String keptHeaderValue = message.getHeaders().get_Item(
                EncodedStrings.decode(new byte[]{}));
        // Clearing drops every header. Only the kept value, when non-empty, and the header named
        // by NameTable.getName(16) with a fixed value are put back.
        message.getHeaders().clear();
        if (!(StringHelper.isNullOrEmpty(keptHeaderValue))) {
            message
                    .getHeaders()
                    .set_Item(
                            EncodedStrings.decode(new byte[]{}), keptHeaderValue);

        }
        message
                .getHeaders()
                .set_Item(
                        NameTable.getName(16),
                        EncodedStrings.decode(new byte[]{}));

        return message;
    }

    /**
     * Rewrites the first encoding declaration in message.htmlBody to name cl. The text between the
     * end of the marker and the next '>' is taken out, then replaced everywhere it occurs with
     * cl's web name followed by a quote. For example, with the marker at 10, a marker length of 8
     * and '>' at 30, positions 18 to 29 are taken out.
     */
    private void replaceContentLocation(MailMessage message, TextEncoding cl) {
        int contentLocationInd =
                StringHelper.indexOf(message.htmlBody, EncodedStrings.decode(new byte[]{}),
                        EncodingResolver.comparisonMode());
        if (contentLocationInd != -1) {
            int contentTypeEndInd =
                    StringHelper.indexOfFrom(message.htmlBody, ">", contentLocationInd);
            String contentLocationHeader = StringHelper
                    .substring(message.htmlBody, contentLocationInd
                                    + EncodedStrings.decode(new byte[]{}).length(),
                            contentTypeEndInd
                                    - (contentLocationInd + EncodedStrings.decode(new byte[]{}).length()));

            message.htmlBody =
                    StringHelper.replace(message.htmlBody, contentLocationHeader,
                            StringHelper.concat(new Object[]
                                    {
                                            cl.getWebName(), Character.valueOf('"')
                                    }));
        }
    }

    /**
     * Finds the last encoding declaration in an HTML string and resolves its value with the quotes
     * stripped. It returns null for null or empty input, when no marker is found, or when
     * EncodingResolver.resolve throws a RuntimeException.
     */
    static TextEncoding parseContentLocation(String value) {
        if (StringHelper.isNullOrEmpty(value))
            return null;
        TextEncoding textEncoding = null;
        int contentLocationInd =
                StringHelper.lastIndexOf(value, EncodedStrings.decode(new byte[]{}),
                        EncodingResolver.comparisonMode());
        if (contentLocationInd != -1) {
            // The value ends at the first '>' after the marker, measured from the marker start,
            // and its length is that end minus the marker's end position.
            int contentTypeEndInd =
                    StringHelper.indexOfFrom(value, ">", contentLocationInd);
            String contentLocationHeader = StringHelper
                    .substring(value, contentLocationInd
                                    + EncodedStrings.decode(new byte[]{}).length(),
                            contentTypeEndInd
                                    - (contentLocationInd + EncodedStrings.decode(new byte[]{}).length()));

            try {
                contentLocationHeader = StringHelper.replace(contentLocationHeader, "\"",
                        StringHelper.EMPTY);

                textEncoding = EncodingResolver.resolve(contentLocationHeader);

            } catch (RuntimeException ex) {
                // an unresolvable encoding name leaves the result null
            }
        }

        return textEncoding;
    }

    /**
     * Writes this message as HTML to the stream. The steps run in order: an optional header block,
     * resource embedding or reference rewriting, a plain-text fallback, then writing with the
     * chosen encoding.
     */
    private void writeHtml(Stream stream, HtmlSaveOptions options) {
        String contentBlocks = getHtmlBody();


        // Bit 1 turns on the header block. Bits 2, 4, 8, 0x10, 0x20 and 0x40 each set one flag
        // passed to buildHeaderBlock in the order shown.
        if ((options.getHtmlFormatOptions() & 1) == 1) {
            boolean includeSubject = (options.getHtmlFormatOptions() & 2) == 2;
            boolean includeFrom = (options.getHtmlFormatOptions() & 4) == 4;
            boolean includeHeader = (options.getHtmlFormatOptions() & 8) == 8;
            boolean highlightImportance = (options.getHtmlFormatOptions() & 0x10) == 16;
            boolean displayErrors = (options.getHtmlFormatOptions() & 0x20) == 32;
            boolean showCc = (options.getHtmlFormatOptions() & 0x40) == 64;

            MhtMessageFormatter formatter = new MhtMessageFormatter();

            ItemTarget sbHeader = formatter
                    .buildHeaderBlock(this, includeSubject, includeHeader,
                            true, includeFrom, highlightImportance,
                            displayErrors, showCc);

            // A fixed separator is appended only when the header block has content.
            if (sbHeader.length() > 0) {
                sbHeader
                        .append(EncodedStrings.decode(new byte[]{}));
            }


            // Without an HTML body, the decoded plain text follows the header block and both are
            // wrapped in a fixed template with the formatter's CSS. Otherwise the CSS goes before
            // the body tag and TagInsertingFormatter places the header block inside the existing
            // markup.
            if (StringHelper
                    .isNullOrEmpty(contentBlocks)) {
                if (bodyText != null) {
                    sbHeader.append(MailTextCodec
                            .decodeText(bodyText, getEncoding()));
                }
                contentBlocks =
                        StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]
                                        {
                                                formatter.getCssStyles(), sbHeader
                                        });
            } else {
                TagInsertingFormatter insertTag = new TagInsertingFormatter();
                insertTag
                        .setContent(MhtMessageFormatter
                                .insertBeforeBodyTag(contentBlocks, formatter.getCssStyles()));
                contentBlocks = insertTag.insertInTag(sbHeader.toString());
            }

        }

        // Resources are collected in this order: message linked resources, attachments, then the
        // HTML view's linked resources. Each replacement below rewrites the string seen by the
        // next one, so this order decides which entry replaces a reference they share.
        List<AttachmentBase> resources = new List<AttachmentBase>();
        Iterator<LinkedResource> it = getLinkedResources().iterator();
        while (it.hasNext())
            resources.addItem(it.next());

        Iterator<Attachment> it2 = getAttachments().iterator();
        while (it2.hasNext())
            resources.addItem(it2.next());
        AlternateView htmlView = findHtmlView();
        if (htmlView != null) {
            Iterator<LinkedResource> linkedResources = htmlView.getLinkedResources().iterator();
            while (linkedResources.hasNext())
                resources.addItem(linkedResources.next());
        }

        // Embedding inlines every resource into the body. Otherwise a save handler, if set, is
        // called once per resource with a one-element array to fill with the URL that replaces
        // that resource's content-id reference. With neither, references are left as they are.
        if (options.getEmbedResources()) {
            Iterator<AttachmentBase> iterEmbed = resources.iterator();

            while (iterEmbed.hasNext()) {
                AttachmentBase ab = iterEmbed.next();
                contentBlocks = embedResource(contentBlocks, ab);
            }
        } else {
            if (options.getSaveResourceHandler() != null) {
                for (AttachmentBase ab : resources) {
                    String[] linkUrl = {null};
                    options.getSaveResourceHandler().invoke(ab, linkUrl);
                    contentBlocks = replaceResourceReference(contentBlocks, ab, linkUrl[0]);
                }
            }
        }


        // Runs after resource handling, so decoded plain text is used only when no HTML content
        // was produced at all.
        if (StringHelper.isNullOrEmpty(contentBlocks) && !StringHelper.isNullOrEmpty(bodyText)) {
            contentBlocks = MailTextCodec.decodeText(bodyText, getEncoding());
        }

        // The body encoding wins, and getEncoding() is the fallback when it is null.
        TextEncoding bodyEncoding = getBodyEncodingValue();

        if (bodyEncoding == null)
            bodyEncoding = getEncoding();

        // The writer is flushed but not closed, so this method does not close the caller's stream.
        StreamWriter sw = new StreamWriter(stream, bodyEncoding);
        sw.write(contentBlocks);
        sw.flush();
    }


    /**
     * Replaces a resource's content-id reference in the HTML with a prefix built from its media
     * type plus its bytes in base64. The media type defaults to a fixed value when the content
     * type or its media type is missing.
     */
    private static String embedResource(String contentBlocks, AttachmentBase lr) {
        String mediaType = EncodedStrings.decode(new byte[]{});
        if (lr.getContentType() != null && !StringHelper.isNullOrEmpty(lr.getContentType().getMediaType()))
            mediaType = lr.getContentType().getMediaType();

        String unencodedImagePrefix =
                StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]
                        {
                                mediaType
                        });


        // The resource stream must be a MemoryStream; the cast fails for any other stream type.
        String encodedContent =
                Base64Encoder.encode(((MemoryStream) lr.getStream()).toArray());

        String cid = StringHelper
                .format(EncodedStrings.decode(new byte[]{}), new Object[]
                        {
                                lr.getContentId()
                        });

        // When the body lacks the content-id reference and the resource has a parsed date, the
        // date's text becomes the string that gets replaced.
        if (!StringHelper.contains(contentBlocks, cid) && lr.getParsedDate() != null) {
            cid = lr.getParsedDate().toText();
        }
        String[] builtImage = {
                unencodedImagePrefix, encodedContent
        };

        contentBlocks = StringHelper.replace(contentBlocks, cid, StringHelper.concat(builtImage));
        return contentBlocks;
    }


    /**
     * Replaces every occurrence of the reference formatted from the resource's content id with
     * linkUrl.
     */
    private static String replaceResourceReference(String contentBlocks, AttachmentBase lr, String linkUrl) {
        return StringHelper
                .replace(contentBlocks, StringHelper.format(
                                EncodedStrings.decode(new byte[]{}), new Object[]
                                {
                                        lr.getContentId()
                                }),
                        linkUrl);
    }

    /**
     * Returns first alternate view of HTML type
     *
     * @return First alternate view
     */
    AlternateView findHtmlView() {
        AlternateView htmlView = null;

        Iterator<AlternateView> iter = getAlternateViews().iterator();
        while (iter.hasNext()) {
            AlternateView av = iter.next();
            // The first view whose media type equals the HTML type under comparison mode 5 is
            // returned, and null is returned when no view matches.
            if (av.getContentType() != null && !StringHelper.isNullOrEmpty(av.getContentType().getMediaType()) &&
                    StringHelper.areEqual(av.getContentType().getMediaType(), MediaTypeNames$Text.HTML, (short) 5)) {
                return av;
            }
        }

        return htmlView;
    }

    /**
     * True when any alternate view or attachment has a media type ending in a fixed suffix, or a
     * content-type parameter with a fixed key whose value matches a fixed value. Linked resources
     * are not checked.
     */
    private boolean hasInlineResources() {
        Iterator<AttachmentBase> iter = getAllResources().iterator();
        while (iter.hasNext()) {
            AttachmentBase ab = iter.next();
            if (ab.getContentType() != null && (StringHelper
                    .endsWith(ab.getContentType().getMediaType(),
                            EncodedStrings.decode(new byte[]{})) ||
                    (ab.getContentType().getParameters().containsKey(
                            EncodedStrings.decode(new byte[]{})) &&
                            StringHelper.areEqual(ab.getContentType()
                                    .getParameters().get_Item(EncodedStrings.decode(new byte[]{})),
                                    EncodedStrings.decode(new byte[]{}),
                                    (short) 5))))
                return true;
        }
        return false;
    }

    /**
     * True when any alternate view or attachment has the fixed content-type parameter set to the
     * fixed value. Parts without a content type are skipped.
     */
    private boolean hasEncryptedParts() {
        Iterator<AttachmentBase> iter = getAllResources().iterator();
        while (iter.hasNext()) {
            AttachmentBase ab = iter.next();
            if (ab.getContentType() != null && ab.getContentType().getParameters()
                    .containsKey(EncodedStrings.decode(new byte[]{})) && StringHelper
                    .areEqual(ab.getContentType().getParameters()
                            .get_Item(EncodedStrings.decode(new byte[]{})),
                            EncodedStrings.decode(new byte[]{}), (short) 5))
                return true;
        }
        return false;
    }

    /**
     * Builds a new list each call with alternate views first, then attachments. Linked resources
     * are not included.
     */
    private List<AttachmentBase> getAllResources() {
        List<AttachmentBase> allResources =
                new List<AttachmentBase>();
        for (AttachmentBase ab : getAlternateViews())
            allResources.addItem(ab);
        for (AttachmentBase a : getAttachments())
            allResources.addItem(a);

        return allResources;
    }

    /**
     * Replaces, within source, the span from the nearest open marker before the first keyword
     * through the keyword's end with a formatted replacement. found[0] reports whether the keyword
     * was found inside such an open tag, and it stays true when any argument is null or empty and
     * source is returned unchanged.
     */
    private static String replaceTagSection(String source, String keyword, String replacement, boolean[] found) {
        found[0] = true;

        if (StringHelper.isNullOrEmpty(source) || StringHelper.isNullOrEmpty(keyword) ||
                StringHelper.isNullOrEmpty(replacement)) {
            return source;
        }

        int idx = StringHelper.indexOf(source, keyword);

        if (idx == -1) {
            found[0] = false;
            return source;
        }

        String left = StringHelper.substring(source, 0, idx);
        // Both markers are searched only in the text before the keyword. When neither is found,
        // both indexes are -1 and the replacement is not made.
        int startIdx = StringHelper
                .lastIndexOf(left, EncodedStrings.decode(new byte[]{}), (short) 5);
        int endIdx = StringHelper
                .lastIndexOf(left, EncodedStrings.decode(new byte[]{}), (short) 5);
        String emptyText = StringHelper.EMPTY;

        // The open marker lying after the last close marker means the keyword sits inside an open
        // tag. For example, with startIdx 5 and a 4-character keyword at 20, positions 5 to 23 are
        // replaced wherever that text occurs.
        if (startIdx > endIdx) {
            String openTag = EncodedStrings.decode(new byte[]{});
            return StringHelper
                    .replace(source, StringHelper
                                    .substring(source, startIdx, idx + keyword.length() - startIdx),
                            StringHelper.format(openTag, new Object[]
                                    {
                                            replacement
                                    }));
        }

        found[0] = false;
        return source;
    }

}
