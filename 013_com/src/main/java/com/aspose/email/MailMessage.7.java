package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.Hashing;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.UniqueIdSource;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import java.io.Closeable;

/**
 <p>Represents an e-mail message.</p>

 **/
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String instanceId = StringHelper.concatAll(new String[]{GuidGenerator.newGuid().toString(), ResourceStringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[]{}), Hashing.hash(new UniqueIdSource().nextId())});
    private static final String fixedText = ResourceStringDecoder.decode(new byte[]{});
    private static final String secondFixedText = ResourceStringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    boolean hasHtmlBody;
    MessageHeaders context;
    private String[] headerNames;
    private TnefMessage attachmentSource;
    List<String> boundaries = new List<String>();

    /**
     * <p>Detects the encoding of a mime part's content.</p>
     *
     * @param simplePart Mime part.
     * @return The detected encoding, or null.
     **/
    private static Encodings detectCharset(MimePart simplePart) {
        Encodings encoding = null;
        if (simplePart != null && simplePart.getContent() != null && simplePart.getContent().getLength() > 2) {
            try {
                simplePart.reset();
                TextAppender sb = new TextAppender();
                int c;
                while ((c = simplePart.getContent().readByte()) != -1) {
                    sb.append((char) c);
                }
                final int codepage = sb.getLength();
                sb.clear();
                encoding = EncodingHelper.getEncodingByCodePage(codepage);
            } catch (RuntimeException ex) {
                // detection failure leaves the encoding null
            }
        }
        return encoding;
    }

    /**
     * <p>Decodes the subject header again with the given character set.</p>
     *
     * @param charset Character Set.
     **/
    private void decodeSubject(Encodings charset) {
        if (getPlainBodyEncoding() == null && !StringHelper.isNullOrEmpty(getSubject())) {
            EncodedText encodedHeader = TypeConverter.castTo(context.getHeaders().getHeader(HeaderNameTable.getName(30)), EncodedText.class);
            if (encodedHeader != null && encodedHeader.getBytes() != null && encodedHeader.getBytes().length > 0)
                setSubject(charset.getString(encodedHeader.getBytes()));
        }
    }

    /**
     * <p>Utility method to get text from a Mime Entity.</p>
     *
     * @param simplePart Mime part.
     * @param trimEnd    The value true to trim a trailing terminator from the text
     * @param encoding   Encoding used to read the content.
     */
    private static String readText(MimePart simplePart, boolean trimEnd, Encodings encoding) {
        String text = StringHelper.replace(new StreamReader(simplePart.getContent(), encoding).readToEnd(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        if (trimEnd && !StringHelper.isNullOrEmpty(text)) {
            if (StringHelper.endsWith(text, ResourceStringDecoder.decode(new byte[]{}))) {
                text = StringHelper.substring(text, 0, text.length() - 2);
            } else if (text.charAt(text.length() - 1) == '\n') {
                text = StringHelper.substring(text, 0, text.length() - 1);
            }
        }
        return text;
    }

    /**
     * <p>Processes a multipart entity according to its media type.</p>
     *
     * @param multipart Multipart
     **/
    private void processPart(MultipartPart multipart) {
        if (multipart == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        addBoundary(multipart);
        ContentType contentType = multipart.getContentType();
        if (contentType == null) {
            contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}), true);
            multipart.setContentType(contentType);
        }

        String mimeType = StringHelper.normalize(contentType.getMediaType());

        switch (keywordIndex.lookupId(mimeType)) {

            case 19:
                processHtmlBody(multipart, true, null);
                break;
            case 18:
                processTextBody(multipart, true, null);
                break;
            case 16:
                extractParts(multipart);
                break;
            case 15:
            case 20:
                if (multipart.getParts() != null
                        && multipart.getParts().size() == 0
                        && multipart.getContentDisposition() != null
                        && ResourceStringDecoder.decode(new byte[]{}).equals(multipart.getContentDisposition().getDispositionType()))
                    addAttachment2(multipart, true);
                else
                    processMultipart(multipart, true);
                break;
            case 7:
                addAttachment2(multipart, true);
                break;
            case 21:
                processEmbeddedMessage(multipart);
                break;
            case 14:
                loadParts(multipart);
                break;
            case 22: {
                if (multipart.getParts().size() > 0) {
                    processMultipart(multipart, true);
                } else {
                    AlternateView view = new AlternateView(multipart.getContent(), contentType);
                    if (multipart.getTransferEncoding() != -1)
                        view.setTransferEncoding(multipart.getTransferEncoding());
                    getAlternateViews().addItem(view);
                }
                break;
            }
            default:
                if (StringHelper.contains(mimeType, ResourceStringDecoder.decode(new byte[]{}))) {
                    processMultipart(multipart, true);
                } else if (StringHelper.contains(mimeType, ResourceStringDecoder.decode(new byte[]{}))) {
                    processTextBody(multipart, true, null);
                } else {
                    addAttachment2(multipart, true);
                }
                break;
        }
        if (textBody == null)
            loadAlternateViewBody();
    }

    /**
     * <p>Loads the text body from a matching AlternateView.</p>
     **/
    private void loadAlternateViewBody() {
        for (AlternateView alternateView : getAlternateViews()) {
            if (alternateView.getContentType() != null &&
                    ResourceStringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType())) {

                alternateView.reset();
                CalendarData component = CalendarData.read(alternateView.getMimePart().getContent());
                if (component != null) {
                    CalendarProperty container = (CalendarProperty) component.getField(CalendarComponent.CONTENT_FIELD);
                    if (container != null && container.getBinaryProperty() != null && !StringHelper.isNullOrEmpty(container.getBinaryProperty().getValue())) {
                        String htmlCandidate = container.getBinaryProperty().getValue().trim();
                        if (htmlCandidate.endsWith(ResourceStringDecoder.decode(new byte[]{}))) {
                            textBody = htmlCandidate.substring(0, htmlCandidate.length() - 2);
                        } else {
                            textBody = htmlCandidate;
                        }
                    }
                } else {
                    loadPart(alternateView.getMimePart(), false, (AlternateView) null);
                }
            }
        }
    }

    /**
     * <p>Process Html Body for a Mime Entity.</p>
     *
     * @param simplePart    Multipart.
     * @param logStackTrace Flag passed on when loading or attaching the part.
     * @param view          Alternate view.
     */
    private void processHtmlBody(MimePart simplePart, boolean logStackTrace, AlternateView view) {
        if (simplePart == null) {
            return;
        }

        if (htmlBody == null) {
            htmlBody = loadPart(simplePart, logStackTrace, view);
            if (!StringHelper.isNullOrEmpty(htmlBody)) {
                hasHtmlBody = true;
                simplePart.getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
            }
        } else {
            addAttachment2(simplePart, logStackTrace);
        }
    }

    /**
     * <p>Process Text Body for the Mime Entity.</p>
     *
     * @param simplePart    Mime part.
     * @param logStackTrace Flag passed on when loading or attaching the part.
     * @param view          Alternate view.
     */
    private void processTextBody(MimePart simplePart, boolean logStackTrace, AlternateView view) {
        if (simplePart == null) {
            return;
        }

        if (textBody == null) {
            if (CalendarData.isValid(simplePart.getContent())) {
                loadPart(simplePart, logStackTrace, view);
            } else {
                textBody = loadPart(simplePart, logStackTrace, view);
            }
        } else {
            if (isAttachment(simplePart) && !logStackTrace) {
                Attachment attachment = new Attachment();
                attachment.setPart(simplePart);
                addBoundary(simplePart);
                getAttachments().addItem(attachment);
            } else {
                addAttachment2(simplePart, logStackTrace);
            }
        }
    }

    /**
     * <p>Returns true if a Mime part has no content disposition, no name and the expected media type.</p>
     *
     * @param simplePart Simple mime part.
     * @return true if is Attachment; otherwise, false.
     **/
    private boolean isAttachment(MimePart simplePart) {
        return simplePart != null && simplePart.getContentDisposition() == null && simplePart.getContentType() != null && StringHelper.isNullOrEmpty(simplePart.getContentType().getName()) && ResourceStringDecoder.decode(new byte[]{}).equals(simplePart.getContentType().getMediaType().toLowerCase());
    }

    /**
     * <p>Processes a Mime entity if an embedded message.</p>
     *
     * @param multipart Mime part.
     **/
    private void processEmbeddedMessage(MimePart multipart) {
        if (multipart == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (multipart.getContent() != null && multipart.getContent().getLength() != 0) {
            if (multipart.getContent().getLength() == 2 && multipart.getContent().readByte() == 13 && multipart.getContent().readByte() == 10)
                return;
            multipart.reset();
            List<HeaderValueCodec> list = MimeReader.readParts(multipart.getContent(), null);
            if (list != null && list.size() > 0) {
                multipart.getHeaders().set_Item(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                processPart(new MimeEntity(multipart.getHeaders(), list));
            } else {
                multipart.reset();
                if (TnefMessage.isMessageAttachment(multipart) && !isTnef()) {
                    TnefMessage tnefMessage = null;
                    BinaryReader reader = new BinaryReader(multipart.getContent());
                    try {
                        byte[] data = new byte[(int) reader.getBaseStream().getLength()];
                        reader.read(data, 0, data.length);
                        tnefMessage = new TnefMessage(new MemoryStream(data));
                        if (tnefMessage.isEmpty()) {
                            return;
                        }
                        applyMapiData(tnefMessage);
                        attachmentSource = tnefMessage;
                    } finally {
                        if (reader != null)
                            reader.dispose();
                    }
                } else {
                    addAttachment2(multipart, true);
                }
            }
        }
    }

    /**
     * <p>Adds the part's boundary to the list of known boundaries.</p>
     *
     * @param node Multipart.
     **/
    private void addBoundary(HeaderValueCodec node) {
        if (node.getContentType() != null && !StringHelper.isNullOrEmpty(node.getContentType().getBoundary()) && !boundaries.containsItem(node.getContentType().getBoundary())) {
            boundaries.addItem(node.getContentType().getBoundary());
        }
    }

    /**
     * <p>Process List of Multiparts.</p>
     *
     * @param multiparts List of multiparts.
     */
    private void processMultipartList(List<HeaderValueCodec> multiparts) {
        if (multiparts == null || multiparts.size() == 0) {
            return;
        }

        HeaderValueCodec multiPart = multiparts.get_Item(0);
        if (multiPart == null || TypeConverter.castTo(multiPart, MultipartPart.class) == null) {
            return;
        }

        addBoundary(TypeConverter.castTo(multiPart, MultipartPart.class));
        List<HeaderValueCodec> parts = ((MultipartPart) multiPart).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (HeaderValueCodec part : parts) {
            processSubPart(part);
        }

        for (int partIndex = 1; partIndex < multiparts.size(); partIndex++) {
            processSubPart(multiparts.get_Item(partIndex));
        }
    }

    /**
     * <p>Processes a sub-part and its nested parts.</p>
     *
     * @param part Part.
     **/
    private void processSubPart(HeaderValueCodec part) {
        ContentType partContentType = part.getContentType();
        if (partContentType == null) {
            partContentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
            part.setContentType(partContentType);
        }
        String mediaType = StringHelper.normalize(partContentType.getMediaType());
        switch (keywordIndex.lookupId(mediaType)) {
            case 19:
                processHtmlBody(TypeConverter.castTo(part, MimePart.class), false, null);
                break;
            case 18:
                processTextBody(TypeConverter.castTo(part, MimePart.class), false, null);
                break;
            default:
                if (TypeConverter.isAssignable(part, MultipartPart.class)) {
                    for (HeaderValueCodec subPart : ((MultipartPart) part).getParts()) {
                        processSubPart(subPart);
                    }

                } else {
                    addAttachment2(TypeConverter.castTo(part, MimePart.class), false);
                }
                break;
        }
    }

    /**
     * <p>Processes a multipart, depending upon the MediaType of each node.</p>
     *
     * @param node          Multipart node.
     * @param logStackTrace Flag passed on when attaching the first part.
     */
    private void processMultipart(HeaderValueCodec node, boolean logStackTrace) {
        if (node == null || TypeConverter.castTo(node, MultipartPart.class) == null)
            return;

        addBoundary(TypeConverter.castTo(node, MultipartPart.class));
        List<HeaderValueCodec> parts = ((MultipartPart) node).getParts();
        if (parts == null || parts.size() < 1)
            return;

        if (parts.size() == 2
                && parts.get_Item(0).getContentType() == null
                && parts.get_Item(1).getContentType() != null
                && ResourceStringDecoder.decode(new byte[]{}).equals(parts.get_Item(1).getContentType().getMediaType())) {
            parts.get_Item(0).setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
            MimePart mimePart = TypeConverter.castTo(parts.get_Item(0), MimePart.class);
            if (mimePart != null) {
                mimePart.setTransferEncoding(3);
            }
            processTextBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);

        } else {
            ContentType contentType = parts.get_Item(0).getContentType();
            if (contentType == null) {
                contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                parts.get_Item(0).setContentType(contentType);
            }
            String mediaType = StringHelper.normalize(contentType.getMediaType());
            switch (keywordIndex.lookupId(mediaType)) {
                case 8:
                case 15:
                    processMultipart(parts.get_Item(0), false);
                    break;
                case 14:
                    loadParts(parts.get_Item(0));
                    break;
                case 23:
                    processMultipartList(parts);
                    return;
                case 19:
                    processHtmlBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);
                    break;
                case 18:
                    processTextBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);
                    break;
                case 16:
                    extractParts(parts.get_Item(0));
                    break;
                case 24: {
                    List<HeaderValueCodec> subParts = ((MultipartPart) parts.get_Item(0)).getParts();
                    if (subParts == null || subParts.size() < 1) {
                        break;
                    }

                    for (HeaderValueCodec part : subParts) {
                        MimePart mimePart = (MimePart) part;
                        if (ResourceStringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType())) {
                            continue;
                        }

                        addAttachment2(mimePart, false);
                    }
                    break;
                }
                default:
                    if (StringHelper.contains(mediaType, ResourceStringDecoder.decode(new byte[]{}))) {
                        processTextBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);
                    } else {
                        addAttachment2(TypeConverter.castTo(parts.get_Item(0), MimePart.class), logStackTrace);
                    }
                    break;
            }
        }

        for (int partIndex = 1; partIndex < parts.size(); partIndex++) {
            ContentType contentType = parts.get_Item(partIndex).getContentType();
            if (contentType == null) {
                contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                parts.get_Item(partIndex).setContentType(contentType);
            }
            String mediaType = StringHelper.normalize(contentType.getMediaType());
            switch (keywordIndex.lookupId(mediaType)) {
                case 14:
                    loadParts((MultipartPart) parts.get_Item(partIndex));
                    break;

                case 18: {
                    MimePart mimePart = TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class);
                    if ((parts.get_Item(partIndex).getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))
                            && ResourceStringDecoder.decode(new byte[]{}).equals(parts.get_Item(partIndex).getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}))))
                            || !StringHelper.isNullOrEmpty(parts.get_Item(partIndex).getContentType().getName())
                            || (mimePart.getContentDisposition() != null && mimePart.getContentDisposition().getInline() && !StringHelper.isNullOrEmpty(mimePart.getContentDisposition().getFileName()))) {
                        getAttachments().addItem(new Attachment(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class)));
                    } else {
                        processTextBody(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class), false, null);
                    }
                    break;
                }
                case 15:
                    processMultipart(parts.get_Item(partIndex), false);
                    break;
                case 19:
                    processHtmlBody(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class), false, null);
                    break;
                case 20:
                case 24: {
                    List<HeaderValueCodec> subParts;
                    if (TypeConverter.isAssignable(parts.get_Item(partIndex), MultipartPart.class)) {
                        subParts = ((MultipartPart) parts.get_Item(partIndex)).getParts();
                    } else {
                        subParts = new List<HeaderValueCodec>();
                        subParts.addItem(parts.get_Item(partIndex));
                    }
                    if (subParts == null || subParts.size() < 1) {
                        break;
                    }

                    for (HeaderValueCodec part : subParts) {
                        MimePart mimePart = (MimePart) part;
                        if (parts.get_Item(partIndex).getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))
                                && ResourceStringDecoder.decode(new byte[]{}).equals(parts.get_Item(partIndex).getHeaders().get(ResourceStringDecoder.decode(new byte[]{})))
                                && ResourceStringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType())) {
                            mimePart.setContentDisposition(new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
                        }

                        if (ResourceStringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType())) {
                            continue;
                        }

                        addAttachment2(mimePart, false);
                    }
                    break;
                }
                case 16:
                    extractParts(parts.get_Item(partIndex));
                    break;
                default: {
                    MimePart mimePart = TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class);
                    if (mimePart != null) {
                        boolean inLineResource = isInlineResource(mimePart);
                        if (inLineResource) {
                            getLinkedResources().addItem(new LinkedResource(mimePart));
                        } else if (mimePart.getBody() == null || mimePart.getContentDisposition() == null || !mimePart.getContentDisposition().getInline() || !inLineResource) {
                            addAttachment2(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class), false);
                        }
                    }
                    break;
                }
            }
        }
    }

}
