/*
 * Turns a parsed MIME tree into the message model. Each entity's content type is filled in with a
 * default when it has none, lower-cased, and looked up in mediaTypeIndex; the index picks a
 * handler that fills plainBody, htmlBody, the alternate views, the attachments or the linked
 * resources. The first plain part and the first HTML part become the bodies, and later ones of the
 * same kind become attachments, so the order in which parts are visited decides the result.
 * Multipart containers and raw parts that themselves parse into parts are handled by recursion
 * through the same dispatch. Every multipart boundary seen along the way is recorded, and TNEF
 * payloads are unpacked into the message.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import java.io.Closeable;
import java.util.Iterator;

/** Represents an Email message.  */
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    /**
     * Per-instance identifier made of a new GUID, the current long time string and a formatted
     * random value, joined with fixed separators, so two messages built at the same moment still
     * differ.
     */
    private final String uniqueId = StringUtil.concat(new String[]{ GuidGenerator.newGuid().toString()
                                                                  , StringDecoder.decode(new byte[]{})
                                                                  , DateTime.getNow().toLongTimeString()
                                                                  , StringDecoder.decode(new byte[]{})
                                                                  , Formatter.format(new EntropySource().next()) });
    private static final String blankText = StringDecoder.decode(new byte[]{});
    private static final String separator = StringDecoder.decode(new byte[]{});
    /**
     * Holds the container most recently unpacked by parseRawPart; it is set only after a non-empty
     * TNEF payload has been applied to this message.
     */
    private TnefContainer tnefContainer;
    /**
     * Distinct boundary strings in the order registerBoundary first met them.
     */
    List<String> boundaries = new List<>();
    /**
     * Null means no plain body has been claimed yet; parseTextPart stores only the first one, and
     * extractAlternateBody fills it when parsing ends with it still null.
     */
    String plainBody;
    String htmlBody;
    /**
     * Set to true when setHtmlBody2 stores a non-empty HTML body.
     */
    boolean bodyChecked;
    /**
     * Supplies the raw header map that fixSubjectEncoding reads; it must be set before that method
     * is called.
     */
    MimeMessageData mimeEntity2;
    /**
     * Gets a view for a matching childless entity in parseMessageBody, and is searched by
     * extractAlternateBody for a fallback plain body.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    private String[] headerValues;
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    // Guesses the text encoding of a part from the code page detected in its raw bytes.
    private static TextEncoding detectEncoding(MimePart part) {
        TextEncoding encoding = null;
        // Content of two bytes or fewer is not analysed, and the result stays null.
        if (part != null && part.getContent() != null && part.getContent().getLength() > 2L) {
            try {
                // Rewinds the part so the detector sees every byte from the start; any runtime
                // failure while reading leaves the result null.
                part.reset();
                CodePageDetector detector = new CodePageDetector();
                int readByte;
                while ((readByte = part.getContent().readByte()) != -1) {
                    detector.append((char) readByte);
                }

                int codePage = detector.getCodePage();
                detector.close();
                // Maps the detected code page to an encoding, and that encoding is the method's
                // result.
                encoding = CodePages.encodingByCodePage(codePage);
            }
            catch (RuntimeException ignored) {
            }
        }

        return encoding;
    }

    /**
     * Re-decodes the subject from the raw header bytes with the given encoding, but only when no
     * HTML body exists and the subject is non-empty. The encoding must be non-null whenever the
     * header holds bytes.
     */
    private void fixSubjectEncoding(TextEncoding encoding) {
        if (this.getHtmlBody2() == null && !StringUtil.isNullOrEmpty(this.getSubject())) {
            // TypeCaster.asType yields null when the header value is not EncodedText, and then the
            // subject is left as it is.
            EncodedText encodedText = TypeCaster.asType(this.mimeEntity2.getHeaderMap().getValue(NameTable.nameAt(30)), EncodedText.class);
            if (encodedText != null && encodedText.getData() != null && encodedText.getData().length > 0) {
                this.setSubject(encoding.getString(encodedText.getData()));
            }
        }
    }

    /**
     * Reads the whole part with the given encoding and swaps one fixed substring for another. When
     * trimLineEnd is set, one trailing line ending is dropped: a matching two-character suffix if
     * present, otherwise a single '\n'; for example "abc\n" becomes "abc".
     */
    private static String readText(MimePart part, boolean trimLineEnd, TextEncoding encoding) {
        String text = StringUtil.replace(new StreamReader(part.getContent(), encoding).readToEnd(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (trimLineEnd && !StringUtil.isNullOrEmpty(text)) {
            if (StringUtil.endsWith(text, StringDecoder.decode(new byte[]{}))) {
                text = StringUtil.substring(text, 0, text.length() - 2);
            }
            else if (text.charAt(text.length() - 1) == '\n') {
                text = StringUtil.substring(text, 0, text.length() - 1);
            }
        }

        return text;
    }

    /**
     * Entry point for a top-level multipart entity; a null entity throws ArgumentNullException.
     * The entity's lower-cased media type picks a handler, and if no plain body was found
     * afterwards, the alternate views are searched for one.
     */
    private void parseMessageBody(MultipartEntity entity) {
        if (entity == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else {
            // Recorded before dispatch so the top-level boundary precedes any nested boundaries in
            // the list.
            this.registerBoundary(entity);
            ContentType type = entity.getContentType();
            if (type == null) {
                // The default content type is stored back on the entity, so later handlers and
                // callers see the same object rather than null.
                type = new ContentType(StringDecoder.decode(new byte[]{}), true);
                entity.setContentType(type);
            }

            String mediaType = StringUtil.toLowerInvariant(type.getMediaType());
            // Any index without its own case falls to default, where prefix tests choose between
            // child parsing, text parsing and attachment.
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 7: {
                    this.addAttachment2(entity, true);
                    break;
                }
                case 14: {
                    this.parseNestedPart(entity);
                    break;
                }
                case 15:
                case 20: {
                    // A childless entity whose disposition type matches a fixed value is kept
                    // whole as an attachment; otherwise its children are parsed, and a null child
                    // list also goes to parseMultipartParts.
                    if (entity.getChildren() != null && entity.getChildren().size() == 0 && entity.getContentDisposition() != null && StringDecoder.decode(new byte[]{}).equals(entity.getContentDisposition().getDispositionType())) {
                        this.addAttachment2(entity, true);
                    }
                    else {
                        this.parseMultipartParts(entity, true);
                    }
                    break;
                }
                case 16: {
                    this.processParts(entity);
                    break;
                }
                case 18: {
                    this.parseTextPart(entity, true, null);
                    break;
                }
                case 19: {
                    this.setHtmlBody2(entity, true, null);
                    break;
                }
                case 21: {
                    this.parseRawPart(entity);
                    break;
                }
                case 22: {
                    // With children the entity is parsed as a container; without them its raw
                    // content becomes a single alternate view.
                    if (entity.getChildren().size() > 0) {
                        this.parseMultipartParts(entity, true);
                    }
                    else {
                        AlternateView view = new AlternateView(entity.getContent(), type);
                        // A transfer encoding of -1 is not copied, so the view keeps its own
                        // default.
                        if (entity.getTransferEncoding() != -1) {
                            view.setTransferEncoding(entity.getTransferEncoding());
                        }

                        this.getAlternateViews().addItem(view);
                    }
                    break;
                }
                default: {
                    if (StringUtil.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) {
                        this.parseMultipartParts(entity, true);
                    }
                    else if (StringUtil.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) {
                        this.parseTextPart(entity, true, null);
                    }
                    else {
                        this.addAttachment2(entity, true);
                    }
                }
            }

            // The fallback runs after dispatch, so a plain body found in the tree always wins over
            // one taken from an alternate view.
            if (this.plainBody == null) {
                this.extractAlternateBody();
            }

        }
    }

    /**
     * Searches the alternate views whose media type matches a fixed value. If a view's data parses
     * into headers, the trimmed text of the property header's second section becomes plainBody;
     * the loop does not stop, so a later matching view overwrites an earlier one.
     */
    private void extractAlternateBody() {
        for (AlternateView view : this.getAlternateViews()) {
            if (view.getContentType() != null && StringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) {
                // Flushes the view before its data is read for headers.
                view.flush();
                MailHeaders headers = MailHeaders.parse(view.getData2().getContent());
                // When no headers parse, the data is read as part text, and the returned string is
                // not stored here.
                if (headers == null) {
                    this.readPartText(view.getData2(), false, (AlternateView) null);
                }
                else {
                    PropertyHeader header = (PropertyHeader) headers.findHeader(NamedComponent.propertyKey);
                    if (header != null && header.getSectionTwo() != null && !StringUtil.isNullOrEmpty(header.getSectionTwo().getText())) {
                        String value = header.getSectionTwo().getText().trim();
                        // Drops a matching two-character suffix left after trim, for example a
                        // value of length 10 keeps its first 8 characters.
                        if (value.endsWith(StringDecoder.decode(new byte[]{}))) {
                            this.plainBody = value.substring(0, value.length() - 2);
                        }
                        else {
                            this.plainBody = value;
                        }
                    }
                }
            }
        }

    }

    /**
     * A null part is ignored. The first HTML part claims htmlBody; once htmlBody is non-null, even
     * an empty string, every later HTML part is added as an attachment.
     */
    private void setHtmlBody2(MimePart part, boolean trimLineEnd, AlternateView view) {
        if (part == null) {
            return;
        }
        if (this.htmlBody == null) {
            this.htmlBody = this.readPartText(part, trimLineEnd, view);
            if (!StringUtil.isNullOrEmpty(this.htmlBody)) {
                // A non-empty body marks bodyChecked and removes one header from the part, which
                // changes the part's headers for anyone reading them later.
                this.bodyChecked = true;
                part.getHeaders().remove(StringDecoder.decode(new byte[]{}));
            }
        }
        else {
            this.addAttachment2(part, trimLineEnd);
        }
    }

    /**
     * The first suitable text part becomes plainBody. After that, a part that passes isInlinePart
     * while trimLineEnd is false is loaded as an attachment directly, and the others go through
     * addAttachment2.
     */
    private void parseTextPart(MimePart part, boolean trimLineEnd, AlternateView view) {
        if (part == null) {
            return;
        }
        if (this.plainBody == null) {
            // Content that validates as headers is read but not stored, so plainBody stays null
            // and a later text part can still claim it.
            if (MailHeaders.isValid(part.getContent())) {
                this.readPartText(part, trimLineEnd, view);
            }
            else {
                this.plainBody = this.readPartText(part, trimLineEnd, view);
            }
        }
        else if (this.isInlinePart(part) && !trimLineEnd) {
            // Builds the attachment straight from the part and records its boundary, without going
            // through addAttachment2.
            Attachment attachment = new Attachment();
            attachment.loadFrom(part);
            this.registerBoundary(part);
            this.getAttachments().addItem(attachment);
        }
        else 
            addAttachment2(part, trimLineEnd); 
                    
    }

    /**
     * A part counts as inline only with no content disposition, a content type with no name, and a
     * lower-cased media type equal to a fixed value.
     */
    private boolean isInlinePart(MimePart part) {
        return part != null && part.getContentDisposition() == null && part.getContentType() != null && StringUtil.isNullOrEmpty(part.getContentType().getName()) && StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType().toLowerCase());
    }

    /**
     * A null part throws ArgumentNullException; empty or absent content is skipped with nothing
     * added. The content is first tried as embedded MIME parts, then as TNEF, and otherwise kept
     * as an attachment.
     */
    private void parseRawPart(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else if (part.getContent() != null && part.getContent().getLength() != 0L) {
            // A body holding only a line break carries nothing to parse.
            if (part.getContent().getLength() == 2L && part.getContent().readByte() == 13 && part.getContent().readByte() == 10) {
                return;
            }

            // The line-break check above advanced the stream, so it must be rewound before
            // building parts.
            part.reset();
            // A non-empty result means the body holds MIME parts of its own.
            List parts = MessageReader.buildParts(part.getContent(), null);
            if (parts != null && parts.size() > 0) {
                // Sets a fixed header on the part before it is wrapped, so the wrapper is
                // dispatched by that header's values rather than the original ones.
                part.getHeaders().set_Item(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

                // Recurses into the full dispatch, so nested parts fill the same body, attachment
                // and view fields.
                this.parseMessageBody(new MultipartBody(part.getHeaders(), parts));
            }
            else {
                // Rewound again because buildParts consumed the stream.
                part.reset();
                // TNEF content is unpacked only when isMetered is false; otherwise the part
                // becomes an ordinary attachment.
                if (TnefContainer.isTnefAttachment(part) && !this.isMetered()) {
                    BinaryReader reader = new BinaryReader(part.getContent());
                    try {
                        // Reads the whole stream into a buffer sized from its length, which is
                        // cast to int, so the container works on its own in-memory copy.
                        byte[] buffer = new byte[(int) reader.getBaseStream().getLength()];
                        reader.read(buffer, 0, buffer.length);
                        TnefContainer tnef = new TnefContainer(new MemoryStream(buffer));
                        // An empty container returns early: nothing is applied, the field is not
                        // set and no attachment is added.
                        if (tnef.isEmpty()) {
                            return;
                        }

                        this.applyTnefMessage(tnef);
                        // Stored only after applyTnefMessage returns, so a failure while applying
                        // leaves the earlier container in place.
                        this.tnefContainer = tnef;
                    }
                    finally {
                        // The reader is disposed whether or not unpacking succeeds.
                        if (reader != null)
                            reader.dispose();
                    }


                }
                else {
                    this.addAttachment2(part, true);
                }
            }
        }
    }

     

    /**
     * Adds the entity's boundary when it is non-empty and not yet listed, so duplicates never
     * enter the list.
     */
    private void registerBoundary(MimeEntity entity) {
        if (entity.getContentType() != null && !StringUtil.isNullOrEmpty(entity.getContentType().getBoundary()) && !this.boundaries.containsItem(entity.getContentType().getBoundary())) {
            this.boundaries.addItem(entity.getContentType().getBoundary());
        }

    }

    /**
     * Handles a list whose first item is a multipart: its children go through addPart, then the
     * remaining top-level items from index 1 onward. If the first item is not a multipart or has
     * no children, nothing in the list is processed.
     */
    private void parseRelatedParts(List<MimeEntity> parts) {
        if (parts != null && parts.size() != 0) {
            MimeEntity first = parts.get_Item(0);
            if (first != null && TypeCaster.asType(first, MultipartEntity.class) != null) {
                this.registerBoundary(TypeCaster.asType(first, MultipartEntity.class));
                List children = ((MultipartEntity) first).getChildren();
                if (children != null && children.size() >= 1) {
                    Iterator iterator = children.iterator();

                    while (iterator.hasNext()) {
                        MimeEntity child = (MimeEntity) iterator.next();
                        this.addPart(child);
                    }

                    // Siblings are handled here because the caller returns right after this method
                    // and skips its own sibling loop, so none are processed twice.
                    for (int index = 1; index < parts.size(); ++index) {
                        this.addPart(parts.get_Item(index));
                    }

                }
            }
        }
    }

    /**
     * Dispatches one entity with trimLineEnd false: the text and HTML indexes go to their body
     * handlers, a multipart is walked depth-first through its children, and anything else becomes
     * an attachment.
     */
    private void addPart(MimeEntity entity) {
        ContentType type = entity.getContentType();
        if (type == null) {
            // The default type is written back to the entity before the lookup.
            type = new ContentType(StringDecoder.decode(new byte[]{}));
            entity.setContentType(type);
        }

        String mediaType = StringUtil.toLowerInvariant(type.getMediaType());

        switch(mediaTypeIndex.indexOf(mediaType)) {
            case 18:
                this.parseTextPart(TypeCaster.asType(entity, MimePart.class), false, null);
                break;
            case 19:
                this.setHtmlBody2(TypeCaster.asType(entity, MimePart.class), false, null);
            break;
            default:
                if (TypeCaster.isType(entity, MultipartEntity.class)) {
                    MultipartEntity multipart = (MultipartEntity) entity;
                    Iterator iterator = multipart.getChildren().iterator();

                    while (iterator.hasNext()) {
                        MimeEntity child = (MimeEntity) iterator.next();
                        this.addPart(child);
                    }
                }
                else {
                    this.addAttachment2(TypeCaster.asType(entity, MimePart.class), false);
                }
            }

    }

    /**
     * Parses a multipart's children, handling the first child differently from the rest; a
     * non-multipart entity or one with no children does nothing beyond recording its boundary. For
     * example, a first child with no type followed by a second with the matching type is treated
     * as text.
     */
    private void parseMultipartParts(MimeEntity entity, boolean trimLineEnd) {
        if (entity != null && TypeCaster.asType(entity, MultipartEntity.class) != null) {
            this.registerBoundary(TypeCaster.asType(entity, MultipartEntity.class));
            List children = ((MultipartEntity) entity).getChildren();
            if (children != null && children.size() >= 1) {
                // Two-child special case: an untyped first child next to a second child of a fixed
                // media type is given a content type and transfer encoding 3, then parsed as text.
                // The second child is left to the sibling loop.
                if (children.size() == 2 && ((MimeEntity) children.get_Item(0)).getContentType() == null && ((MimeEntity) children.get_Item(1)).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(((MimeEntity) children.get_Item(1)).getContentType().getMediaType())) {
                    ((MimeEntity) children.get_Item(0)).setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                    MimePart firstPart = TypeCaster.asType(children.get_Item(0), MimePart.class);
                    if (firstPart != null) {
                            firstPart.setTransferEncoding(3);
                    }
                    this.parseTextPart(TypeCaster.asType(children.get_Item(0), MimePart.class), false, (AlternateView)null);
                }
                else {
                    // The first child is routed through its own switch; some indexes, such as 8
                    // and 23, are acted on only here and not in the sibling loop.
                    ContentType type = ((MimeEntity) children.get_Item(0)).getContentType();
                    if (type == null) {
                        type = new ContentType(StringDecoder.decode(new byte[]{}));
                        ((MimeEntity) children.get_Item(0)).setContentType(type);
                    }

                    String mediaType = StringUtil.toLowerInvariant(type.getMediaType());
                    switch(mediaTypeIndex.indexOf(mediaType)) {
                        case 8:
                        case 15: {
                            this.parseMultipartParts((MimeEntity) children.get_Item(0), false);
                            break;
                        }
                        case 14: {
                            this.parseNestedPart((MimeEntity) children.get_Item(0));
                            break;
                        }
                        case 16: {
                            this.processParts((MimeEntity) children.get_Item(0));
                            break;
                        }
                        case 18: {
                            this.parseTextPart(TypeCaster.asType(children.get_Item(0), MimePart.class), false, (AlternateView)null);
                            break;
                        }
                        case 19: {
                            this.setHtmlBody2(TypeCaster.asType(children.get_Item(0), MimePart.class), false, (AlternateView)null);
                            break;
                        }
                        // Returns at once, because parseRelatedParts also processes the siblings
                        // and the loop below would handle them again.
                        case 23:
                            this.parseRelatedParts(children);
                            return;
                        // Assumes the first child is a multipart and its children are all parts;
                        // every nested part except those of one fixed media type becomes an
                        // attachment.
                        case 24: {
                            List nested = ((MultipartEntity) children.get_Item(0)).getChildren();
                            if (nested != null && nested.size() >= 1) {
                                Iterator iterator = nested.iterator();

                                while (iterator.hasNext()) {
                                    MimePart part = (MimePart) iterator.next();
                                    if (!StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
                                        this.addAttachment2(part, false);
                                    }
                                }
                            }
                            break;
                            }
                        // An unmatched first child is parsed as text when its media type has a
                        // fixed prefix; otherwise it is added as an attachment using the caller's
                        // trimLineEnd.
                        default: {
                            if (StringUtil.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) {
                                this.parseTextPart(TypeCaster.asType(children.get_Item(0), MimePart.class), false, (AlternateView)null);
                            }
                            else {
                                this.addAttachment2(TypeCaster.asType(children.get_Item(0), MimePart.class), trimLineEnd);
                            }

                            break;
                        }
                    }
                }

                // Every child after the first goes through a second switch whose cases differ from
                // the first child's.
                for (int index = 1; index < children.size(); ++index) {
                    ContentType childType = ((MimeEntity) children.get_Item(index)).getContentType();
                    if (childType == null) {
                        childType = new ContentType(StringDecoder.decode(new byte[]{}));
                        ((MimeEntity) children.get_Item(index)).setContentType(childType);
                    }

                    String childMediaType = StringUtil.toLowerInvariant(childType.getMediaType());
                    switch(mediaTypeIndex.indexOf(childMediaType)) {
                        case 14: {
                            this.parseNestedPart((MultipartEntity) children.get_Item(index));
                            break;
                        }
                        case 15: {
                            this.parseMultipartParts((MimeEntity) children.get_Item(index), false);
                            break;
                        }
                        case 16: {
                            this.processParts((MimeEntity) children.get_Item(index));
                            break;
                        }
                        case 18: {
                            MimePart part = TypeCaster.asType(children.get_Item(index), MimePart.class);
                            // A text sibling is kept as an attachment when a fixed header holds a
                            // fixed value, when its content type has a name, or when it has an
                            // inline disposition with a file name; only otherwise is it parsed as
                            // text.
                            if ((((MimeEntity) children.get_Item(index)).getHeaders().contains(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(((MimeEntity) children.get_Item(index)).getHeaders().get_Item(StringDecoder.decode(new byte[]{})))) || !StringUtil.isNullOrEmpty(((MimeEntity) children.get_Item(index)).getContentType().getName()) || part.getContentDisposition() != null && part.getContentDisposition().getInline() && !StringUtil.isNullOrEmpty(part.getContentDisposition().getFileName())) {
                                this.getAttachments().addItem(new Attachment(TypeCaster.asType(children.get_Item(index), MimePart.class)));
                            }
                            else {
                                this.parseTextPart(TypeCaster.asType(children.get_Item(index), MimePart.class), false, (AlternateView)null);
                            }
                            break;
                        }
                        case 19: {
                            this.setHtmlBody2(TypeCaster.asType(children.get_Item(index), MimePart.class), false, (AlternateView)null);
                            break;
                        }
                        // A multipart sibling contributes its children, and a single part is
                        // wrapped in a one-item list so both go through the same loop.
                        case 20:
                        case 24: {
                            List nested;
                            if (TypeCaster.isType(children.get_Item(index), MultipartEntity.class)) {
                                nested = ((MultipartEntity) children.get_Item(index)).getChildren();
                            }
                            else {
                                nested = new List<>();
                                nested.addItem(children.get_Item(index));
                            }

                            if (nested != null && nested.size() >= 1) {
                                Iterator iterator = nested.iterator();

                                while (iterator.hasNext()) {
                                    MimePart part = (MimePart) iterator.next();
                                    // When the sibling's header matches and the part has the fixed
                                    // media type, the part is given a new disposition before the
                                    // next test.
                                    if (((MimeEntity) children.get_Item(index)).getHeaders().contains(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(((MimeEntity) children.get_Item(index)).getHeaders().get(StringDecoder.decode(new byte[]{}))) && StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
                                        part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                                    }

                                    // Parts of that fixed media type are not added anywhere, and
                                    // every other part becomes an attachment.
                                    if (!StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
                                        this.addAttachment2(part, false);
                                    }
                                }
                            }
                            break;
                            }
                        default: {
                            MimePart part = TypeCaster.asType(children.get_Item(index), MimePart.class);
                            if (part != null) {
                                boolean attachmentPart = this.isAttachmentPart2(part);
                                // The condition reduces to isAttachmentPart2 being false, so those
                                // parts become attachments and the parts it accepts become linked
                                // resources. A sibling that is not a MimePart is skipped.
                                if (!attachmentPart && (part.getBody() == null || part.getContentDisposition() == null || !part.getContentDisposition().getInline() || !attachmentPart)) {
                                    this.addAttachment2(TypeCaster.asType(children.get_Item(index), MimePart.class), false);
                                    break;
                                }
                                this.getLinkedResources().addItem(new LinkedResource(part));
                            }
                            break;
                        }
                    }
                }

            }
        }
    }

     
    /**
     * Distributes an alternate view's multipart children: text and HTML parts go to the body
     * handlers with the view, nested containers recurse, and all other parts become attachments or
     * linked resources. Every child is cast to MimePart.
     */
    private void parseAlternateViewParts(MimeEntity entity, AlternateView view) {
        if (entity != null && TypeCaster.asType(entity, MultipartEntity.class) != null) {
            this.registerBoundary(TypeCaster.asType(entity, MultipartEntity.class));
            List children = ((MultipartEntity) entity).getChildren();
            if (children != null) {
                if (children.size() >= 1) {
                    Iterator iterator = children.iterator();

                    while (iterator.hasNext()) {
                        // The default content type is stored on the part so later readers see it.
                        MimePart part = (MimePart) iterator.next();
                        ContentType type = part.getContentType();
                        if (type == null) {
                            type = new ContentType(StringDecoder.decode(new byte[]{}));
                            part.setContentType(type);
                        }

                        String mediaType = StringUtil.toLowerInvariant(type.getMediaType());
                        switch(mediaTypeIndex.indexOf(mediaType)) {
                            case 14: {
                                this.parseNestedPart(part);
                                break;
                            }
                            case 15: {
                                this.parseMultipartParts(part, false);
                                break;
                            }
                            case 18: {
                                this.parseTextPart(part, false, view);
                                break;
                            }
                            case 19: {
                                this.setHtmlBody2(part, false, view);
                                break;
                            }
                            default: {
                                // A part whose media type and name both pass the prefix and suffix
                                // tests becomes an attachment.
                                if (StringUtil.matchesPrefix(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5) && StringUtil.matchesSuffix(type.getName(), StringDecoder.decode(new byte[]{}), (short)5)) {
                                    this.addAttachment2(part, false);
                                }
                                else if (view.getStream() != null && view.getStream().getLength() > 0L) {
                                    view.getLinkedResources().addItem(new LinkedResource(part));
                                }
                                else {
                                    this.getLinkedResources().addItem(new LinkedResource(part));
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
