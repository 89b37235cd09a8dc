/*
 * Sorts the parts of a parsed MIME tree into the message's state: the body text slots subject and
 * htmlBody, the attachments, the alternate views and the linked resources. processMultipart,
 * processViewParts and processInlineParts each record the multipart's boundary, then choose a
 * branch from the position of the lowercased media type in stringTable, recursing into nested
 * multiparts. The first part routed to addAlternateViewPart or assignPlainTextBody fills that
 * helper's slot, and later parts routed to the same helper become attachments. parseContentPart
 * handles a single part: it tries to parse its body into parts, then as TNEF, and otherwise keeps
 * it as an attachment. isInlineResource reads htmlBody, so whether a part counts as inline depends
 * on a body part having been visited before it.
 */
package com.aspose.email;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable {
    private static final String constantText = StringDecoder.decode(new byte[]{});
    private Object cachedContent = new ValidatedBlob();
    private static final byte[] emptyBytes = {};

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    /**
     * Set by addAlternateViewPart from the first part whose body it reads as text, or by
     * readAlternateViewCharsets from a header property; once non-null, later parts routed there
     * become attachments.
     */
    String subject;
    /**
     * Set by assignPlainTextBody from the first part it reads; while non-null, later parts routed
     * there become attachments, and isInlineResource searches this text for references.
     */
    String htmlBody;
    /**
     * Becomes true only when assignPlainTextBody reads a non-empty body; nothing shown resets it.
     */
    boolean bodyDecoded;
    MessageFormatInfo formatInfo;

    /**
     * Holds the TNEF message that parseContentPart built and already passed to processMapiMessage.
     */
    private TnefMessage contentState;
    /**
     * Distinct non-empty boundary strings of the multiparts visited, in visit order; addBoundary
     * keeps duplicates out.
     */
    List boundaries = new List();

    /**
     * For each alternate view whose media type equals a given string, resets its content and tries
     * to load the body as an ObjectNode. When the load succeeds, subject is taken from the
     * compound header's property text. When it fails, the body goes through readBodyPart, whose
     * returned text is dropped here.
     */
    private void readAlternateViewCharsets() {
        Iterator enumerator = getAlternateViews().iterator();
        while (enumerator.hasNext()) {
            AlternateView view;
            if ((view = (AlternateView) enumerator.next()).getContentType() != null
                    && StringDecoder.decode(new byte[]{}).equals(
                    view.getContentType().getMediaType())) {
                view.resetContent();
                ObjectNode node;
                if ((node = ObjectNode.load(view.getContentHolder().getBody())) != null) {
                    CompoundHeader header;
                    if ((header = (CompoundHeader) node.getSubItem(ParameterizedItem.textC)) != null
                            && header.getPropertyM() != null
                            && !StringUtils.isNullOrEmpty(header.getPropertyM().getText())) {
                        // Only non-empty text overwrites subject; a missing header, property or
                        // text leaves the current value in place.
                        subject = header.getPropertyM().getText();
                    }
                } else {
                    readBodyPart(view.getContentHolder(), false, null);
                }
            }
        }
    }

    /**
     * A null part is ignored. While htmlBody is null, the part's text is stored there and
     * bodyDecoded is set only if that text is non-empty. If readBodyPart returns null, the slot
     * stays open for the next part. Once htmlBody is non-null, even if empty, each further part is
     * handed to addAttachment3 with the caller's flag.
     */
    private void assignPlainTextBody(MimePart part, boolean asAttachment, AlternateView view) {
        if (part == null) {
            return;
        }

        if (htmlBody == null) {
            htmlBody = readBodyPart(part, asAttachment, view);
            if (!StringUtils.isNullOrEmpty(htmlBody)) {
                bodyDecoded = true;
            }
        } else {
            addAttachment3(part, asAttachment);
        }
    }

    /**
     * A null part is ignored. While subject is null, a body that ObjectNode.isValid accepts is
     * read only for its effects and leaves subject null, so the next such part is still
     * considered. Any other body's text becomes subject. After that, each further part goes to
     * addAttachment3 with the caller's flag.
     */
    private void addAlternateViewPart(MimePart part, boolean asAttachment, AlternateView view) {
        if (part == null) {
            return;
        }

        if (this.subject == null) {
            if (ObjectNode.isValid(part.getBody())) {
                readBodyPart(part, asAttachment, view);
                return;
            }

            this.subject = readBodyPart(part, asAttachment, view);
        } else {
            addAttachment3(part, asAttachment);
        }
    }

    private void parseContentPart(MimePart part) {
        if (part == null) {
            // Unlike the helpers above, which quietly skip a null part, this entry point treats
            // null as an argument error.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A missing or zero-length body holds nothing to add.
        if (part.getBody() == null || part.getBody().getLength() == 0) {
            return;
        }

        // a body holding nothing but CRLF carries no content
        int readByte;
        int read;
        if (part.getBody().getLength() == 2 && (readByte = part.getBody().readByte()) == 13
                && (read = part.getBody().readByte()) == 10) {
            return;
        }

        // The CRLF check may have consumed bytes, so the body is rewound before it is parsed.
        part.rewind();
        List list;
        // When the body yields at least one nested part, a header is set on the part. It is then
        // processed again as a multipart built from its own headers and the parsed list.
        if ((list = BodyPartParser.parseBodyParts(part.getBody(), null)) != null && list.size() > 0) {
            part.getHeaders().set_Item(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            processPart((MultipartEntity) new HeaderBackedPart(part.getHeaders(), list));
            return;
        }

        // Rewound again because the failed parse may have moved the position.
        part.rewind();
        // TNEF content is unpacked only while isUpdated() is false. Otherwise, and for any
        // non-TNEF body, the whole part is kept as an attachment with the flag set to true.
        if (TnefMessage.isTnefAttachment(part) && !isUpdated()) {
            com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(
                    part.getBody());
            try {
                // The buffer is sized from the full length of the base stream, cast to int, and
                // then filled in one read.
                byte[] bytes = new byte[(int) reader.getBaseStream().getLength()];
                reader.read(bytes, 0, bytes.length);

                TnefMessage tnef = new TnefMessage(new MemoryStream(bytes));
                processMapiMessage(tnef);
                // strict is set only after processMapiMessage has run, and the object is then kept
                // in contentState.
                tnef.strict = true;
                contentState = tnef;
            } finally {
                // Runs in finally, so the reader is disposed even when building or processing the
                // TNEF message throws.
                reader.dispose();
            }
        } else {
            addAttachment3(part, true);
        }
    }

    /**
     * Adds nothing when the content type or its boundary is null or empty, or when the boundary is
     * already recorded.
     */
    private void addBoundary(MimeEntity entity) {
        if (entity.getContentType() != null && !StringUtils.isNullOrEmpty(entity.getContentType().getBoundary())
                && !this.boundaries.containsItem(entity.getContentType().getBoundary())) {
            this.boundaries.addItem(entity.getContentType().getBoundary());
        }
    }

    /**
     * Acts only when the list's first item is a multipart with at least one child. Its boundary is
     * recorded, each child goes through addResource, and then each sibling from the second item
     * onward does too. If the first item fails either check, the siblings are not visited either.
     */
    private void processRelatedParts(List list) {
        if (list != null && list.size() != 0) {
            MimeEntity part;
            if ((part = (MimeEntity) list.get_Item(0)) != null
                    && TypeCast.asType(part, MultipartEntity.class) != null) {
                addBoundary((MimeEntity) TypeCast.asType(part, MultipartEntity.class));
                List partList;
                if ((partList = ((MultipartEntity) part).getParts()) != null && partList.size() > 0) {
                    Iterator enumerator = partList.iterator();
                    while (enumerator.hasNext()) {
                        addResource((MimeEntity) enumerator.next());
                    }

                    for (int idx = 1; idx < list.size(); idx++) {
                        addResource((MimeEntity) list.get_Item(idx));
                    }
                }
            }
        }
    }

    /**
     * A missing content type is replaced by a new one that is also stored on the entity, so later
     * reads see the same object. Case 18 goes to addAlternateViewPart and case 19 to
     * assignPlainTextBody. Any other multipart is walked child by child through this same method,
     * and any other part is added as a non-forced attachment.
     */
    private void addResource(MimeEntity entity) {
        ContentType contentType;
        if ((contentType = entity.getContentType()) == null) {
            contentType = new ContentType(StringDecoder.decode(new byte[]{}));
            entity.setContentType(contentType);
        }

        // The media type is lowercased first, so the lookup ignores case; a type matching no
        // listed case falls to default.
        switch (stringTable.indexOf(StringUtils.toLower(contentType.getMediaType()))) {
        case 18:
            addAlternateViewPart((MimePart) TypeCast.asType(entity, MimePart.class), false, null);
            break;
        case 19:
            assignPlainTextBody((MimePart) TypeCast.asType(entity, MimePart.class), false, null);
            break;
        default:
            if (TypeCast.isType(entity, MultipartEntity.class)) {
                Iterator enumerator = ((MultipartEntity) entity).getParts().iterator();
                while (enumerator.hasNext()) {
                    addResource((MimeEntity) enumerator.next());
                }
            } else {
                addAttachment3((MimePart) TypeCast.asType(entity, MimePart.class), false);
            }
            break;
        }
    }

    /**
     * Null or non-multipart input is ignored. The first child is dispatched by one switch and the
     * remaining children by a second switch with different rules. The caller's asAttachment flag
     * reaches only the first child's default branch.
     */
    private void processMultipart(MimeEntity entity, boolean asAttachment) {
        if (entity == null || TypeCast.asType(entity, MultipartEntity.class) == null) {
            return;
        }

        addBoundary((MimeEntity) TypeCast.asType(entity, MultipartEntity.class));

        List partList;
        if ((partList = ((MultipartEntity) entity).getParts()) == null || partList.size() <= 0) {
            return;
        }

        // Exactly two children, where the first has no content type and the second's media type
        // equals a given string. The first child then gets a new content type and, if it is a
        // MimePart, transfer encoding 3, before going to addAlternateViewPart. The loop below
        // still visits the second child.
        if (partList.size() == 2 && ((MimeEntity) partList.get_Item(0)).getContentType() == null
                && ((MimeEntity) partList.get_Item(1)).getContentType() != null
                && StringDecoder.decode(new byte[]{}).equals(
                        ((MimeEntity) partList.get_Item(1)).getContentType().getMediaType())) {
            ((MimeEntity) partList.get_Item(0)).setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
            MimePart part;
            if ((part = (MimePart) TypeCast.asType(partList.get_Item(0), MimePart.class)) != null)
                part.setTransferEncoding(3);
            addAlternateViewPart((MimePart) TypeCast.asType(partList.get_Item(0), MimePart.class), false, null);
        } else {
            ContentType contentType;
            // The content type created here is stored on the child, so the sibling loop and later
            // passes see it.
            if ((contentType = ((MimeEntity) partList.get_Item(0)).getContentType()) == null) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                ((MimeEntity) partList.get_Item(0)).setContentType(contentType);
            }

            String mediaType = StringUtils.toLower(contentType.getMediaType());
            switch (stringTable.indexOf(mediaType)) {
            // Nested multiparts of either kind are processed recursively with asAttachment false.
            case 8:
            case 15:
                processMultipart((MimeEntity) partList.get_Item(0), false);
                break;
            case 14:
                processEntity((MimeEntity) partList.get_Item(0));
                break;
            case 16:
                processInlineParts((MimeEntity) partList.get_Item(0));
                break;
            case 18:
                addAlternateViewPart((MimePart) TypeCast.asType(partList.get_Item(0), MimePart.class), false, null);
                break;
            case 19:
                assignPlainTextBody((MimePart) TypeCast.asType(partList.get_Item(0), MimePart.class), false, null);
                break;
            // The whole list goes to processRelatedParts, which walks the siblings itself, so the
            // return skips the sibling loop below.
            case 23:
                processRelatedParts(partList);
                return;
            // The first child is treated as a multipart. Each of its children whose media type
            // differs from a given string becomes an attachment, and matching children are not
            // added anywhere here.
            case 24:
                List subParts;
                if ((subParts = ((MultipartEntity) partList.get_Item(0)).getParts()) != null && subParts.size() > 0) {
                    Iterator enumerator = subParts.iterator();
                    while (enumerator.hasNext()) {
                        MimePart part = (MimePart) enumerator.next();
                        if (!StringDecoder.decode(new byte[]{}).equals(
                                        part.getContentType().getMediaType())) {
                            addAttachment3(part, false);
                        }
                    }
                }

                break;
            // A media type starting with a given prefix goes to addAlternateViewPart; anything
            // else becomes an attachment carrying the caller's flag.
            default:
                if (StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) {
                    addAlternateViewPart((MimePart) TypeCast.asType(partList.get_Item(0), MimePart.class), false, null);
                } else {
                    addAttachment3((MimePart) TypeCast.asType(partList.get_Item(0), MimePart.class), asAttachment);
                }
            }
        }

        // Siblings are handled by this loop; none of them receives the caller's asAttachment flag.
        for (int ix = 1; ix < partList.size(); ix++) {
            ContentType contentType1;
            if ((contentType1 = ((MimeEntity) partList.get_Item(ix)).getContentType()) == null) {
                contentType1 = new ContentType(StringDecoder.decode(new byte[]{}));
                ((MimeEntity) partList.get_Item(ix)).setContentType(contentType1);
            }

            switch (stringTable.indexOf(StringUtils.toLower(contentType1.getMediaType()))) {
            case 14:
                processEntity((MimeEntity) (MultipartEntity) partList.get_Item(ix));
                break;
            case 15:
                processMultipart((MimeEntity) partList.get_Item(ix), false);
                break;
            case 16:
            // A multipart sibling contributes its children, and a single part is wrapped in a
            // one-item list. Each resulting part becomes an attachment.
            case 20:
            case 24:
                List subParts1;
                if (TypeCast.isType(partList.get_Item(ix), MultipartEntity.class)) {
                    subParts1 = ((MultipartEntity) partList.get_Item(ix)).getParts();
                } else {
                    subParts1 = new List();
                    subParts1.addItem(partList.get_Item(ix));
                }

                if (subParts1 != null && subParts1.size() > 0) {
                    Iterator enumerator1 = subParts1.iterator();
                    while (enumerator1.hasNext()) {
                        MimePart subPart = (MimePart) enumerator1.next();

                        // When the sibling carries a given header with a given value and the
                        // child's media type equals a given string, the child gets a new content
                        // disposition before it is added.
                        if (((MimeEntity) partList.get_Item(ix)).getHeaders().contains(StringDecoder.decode(new byte[]{}))
                                && StringDecoder.decode(new byte[]{}).equals(
                                        ((MimeEntity) partList.get_Item(ix)).getHeaders()
                                                .get(StringDecoder.decode(new byte[]{})))
                                && StringDecoder.decode(new byte[]{}).equals(subPart.getContentType().getMediaType())) {
                            subPart.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                        }

                        addAttachment3(subPart, false);
                    }
                }

                break;
            // A sibling with a given header value, or with a named content type, goes straight
            // into getAttachments(). Otherwise it goes through addAlternateViewPart, which also
            // makes it an attachment once subject is set.
            case 18:
                if ((((MimeEntity) partList.get_Item(ix)).getHeaders().contains(StringDecoder.decode(new byte[]{})) &&
                     StringDecoder.decode(new byte[]{})
                             .equals(((MimeEntity) partList.get_Item(ix)).getHeaders()
                                     .get_Item(StringDecoder.decode(new byte[]{}))))
                        || !StringUtils.isNullOrEmpty(((MimeEntity) partList.get_Item(ix)).getContentType().getName())) {
                    getAttachments().addItem(new Attachment((MimePart) TypeCast.asType(partList.get_Item(ix),
                            MimePart.class)));
                } else {
                    addAlternateViewPart((MimePart) TypeCast.asType(partList.get_Item(ix), MimePart.class), false, null);
                }
                break;
            case 19:
                assignPlainTextBody((MimePart) TypeCast.asType(partList.get_Item(ix), MimePart.class), false, null);
                break;
            // Siblings that are not a MimePart are skipped. Because the second clause always holds
            // when isInline is false, a part becomes a linked resource exactly when
            // isInlineResource returns true, and an attachment otherwise.
            default:
                MimePart subPart1;
                if ((subPart1 = (MimePart) TypeCast.asType(partList.get_Item(ix), MimePart.class)) != null) {
                    boolean isInline;

                    if (!(isInline = isInlineResource(subPart1))
                            && (subPart1.getContentId() == null || subPart1.getContentDisposition() == null
                                    || !subPart1.getContentDisposition().getInline() || !isInline)) {
                        addAttachment3((MimePart) TypeCast.asType(partList.get_Item(ix), MimePart.class), false);
                    } else {
                        getLinkedResources().addItem(new LinkedResource(subPart1));
                    }
                }
                break;
            }
        }
    }

    /**
     * Walks a multipart's children on behalf of a view. Cases 14 and 15 recurse into processEntity
     * and processMultipart, and cases 18 and 19 pass the view on to the body helpers. In the
     * default branch the view is dereferenced, so it must be non-null whenever a child reaches
     * that branch.
     */
    private void processViewParts(MimeEntity entity, AlternateView view) {
        if (entity == null || TypeCast.asType(entity, MultipartEntity.class) == null) {
            return;
        }

        addBoundary((MimeEntity) TypeCast.asType(entity, MultipartEntity.class));

        List partList;
        if ((partList = ((MultipartEntity) entity).getParts()) == null || partList.size() <= 0) {
            return;
        }

        Iterator enumerator = partList.iterator();
        while (enumerator.hasNext()) {
            MimePart part;
            ContentType contentType;
            // Each child is cast to MimePart, and a missing content type is created and stored on
            // it.
            if ((contentType = (part = (MimePart) enumerator.next()).getContentType()) == null) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                part.setContentType(contentType);
            }

            switch (stringTable.indexOf(StringUtils.toLower(contentType.getMediaType()))) {
            case 14:
                processEntity(part);
                break;
            case 15:
                processMultipart(part, false);
                break;
            case 18:
                addAlternateViewPart(part, false, view);
                break;
            case 19:
                assignPlainTextBody(part, false, view);
                break;
            default:
                // A part whose media type and name match given strings under comparison mode 5
                // becomes an attachment. Any other part is a linked resource of the view when the
                // view's stream has content, and of the message otherwise.
                if (StringUtils.equalsWith(contentType.getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5)
                        && StringUtils.endsWith(contentType.getName(),
                                StringDecoder.decode(new byte[]{}),
                                (short) 5)) {
                    addAttachment3(part, false);
                } else {
                    if (view.getStream() != null && view.getStream().getLength() > 0) {
                        view.getLinkedResources().addItem(new LinkedResource(part));
                    } else {
                        getLinkedResources().addItem(new LinkedResource(part));
                    }
                }
                break;
            }
        }
    }

    /**
     * Finds the first view whose media type compares equal to a given string under mode 5. It
     * removes that view only after the loop, so the collection is not changed while it is being
     * iterated. At most one view is removed even when several match.
     */
    private void removeDefaultAlternateView() {
        AlternateView defaultView = null;
        Iterator enumerator = getAlternateViews().iterator();
        while (enumerator.hasNext()) {
            AlternateView view;
            if ((view = (AlternateView) enumerator.next()) != null && StringUtils.compare(view.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{}),
                    (short) 5) == 0) {
                defaultView = view;
                break;
            }
        }

        if (defaultView != null) {
            getAlternateViews().removeItem(defaultView);
        }
    }

    /**
     * Walks a multipart's children. For each child, a missing content type is created and the
     * parsed disposition header is read as a ContentDisposition; that value is null when the
     * header is absent or of another type. Case 14 goes to processEntity, case 16 recurses, and
     * case 19 goes to assignPlainTextBody.
     */
    private void processInlineParts(MimeEntity entity) {
        if (entity == null || TypeCast.asType(entity, MultipartEntity.class) == null) {
            return;
        }

        addBoundary((MimeEntity) TypeCast.asType(entity, MultipartEntity.class));
        List partList;
        if ((partList = ((MultipartEntity) entity).getParts()) == null || partList.size() <= 0) {
            return;
        }

        Iterator enumerator = partList.iterator();
        while (enumerator.hasNext()) {
            MimePart part;
            ContentType contentType;
            if ((contentType = (part = (MimePart) enumerator.next()).getContentType()) == null) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                part.setContentType(contentType);
            }

            ContentDisposition disp;
            disp = (ContentDisposition) TypeCast.asType((part.getHeaders())
                    .getParsedValue(StringDecoder.decode(new byte[]{})),
                    ContentDisposition.class);

            String mediaType = StringUtils.toLower(contentType.getMediaType());
            switch (stringTable.indexOf(mediaType)) {
            case 14:
                processEntity(part);
                break;
            case 16:
                processInlineParts((MimeEntity) part);
                break;
            case 18:
                // Case 18 becomes an attachment when the disposition file name equals a given
                // string or the content-type name has a given suffix; otherwise it is treated as
                // body text by addAlternateViewPart.
                if (disp != null && disp.getFileName() != null
                        && StringUtils.areEqual(disp.getFileName(),
                                StringDecoder.decode(new byte[]{}))) {
                    addAttachment3(part, false);
                } else if (!StringUtils.isNullOrEmpty(contentType.getName()) && StringUtils.hasSuffix(contentType.getName(),
                        StringDecoder.decode(new byte[]{}))) {
                    addAttachment3(part, false);
                } else {
                    addAlternateViewPart(part, false, null);
                }
                break;
            case 19:
                assignPlainTextBody(part, false, null);
                break;
            default:
                boolean isInline;
                // A part that htmlBody references becomes a linked resource. Otherwise it becomes
                // an attachment in any of these cases: it lacks a disposition and has one of two
                // media prefixes, it has a given media type, it has a disposition file name with a
                // given ending, or it has a given disposition type. Every remaining part is still
                // a linked resource.
                if (isInline = isInlineResource(part)) {
                    getLinkedResources().addItem(new LinkedResource(part));
                } else if ((disp == null
                                && StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) ||
                           (disp == null && StringUtils.startsWith(mediaType,
                                           StringDecoder.decode(new byte[]{})))
                        || StringUtils.areEqual(mediaType,
                                StringDecoder.decode(new byte[]{}))
                        || (disp != null && !StringUtils.isNullOrEmpty(disp.getFileName()) && StringUtils.endsWith(disp.getFileName(),
                                StringDecoder.decode(new byte[]{}), (short) 5))
                        || (disp != null && StringUtils.equalsWith(disp.getDispositionType(),
                                StringDecoder.decode(new byte[]{}), (short) 5))) {
                    addAttachment3(part, false);
                } else {
                    getLinkedResources().addItem(new LinkedResource(part));
                }
                break;
            }
        }
    }

    // Tells whether the HTML body refers to the part, by content id or by a matched location
    private boolean isInlineResource(MimePart part) {
        // Without body text there is nothing to reference, so a part visited before htmlBody is
        // set is never inline.
        if (StringUtils.isNullOrEmpty(this.htmlBody)) {
            return false;
        } else if (StringUtils.isNullOrEmpty(part.getContentId())) {
            if (!StringUtils.isNullOrEmpty(part.getContentLocation())) {
                MatchCollection matches;
                Iterator enumerator = (matches = Formatter.findMatches(this.htmlBody,
                                StringDecoder.decode(new byte[]{}), 0))
                        .iterator();
                while (enumerator.hasNext()) {
                    Match match;
                    if (!StringUtils.isNullOrEmpty((match = (Match) enumerator.next()).getValue())) {
                        String cid = StringUtils.trimStart(
                                StringUtils.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                        if (StringUtils.indexOf(part.getContentLocation(), cid) != -1) {
                            return true;
                        }
                    }
                }
            }
            // Neither a content location nor any matching slice was found.
            return false;
        }

        // With a content id, the id is trimmed at both ends and inserted into a format pattern,
        // and the part is inline when htmlBody contains the result.
        return StringUtils.contains(this.htmlBody, StringUtils.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{StringUtils.trimEnd(StringUtils.trimStart(part.getContentId(), new char[]{}), new char[]{})}));
    }
}
