package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.RegexMatch;
import com.aspose.email.RegexMatcher;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.HexFormatter;
import com.aspose.email.internal.b.RandomSource;
import com.aspose.email.internal.b.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.util.Iterator;

/**
 * Class that represents an e-mail message
 */
@ApiMarker
public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    private final String instanceId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(), zbpb.a(new byte[]{}),
            DateTime.getNow().toLongTimeString(), zbpb.a(new byte[]{}), HexFormatter.format(new RandomSource().next())});
    private static final String firstText = zbpb.a(new byte[]{});
    private static final String secondText = zbpb.a(new byte[]{});
    private static final String thirdText = zbpb.a(new byte[]{});
    private static final String fourthText = zbpb.a(new byte[]{});
    private static final String fifthText = zbpb.a(new byte[]{});
    private static final String sixthText = zbpb.a(new byte[]{});
    private Object state = new MessageState();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    Encodings bodyEncoding;
    boolean hasHtmlBody;
    boolean disposed;
    MessageHeaderData headerData;
    private String[] headerTokens;
    int bodyFlags = 0;
    Encodings textEncoding;
    private AlternateView alternateView;
    boolean encodingSpecified;
    List<String> extraLines = new List<>();
    Stream sourceStream;
    private boolean bodyPrepared;
    boolean converted = false;
    private MimeEntity cachedData;

    interface MimePartAccess {
        byte[] transform(byte[] data, boolean last);

        String getName();
    }

    /**
     * Builds a comma separated description of the body flags.
     */
    final String flagsToString() {
        String returnValue = StringHelper.EMPTY;
        if (this.bodyFlags != 0) {
            TextBuffer sb = new TextBuffer(zbpb.a(new byte[]{}));
            boolean hasFlag = false;
            if (this.bodyFlags == 134217728) {
                sb.append(zbpb.a(new byte[]{}));
            } else {
                if ((this.bodyFlags & 1) > 0) {
                    sb.append(zbpb.a(new byte[]{}));
                    hasFlag = true;
                }
                if ((this.bodyFlags & 2) > 0) {
                    if (hasFlag) {
                        sb.append(",");
                    }
                    sb.append(zbpb.a(new byte[]{}));
                    hasFlag = true;
                }
                if ((this.bodyFlags & 4) > 0) {
                    if (hasFlag) {
                        sb.append(",");
                    }
                    sb.append(zbpb.a(new byte[]{}));
                }
            }
            returnValue = sb.toString();
        }
        return returnValue;
    }

    final void setState(Object state) {
        this.state = state;
        StateNotifier.onStateChanged(this);
    }

    protected void dispose(boolean disposing) {
        if (disposing && !disposed) {
            disposed = true;
            if (alternateViews != null) {
                alternateViews.dispose();
            }
            if (attachments != null) {
                attachments.dispose();
            }
            if (alternateView != null) {
                alternateView.dispose();
            }
            if (linkedResources != null) {
                linkedResources.dispose();
            }
            textBody = null;
            htmlBody = null;
            textEncoding = null;
            bodyEncoding = null;
        }
    }

    private AmpMessage toAmpMessage() {
        AmpMessage message = new AmpMessage();
        message.setHeaderData(headerData);
        if (textBody != null) {
            message.textBody = StringHelper.copy(textBody);
        }
        if (htmlBody != null) {
            message.htmlBody = StringHelper.copy(htmlBody);
        }
        if (sourceStream != null) {
            sourceStream.setPosition(0L);
            message.sourceStream = new MemoryStream();
            StreamUtils.copy(sourceStream, message.sourceStream);
        }
        message.hasHtmlBody = this.hasHtmlBody;
        message.bodyEncoding = bodyEncoding;
        message.bodyFlags = bodyFlags;
        message.encodingSpecified = encodingSpecified;
        message.textEncoding = textEncoding;
        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                message.alternateViews.addItem(alternateViews.get_Item(i).copy());
            }
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                message.linkedResources.addItem(linkedResources.get_Item(i).copy());
            }
        }
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                message.attachments.addItem(attachments.get_Item(i).copy());
            }
        }
        message.extraLines.addRange(extraLines);
        AlternateView view = message.getAlternateViews().findByMediaType(AmpMessage.AMP_MEDIA_TYPE);
        if (view != null) {
            message.ampHtmlBody = view.getMimeData().getText();
        }
        return message;
    }

    private MailMessageCopy toMailMessageCopy() {
        MailMessageCopy copy = new MailMessageCopy();
        copy.setHeaderData(headerData);
        if (textBody != null) {
            copy.textBody = StringHelper.copy(textBody);
        }
        if (htmlBody != null) {
            copy.htmlBody = StringHelper.copy(htmlBody);
        }
        if (sourceStream != null) {
            sourceStream.setPosition(0L);
            copy.sourceStream = new MemoryStream();
            StreamUtils.copy(sourceStream, copy.sourceStream);
        }
        copy.hasHtmlBody = this.hasHtmlBody;
        copy.bodyEncoding = bodyEncoding;
        copy.bodyFlags = bodyFlags;
        copy.encodingSpecified = encodingSpecified;
        copy.textEncoding = textEncoding;
        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                copy.alternateViews.addItem(alternateViews.get_Item(i).copy());
            }
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                copy.linkedResources.addItem(linkedResources.get_Item(i).copy());
            }
        }
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                copy.attachments.addItem(attachments.get_Item(i).copy());
            }
        }
        copy.extraLines.addRange(extraLines);
        return copy;
    }

    private static void updateLinkedResourceReferences(MailMessage[] messages) {
        String htmlBody = messages[0].getHtmlBody();
        Iterable iterable = RegexMatcher.matches(htmlBody,
                zbpb.a(new byte[]{}), 0);
        for (LinkedResource resource : messages[0].linkedResources) {
            if (resource.getContext() != null) {
                if (resource.getContext().isAbsolute()) {
                    if (StringHelper.startsWith(resource.getContext().getScheme(), zbpb.a(new byte[]{}))) {
                        String source = StringHelper.EMPTY;
                        for (RegexMatch match : (Iterable<RegexMatch>) iterable) {
                            if (StringHelper.isNullOrEmpty(match.getValue())) {
                                continue;
                            }
                            source = StringHelper.trim(StringHelper.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                            if (StringHelper.indexOf(resource.getContext().getOriginalString(), source, (short) 4) != -1) {
                                break;
                            }
                            source = StringHelper.EMPTY;
                        }
                        if (StringHelper.isNullOrEmpty(resource.getContentId())) {
                            resource.setContentId(GuidGenerator.newGuid().toString());
                        }
                        String id = StringHelper.replace(StringHelper.toUpperInvariant(resource.getContentId()), "-", StringHelper.EMPTY);
                        resource.setContentId(StringHelper.concat(new String[]{resource.getContext().getSegments()[resource.getContext().getSegments().length - 1], "@",
                                StringHelper.substring(id, 0, 8), ".", StringHelper.substring(id, 9, 8)}));
                        if (!StringHelper.equals(source, StringHelper.EMPTY)) {
                            htmlBody = messages[0].replaceResourceReference(htmlBody, resource, source);
                        }
                        resource.setContext((RequestContext) null);
                    }
                    continue;
                }
                if (resource.getMimePart() != null && resource.getMimePart().getContentDisposition() != null
                        && StringHelper.equals(resource.getMimePart().getContentDisposition().getFileName(), resource.getContext().getOriginalString())) {
                    for (RegexMatch match : (Iterable<RegexMatch>) iterable) {
                        if (!StringHelper.isNullOrEmpty(match.getValue())) {
                            String source = StringHelper.trim(StringHelper.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                            if (StringHelper.indexOf(resource.getContext().getOriginalString(), source, (short) 5) != -1) {
                                htmlBody = messages[0].replaceResourceReference(htmlBody, resource, source);
                            }
                        }
                    }
                }
            }
        }
        messages[0].setHtmlBody(getHtmlWithResources(htmlBody, messages[0]));
    }

    private static void copyHeaders(HeaderCollection source, HeaderCollection target) {
        if (source == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (target == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        for (String name : source.getAllKeys()) {
            switch (switchMap.getIndex(StringHelper.toLowerInvariant(name))) {
                case 13:
                case 25:
                    break;
                default:
                    {
                        Iterator iterator = source.getValues(name).iterator();
                        while (iterator.hasNext()) {
                            target.addValue(name, iterator.next());
                        }
                        break;
                    }
            }
        }
    }

    private static void copyCustomHeaders(MimePart part, HeaderCollection collection) {
        if (part == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (collection == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        for (String name : part.getHeaders().getAllKeys()) {
            String lowerName = name.trim().toLowerCase();
            if (!collection.contains(name) && lowerName.startsWith(zbpb.a(new byte[]{}))
                    && !lowerName.startsWith(zbpb.a(new byte[]{}))) {
                Iterator iterator = part.getHeaders().getValues(name).iterator();
                while (iterator.hasNext()) {
                    Object value = iterator.next();
                    if (HeaderNames.allowsMultipleValues(name)) {
                        collection.addValue(name, value);
                        continue;
                    }
                    collection.setValue(name, value);
                }
            }
        }
    }

    // Moves the message content into a TNEF container stored as a single attachment.
    private void wrapIntoTnefAttachment() {
        String body = getBody();
        if (getTnefBody() == null) {
            MapiMessage message = MapiMessage.fromMailMessage(this, new MapiConversionOptions());
            setTnefBody(new TnefBody(message));
        } else {
            List list = new List<>();
            Iterator iterator = attachments.iterator();
            while (iterator.hasNext()) {
                list.addItem((Attachment) iterator.next());
            }
            Iterator iterator1 = linkedResources.iterator();
            while (iterator1.hasNext()) {
                list.addItem((LinkedResource) iterator1.next());
            }
            Iterator iterator2 = alternateViews.iterator();
            while (iterator2.hasNext()) {
                Iterator iterator3 = ((AlternateView) iterator2.next()).getLinkedResources().iterator();
                while (iterator3.hasNext()) {
                    list.addItem((LinkedResource) iterator3.next());
                }
            }
            getTnefBody().updateAttachments(list);
            getTnefBody().updateAlternateViews(alternateViews);
        }
        attachments.clear();
        alternateViews.clear();
        linkedResources.clear();
        setBody(body);
        MemoryStream stream = new MemoryStream();
        getTnefBody().save(stream);
        String name = !StringHelper.isNullOrEmpty(getTnefBody().fileName) ? getTnefBody().fileName : zbpb.a(new byte[]{});
        attachments.addItem(new Attachment(stream, name, TnefBody.MEDIA_TYPE));
    }

    private void resetContent() {
        alternateViews = new AlternateViewCollection();
        attachments = new AttachmentCollection();
        linkedResources = new LinkedResourceCollection();
        alternateView = null;
        textBody = null;
        htmlBody = null;
        bodyEncoding = null;
        hasHtmlBody = false;
        disposed = false;
        headerData = null;
        bodyFlags = 0;
    }

    private void loadFromMime(MimeEntity entity, boolean keepSource) {
        if (entity != null) {
            if (keepSource && entity.getParts().size() > 0) {
                cachedData = entity;
            }
            headerData = new MessageHeaderData(entity.getHeaders());
            if (entity.getHeaders().contains(EnumExtensions.toString(HeaderId.class, 13L))) {
                this.headerTokens = StringHelper.split(entity.getHeaders().get_Item(EnumExtensions.toString(HeaderId.class, 13L)), new char[]{','}, (short) 1);
            }
            parseBody((MimeMultipart) entity);
            if (entity.getContentType() != null && !isSigned() && !isEncrypted()) {
                headerData.getHeaders().addValue(zbpb.a(new byte[]{}), entity.getContentType());
            }
        } else {
            headerData = new MessageHeaderData(new HeaderCollection());
        }
        initTextEncoding(entity);
        if (entity != null && entity.getContentType() != null && !StringHelper.isNullOrEmpty(entity.getContentType().getMediaType())
                && StringHelper.startsWith(entity.getContentType().getMediaType(), zbpb.a(new byte[]{}))) {
            readBodyText(entity);
        }
        readTrailingText(entity);
    }

    private void initTextEncoding(MimeEntity entity) {
        if (textEncoding == null) {
            if (getPreferredEncoding() != null) {
                textEncoding = getPreferredEncoding();
            } else if (entity != null) {
                textEncoding = entity.getEncoding();
            } else {
                textEncoding = EncodingDefaults.DEFAULT_ENCODING;
            }
        }
        if (getPreferredEncoding() == null && textEncoding != null || textEncoding != null && bodyPrepared) {
            EncodedHeaderValue headerValue = TypeConverter.as(headerData.getHeaders().getValue(HeaderNames.getHeaderName(30)), EncodedHeaderValue.class);
            if (headerValue != null) {
                headerValue.setEncoding(textEncoding);
            }
        }
    }

    private void readTrailingText(MimeEntity entity) {
        if (entity != null && entity.getTrailingStream() != null && entity.getTrailingStream().canRead()) {
            MemoryStream stream = TypeConverter.as(entity.getTrailingStream(), MemoryStream.class);
            if (stream != null && stream.getLength() > 0L) {
                Encodings encoding = this.textEncoding;
                if (encoding == null) {
                    encoding = Encodings.getDefault();
                }
                headerData.setTrailingText(StringHelper.trimEnd(encoding.getString(stream.toArray()), '\r', '\n'));
            }
        }
    }

    private void readBodyText(MimeEntity entity) {
        if (entity != null && entity.getContentStream().canRead()) {
            MemoryStream stream = TypeConverter.as(entity.getContentStream(), MemoryStream.class);
            if (stream != null && stream.getLength() > 0L) {
                Encodings encoding = this.textEncoding;
                if (encoding == null) {
                    encoding = Encodings.getDefault();
                }
                headerData.setBodyText(StringHelper.trimEnd(encoding.getString(stream.toArray()), '\r', '\n'));
            }
        }
    }

    private void parseMixedParts(MimeNode node) {
        if (node != null && TypeConverter.as(node, MimeMultipart.class) != null) {
            prepareContainer((MimeNode) TypeConverter.as(node, MimeMultipart.class));
            List list = ((MimeMultipart) node).getParts();
            if (list != null && list.size() >= 1) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    MimePart part = (MimePart) (MimeNode) iterator.next();
                    ContentType type = part.getContentType();
                    if (type == null) {
                        ContentType defaultType = new ContentType(zbpb.a(new byte[]{}));
                        part.setContentType(defaultType);
                        type = defaultType;
                    }
                    ContentType contentType = type;
                    String mediaType = StringHelper.toLowerInvariant(contentType.getMediaType());
                    switch (switchMap.getIndex(mediaType)) {
                        case 14:
                            parseBody((MimeMultipart) TypeConverter.as(part, MimeMultipart.class));
                            continue;
                        case 15:
                            parseNested((MimeNode) part, true);
                            continue;
                        case 16:
                        case 17:
                            {
                                AlternateView view = new AlternateView();
                                fillAlternateView(part, view);
                                if (view.getContentStream() != null && view.getContentStream().getLength() > 0L) {
                                    getAlternateViews().addItem(view);
                                }
                                continue;
                            }
                        case 18:
                            if (textBody == null) {
                                readPlainTextPart(part, false, null);
                            }
                            continue;
                        case 19:
                            readHtmlPart(part, false, null);
                            continue;
                        default:
                            if (part.getHeaders()
                                    .contains(zbpb.a(new byte[]{})) && zbpb.a(new byte[]{})
                                    .equals(part.getHeaders()
                                    .get_Item(zbpb.a(new byte[]{}))) || StringHelper.startsWith(mediaType,
                                    zbpb.a(new byte[]{}))
                                    && !StringHelper.isNullOrEmpty(contentType.getName())) {
                                getAttachments().addItem(new Attachment(part));
                                continue;
                            }
                            getAlternateViews().addItem(new AlternateView(part));
                            continue;
                    }
                }
            }
        }
    }

    private static boolean isAttachmentPart(MimePart part) {
        final ContentDisposition cd = part.getContentDisposition();
        return cd != null && (StringHelper.compareEquals(cd.getDispositionType(),
                zbpb.a(new byte[]{}), (short) 5) || hasMatchingFileName(part));
    }

    private static boolean hasMatchingFileName(MimePart part) {
        final ContentDisposition cd = part.getContentDisposition();
        return part != null
                && StringHelper.compareEquals(cd.getDispositionType(), zbpb.a(new byte[]{}), (short) 5)
                && !StringHelper.isNullOrEmpty(cd.getFileName())
                && StringHelper.endsWith(cd.getFileName().toLowerCase(), zbpb.a(new byte[]{}));
    }

    private String readTextPart(MimePart part, boolean embedded, AlternateView view) {
        if (view == null && isAttachmentPart(part)) {
            addAttachmentPart(part, embedded);
            return null;
        }
        Encodings encoding = resolveEncoding(part);
        if (part.getContentStream() != null && part.getContentStream().getLength() != 0L) {
            part.prepareContent();
            String text = decodeText(part, embedded, encoding);
            ContentType type = part.getContentType();
            if (!StringHelper.isNullOrEmpty(text)) {
                if (view == null) {
                    AlternateView newView;
                    if (TypeConverter.is(part, MimeEntity.class)) {
                        int transferEncoding = part.getTransferEncoding();
                        if (transferEncoding == -1) {
                            newView = AlternateView.createAlternateViewFromString(text, type);
                        } else {
                            newView = AlternateView.createAlternateViewFromString(text, type, transferEncoding);
                        }
                        copyCustomHeaders(part, newView.getMimeData().headers);
                    } else {
                        newView = new AlternateView(part);
                        newView.setContent(text, encoding, type, part.getTransferEncoding());
                    }
                    getAlternateViews().addItem(newView);
                } else {
                    view.setText(text, type);
                    copyHeaders(part.getHeaders(), view.getMimeData().headers);
                }
            }
            return StringHelper.isNullOrEmpty(text) ? null : text;
        }
        return null;
    }

    private Encodings resolveEncoding(MimePart part) {
        Encodings current = this.bodyEncoding;
        ContentType type = part.getContentType();
        Encodings[] result = {current};
        boolean found = !bodyPrepared && type != null && type.getCharSet() != null && EncodingResolver.tryGetEncoding(type.getCharSet(), result);
        Encodings encoding = result[0];
        if (found) {
            textEncoding = encoding;
            this.bodyEncoding = encoding;
        } else if (bodyPrepared && type != null && encoding != null) {
            type.setCharSet(encoding.getWebName());
        }
        if (encoding == null) {
            if (type != null
                    && zbpb.a(new byte[]{}).equals(type.getMediaType())) {
                Encodings detected = detectHtmlEncoding(Encodings.getDefault()
                        .getString(((MemoryStream) part.getContentStream()).toArray()));
                if (detected != null) {
                    encoding = detected;
                    applyDetectedEncoding(encoding);
                }
            }
            if (encoding == null && getHeaders() != null
                    && getHeaders().contains(zbpb.a(new byte[]{}))) {
                encoding = MimeNode.getEncodingByName(getHeaders().get_Item(zbpb.a(new byte[]{})));
            }
            if (encoding == null) {
                Encodings fallback = guessEncoding(part);
                if (fallback == null) {
                    fallback = EncodingDefaults.DEFAULT_ENCODING;
                }
                encoding = fallback;
            }
        }
        // code page 50220 needs the content to pick the exact variant
        if (encoding.getCodePage() == 50220) {
            encoding = EncodingAdjuster.adjust(encoding, part.getContentStream());
        }
        textEncoding = encoding;
        this.bodyEncoding = encoding;
        return encoding;
    }
}
