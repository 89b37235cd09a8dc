/*
 * Holds an email message's bodies, alternate views, linked resources, attachments and headers, and
 * loads, clones and saves it. Loading parses a stream into a MIME entity and applies it to fresh
 * state. Setting the HTML body picks a text encoding, rebuilds or adds the HTML view, and re-syncs
 * headers. Saving goes through saveToStream, which syncs headers and fixes the body encoding
 * first. It then writes EML or EMLX directly, renders MHTML as a derived EML message, converts to
 * MAPI for the message and template formats, or writes HTML. Equality and hashing rest on a
 * per-instance identifier, not on content.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Built once per instance from a new GUID, the current long time string and a random entropy
     * value; hashCode and equals use only this, so a message equals only itself, and a deepClone
     * copy gets its own value and is never equal to its source.
     */
    private final String uniqueId = StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), ByteStringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), ByteStringDecoder.decode(new byte[]{}), Formatter.toText(new EntropySource().next())});
    private static final String constantText = ByteStringDecoder.decode(new byte[]{});
    private static final String constantLabel = ByteStringDecoder.decode(new byte[]{});
    private static final String constantValue = ByteStringDecoder.decode(new byte[]{});
    /**
     * deepClone assigns this same object to the copy, so a source and its clone share it.
     */
    private Object loadState = new BlobEntry();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String plainBody;
    String htmlBody;
    com.aspose.email.internal.text.TextEncoding bodyEncoding;
    /**
     * Set to true by setHtmlBodyInternal whenever a non-null HTML body is stored; deepClone
     * carries it over unchanged.
     */
    boolean bodyChecked;
    boolean disposed;
    HeaderState headerState;
    /**
     * Starts at 0 and is copied as a plain int by deepClone.
     */
    int deliveryNotificationOptions = 0;
    /**
     * Filled only by the detector branch of setHtmlBodyInternal, and only while it is still null,
     * so detection runs at most once until something else resets it.
     */
    com.aspose.email.internal.text.TextEncoding detectedEncoding;
    private AlternateView mainView;
    private TnefConverter tnefData;
    List<String> references = new List<>();
    /**
     * Dropped when an existing HTML view is rebuilt; deepClone copies its bytes into a separate
     * MemoryStream.
     */
    Stream cachedStream;
    /**
     * Set to null when an existing HTML view is rebuilt.
     */
    private MimeEntity mimeEntity;
    private MailAddress sender;
    private MailboxInfo itemInfo;
    /**
     * Used when saving EMLX: if the message is signed with the matching content type, the
     * signature is removed and reapplied with this encoder before writing.
     */
    BodyEncoder signer;
    /**
     * Non-null only while a MAPI-format save is running; saveToStream clears it in a finally block
     * even when conversion throws.
     */
    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     * Signs bytes with one private key and a chain of just the stored certificate, passing the
     * detached flag straight to the crypto helper.
     */
    static class CertificateCryptoTransform implements BodyEncoder {
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateCryptoTransform(PrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        @Override
        public byte[] transform(byte[] data, boolean detached) {
            return PalCryptographyBC.sign(data, privateKey, new X509Certificate[]{certificate}, detached);
        }

        @Override
        public String getName() {
            return ByteStringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Pairs one S/MIME key with the crypto helper: decrypt uses the key, while extractContent
     * unwraps the data without it.
     */
    static class KeyedMessageCipher implements ByteTransformer {
        private final SmimeKey key;

        public KeyedMessageCipher(SmimeKey key) {
            this.key = key;
        }

        @Override
        public byte[] decrypt(byte[] data) {
            return PalCryptographyBC.decrypt(data, key);
        }

        @Override
        public byte[] extractContent(byte[] data) {
            return PalCryptographyBC.extractContent(data);
        }
    }

    /**
     * Does nothing unless the HTML contains a marker string. A wrapper match is cut out first and
     * restored at the end. Then every matching tag whose six required groups are non-empty becomes
     * a LinkedResource: its base64 data is decoded and it gets a new content id. The tag is
     * replaced by a reference to that id, and one attachment identical to the resource is removed.
     */
    public static String getHtmlWithResources(String html, MailMessage msg)
            throws com.aspose.email.system.exceptions.Exception {
        if (html.contains(ByteStringDecoder.decode(new byte[]{}))) {
            String wrapperText = null;
            // Only the first match is used: group 1 is saved as wrapperText and that occurrence is
            // removed from the html.
            Matcher matcher = Pattern.compile(ByteStringDecoder.decode(new byte[]{})).matcher(html);
            if (matcher.find()) {
                wrapperText = matcher.group(1);
                html = matcher.replaceFirst(ByteStringDecoder.decode(new byte[]{}));
            }
            // The matcher keeps the string html held at this point, so the loop walks the original
            // matches even though html is reassigned below.
            Matcher tagMatcher = Pattern.compile(ByteStringDecoder.decode(new byte[]{})).matcher(html);
            while (tagMatcher.find()) {
                String type = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String subtype = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String encoding = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String base64Data = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String name = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String extension = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String styleLeft = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                String styleRight = tagMatcher.group(ByteStringDecoder.decode(new byte[]{}));
                // The two style parts are joined with a space, trimmed, and then stripped of every
                // match of a pattern.
                String imageStyle = (styleLeft + " " + styleRight).trim().replaceAll(ByteStringDecoder.decode(new byte[]{}), "");
                if (!type.isEmpty() && !subtype.isEmpty() && !encoding.isEmpty() && !base64Data.isEmpty()
                        && !name.isEmpty() && !extension.isEmpty()) {
                    byte[] bytes = com.aspose.email.internal.b.Base64.decode(base64Data);
                    LinkedResource resource = new LinkedResource(new MemoryStream(bytes),
                            StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{type, subtype}));
                    // The content id is a fixed prefix plus a new GUID, so each converted tag gets
                    // a distinct id even when two tags carry identical data.
                    resource.setContentId(StringUtil.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), GuidGenerator.newGuid().format("")}));
                    msg.getLinkedResources().addItem(resource);
                    String replacement = ByteStringDecoder.decode(new byte[]{}) + imageStyle
                            + ByteStringDecoder.decode(new byte[]{}) + resource.getContentId()
                            + ByteStringDecoder.decode(new byte[]{});
                    // Replaces the first occurrence of the whole matched tag text in the current
                    // html, not a position, because earlier replacements shift offsets.
                    html = StringReplacer.replaceFirstOccurrence(html, tagMatcher.group(0), replacement);
                    // An attachment with the same media type and content as the new resource is dropped
                    int index = -1;
                    // Compares media type, content length and full byte content; the loop keeps
                    // overwriting index, so if several attachments match, only the last one is
                    // removed.
                    for (Attachment attachment : msg.getAttachments()) {
                        if (attachment.getContentType() != null && StringUtil.equalsOrdinal(attachment.getContentType().getMediaType(),
                                resource.getContentType().getMediaType()) && attachment.getContentData().getContent() != null
                                && resource.getContentData().getContent() != null
                                && attachment.getContentData().getContent().getLength() == resource.getContentData().getContent().getLength()
                                && Arrays.equals(com.aspose.email.internal.casting.TypeCaster.as(attachment.getContentData().getContent(),
                                MemoryStream.class).toArray(),
                                com.aspose.email.internal.casting.TypeCaster.as(resource.getContentData().getContent(), MemoryStream.class).toArray())) {
                            index = msg.getAttachments().indexOfItem(attachment);
                        }
                    }
                    if (index >= 0) {
                        msg.getAttachments().removeAt(index);
                    }
                }
            }
            // The saved wrapper text is put back wherever the marker string occurs, framed by two
            // fixed strings.
            if (wrapperText != null) {
                html = html.replace(ByteStringDecoder.decode(new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}) + wrapperText + ByteStringDecoder.decode(new byte[]{}));
            }
        }
        return html;
    }

    public static void resetBoundaryTemplate(String boundaryTemplate) {}

    public void importMessage(InputStream stream) {
        loadFromStream(Stream.fromJava(stream));
    }

    /**
     * A null stream throws ArgumentNullException before any state is touched. State is reset
     * before parsing, and a fresh HeaderState is created before applyLoadedData fills it. Headers
     * are synced onto the message last.
     */
    void loadFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        resetState();
        MimeEntity entity = parseEml(stream, (EmlLoadOptions) null);
        headerState = new HeaderState();
        applyLoadedData(entity, false);
        MessageHeaderSync.applyToMessage(this);
    }

    /**
     * Event handlers are detached before any field or collection is copied and registered again
     * only at the end, so the additions below run with no handlers attached.
     */
    public MailMessage deepClone() {
        MailMessage message = new MailMessage(false);
        message.unSubscribeFromEvents();
        message.setHeaders(headerState);
        if (plainBody != null) {
            // Both body strings are copied; a null body stays null in the copy.
            message.plainBody = StringUtil.copyOf(plainBody);
        }
        if (htmlBody != null) {
            message.htmlBody = StringUtil.copyOf(htmlBody);
        }
        if (cachedStream != null) {
            // Rewinds the source stream before copying, which leaves the source positioned at the
            // end of the copied data afterwards.
            cachedStream.setPosition(0L);
            message.cachedStream = new MemoryStream();
            StreamUtils.copyStream(cachedStream, message.cachedStream);
        }
        message.bodyChecked = this.bodyChecked;
        message.bodyEncoding = bodyEncoding;
        message.deliveryNotificationOptions = deliveryNotificationOptions;
        message.setMetered(isMetered());
        message.setDefaultEncoding(getDefaultEncoding());
        // loadState, sender and tnefData are assigned by reference, so the copy shares these
        // objects with the source.
        message.loadState = loadState;
        message.sender = sender;
        if (getRawHeaderKeys() != null) {
            message.setRawHeaderKeys(com.aspose.email.internal.casting.TypeCaster.castTo(Array.boxing(getRawHeaderKeys()).deepClone(), String[].class));
        }
        if (alternateViews.size() > 0) {
            // Views, linked resources and attachments are cloned item by item, in order, into the
            // copy's own collections.
            for (int i = 0; i < alternateViews.size(); i++) {
                message.alternateViews.addItem(alternateViews.get_Item(i).cloneView());
            }
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                message.linkedResources.addItem(linkedResources.get_Item(i).cloneResource());
            }
        }
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                message.attachments.addItem(attachments.get_Item(i).deepCopy());
            }
        }
        if (tnefData != null) {
            message.tnefData = tnefData;
        }
        message.references.addRange(references);
        message.registerEventHandlers();
        return message;
    }

    /**
     * Resyncs content only when the message is not metered and TNEF data exists; otherwise it does
     * nothing.
     */
    public final void recomposeTnefContent() {
        if (!isMetered() && getTnefData() != null) {
            syncMessageContent();
        }
    }

    public void setHtmlBody(String value, boolean detectEncoding) {
        setHtmlBodyInternal(value, detectEncoding, false);
    }

    /**
     * A null value clears the HTML view and skips header sync. Otherwise the plain-text view is
     * removed, and the encoding is reconsidered only if the body is non-ASCII and bodyEncoding is
     * unset or ASCII. Example: "café" with no bodyEncoding and an ASCII default sets the default
     * to a non-ASCII preferred encoding or the global one, then uses it as bodyEncoding. skipCheck
     * bypasses the ASCII test, so the encoding is then never changed.
     */
    final void setHtmlBodyInternal(String html, boolean detectEncoding, boolean skipCheck) {
        if (html == null) {
            clearHtmlView();
        } else {
            this.htmlBody = html;
            this.bodyChecked = true;
            removePlainTextView();
            int needsUpdate = 0;
            if (!skipCheck) {
                needsUpdate = !BodyText.isAsciiText(this.htmlBody, true) ? 1 : 0;
            }
            if (needsUpdate != 0 && (bodyEncoding == null || CodePages.isSameEncoding(bodyEncoding, com.aspose.email.internal.text.TextEncoding.getAscii()))) {
                if (CodePages.isSameEncoding(getDefaultEncoding(), com.aspose.email.internal.text.TextEncoding.getAscii())) {
                    if (getPreferredEncoding() != null && !CodePages.isSameEncoding(getPreferredEncoding(), com.aspose.email.internal.text.TextEncoding.getAscii())) {
                        setDefaultEncoding(getPreferredEncoding());
                    } else {
                        setDefaultEncoding(PreferredEncodingHolder.instance.getEncoding());
                    }
                } else if (detectedEncoding == null && bodyEncoding == null && detectEncoding) {
                    EncodingDetector detector = new EncodingDetector();
                    detector.analyze(this.htmlBody);
                    int codePage = detector.getCodePage();
                    detector.release();
                    detectedEncoding = CodePages.encodingByCodePage(codePage);
                }
                bodyEncoding = getDefaultEncoding();
            }
            AlternateView view = findHtmlView();
            // An existing HTML view is rebuilt in place and the cached MIME entity and stream are
            // dropped, so the next save serializes the new body; without an HTML view a new one is
            // appended.
            if (view != null) {
                view.buildFromString(this.htmlBody, bodyEncoding, new ContentType(MediaTypeNames.Text.HTML), 0);
                mimeEntity = null;
                cachedStream = null;
            } else {
                AlternateView newView = AlternateView.createFromStringMediaType(this.htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
                alternateViews.addItem(newView);
            }
            MessageHeaderSync.applyToMessage(this);
        }
    }

    /**
     * A null or empty HTML body yields the empty string without creating a converter.
     */
    public String getHtmlBodyText(boolean showUrl) {
        return !StringUtil.isNullOrEmpty(htmlBody) ? new HtmlTextConverter().convert(htmlBody, showUrl) : StringUtil.EMPTY;
    }

    public String getHtmlBodyText(HyperlinkRenderingCallback hyperlinkRenderingCallback) {
        return !StringUtil.isNullOrEmpty(htmlBody) ? new HtmlTextConverter().convertWithCallback(htmlBody, hyperlinkRenderingCallback) : StringUtil.EMPTY;
    }

    @Override
    public void save(String fileName) {
        // A null or empty name throws ArgumentException before any file is opened.
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
            saveEml(stream);
            // Stream consumption is reported only when licensed; the stream is disposed in the
            // finally block whether saving succeeds or throws.
            if (MeteredConfig.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public void save(String fileName, SaveOptions options) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        // Same flow as the single-argument overload, but routes through saveToStream so any save
        // format is possible.
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
            saveToStream(stream, options);
            if (MeteredConfig.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public void save(OutputStream stream, SaveOptions options) {
        // The Java OutputStream is handed to SaveRunner, which passes a Stream to this action; the
        // action writes through saveToStream.
        com.aspose.email.internal.io.SaveRunner.run(new com.aspose.email.internal.io.SaveAction(stream) {
            @Override
            public void execute(Stream target) {
                MailMessage.this.saveToStream(target, (SaveOptions) options);
            }
        });
    }

    /**
     * Null options fall back to default EML. Headers are synced and the body encoding fixed before
     * the format is chosen, so every format sees the same prepared message. Any type other than
     * EML, EMLX, MHTML, the three MAPI types or HTML throws MailException.
     */
    void saveToStream(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }
        HtmlSaveOptions htmlOptions = com.aspose.email.internal.casting.TypeCaster.as(options, HtmlSaveOptions.class);
        if (htmlOptions != null) {
            // For HTML output to a file, the resource folder is set from the file's name.
            FileStream fileStream = com.aspose.email.internal.casting.TypeCaster.as(stream, FileStream.class);
            if (fileStream != null) {
                htmlOptions.setResourceFolder(fileStream.getName());
            }
        }
        MessageHeaderSync.applyToMessage(this);
        ensureBodyEncoding(options);
        if (options.getMailMessageSaveType() != MailMessageSaveType.getEmlFormat()
                && options.getMailMessageSaveType() != MailMessageSaveType.getEmlxFormat()) {
            if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
                // MHTML is written by building a separate message from this one and saving that as
                // EML, keeping the caller's progress handler.
                MailMessage message = createMhtMessage(com.aspose.email.internal.casting.TypeCaster.as(options, MhtSaveOptions.class));
                EmlSaveOptions emlOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                emlOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                message.saveToStream(stream, emlOptions);
            } else if (options.getMailMessageSaveType() != MailMessageSaveType.getOutlookMessageFormat()
                    && options.getMailMessageSaveType() != MailMessageSaveType.getOutlookTemplateFormat()
                    && options.getMailMessageSaveType() != MailMessageSaveType.getOutlookMessageFormatUnicode()) {
                if (options.getMailMessageSaveType() != MailMessageSaveType.getHtmlFormat()) {
                    throw new MailException(ByteStringDecoder.decode(new byte[]{}));
                }
                saveHtml(stream, com.aspose.email.internal.casting.TypeCaster.as(options, HtmlSaveOptions.class));
            } else {
                try {
                    conversionProgressHandler = options.getCustomProgressHandler();
                    // The message format converts as ASCII; the template and Unicode message types
                    // convert as Unicode.
                    MapiConversionOptions mapiOptions = options.getMailMessageSaveType()
                            == MailMessageSaveType.getOutlookMessageFormat() ? MapiConversionOptions.getASCIIFormat()
                            : MapiConversionOptions.getUnicodeFormat();
                    mapiOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                    mapiOptions.setPreserveOriginalDates(com.aspose.email.internal.casting.TypeCaster.as(options, MsgSaveOptions.class)
                            .getPreserveOriginalDates());
                    // A message date equal to DateTime.MinValue keeps its empty dates only when
                    // original dates are preserved.
                    if (DateTime.op_Equality(getDateTime(), DateTime.MinValue) && mapiOptions.getPreserveOriginalDates()) {
                        mapiOptions.setPreserveEmptyDates(true);
                    }
                    if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat()) {
                        MapiMessage.fromMailMessage(this, mapiOptions).saveAsTemplateStream(stream);
                    } else {
                        MapiMessage.fromMailMessage(this, mapiOptions).saveDefaultFormat(stream);
                    }
                    mapiOptions.getProgressHandlerInfo().setEventType(2);
                    raiseProgress(mapiOptions.getProgressHandlerInfo());
                } finally {
                    conversionProgressHandler = null;
                }
            }
        } else {
            EmlSaveOptions emlOptions = (EmlSaveOptions) options;
            MimeWriter writer = new MimeWriter(stream);
            if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                // Reserve a fixed-width prefix, write the message, then fill the prefix with its length
                long position = stream.getPosition();
                int placeholderLength = 10;
                writer.setBytes(new byte[]{10});
                stream.setPosition(stream.getPosition() + placeholderLength);
                boolean signedType = StringUtil.equalsWithMode((getHeaders()
                        .get_Item(ByteStringDecoder.decode(new byte[]{})) != null
                        ? new ContentType(getHeaders()
                        .get_Item(ByteStringDecoder.decode(new byte[]{})))
                        : new ContentType()).getMediaType(),
                        ByteStringDecoder.decode(new byte[]{}),
                        (short) 5);
                // The signed path needs all three: the message is signed, the content type
                // matches, and a signer is stored.
                if (isSigned() && signedType && signer != null) {
                    removeSignature().attachSignatureCore(signer, true).saveWithOptions(stream, emlOptions, writer);
                } else {
                    saveWithOptions(stream, emlOptions, writer);
                }
                String lengthText = StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
                        new Object[]{Long.valueOf(stream.getPosition() - position - placeholderLength)});
                stream.setPosition(position);
                // Only the first nine bytes of the ASCII length text are written, so the prefix
                // keeps its fixed width of ten.
                stream.write(com.aspose.email.internal.text.TextEncoding.getAscii().getBytes(lengthText), 0, placeholderLength - 1);
                // Byte 10 is the ASCII line feed that ends the length prefix.
                stream.writeByte((byte) 10);
                stream.seek(0L, 2);
            } else {
                saveWithOptions(stream, emlOptions, writer);
            }
        }
    }

    @Override
    public String toString() {
        // Returns the subject, so messages print by subject even though equality uses the unique
        // id.
        return getSubject();
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use only uniqueId.
        return uniqueId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a MailMessage, including null, gives false.
        MailMessage message = com.aspose.email.internal.casting.TypeCaster.as(obj, MailMessage.class);
        return message != null && StringUtil.equalsOrdinal(uniqueId, message.uniqueId);
    }
}
