/*
 * Turns a parsed MIME entity tree into the message's body strings, alternate views, attachments,
 * linked resources and boundary list. processEntity dispatches on the index MediaTypeMap gives for
 * the lower-cased media type. It hands entities to processMultipart, processPart,
 * parseRelatedParts, processSinglePart, setTextBody, setHtmlBody2 or addAttachment3, and
 * processMultipart and processPart2 recurse into children. Text parts go through readTextPart,
 * which picks a character encoding, decodes the stream and registers the part as a view and an
 * attachment. The plainBody and htmlBody fields are shared state: the first part stored in each
 * keeps it, and later candidates become attachments.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import java.util.Iterator;

public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider,
        IDisposable, IGenericEnumerable<MailMessage> {
    private static final String EmptyPlaceholder = ResourceStringDecoder.decode(new byte[]{});

    private Object pendingState = new EncodedBlock();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Filled by setHtmlBody2 or readHtmlFromViews; while it stays null, setHtmlBody2 keeps reading
     * into it and processEntity ends with readHtmlFromViews.
     */
    String plainBody;
    /**
     * Filled by setTextBody from readTextPart; once non-null, further parts routed to setTextBody
     * are added as attachments instead.
     */
    String htmlBody;
    /**
     * Set to true by setTextBody only when htmlBody received non-empty text.
     */
    boolean bodyHtml;
    boolean flagged;
    MailSource mimeEntity;
    AsciiEncoder baseLocation;

    /**
     * Holds the codec that processSinglePart built from a part whose media type MapiMessageCodec
     * matches, after applyMapiData has consumed it.
     */
    private MapiMessageCodec tnefData;
    /**
     * Distinct, non-empty boundary strings gathered by addBoundary from every multipart entity
     * visited.
     */
    List<String> boundaries = new List<String>();

    /**
     * Decodes a part to a string and records it, returning null when nothing was read; the
     * encoding comes from the content type charset, then from resolveEncoding, then from a
     * header's encoded word, then from a byte-count lookup.
     */
    private String readTextPart(MimePart part, boolean firstLevel, AlternateView altTextView) {
        String text = null;
        // With an altTextView supplied, the disposition test is skipped so the text always lands
        // in that view.
        if (altTextView == null) {
            ContentDisposition disposition = part.getDisposition();
            if (disposition != null
                    && StringHelper.equalsIgnoreCase(disposition.getDispositionType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                addAttachment3(part, firstLevel);
                return text;
            }
        }

        // A missing or zero-length stream returns null before any view, attachment or message
        // encoding is touched.
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return text;
        }
        ContentType contentType = part.getContentType();
        AsciiEncoder[] encoderHolder = {null};
        // encodingFound is true when there is no content type or tryGetEncoding fails for its
        // charset, and only then do the fallbacks below run; otherwise encoding holds the value
        // written into the one-slot holder array.
        boolean encodingFound = contentType == null ? true : !CodePage.tryGetEncoding(contentType.getCharSet(), encoderHolder);
        AsciiEncoder encoding = encoderHolder[0];

        if (encodingFound) {
            // For one media type the raw bytes, read from the stream as a MemoryStream, are
            // decoded with the default encoder and passed to resolveEncoding; a non-null result
            // also re-decodes the subject from its stored EncodedText bytes when no subject
            // encoding is set.
            if (contentType != null && ResourceStringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())) {
                String buffer = AsciiEncoder.getDefault().getString(((MemoryStream) part.getContentStream()).toArray());
                AsciiEncoder overrideEncoding = resolveEncoding(buffer);
                if (overrideEncoding != null) {
                    encoding = overrideEncoding;
                    if (getSubjectEncodingInternal() == null && !StringHelper.isNullOrEmpty(getSubject())) {
                        EncodedText subjectText = TypeCast.cast(this.mimeEntity.getProperties().getPropertyValue(KnownTagTable.getName(30)),
                                EncodedText.class);
                        if (subjectText != null && subjectText.getBytes() != null && subjectText.getBytes().length > 0) {
                            setSubject(encoding.getString(subjectText.getBytes()));
                        }
                    }
                }
            }

            // Next fallback: the charset of an encoded word found in the value of one header.
            if (encoding == null && getHeaders() != null && getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))) {
                encoding = MailHeaderSupport.getEncodedWordCharset(getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{})));
            }

            // Last fallback reads every byte into a TextBuffer and passes the buffer length to
            // getEncodingByCodePage; a RuntimeException in either step selects
            // MimeParser.defaultEncoding.
            if (encoding == null) {
                try {
                    part.rewind();
                    int readByte;
                    TextBuffer buffer = new TextBuffer();
                    while ((readByte = part.getContentStream().readByte()) != -1) {
                        buffer.append((char) readByte);
                    }
                    int codepage = buffer.getLength();
                    buffer.clear();

                    encoding = EncodingUtils.getEncodingByCodePage(codepage);
                } catch (RuntimeException e) {
                    encoding = MimeParser.defaultEncoding;
                }
            }
        }

        // ISO-2022-JP (50220) text that holds 8-bit bytes is read as code page 932
        if (encoding.getCodePage() == 50220 && isJapaneseStream(part.getContentStream()))
            encoding = EncodingUtils.getEncodingByCodePage(932);

        // The earlier reads can leave the stream at its end, so it is rewound before the reader
        // starts decoding.
        part.rewind();

        StreamReader reader = new StreamReader(part.getContentStream(), encoding);
        String content;
        try {
            // One decoded resource string is replaced by another across the whole content before
            // any trimming.
            content = StringHelper.replace(reader.readToEnd(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            // Only first-level parts lose one trailing line end: two characters when the content
            // ends with the decoded suffix, otherwise a single '\n', so "Hi\n" becomes "Hi".
            if (firstLevel && !StringHelper.isNullOrEmpty(content)) {
                if (StringHelper.endsWith(content, ResourceStringDecoder.decode(new byte[]{}))) {
                    content = StringHelper.substring(content, 0, content.length() - 2);
                } else if (content.charAt(content.length() - 1) == '\n') {
                    content = StringHelper.substring(content, 0, content.length() - 1);
                }
            }
        } finally {
            // Disposing in finally releases the reader even when readToEnd throws.
            if (reader != null) {
                reader.dispose();
            }
        }
        // Non-empty text either creates a new AlternateView or is set into altTextView; either way
        // the part also goes to addAttachment3, with the view part's hasTextBody flag in place of
        // firstLevel.
        if (!StringHelper.isNullOrEmpty(content)) {
            text = content;
            if (altTextView == null) {
                AlternateView view = AlternateView.createAlternateViewFromString(text, contentType);
                addAttachment3(part, view.getPart().hasTextBody);
                getAlternateViews().addItem(view);
            } else {
                altTextView.setText(text, contentType);
                addAttachment3(part, altTextView.getPart().hasTextBody);
            }
        }
        // This runs even when the content was empty, so the chosen encoding is stored on the
        // message whenever the stream had bytes.
        setEncoding(encoding);

        return text;
    }

    /*
     * Returns true when the stream holds a byte with the high bit set;
     * an ISO-2022-JP escape ("$@" or "$B") ends the scan with false.
     * The stream is rewound in every case.
     */
    private boolean isJapaneseStream(Stream stream) {
        int b;
        while ((b = stream.readByte()) != -1) {
            if (b == '$') {
                // When the byte after '$' is not '@' or 'B', that same byte is then tested for the
                // high bit below.
                b = stream.readByte();
                if (b == '@' || b == 'B') {
                    stream.setPosition(0);
                    return false;
                }
            }
            if ((b & 128) > 0) {
                stream.setPosition(0);
                return true;
            }
        }
        stream.setPosition(0);
        return false;
    }

    /**
     * Entry point of the dispatch: a null entity throws, the boundary is recorded, and then the
     * media-type index picks the handler, every handler running at first level.
     */
    private void processEntity(MultipartEntity entity) {
        if (entity == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        addBoundary(entity);
        ContentType contentType = entity.getContentType();
        // A missing content type is replaced by a default one and written back, so later handlers
        // that read the entity's type find it.
        if (contentType == null) {
            contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}), true);
            entity.setContentType(contentType);
        }

        ContentType type = contentType;
        String mediaType = StringHelper.toLowerCase(type.getMediaType());
        switch (MediaTypeMap.indexOf(mediaType)) {
            case 15:
            // For these two indices, a childless entity whose disposition type matches a decoded
            // string becomes an attachment; any other entity has its children walked by
            // processMultipart.
            case 20:
                if (entity.getChildren() != null
                        && entity.getChildren().size() == 0
                        && entity.getDisposition() != null
                        && ResourceStringDecoder.decode(new byte[]{}).equals(
                                entity.getDisposition().getDispositionType()))
                    addAttachment3((MimePart) entity, true);
                else
                    processMultipart((MailHeaderSupport) entity, true);
                break;
            case 19:
                setTextBody((MimePart) entity, true, null);
                break;
            case 18:
                setHtmlBody2((MimePart) entity, true, null);
                break;
            case 7:
                addAttachment3((MimePart) entity, true);
                break;
            // With children the entity is walked as a multipart; without them its raw stream
            // becomes an AlternateView that keeps the entity's transfer encoding unless that is
            // -1.
            case 22:
                if (entity.getChildren().size() > 0)
                    processMultipart((MailHeaderSupport) entity, true);
                else {
                    AlternateView view = new AlternateView(entity.getContentStream(), type);
                    if (entity.getTransferEncoding() != -1)
                        view.setTransferEncoding(entity.getTransferEncoding());
                    getAlternateViews().addItem(view);
                }
                break;
            case 14:
                processPart((MailHeaderSupport) entity);
                break;
            case 16:
                parseRelatedParts(entity);
                break;
            case 21:
                processSinglePart((MimePart) entity);
                break;
            default:
                if (StringHelper.startsWith(mediaType, ResourceStringDecoder.decode(new byte[]{})))
                    processMultipart((MailHeaderSupport) entity, true);
                else if (StringHelper.startsWith(mediaType, ResourceStringDecoder.decode(new byte[]{})))
                    setHtmlBody2((MimePart) entity, true, null);
                else
                    addAttachment3((MimePart) entity, true);
                break;
        }

        // When no handler filled plainBody, readHtmlFromViews tries to fill it from the views
        // added so far.
        if (plainBody == null)
            readHtmlFromViews();
    }

    /**
     * Looks at views of one media type: it rewinds each and tries VComponent.load, taking
     * non-empty markup text of the TOKEN_C property as plainBody, and sends the view part through
     * readTextPart when load gives null.
     */
    private void readHtmlFromViews() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) {
                view.reset();
                VComponent vcard = VComponent.load(view.getPart().getContentStream());
                if (vcard != null) {
                    ContextNode node = (ContextNode) vcard.getPropertyNamed(BaseComponent.TOKEN_C);
                    if (node != null && node.getMarkup() != null && !StringHelper.isNullOrEmpty(node.getMarkup().getText()))
                        plainBody = node.getMarkup().getText();
                } else
                    readTextPart(view.getPart(), false, null);
            }
        }
    }

    /**
     * A null part is ignored. The first call stores readTextPart's result in htmlBody; a null
     * result leaves htmlBody null, so the next part routed here is read in turn, and once it is
     * set, later parts become attachments.
     */
    private void setTextBody(MimePart part, boolean firstLevel, AlternateView altTextView) {
        if (part == null)
            return;

        if (htmlBody == null) {
            htmlBody = readTextPart(part, firstLevel, altTextView);
            if (!StringHelper.isNullOrEmpty(htmlBody))
                bodyHtml = true;
        } else
            addAttachment3(part, firstLevel);
    }

    /**
     * Same first-wins rule for plainBody; when the stream passes VComponent.isValid, readTextPart
     * still registers the view and attachment but its text is not kept, leaving plainBody for
     * readHtmlFromViews.
     */
    private void setHtmlBody2(MimePart part, boolean firstLevel, AlternateView altTextView) {
        if (part == null) {
            return;
        }
        if (plainBody == null) {
            if (VComponent.isValid(part.getContentStream()))
                readTextPart(part, firstLevel, altTextView);
            else
                this.plainBody = readTextPart(part, firstLevel, altTextView);

        } else
            addAttachment3(part, firstLevel);
    }

    /**
     * Tries to read the part's content as nested MIME parts; if any are found they are wrapped in
     * a ParsedMultipart and sent back through processEntity, otherwise the part is treated as MAPI
     * data or an attachment.
     */
    private void processSinglePart(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (part.getContentStream() == null || part.getContentStream().getLength() == 0)
            return;

        // A body of exactly the two bytes CR LF counts as empty; the two readByte calls move the
        // stream, which is why it is rewound next.
        if (part.getContentStream().getLength() == 2 && part.getContentStream().readByte() == 0x0D
                && part.getContentStream().readByte() == 0x0A)
            return;

        part.rewind();
        List<MailHeaderSupport> parts = MimeParser.readParts(part.getContentStream(), null);
        if (parts != null && parts.size() > 0) {
            // A header is overwritten on the part before its headers are reused for the
            // ParsedMultipart.
            part.getHeaders().set_Item(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            processEntity(new ParsedMultipart(part.getHeaders(), parts));
        } else {
            part.rewind();
            // The whole stream is copied into an array sized by its length cast to int and wrapped
            // in a new MemoryStream; the codec is marked modified before it is stored in tnefData.
            if (MapiMessageCodec.hasMatchingMediaType(part) && !isLicenseChecked()) {
                BinaryReader reader = new BinaryReader(part.getContentStream());
                try {
                    byte[] data = new byte[(int) reader.getStream().getLength()];
                    reader.read(data, 0, data.length);
                    MapiMessageCodec codec = new MapiMessageCodec(new MemoryStream(data));
                    applyMapiData(codec);
                    codec.modified = true;
                    tnefData = codec;
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            } else
                addAttachment3(part, true);
        }
    }

    /*
     * add boundary and avoid duplications
     */
    private void addBoundary(MailHeaderSupport item) {
        if (item.getContentType() == null || StringHelper.isNullOrEmpty(
                item.getContentType().getBoundary()) || boundaries.containsItem(item.getContentType().getBoundary()))
            return;
        boundaries.addItem(item.getContentType().getBoundary());
    }

    /**
     * Used by processMultipart for index 23. The first entry must be a multipart: its boundary is
     * recorded and its children are walked with processPart2, then the other entries follow; for a
     * list [M(a, b), c] the order is a, b, c.
     */
    private void processMultipartList(List<MailHeaderSupport> list) {
        if (list == null || list.size() == 0)
            return;

        MailHeaderSupport first = list.get_Item(0);
        if ((first == null) || TypeCast.cast(first, MultipartEntity.class) == null)
            return;

        addBoundary(TypeCast.cast(first, MultipartEntity.class));
        List<MailHeaderSupport> children = ((MultipartEntity) first).getChildren();
        if (children == null || children.size() < 1)
            return;

        Iterator<MailHeaderSupport> iterator = children.iterator();
        while (iterator.hasNext())
            processPart2(iterator.next());

        for (int i = 1; i < list.size(); i++) {
            processPart2(list.get_Item(i));
        }
    }

    /**
     * Dispatch for nested parts, always at non-first level: two indices go to setTextBody or
     * setHtmlBody2, a multipart has its children walked recursively, and anything else goes to
     * addAttachment3.
     */
    private void processPart2(MailHeaderSupport item) {
        ContentType contentType = item.getContentType();
        // A missing content type gets a default one stored back on the item before its index is
        // looked up.
        if (contentType == null) {
            contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
            item.setContentType(contentType);
        }
        String mediaType = StringHelper.toLowerCase(contentType.getMediaType());
        switch (MediaTypeMap.indexOf(mediaType)) {
            case 19:
                setTextBody(TypeCast.cast(item, MimePart.class), false, null);
                break;
            case 18:
                setHtmlBody2(TypeCast.cast(item, MimePart.class), false, null);
                break;
            default:
                if (TypeCast.isInstance(item, MultipartEntity.class)) {
                    Iterator<MailHeaderSupport> iterator = ((MultipartEntity) item).getChildren().iterator();
                    while (iterator.hasNext())
                        processPart2(iterator.next());
                } else {
                    addAttachment3(TypeCast.cast(item, MimePart.class), false);
                }
                break;
        }
    }

    /**
     * Handles the first child with one switch and the remaining children with another; it returns
     * early when the item is not a multipart or has no children.
     */
    private void processMultipart(MailHeaderSupport item, boolean firstLevel) {

        if ((item == null) || TypeCast.cast(item, MultipartEntity.class) == null) {
            return;
        }
        addBoundary(TypeCast.cast(item, MultipartEntity.class));
        List<MailHeaderSupport> children = ((MultipartEntity) item).getChildren();
        if ((children == null) || (children.size() < 1)) {
            return;
        }
        // Special case of exactly two children where only the second has a content type, with a
        // given media type: the first gets a default type and offset 3 before going to
        // setHtmlBody2.
        if ((children.size() == 2) && (children.get_Item(0).getContentType() == null)
                && (children.get_Item(1).getContentType() != null)
                && ResourceStringDecoder.decode(new byte[]{}).equals(children.get_Item(1).getContentType().getMediaType())) {
            children.get_Item(0)
                    .setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
            MimePart part = TypeCast.cast(children.get_Item(0), MimePart.class);
            if (part != null) {
                part.setOffset(3);
            }
            setHtmlBody2(TypeCast.cast(children.get_Item(0), MimePart.class), false, null);
        } else {
            // A first child without a content type gets a default one stored on it, as is done for
            // each later child too.
            ContentType contentType = children.get_Item(0).getContentType();
            if (contentType == null) {
                contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                children.get_Item(0).setContentType(contentType);
            }
            String mediaType = StringHelper.toLowerCase(contentType.getMediaType());
            switch (MediaTypeMap.indexOf(mediaType)) {
                case 8:
                case 15:
                    processMultipart(children.get_Item(0), false);
                    break;
                case 19:
                    setTextBody(TypeCast.cast(children.get_Item(0), MimePart.class), false, null);
                    break;
                case 18:
                    setHtmlBody2(TypeCast.cast(children.get_Item(0), MimePart.class), false, null);
                    break;
                case 16:
                    parseRelatedParts(children.get_Item(0));
                    break;
                case 23:
                    processMultipartList(children);
                    // avoid other processing after this statement
                    return;

                case 14:
                    processPart(children.get_Item(0));
                    break;
                case 24:
                    // The first child is cast to MultipartEntity and each of its children to
                    // MimePart; entries whose media type matches a decoded string are skipped and
                    // the rest become attachments.
                    List<MailHeaderSupport> list = ((MultipartEntity) children.get_Item(0)).getChildren();
                    if (list != null && list.size() >= 1) {
                        Iterator<MailHeaderSupport> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            MimePart part2 = (MimePart) iterator.next();
                            if (ResourceStringDecoder.decode(new byte[]{}).equals(part2.getContentType().getMediaType())) {
                            } else {
                                addAttachment3(part2, false);
                            }
                        }
                    }
                    break;
                default:
                    // An unmatched first child whose media type starts with a decoded prefix goes
                    // to setHtmlBody2; anything else is attached with the caller's firstLevel
                    // flag.
                    if (StringHelper.startsWith(mediaType, ResourceStringDecoder.decode(new byte[]{}))) {
                        setHtmlBody2(TypeCast.cast(children.get_Item(0), MimePart.class), false, null);
                        break;
                    }
                    addAttachment3(TypeCast.cast(children.get_Item(0), MimePart.class), firstLevel);
                    break;
            }
        }
        // Children after the first are all handled at non-first level.
        for (int i = 1; i < children.size(); i++) {
            ContentType contentType = children.get_Item(i).getContentType();
            if (contentType == null) {
                contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                children.get_Item(i).setContentType(contentType);
            }
            String mediaType = StringHelper.toLowerCase(contentType.getMediaType());
            switch (MediaTypeMap.indexOf(mediaType)) {
                case 18:
                    // Such a child is added directly as a new Attachment when a header has a given
                    // value or its content type carries a name; otherwise it is offered to
                    // setHtmlBody2.
                    if ((children.get_Item(i).getHeaders().contains(
                            ResourceStringDecoder.decode(new byte[]{}))
                            && ResourceStringDecoder.decode(new byte[]{}).equals(
                            children.get_Item(i).getHeaders()
                                    .get_Item(ResourceStringDecoder.decode(new byte[]{}))))
                            || !StringHelper.isNullOrEmpty(
                            children.get_Item(i).getContentType().getName()))
                        getAttachments()
                                .addItem(new Attachment(TypeCast.cast(children.get_Item(i), MimePart.class)));
                    else
                        setHtmlBody2(TypeCast.cast(children.get_Item(i), MimePart.class), false, null);
                    break;
                case 19:
                    setTextBody(TypeCast.cast(children.get_Item(i), MimePart.class), false, null);
                    break;
                case 15:
                    processMultipart(children.get_Item(i), false);
                    break;
                case 24:
                case 16:
                case 20:
                    List<MailHeaderSupport> list = null;

                    // A multipart child contributes its own children; any other child is wrapped
                    // in a one-item list so both shapes share the loop below.
                    if (TypeCast.isInstance(children.get_Item(i), MultipartEntity.class))
                        list = ((MultipartEntity) children.get_Item(i)).getChildren();
                    else {
                        list = new List<MailHeaderSupport>();
                        list.addItem(children.get_Item(i));
                    }

                    if (list != null && list.size() >= 1) {
                        for (MailHeaderSupport headerSupport : list) {
                            MimePart part2 = (MimePart) headerSupport;
                            // When the parent child's header has a given value and the entry's
                            // media type matches, the entry's disposition is replaced before it is
                            // attached.
                            if ((children.get_Item(i).getHeaders()
                                    .contains(ResourceStringDecoder.decode(new byte[]{}))

                                    && ResourceStringDecoder.decode(new byte[]{}).equals(
                                    children.get_Item(i).getHeaders().get(ResourceStringDecoder.decode(new byte[]{}))))
                                    && ResourceStringDecoder.decode(new byte[]{}).equals(
                                    part2.getContentType().getMediaType()))
                                part2.setDisposition(new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
                            addAttachment3((MimePart) part2, false);
                        }
                    }
                    break;
                case 14:
                    processPart((MultipartEntity) children.get_Item(i));
                    break;
                default:
                    // A MimePart child that isReferencedResource reports as referenced becomes a
                    // LinkedResource, any other MimePart child becomes an attachment, and a child
                    // for which the cast gives null is skipped.
                    MimePart part = TypeCast.cast(children.get_Item(i), MimePart.class);
                    if (part != null) {
                        boolean referenced = isReferencedResource(part);
                        if (referenced || (part.getContentId() != null
                                && part.getDisposition() != null
                                && part.getDisposition().getInline() && referenced)) {
                            getLinkedResources().addItem(new LinkedResource(part));
                        } else
                            addAttachment3(TypeCast.cast(children.get_Item(i), MimePart.class), false);
                        break;
                    }
                    break;
            }
        }
    }

}
