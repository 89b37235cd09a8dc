/*
 * Turns a parsed MIME tree into the message's body parts, alternate views, linked resources and
 * attachments, and renders the message either as a copy prepared for MHT output or as HTML written
 * to a stream. distributeParts, collectMixedParts, collectAlternateViews and
 * collectRelatedResources call one another by the media type's index in headerTypeMap. They share
 * two one-element arrays that act as out-slots for the main and the alternate body part, so the
 * first qualifying part anywhere in the tree keeps a slot and later candidates become attachments.
 * buildMhtMessage edits the copy returned by deepClone according to MhtSaveOptions bit flags.
 * saveHtml builds the HTML, rewrites resource references, reports progress through progressHandler
 * and writes the text with the body encoding.
 */
package com.aspose.email;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import java.util.Iterator;

public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static final String FirstResourceString = ResourceStringDecoder.decode(new byte[] {});
    private static final String SecondResourceString = ResourceStringDecoder.decode(new byte[] {});
    private static final String ThirdResourceString = ResourceStringDecoder.decode(new byte[] {});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String plainBody;
    String htmlBody;
    AsciiEncoder bodyEncoding;
    boolean disposed;
    MailSource mimeEntity;
    AsciiEncoder baseLocation;
    private AlternateView alternateView;
    Stream sourceStream;
    /**
     * saveHtml sets this at entry and resets it to null in its finally block, even when saving
     * throws.
     */
    private ConversionProgressEventHandler progressHandler;

    /**
     * Only the first child is classified by media type; each later child becomes an attachment.
     * bodyPart and altBodyPart are one-element arrays used as out-parameters, and a slot filled by
     * an earlier call stays filled. An empty container returns without changing anything.
     */
    private void distributeParts(MimePartContainer container, MimePart2[] bodyPart,
            MimePart2[] altBodyPart)
    {
        if (container.getChildren().size() < 1)
        {
            return;
        }

        String mediaType = ((MimePart2)container.getChildren().get_Item(0)).getContentType().getMediaType();

        // Index 16 hands the first child to collectMixedParts, index 14 to collectAlternateViews,
        // and index 19 lets it compete for the alternate slot; any other index goes to the default
        // branch.
        switch (headerTypeMap.indexOf(mediaType))
        {
            case 0x10:
                collectMixedParts(((MimePartContainer)container.getChildren().get_Item(0)), bodyPart, altBodyPart);
                break;

            case 0x13:
                // The first child takes the alternate slot only if that slot is still empty and
                // the part has no disposition, or has a disposition type different from the
                // decoded string; otherwise it is kept as an attachment so that the part is not
                // lost.
                if (altBodyPart[0] == null && (((MimePart2)container.getChildren().get_Item(0)).getDisposition() == null || !StringHelper.equalsWithComparison(((MimePart2)container.getChildren().get_Item(0)).getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}) , (short)5)))
                {
                    altBodyPart[0] = (MimePart2)container.getChildren().get_Item(0);
                }
                else
                {
                    addAttachment2((MimePart2)container.getChildren().get_Item(0));
                }

                break;

            case 14:
                collectAlternateViews(((MimePartContainer)container.getChildren().get_Item(0)), bodyPart, altBodyPart);
                break;

            default:
                // A media type starting with the decoded prefix can claim the main body slot under
                // the same disposition test; every other media type becomes an attachment.
                if (StringHelper.startsWith(mediaType, ResourceStringDecoder.decode(new byte[]{}), (short)5))
                {
                    if (bodyPart[0] == null && (((MimePart2)container.getChildren().get_Item(0)).getDisposition() == null || !StringHelper.equalsWithComparison(((MimePart2)container.getChildren().get_Item(0)).getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[]{}), (short)5)))
                    {
                        bodyPart[0] = (MimePart2)container.getChildren().get_Item(0);
                    }
                    else
                    {
                        addAttachment2((MimePart2)container.getChildren().get_Item(0));
                    }
                }
                else
                {
                    addAttachment2((MimePart2)container.getChildren().get_Item(0));
                }

                break;
        }

        // Everything after the first part is added as attachments.
        for (int i = 1; i < container.getChildren().size(); i++)
        {
            // A nested container is flattened one level: each of its direct children is added as
            // an attachment, but the container itself is not. A child that is itself a container
            // is passed to addAttachment2 as a single part.
            if (com.aspose.email.internal.hu.TypeCast.as(container.getChildren().get_Item(i), MimePartContainer.class) != null)
            {
                MimePartContainer mpc = (MimePartContainer)com.aspose.email.internal.hu.TypeCast.as(container.getChildren().get_Item(i), MimePartContainer.class);
                Iterator<MimePart2> en = mpc.getChildren().iterator();

                while (en.hasNext())
                {
                    MimePart2 child = en.next();
                    addAttachment2(child);
                }
            }
            else
            {
                addAttachment2((MimePart2)container.getChildren().get_Item(i));
            }

        }
    }

    /**
     * Two indices compete for the main and alternate body slots using the disposition test from
     * distributeParts. Index 15 recurses into distributeParts, and index 16 builds an
     * AlternateView whose linked resources come from the part's children. Any other type yields an
     * AlternateView holding only the content type, id and transfer encoding. Views are appended in
     * child order.
     */
    private void collectAlternateViews(MimePartContainer container, MimePart2[] bodyPart,
            MimePart2[] altBodyPart)
    {

        for (MimePart2 part : container.getChildren())
        {
            String mediaType = part.getContentType().getMediaType();

            switch (headerTypeMap.indexOf(mediaType))
            {
                case 18:
                    if (bodyPart[0] == null && (part.getDisposition() == null || !StringHelper.equalsWithComparison(part.getDisposition().getDispositionType(),ResourceStringDecoder.decode(new byte[]{}) ,(short)5)))
                    {
                        bodyPart[0] = part;
                    }
                    else
                    {
                        addAttachment2(part);
                    }

                    break;

                case 19:
                    if (altBodyPart[0] == null && (part.getDisposition() == null || !StringHelper.equalsWithComparison(part.getDisposition().getDispositionType(),ResourceStringDecoder.decode(new byte[]{}) ,(short)5)))
                    {
                        altBodyPart[0] = part;
                    }
                    else
                    {
                        addAttachment2(part);
                    }

                    break;

                case 15:
                    // The recursion shares the same slot arrays, so a body part found deeper in
                    // the tree still blocks later candidates at this level.
                    distributeParts((MimePartContainer)part, bodyPart, altBodyPart);
                    break;

                case 16:
                    AlternateView altView = new AlternateView();
                    altView.setContentType(part.getContentType());
                    altView.setContentId(part.getId());
                    altView.setTransferEncoding(part.getEncodingType());
                    // Related resources are collected before the view is added, so the view enters
                    // the collection already holding its linked resources.
                    collectRelatedResources((MimePartContainer)part, altView, bodyPart, altBodyPart);
                    getAlternateViews().addItem(altView);
                    break;

                default:
                    AlternateView altView1 = new AlternateView();
                    altView1.setContentType(part.getContentType());
                    altView1.setContentId(part.getId());
                    altView1.setTransferEncoding(part.getEncodingType());
                    getAlternateViews().addItem(altView1);
                    break;
            }
        }
    }

    /**
     * Unlike the other walkers, body candidates here claim an empty slot without a disposition
     * check, and a filled slot sends the part to attachments. Every other child, nested containers
     * included, becomes a linked resource of the given view rather than of the message.
     */
    private void collectRelatedResources(MimePartContainer container, AlternateView view,
            MimePart2[] bodyPart, MimePart2[] altBodyPart)
    {

        for (MimePart2 part : container.getChildren())
        {
            String mediaType = part.getContentType().getMediaType();

            switch (headerTypeMap.indexOf(mediaType))
            {
                case 18:
                    if (bodyPart[0] == null)
                    {
                        bodyPart[0] = part;
                    }
                    else
                    {
                        addAttachment2(part);
                    }

                    break;

                case 19:
                    if (altBodyPart[0] == null)
                    {
                        altBodyPart[0] = part;
                    }
                    else
                    {
                        addAttachment2(part);
                    }

                    break;

                default:
                    addLinkedResource(part, view.getLinkedResources());
                    break;
            }
        }
    }

    /**
     * Copies only the content id, content type and transfer encoding from the part; no part data
     * is read here.
     */
    private void addLinkedResource(MimePart2 part, LinkedResourceCollection linkedResources)
    {
        LinkedResource lr = new LinkedResource();
        lr.setContentId(part.getId());
        lr.setContentType(part.getContentType());
        lr.setTransferEncoding(part.getEncodingType());
        linkedResources.addItem(lr);
    }

    private void addAttachment2(MimePart2 part)
    {
        Attachment a = new Attachment();
        a.setContentType(part.getContentType());
        // The disposition is copied into the attachment's own disposition object before the name
        // check. Only if getName() is still null or empty after that copy does the part's
        // getName2() value fill it.
        a.getDispositionInternal().copyFrom(part.getDisposition());
        a.setTransferEncoding(part.getEncodingType());

        if (StringHelper.isNullOrEmpty(a.getName()))
        {
            a.setName(part.getName2());
        }

        getAttachments().addItem(a);
    }

    /**
     * Two indices claim the main or alternate body slot under the disposition test, and index 14
     * recurses into collectAlternateViews. Any other child becomes either an attachment or a
     * message-level linked resource.
     */
    private void collectMixedParts(MimePartContainer container, MimePart2[] bodyPart,
            MimePart2[] altBodyPart)
    {

        for (MimePart2 part : container.getChildren())
        {
            String mediaType = part.getContentType().getMediaType();

            switch (headerTypeMap.indexOf(mediaType))
            {
                case 19:
                    if (altBodyPart[0] == null && (part.getDisposition() == null || !StringHelper.equalsWithComparison(part.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[]{}), (short)5)))
                    {
                        altBodyPart[0] = part;
                    }
                    else
                    {
                        addAttachment2(part);
                    }

                    break;

                case 18:
                    if (bodyPart[0] == null && (part.getDisposition() == null || !StringHelper.equalsWithComparison(part.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[]{}), (short)5)))
                    {
                        bodyPart[0] = part;
                    }
                    else
                    {
                        addAttachment2(part);
                    }

                    break;

                case 14:
                    collectAlternateViews((MimePartContainer)part, bodyPart, altBodyPart);
                    break;

                default:
                    // && binds tighter than ||, so there are two independent attachment cases: no
                    // disposition and a media type ending with the decoded suffix, or a
                    // disposition type equal to the decoded string. Anything else, such as a part
                    // with a disposition of another type, becomes a linked resource.
                    if (part.getDisposition() == null && StringHelper.endsWith(mediaType, ResourceStringDecoder.decode(new byte[]{})) || (part.getDisposition() != null && StringHelper.equalsWithComparison(part.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[]{}), (short)5)))
                    {
                        addAttachment2(part);
                    }
                    else
                    {
                        addLinkedResource(part, getLinkedResources());
                    }

                    break;
            }
        }
    }

    /**
     * Every change targets message, the object deepClone returned, and that object is the result.
     * Bit 1 of the format options chooses the full formatter, bit 2 keeps non-inline attachments
     * and bit 8 resets transfer encodings.
     */
    private MailMessage buildMhtMessage(MhtSaveOptions options)
    {
        int mhtFormatOptions = options.getMhtFormatOptions();
        MailMessage message = deepClone();

        // Each regex match whose first group is non-empty has that captured text replaced by an
        // empty string; the body is rewritten only when at least one match exists.
        if (options.getSkipInlineImages())
        {
            final String pattern = ResourceStringDecoder.decode(new byte[]{});
            MatchCollection matches = new Regex(pattern).matches(message.getHtmlBody());

            if (matches.getCount() > 0)
            {
                HtmlStringBuilder htmlBuilder = new HtmlStringBuilder(message.getHtmlBody());
                Iterator enumerator = matches.iterator();

                while (enumerator.hasNext())
                {
                    Match match = (Match)enumerator.next();
                    String outerSrc = match.getGroups().get(1).getValue();

                    if (outerSrc != null && !StringHelper.areEqual(outerSrc, StringHelper.Empty))
                    {
                        htmlBuilder.replace(outerSrc, StringHelper.Empty);
                    }
                }

                message.setHtmlBody(htmlBuilder.toString());
            }
        }

        if (!StringHelper.isNullOrEmpty(message.getHtmlBody()))
        {
            // Two fixed substitutions on the HTML: one decoded string is removed, and another is
            // swapped for a third.
            message.setHtmlBody(StringHelper.replace(message.getHtmlBody(),
                    ResourceStringDecoder.decode(new byte[]{}), StringHelper.Empty));

            message.setHtmlBody(StringHelper.replace(message.getHtmlBody(),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{})));

            // Three exclusive cases follow. If the first decoded marker is absent, the content is
            // re-prefixed from a second marker. Otherwise, when the subject encoding is set and
            // baseLocation equals the special encoding, the subject encoding is used as the base.
            // Otherwise any non-null baseLocation is used.
            if (com.aspose.ms.System.StringHelper.indexOf(message.getHtmlBody(), ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultComparison()) == -1)
            {
                final String marker = ResourceStringDecoder.decode(new byte[]{});
                int startIndex = com.aspose.ms.System.StringHelper.indexOf(message.getHtmlBody(),
                        marker, EncodingUtils.getDefaultComparison());

                // A marker at position 0 or a missing marker leaves the HTML as it is. Example: a
                // marker at 40 in a 100-character body keeps substring(40, 60), the last 60
                // characters, after a prefix formatted from baseLocation's name; the first 40
                // characters are dropped.
                if (startIndex > 0)
                {
                    HtmlStringBuilder htmlBuilder = new HtmlStringBuilder(1024);
                    htmlBuilder.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[]{message.baseLocation.getName()});
                    htmlBuilder.append(com.aspose.ms.System.StringHelper.substring(message.getHtmlBody(),
                            startIndex, message.getHtmlBody().length() - startIndex));
                    message.setHtmlBody(htmlBuilder.toString());
                }
            }
            else if (message.getSubjectEncodingInternal() != null &&
                    message.baseLocation != null &&
                    EncodingUtils.areEqual(message.baseLocation,
                            AsciiEncoder.getSpecialEncoding()))
            {
                String html = buildHtmlWithBase(message.getHtmlBody(),
                        message.getSubjectEncodingInternal());
                // buildHtmlWithBase returns an empty string when it finds no marker, so an empty
                // result means the current body is kept.
                if (StringHelper.isNullOrEmpty(html) == false)
                {
                    message.setHtmlBody(html);
                }
            }
            else if (message.baseLocation != null)
            {
                String html = buildHtmlWithBase(message.getHtmlBody(),
                        message.baseLocation);
                if (StringHelper.isNullOrEmpty(html) == false)
                {
                    message.setHtmlBody(html);
                }
            }
        }
        else
        {
            // With no HTML, the plain body is decoded into the HTML body through StringCodec. The
            // special encoding is swapped for the fallback encoding first, and a null encoding
            // uses decodeDefault. With no plain body either, a decoded template is filled with
            // baseLocation's name.
            if (message.plainBody != null)
            {
                message.setHtmlBody(message.getEncoding() != null ?
                        StringCodec.decode(message.plainBody,
                                message.getEncoding().equals(AsciiEncoder.getSpecialEncoding()) ?
                                        AsciiEncoder.getFallbackEncoding() :
                                        message.getEncoding())
                        : StringCodec.decodeDefault(message.plainBody));
            }
            else
            {
                message.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{message.baseLocation.getName()}));
            }
        }

        // Bit 1 runs MhtMessageFormatter over the copy; without it, only the CSS styles from
        // options are inserted into the HTML.
        if ((mhtFormatOptions & 1) == 1)
        {
            (new MhtMessageFormatter(options)).formatMessage(message, mhtFormatOptions);
        }
        else
        {
            message.setHtmlBody(MhtMessageFormatter.insertIntoHtml(message.getHtmlBody(), options.getCssStyles()));
        }

        // Without bit 2, attachments that are not inline are removed. The loop runs from the end
        // so removeAt does not shift entries still to be visited. Example: with three attachments
        // where only index 1 is inline, index 2 and then index 0 are removed.
        if ((mhtFormatOptions & 2) != 2)
        {
            for (int i = message.getAttachments().size() - 1; i >= 0; i--)
            {
                if (message.getAttachments().get_Item(i).getContentDisposition().getInline() == false)
                {
                    message.getAttachments().removeAt(i);
                }
            }
        }

        // Bit 8 writes transfer encoding value 3 on every alternate view and its linked resources,
        // every attachment, and every message-level linked resource.
        if ((mhtFormatOptions & 8) == 8)
        {
            for (AlternateView view : message.getAlternateViews())
            {
                view.setTransferEncoding(3);

                for (LinkedResource lr : view.getLinkedResources())
                {
                    lr.setTransferEncoding(3);
                }
            }

            for (Attachment a : message.getAttachments())
            {
                a.setTransferEncoding(3);
            }

            for (LinkedResource lr : message.getLinkedResources())
            {
                lr.setTransferEncoding(3);
            }
        }

        // Only one header value survives. It is read before clear(), written back under a decoded
        // name if non-empty, and then the header named by KnownTagTable.getName(16) is set to a
        // decoded value.
        String key = message.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}));

        message.getHeaders().clear();

        if (!StringHelper.isNullOrEmpty(key))
        {
            message.getHeaders().set_Item(ResourceStringDecoder.decode(new byte[] {}), key);
        }

        message.getHeaders().set_Item(KnownTagTable.getName(16), ResourceStringDecoder.decode(new byte[] {}));
        return message;
    }

    /**
     * Takes the text between the end of a decoded marker and the next '>' and replaces it in the
     * HTML with the base's name followed by a double quote. Example: a marker of length 6 at index
     * 10 with '>' at 30 gives substring(16, 14), the characters 16 to 29. When the marker is
     * absent, it returns an empty string rather than the input.
     */
    private String buildHtmlWithBase(String html, AsciiEncoder base)
    {
        String newHtml = StringHelper.Empty;
        int startIndex = com.aspose.ms.System.StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultComparison());

        if (startIndex != -1)
        {
            int endIndex = StringHelper.indexOfFrom(html, ">", startIndex);
            newHtml = StringHelper.replace(html,
                    StringHelper.substring(html, startIndex + ResourceStringDecoder.decode(new byte[]{}).length(),
                            endIndex - (startIndex + ResourceStringDecoder.decode(new byte[]{}).length())),
                    StringHelper.concat(new Object[]{base.getName(), Character.valueOf('"')}));
        }

        return newHtml;
    }

    /**
     * Takes the text between a decoded marker and the next '>', strips double quotes, and looks
     * the result up with EncodingUtils.getEncodingByName. Null or empty input and a missing marker
     * both return null.
     */
    static AsciiEncoder parseContentLocation(String html)
    {
        if (StringHelper.isNullOrEmpty(html))
        {
            return null;
        }

        AsciiEncoder encoding = null;
        int startIndex = com.aspose.ms.System.StringHelper.findIndex(html, ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultComparison());

        if (startIndex != -1)
        {
            int endIndex = StringHelper.indexOfFrom(html, ">", startIndex);
            String fragment = StringHelper.substring(html, startIndex + ResourceStringDecoder.decode(new byte[]{}).length(),
                    endIndex - (startIndex + ResourceStringDecoder.decode(new byte[]{}).length()));

            try
            {
                encoding = EncodingUtils.getEncodingByName(
                        StringHelper.replace(fragment, "\"", StringHelper.Empty));
            }
            catch (RuntimeException x)
            {
                // An unrecognized encoding name leaves the result null.
            }
        }

        return encoding;
    }

    /**
     * Progress is reported as one type-0 event carrying the total, type-1 events as parts are
     * counted, and a final type-2 event after the write.
     */
    private void saveHtml(Stream stream, HtmlSaveOptions options)
    {
        try
        {
            progressHandler = options.getCustomProgressHandler();
            ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
            String html = StringHelper.Empty;

            if (baseLocation != null)
            {
                html = buildHtmlWithBase(getHtmlBody(), baseLocation);
            }

            // A base rewrite that produced nothing, or the lack of any baseLocation, falls back to
            // the unmodified HTML body.
            html = StringHelper.isNullOrEmpty(html) ? getHtmlBody() : html;

            // Bit 1 enables the header block, and bits 2, 4, 8, 0x10, 0x20 and 0x40 select its
            // field groups. For example, options 0x0B turn on the header, sender-and-to and
            // subject, and leave the rest off.
            if ((options.getHtmlFormatOptions() & 1) == 1)
            {
                boolean buildSenderAndTo = (options.getHtmlFormatOptions() & 2) == 2;
                boolean buildFromAndCc = (options.getHtmlFormatOptions() & 4) == 4;
                boolean buildSubject = (options.getHtmlFormatOptions() & 8) == 8;
                boolean buildAdditionalFields = (options.getHtmlFormatOptions() & 0x10) == 16;
                boolean buildFromAndTo = (options.getHtmlFormatOptions() & 0x20) == 32;
                boolean buildReceiverDate = (options.getHtmlFormatOptions() & 0x40) == 64;
                MhtMessageFormatter formatter = new MhtMessageFormatter();
                HtmlStringBuilder header = formatter.buildHeaderText(this,
                        buildSenderAndTo,
                        buildSubject,
                        true,
                        buildFromAndCc,
                        buildAdditionalFields,
                        buildFromAndTo,
                        buildReceiverDate);
                if (header.getLength() > 0)
                {
                    header.append(ResourceStringDecoder.decode(new byte[]{}));
                }

                // A message without HTML uses its plain body, decoded with getEncoding(), so the
                // header has content to be inserted into.
                if (StringHelper.isNullOrEmpty(html) && !StringHelper.isNullOrEmpty(plainBody))
                {
                    html = StringCodec.decode(plainBody, getEncoding());
                }

                // CSS is inserted into the HTML first; the filter then inserts the header text
                // into that result.
                TagInsertingTextFilter insertingFilter = new TagInsertingTextFilter();
                insertingFilter.setText(MhtMessageFormatter.insertIntoHtml(html, formatter.getCssStyles()));
                html = insertingFilter.insert(header.toString());
            }

            // Parts are gathered in this order: message linked resources, then attachments, then
            // the linked resources of the view from findHtmlView().
            List<AttachmentBase> mimeParts = new List<AttachmentBase>();

            Iterator<LinkedResource> en1 = getLinkedResources().iterator();
            while (en1.hasNext())
            {
                LinkedResource item = en1.next();
                mimeParts.addItem(item);
            }

            Iterator<Attachment> en2 = getAttachments().iterator();
            while (en2.hasNext())
            {
                Attachment item = en2.next();
                mimeParts.addItem(item);
            }

            AlternateView alternateView = findHtmlView();

            if (alternateView != null)
            {
                Iterator<LinkedResource> en3 = alternateView.getLinkedResources().iterator();
                while (en3.hasNext())
                {
                    LinkedResource item = en3.next();
                    mimeParts.addItem(item);
                }
            }

            info.setEventType(0);
            // When embedding, the total is one for the HTML plus one per part; for example, two
            // linked resources and one attachment give 4. Without embedding, only the HTML counts,
            // giving 1.
            info.setTotalMimePartCount(options.getEmbedResources() ?
                    (mimeParts.size() == 0 ? 1 : mimeParts.size() + 1) : 1);
            raiseProgress(info);

            if (!StringHelper.isNullOrEmpty(html))
            {
                // This first type-1 event sets the saved count to 1 for the HTML text.
                info.setEventType(1);
                info.setSavedMimePartCount(1);
                raiseProgress(info);
            }

            // Each part's reference is replaced with inline base64 data. The saved count rises by
            // one per part only while the HTML stays non-empty.
            if (options.getEmbedResources())
            {
                for (AttachmentBase part : mimeParts)
                {
                    html = replaceCidReference(html, part);

                    if (!StringHelper.isNullOrEmpty(html))
                    {
                        info.setEventType(1);
                        info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                        raiseProgress(info);
                    }
                }
            }
            else if (options.getSaveResourceHandler() != null)
            {
                // The handler receives the part and a one-element array and fills fileName[0];
                // formatContentIdReference then rewrites the part's reference using that name.
                for (AttachmentBase part : mimeParts)
                {
                    String[] fileName = new String[1];
                    options.getSaveResourceHandler().invoke(part, fileName);
                    html = formatContentIdReference(html, part, fileName[0]);

                    if (!StringHelper.isNullOrEmpty(html))
                    {
                        info.setEventType(1);
                        info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                        raiseProgress(info);
                    }
                }
            }

            // This fallback is repeated here because the earlier plain-body fallback runs only
            // when the header option is set.
            if (StringHelper.isNullOrEmpty(html) && !StringHelper.isNullOrEmpty(plainBody))
            {
                html = StringCodec.decode(plainBody, getEncoding());
            }

            int firstBodyIndex = StringHelper.indexOf(html, 
                    ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultComparison());
            int firstHeadIndex = StringHelper.indexOf(html, 
                    ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultComparison());

            // When neither decoded marker occurs, the text is wrapped by formatting it into a
            // decoded template.
            if (firstBodyIndex < 0 && firstHeadIndex < 0)
            {
                html = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{html});
            }

            // Ensures at least one type-1 event is raised, for example when the HTML was empty and
            // nothing was counted.
            if (info.getSavedMimePartCount() == 0)
            {
                info.setEventType(1);
                info.setSavedMimePartCount(1);
                raiseProgress(info);
            }

            // Write the document content.
            AsciiEncoder encoding = getBodyEncodingInternal();

            // The body encoding takes precedence; getEncoding() is the fallback.
            if (encoding == null)
            {
                encoding = getEncoding();
            }

            StreamWriter writer = new StreamWriter(stream, encoding);
            writer.write(html);
            // The writer is flushed here but not closed, and the type-2 event follows the flush.
            writer.flush();
            info.setEventType(2);
            raiseProgress(info);
        }
        // Make sure the progress handler is unsubscribed.
        finally
        {
            progressHandler = null;
        }
    }

    /**
     * Replaces the part's reference in the HTML with a prefix formatted from its media type, or
     * from a decoded default when the media type is missing, followed by the base64 of its
     * content. part.getStream() must be a MemoryStream, because it is cast to one to read the
     * bytes. The reference is the content id formatted with a decoded pattern; if the HTML lacks
     * it and the part has a body, the body's string is replaced instead.
     */
    private static String replaceCidReference(String html, AttachmentBase part)
    {
        String partContentType = (part.getContentType() == null || StringHelper.isNullOrEmpty(part.getContentType().getMediaType())) ? ResourceStringDecoder.decode(new byte[]{}) : part.getContentType().getMediaType();
        final String prefix = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{partContentType});
        byte[] content = ((MemoryStream)part.getStream()).toArray();
        String base64EncodedContent = com.aspose.email.internal.b.ValueConverter.toBase64(content);
        String contentId = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{part.getContentId()});

        if (!StringHelper.contains(html, contentId) && part.getBody() != null)
        {
            contentId = part.getBody().asString();
        }

        return StringHelper.replace(html, contentId, StringHelper.concatAll(new String[]{ prefix, base64EncodedContent }));
    }
}
