package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.HexEncoder;
import com.aspose.email.internal.b.RandomBytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.DeferredWriter;
import com.aspose.email.internal.kx.StreamCallback;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    private final String instanceId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(),
            ResourceStringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[]{}),
            HexEncoder.encode(new RandomBytes().next())});
    private static final String presetText = ResourceStringDecoder.decode(new byte[]{});
    private static final String presetLabel = ResourceStringDecoder.decode(new byte[]{});
    private static final String opaqueContentText = ResourceStringDecoder.decode(new byte[]{});
    private static final String excludedHeaderName = ResourceStringDecoder.decode(new byte[]{});
    private static final String presetValue = ResourceStringDecoder.decode(new byte[]{});
    private Object lockObject = new ConversionSettings();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String htmlBody;
    Encodings bodyEncoding;
    boolean hasHtmlBody;
    /**
     A flag signals whether the object is disposed.
     */
    boolean disposed;
    MessageHeaders context;
    private String[] headerNames;
    int bodyFlags = 0;
    Encodings fallbackEncoding;
    boolean autoDetect;
    private TnefMessage attachmentSource;
    List<String> boundaries = new List<String>();
    Stream sourceStream;
    boolean closed2 = false;
    private MimeDocument cachedData;

    /**
     * Nesting depth of saves that apply a boundaries template; the template is reset
     * when the depth drops back to zero.
     */
    private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<Integer>();
    private boolean closed;

    private void saveWithOptions(Stream stream, EmlSaveOptions options, HeaderWriter headerWriter) {
        try // dispose custom progress handler after the save is finished

        {
            progressHandler = options.getCustomProgressHandler();

            ProgressEventHandlerInfo progressInfo = new ProgressEventHandlerInfo();

            if (options.getPreserveSignedContent() && sourceStream != null) {
                MailMessage msg = MailMessage.loadFromStream2(sourceStream);
                for (String header : getHeaders().getKeys()) {
                    if (!msg.getHeaders().contains(header)
                            || StringHelper.isNullOrEmpty(msg.getHeaders().get_Item(header))) {
                        headerWriter.appendHeader(header, getHeaders().get_Item(header), true);
                    }
                }
                headerWriter.flushBuffer();
                progressInfo.setEventType(0);
                progressInfo.setTotalMimePartCount(1);
                raiseProgress(progressInfo);
                // copy the original content
                readStream(stream);
                progressInfo.setEventType(2);
                progressInfo.setSavedMimePartCount(1);
                raiseProgress(progressInfo);
            } else if ((options.getFileCompatibilityMode() & 2) == 2) {
                MailMessage message = this.deepClone();
                message.attachmentSource = this.getTnefBody();
                message.resetComposition();

                message.writeMessage(headerWriter, progressInfo);
                headerWriter.finish(true);
            } else if (options.getBoundariesTemplate() != null) {
                // Track nesting depth so nested recursive calls
                // skip the template assignment and don't reset the
                // template prematurely.
                if (nestingDepth.get() == null) {
                    nestingDepth.set(0);
                }
                if (nestingDepth.get() == 0) {
                    BoundaryManager.containsTspecials(options.getBoundariesTemplate());
                }
                nestingDepth.set(nestingDepth.get() + 1);
                try {
                    // store embedded messages in streams before saving
                    for (Attachment tmpAttachment : getAttachments()) {
                        if (tmpAttachment.isEmbeddedMessage()) {
                            try (MailMessage tmpMessage = MailMessage.load(tmpAttachment.getContentStream())) {

                                tmpMessage.sourceStream = null;
                                tmpMessage.cachedData = null;

                                MemoryStream tmpStream = new MemoryStream();
                                tmpMessage.saveToStream(tmpStream, options);
                                // update content stream
                                tmpAttachment.getStream().close();
                                tmpAttachment.setStream(tmpStream);
                            }
                        }
                    }
                    sourceStream = null;
                    cachedData = null;
                    writeMessage(headerWriter, progressInfo);
                    headerWriter.finish(true);
                } finally {
                    nestingDepth.set(nestingDepth.get() - 1);
                    if (nestingDepth.get() == 0) {
                        BoundaryManager.containsTspecials(null);
                    }
                }
            } else {
                writeMessage(headerWriter, progressInfo);
                headerWriter.finish(true);
            }
            progressInfo.setEventType(2);
            raiseProgress(progressInfo);
        } finally {
            progressHandler = null;
        }
    }

    private void ensureBodyEncoding(SaveOptions options) {
        if (this.htmlBody == null) {
            return;
        }

        // test if body encoding is to be checked during saving
        boolean checkBodyEncoding = false;
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            checkBodyEncoding = TypeConverter.convert(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            checkBodyEncoding = TypeConverter.convert(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            checkBodyEncoding = TypeConverter.convert(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
        }

        // check body encoding
        if (checkBodyEncoding) {
            if (isTextEncodable(this.htmlBody, this.bodyEncoding)) {
                return;
            } else if (!EncodingHelper.isSameEncoding(this.bodyEncoding, this.getPlainBodyEncoding())
                    && isTextEncodable(this.htmlBody, this.getPlainBodyEncoding())) {
                this.setValue(this.getPlainBodyEncoding());
            } else // reset body encoding to the default text encoding provider's value
            {
                this.setValue(DefaultTextEncodingProvider.instance.getValue());
            }

            this.bodyEncoding = this.getValue();
        }
    }

    private boolean isTextEncodable(String text, Encodings encoding) {
        if (encoding == null) {
            return false;
        }

        boolean result = true;

        // process the input string in relatively small parts
        int processedSymbols = 0, step = 100;
        int textLength = text.length();
        while (processedSymbols < textLength && result == true) {
            if (processedSymbols + step > textLength) {
                step = textLength - processedSymbols;
            }

            String part = StringHelper.substring(text, processedSymbols, step);
            String encodedPart = encoding.getString(encoding.getBytes(part));
            result = StringHelper.contentEquals(part, encodedPart);

            processedSymbols += step;
        }

        return result;
    }

    private void readStream(Stream stream) {
        sourceStream.setPosition(0);
        StreamCopier.copy(sourceStream, stream);
    }

    /**
     Saves the MailMessage to the EML format specified by {@link SaveOptions#getDefaultEml}.

     @param stream The output stream, where the message data will be written.
     */
    @Override
    public void save(final OutputStream stream) {
        DeferredWriter.write(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                saveEml(stream);
            }
        });
    }

    void saveEml(Stream stream) {
        saveToStream(stream, SaveOptions.getDefaultEml());
    }

    // Return receipt address.
    public final MailAddressCollection getReadReceiptTo() {
        return this.context.getExtraAddresses();
    }

    public final void setReadReceiptTo(MailAddressCollection value) {
        this.context.setExtraAddresses(value);
    }

    final boolean isReadReceiptEnabled() {
        return this.closed;
    }

    final void setReadReceiptEnabled(boolean value) {
        this.closed = value;
    }

    final Object getLock() {
        return lockObject;
    }

    final boolean isEmptyReadReceipt() {
        ContentType ct = TypeConverter.convert(getHeaders().getFirstItem(HeaderNameTable.getName(8)),
                ContentType.class);
        if (ct != null && ct.isCreatedManually()) {
            if (context.getCc().size() == 0 && context.getReplyTo().size() == 0 && context.getFrom().size() == 0
                    && context.getTo().size() == 0 && DateTime.op_Equality(context.getDate(), DateTime.MinValue)
                    && context.getReturnPath() == null && context.getSender() == null && context.getMessageId() == null
                    && getAttachments().size() == 0 && getLinkedResources().size() == 0) {
                return true;
            }
        }

        return false;
    }

    public final MailMessage createReadReceipt(String from, String bodyText) {
        if (StringHelper.isNullOrEmpty(from)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        // compose the read receipt message
        String rootType = ResourceStringDecoder.decode(new byte[]{});

        String subject = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getSubject()});

        HeaderCollection headers = new HeaderCollection();
        headers.appendValue(HeaderNameTable.getName(8), new ContentType(rootType));

        // create first MimePart (body)
        String cType = ResourceStringDecoder.decode(new byte[]{});

        HeaderCollection secondPartHeader = new HeaderCollection();
        secondPartHeader.appendValue(HeaderNameTable.getName(8), new ContentType(cType));

        String receiptText;
        if (StringHelper.isNullOrEmpty(bodyText)) {
            receiptText = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{from});
        } else {
            receiptText = bodyText;
        }

        // body part
        MimePart readReceiptPart = new MimePart(secondPartHeader);
        readReceiptPart.setContent(new MemoryStream(Encodings.getDefault().getBytes(receiptText)));
        readReceiptPart.setTransferEncoding(2);

        // create second MimePart

        String repType = ResourceStringDecoder.decode(new byte[]{});

        String additionalHeader;

        additionalHeader = ResourceStringDecoder.decode(new byte[]{});

        HeaderCollection headers1 = new HeaderCollection();
        headers1.appendValue(HeaderNameTable.getName(8), new ContentType(repType));
        headers1.decodeValue(HeaderNameTable.getName(4), additionalHeader);

        TextBuffer tBody = new TextBuffer();
        tBody.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{from}));
        tBody.append(
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getMessageId()}));
        tBody.append(ResourceStringDecoder.decode(new byte[]{}));

        MimePart disposSection = new MimePart(headers1);
        disposSection.setContent(new MemoryStream(Encodings.getDefault().getBytes(tBody.toString())));
        disposSection.setTransferEncoding(2);

        List<MimePart> collection = new List<MimePart>();
        collection.addItem(readReceiptPart);
        collection.addItem(disposSection);

        MailMessage readReceipt = new MailMessage(new MimeDocument(headers, collection));
        BodySyncHelper.syncMailMessage(readReceipt);

        readReceipt.setFrom(MailAddress.to_MailAddress(from));
        readReceipt.setTo(this.getReadReceiptTo());

        // set "Subject"
        readReceipt.setSubject(subject);

        return readReceipt;
    }

    /**
     Adds an item into the alternate views collection.

     @param view Value that specifies AlternateView to be added.
     */
    public void addAlternateView(AlternateView view) {
        if (view == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        getAlternateViews().addItem(view);
    }

    /**
     Adds an item into the attachments collection.

     @param attachment Value that specifies attachment to be added.
     */
    public void addAttachment(Attachment attachment) {
        // Condition.
        if (attachment == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Add attachment.
        getAttachments().addItem(attachment);
    }

    /**
     Disposes the resources held by the MailMessage.
     */
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        this.unSubscribeFromEvents();

        dispose(true);
    }

    @Override
    public void close() {
        this.dispose();
    }

    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword, boolean detached) {
        SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        if (detached) {
            return attachDetachedSignature(key);
        } else {
            return attachSignature(key);
        }
    }

    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword) {
        return attachSignature(SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData),
                certificatePassword.toCharArray()));
    }

    /**
     Attaches the content signature using the specified signer.

     @param signer An implementation of the Signer interface.
     */
    MailMessage signOpaque(Signer signer) {
        cachedData = null;
        sourceStream = null;
        byte[] signedData = signer.encode(toMimeBytes(new Object[]{null}, false), false);
        ReadOnlyMailMessage newMsg = new ReadOnlyMailMessage();
        newMsg.assignEntity(this.context);
        setContentHeaders(newMsg, opaqueContentText);
        newMsg.attachments = new AttachmentCollection();
        Attachment att = new Attachment(new MemoryStream(signedData),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        newMsg.unSubscribeFromEvents();
        newMsg.attachments.addItem(att);
        return newMsg;
    }

    /**
     Attaches the content signature using the specified key.

     @param key The signing keys.
     @return The signed email message.
     */
    public MailMessage attachSignature(final SmimeKey key) {
        try {
            Signer signer = new CertificateSigner(key.getPrivateKey(), key.getCertificate());
            return signOpaque(signer);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     Attaches the detached content signature using the specified key.

     @param key The signing keys.
     @return The signed email message.
     */
    public MailMessage attachDetachedSignature(final SmimeKey key) {
        try {
            Signer signer = new CertificateSigner(key.getPrivateKey(), key.getCertificate());
            return signMessage(signer, false);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

    }

    /**
     Attaches the content signature using the specified key.

     @param key The signing keys.
     @param detached When set to true, the signature is detached from the message.
     @return The signed email message.
     */
    public MailMessage attachSignature(final SmimeKey key, boolean detached) {
        if (detached) {
            return attachDetachedSignature(key);
        } else {
            return attachSignature(key);
        }
    }

    interface Signer {
        byte[] encode(byte[] message, boolean isDetached);

        String getEncodingName();
    }

    static class CertificateSigner implements Signer {
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateSigner(PrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        @Override
        public byte[] encode(byte[] message, boolean isDetached) {
            return PalCryptographyBC.sign(message, privateKey, new X509Certificate[]{certificate}, isDetached);
        }

        @Override
        public String getEncodingName() {
            return ResourceStringDecoder.decode(new byte[]{});
        }
    }

    private MailMessage signMessage(Signer signer, boolean isDetached) {
        cachedData = null;
        sourceStream = null;
        ReadOnlyMailMessage mailData = toMessageData();
        // giving out HeaderCollection
        HeaderCollection headers = mailData.getSettings().getHeaders();
        mailData.getSettings().setHeaders(new HeaderCollection());
        Object[] arr = new Object[]{null};
        byte[] content = mailData.toMimeBytes(arr, isDetached);
        mailData.getSettings().setHeaders(headers);
        // drop the excluded header
        mailData.getHeaders().remove(excludedHeaderName);
        // asosiate boundaries with message
        mailData.boundaries = (List<String>) arr[0];

        String boundary = StringHelper.concat(
                new String[]{ResourceStringDecoder.decode(new byte[]{}), "_",
                        GuidGenerator.newGuid().toString()});

        ContentType cType = new ContentType(StringHelper.concat(
                new String[]{ResourceStringDecoder.decode(new byte[]{}) + signer.getEncodingName()
                                + ResourceStringDecoder.decode(new byte[]{}), boundary,
                        "\""}));

        if (mailData.getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))) {
            mailData.getHeaders().replaceValue(ResourceStringDecoder.decode(new byte[]{}), cType);
        } else {
            mailData.getHeaders().appendValue(ResourceStringDecoder.decode(new byte[]{}), cType);
        }

        byte[] signature = signer.encode(content, true);
        MemoryStream msStream = new MemoryStream(signature);

        // Create an Attachment holding the signature
        Attachment attachment = new Attachment(msStream, ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        ContentDisposition disposition = new ContentDisposition();
        disposition.setFileName(ResourceStringDecoder.decode(new byte[]{}));
        attachment.getData2().setContentDisposition(disposition);

        // Unsubscribe from the attachments collection before adding the signature attachment
        mailData.unSubscribeFromEvents();
        // Adds the Attachment containing the signature to the attachment collection
        mailData.attachments.addItem(attachment);

        // save signer
        mailData.signer = signer;
        return mailData;
    }

    static class CryptoTransform implements ByteEncryptor {
        private final SmimeKey key;

        public CryptoTransform(SmimeKey key) {
            this.key = key;
        }

        @Override
        public byte[] encrypt2(byte[] source) {
            return PalCryptographyBC.decrypt(source, key);
        }

        @Override
        public byte[] decrypt2(byte[] source) {
            return PalCryptographyBC.extractSignedContent(source);
        }
    }

    private ConversionProgressEventHandler progressHandler;
    Signer signer;

}
