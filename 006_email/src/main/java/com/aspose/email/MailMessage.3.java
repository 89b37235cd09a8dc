package com.aspose.email;
import com.aspose.email.internal.certificates.SigningCertificate;
import com.aspose.email.internal.cms.SignerInfo;
import com.aspose.email.internal.cms.VerificationSettings;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Represents an e-mail message.
 */
public class MailMessage extends EncodingHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable {

    private static final String constantText = StringDecoder.decode(new byte[]{});
    private static final String signedCopyText = StringDecoder.decode(new byte[]{});
    private static final String auxiliaryText = StringDecoder.decode(new byte[]{});
    private static final String trailingText = StringDecoder.decode(new byte[]{});

    private Object cachedContent = new ValidatedBlob();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String subject;
    String htmlBody;
    /**
     * Specifies the encoding used to encode the message body.
     */
    com.aspose.email.internal.text.EncodingHelper bodyEncoding;
    boolean bodyDecoded;
    boolean disposed;
    MessageHeaderInfo formatInfo;
    int counter = 0;
    com.aspose.email.internal.text.EncodingHelper alternateBodyEncoding;
    private AlternateView alternateView;
    boolean readOnly;
    private TnefMessage contentState;
    List boundaries = new List();
    /**
     * The raw stream from which this message was initialized.
     */
    Stream rawStream;
    boolean loaded;
    private MailAddress sender;


    /**
     * This method may be used to validate the message without fully loading the message.
     *
     * @param path Path to the message file to validate.
     * @return <code>EmlValidationErrorCollection</code> object which provides information about
     * validation results.
     */
    public static EmlValidationErrorCollection validateMessage(String path) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(path)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        } else if (!com.aspose.email.internal.io.FileHelper.exists(path)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), path);
        }

        FileStream fs = com.aspose.email.internal.io.FileHelper.openRead(path);
        try {
            EmlValidationErrorCollection result = validateStream(fs);
            Metered.reportStreamConsumption(fs);
            return result;
        }
        finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * This method may be used to validate the message without fully loading the message.
     *
     * @param stream Stream containing the message content.
     * @return <code>EmlValidationErrorCollection</code> object which provides information about
     * validation results.
     */
    public static EmlValidationErrorCollection validateMessage(InputStream stream) {
        return validateStream(Stream.fromJava(stream));
    }

    /**
     * This method may be used to validate the message without fully loading the message.
     *
     * @param stream Stream containing the message content.
     * @return <code>EmlValidationErrorCollection</code> object which provides information about
     * validation results.
     */
    static EmlValidationErrorCollection validateStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MimeValidatingReader validatingReader = new MimeValidatingReader(stream);
        return validatingReader.loadBuffer();
    }

    /**
     * Imports message from an input stream.
     *
     * @param stream Input stream to import message data from.
     */
    public void importMessage(InputStream stream) {
        importStream(Stream.fromJava(stream));
    }

    /**
     * Imports message from a stream.
     *
     * @param stream Stream to import message from.
     */
    void importStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        reset();
        HeaderBackedPart part = parseEml(stream, null);
        formatInfo = new MessageHeaderInfo();

        applyHeaders(part);
        applyEncodedHeaders();
    }

    /**
     * Makes a deep copy of a <code>MailMessage</code> object.
     *
     * @return Clone of the <code>MailMessage</code> object.
     */
    public MailMessage deepClone() {
        // Clone the main object
        MailMessage mailMessage = new MailMessage(false);

        // Set basic fields
        mailMessage.setHeaderCollection(formatInfo);

        if (subject != null) {
            mailMessage.subject = com.aspose.email.internal.util.StringUtils.copy(subject);
        }
        if (htmlBody != null) {
            mailMessage.htmlBody = com.aspose.email.internal.util.StringUtils.copy(htmlBody);
        }
        if (rawStream != null) {
            rawStream.setPosition(0);
            mailMessage.rawStream = new MemoryStream();
            StreamCopier.copyStream(rawStream, mailMessage.rawStream);
        }

        mailMessage.bodyDecoded = this.bodyDecoded;
        mailMessage.bodyEncoding = this.bodyEncoding;
        mailMessage.counter = this.counter;
        mailMessage.setUpdated(this.isUpdated());
        mailMessage.setEncoding(getEncoding());
        mailMessage.cachedContent = this.cachedContent;

        // Set alternate views
        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                AlternateView current = ((AlternateView) alternateViews.get_Item(i))
                        .copy();
                mailMessage.alternateViews.addItem(current);
            }
        }

        // Set linked resources
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                LinkedResource current = (((LinkedResource) linkedResources
                        .get_Item(i)).cloneResource());
                mailMessage.linkedResources.addItem(current);
            }
        }

        // Set attachments
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = ((Attachment) attachments.get_Item(i))
                        .deepCopy();
                mailMessage.attachments.addItem(attachment);
            }
        }
        if (contentState != null) {
            mailMessage.contentState = contentState;
        }
        mailMessage.boundaries.addRange(this.boundaries);

        return mailMessage;
    }

    public final void recomposeTnefContent() {
        if (isUpdated() == false && getMapiData() != null) {
            flushAttachments();
        }
    }

    /**
     * Saves a mail message to the specified file.
     *
     * @param fileName Name of file to save to.
     */
    @Override
    public void save(String fileName) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream fs = new FileStream(fileName, 2);

        try {
            saveToStream(fs);
            Metered.reportStreamConsumption(fs);
        }
        finally {
            fs.dispose();
        }
    }

    /**
     * Saves a mail message to the specified file with specified options.
     *
     * @param fileName Name of file to save to.
     * @param options  Saving options
     */
    public void save(String fileName, SaveOptions options) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream fs = new FileStream(fileName, 2);

        try {
            saveTo(fs, options);
            Metered.reportStreamConsumption(fs);
        }
        finally {
            fs.dispose();
        }
    }

    /**
     * Saves a mail message to the specified stream with specified options.
     *
     * @param stream  Stream to save to.
     * @param options Saving options
     */
    public void save(OutputStream stream, SaveOptions options) {
        TaskRunner.run(new MailMessageOptionsStreamWriter(this, stream, options));
    }

    /**
     * Saves a mail message to the specified stream with specified options.
     *
     * @param stream  Stream to save to.
     * @param options Saving options
     */
    void saveTo(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        applyEncodedHeaders();

        updateBodyEncoding(options);

        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() ||
                options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {

            EmlSaveOptions emlOptions = (EmlSaveOptions) options;

            boolean loadedFlag = this.loaded;
            this.loaded = this.loaded || emlOptions.getPreserveOriginalBoundaries();

            MimeHeaderWriter headerWriter = new MimeHeaderWriter(stream);
            if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                long positionPlaceholder = stream.getPosition();

                // Reserve room for the byte count, then write the message
                headerWriter.writeBytes(new byte[]{10});
                stream.setPosition(stream.getPosition() + 10);
                saveEml(stream, emlOptions, headerWriter);
                String l = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{stream.getPosition() - positionPlaceholder - 10});

                // Write actual number of bytes
                stream.setPosition(positionPlaceholder);
                stream.write(com.aspose.email.internal.text.EncodingHelper.getDefault().getBytes(l), 0, 9);
                stream.writeByte((byte) 10);
                stream.seek(0, 2);
            } else {
                saveEml(stream, emlOptions, headerWriter);
            }

            this.loaded = loadedFlag;
        }
        else {
            if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
                MhtSaveOptions mhtSaveOptions = (MhtSaveOptions) TypeCast.castOrNull(options, MhtSaveOptions.class);

                boolean loadedFlag = this.loaded;
                this.loaded = mhtSaveOptions.getPreserveOriginalBoundaries();

                toMhtMessage(mhtSaveOptions).saveToStream(stream);

                this.loaded = loadedFlag;
            }
            else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
                MapiConversionOptions mapiOptions = MapiConversionOptions.getASCIIFormat();
                mapiOptions.setPreserveOriginalDates(((MsgSaveOptions) TypeCast.castOrNull(options, MsgSaveOptions.class)).getPreserveOriginalDates());
                mapiOptions.setPreserveSignature(((MsgSaveOptions) TypeCast.castOrNull(options, MsgSaveOptions.class)).getPreserveSignature());

                if (!((MsgSaveOptions) TypeCast.castOrNull(options, MsgSaveOptions.class)).getSaveAsTemplate()) {
                    MapiMessage.fromMailMessage(this, mapiOptions).saveAsMsgStream(stream);
                }
                else {
                    MapiMessage.fromMailMessage(this, mapiOptions).saveAsTemplateStream(stream);
                }
            }
            else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
                MapiConversionOptions mapiOptions = MapiConversionOptions.getUnicodeFormat();
                mapiOptions.setPreserveOriginalDates(((MsgSaveOptions) TypeCast
                        .castOrNull(options, MsgSaveOptions.class)).getPreserveOriginalDates());
                mapiOptions.setPreserveSignature(((MsgSaveOptions) TypeCast
                        .castOrNull(options, MsgSaveOptions.class)).getPreserveSignature());

                if (!((MsgSaveOptions) TypeCast.castOrNull(options, MsgSaveOptions.class)).getSaveAsTemplate()) {
                    MapiMessage.fromMailMessage(this, mapiOptions).saveAsMsgStream(stream);
                }
                else {
                    MapiMessage.fromMailMessage(this, mapiOptions).saveAsTemplateStream(stream);
                }
            }
            else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
                writeHtml(stream, (HtmlSaveOptions) TypeCast.castOrNull(options, HtmlSaveOptions.class));
            }
            else {
                throw new MailException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Returns a string representation of the value of this instance.
     *
     * @return A string representation of the value of this instance.
     */
    @Override
    public String toString() {
        return this.getSubject();
    }

    /**
     * Saves the message as a regular eml file.
     *
     * @param stream        The stream for output.
     * @param options       The options.
     * @param headerWriter  The header writer
     */
    private void saveEml(Stream stream, EmlSaveOptions options, MimeHeaderWriter headerWriter) {
        // write signed content
        if (options.getPreserveSignedContent() && rawStream != null) {
            MailMessage signedMessage = MailMessage.loadWithDefaults(rawStream);

            for (String id : (java.util.List<String>) getHeaders().getKeys()) {
                if (signedMessage.getHeaders().contains(id) &&
                        !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(signedMessage.getHeaders().get_Item(id))) {
                    continue;
                }

                headerWriter.writeHeader(id, getHeaders().get_Item(id));
            }

            headerWriter.flushLineBuffer();
            writeSignedContent(stream);
        }
        else {
            if ((options.getFileCompatibilityMode() & 2) == 2 && isUpdated() == false &&
                    getMapiData() != null) {
                MailMessage newMail = this.deepClone();
                newMail.contentState = this.getMapiData();
                newMail.flushAttachments();
                newMail.writeMessage(headerWriter);
                headerWriter.finish(true);
            }
            else {
                writeMessage(headerWriter);
                headerWriter.finish(true);
            }
        }
    }

    private void updateBodyEncoding(SaveOptions options) {
        if (htmlBody == null) {
            return;
        }

        boolean checkContentEncoding = false;
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() ||
                options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            checkContentEncoding = ((EmlSaveOptions) TypeCast
                    .castOrNull(options, EmlSaveOptions.class)).getCheckBodyContentEncoding();
        }
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            checkContentEncoding = ((MhtSaveOptions) TypeCast
                    .castOrNull(options, MhtSaveOptions.class)).getCheckBodyContentEncoding();
        }
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            checkContentEncoding = ((HtmlSaveOptions) TypeCast
                    .castOrNull(options, HtmlSaveOptions.class)).getCheckBodyContentEncoding();
        }

        if (checkContentEncoding) {
            if (canEncode(htmlBody, bodyEncoding)) {
                // Don't need update the body encoding, if the body can be encoded by bodyEncoding
                return;
            }

            // Looking for the right body encoding
            if (sameEncoding(bodyEncoding, getSubjectCharset()) ||
                    !canEncode(htmlBody, getSubjectCharset())) {
                setEncoding(TextEncodingHolder.instance.getEncoding());
            }
            else {
                setEncoding(getSubjectCharset());
            }

            bodyEncoding = getEncoding();
        }
    }

    private boolean sameEncoding(com.aspose.email.internal.text.EncodingHelper encoding1,
                                 com.aspose.email.internal.text.EncodingHelper encoding2) {
        if (encoding1 == null && encoding2 == null) {
            return true;
        }
        else if (encoding1 != null && encoding2 != null &&
                com.aspose.email.internal.util.StringUtils.areEqual(encoding1.getName(), encoding2.getName())) {
            return true;
        }

        return false;
    }

    private boolean canEncode(String content, com.aspose.email.internal.text.EncodingHelper encoding) {
        if (encoding == null) {
            return false;
        }

        // Round-trip the content through the encoding in chunks of up to 100 characters
        int lengthToProcess = 100;
        int length = content.length();
        int i = 0;
        for (i = 0; i < length; i += lengthToProcess) {
            if (i + lengthToProcess > length)
                lengthToProcess = length - i;

            String current = com.aspose.email.internal.util.StringUtils.substring(content, i, lengthToProcess);
            String current2 = encoding.getString(encoding.getBytes(current));
            if (!com.aspose.email.internal.util.StringUtils.areEqual(current, current2))
                return false;
        }

        return true;
    }

    /**
     * Writes signed content to stream.
     *
     * @param stream The stream to write signed content to.
     */
    private void writeSignedContent(Stream stream) {
        // write copy of raw message
        rawStream.setPosition(0);
        StreamCopier.copyStream(rawStream, stream);
    }

    /**
     * Saves a mail message to the specified stream.
     *
     * @param stream Stream to save to.
     */
    @Override
    public void save(OutputStream stream) {
        TaskRunner.run(new MailMessageStreamWriter(this, stream));
    }

    /**
     * Saves the message to the stream with the default EML options.
     *
     * @param stream The stream.
     */
    void saveToStream(Stream stream) {
        saveTo(stream, SaveOptions.getDefaultEml());
    }

    /**
     * Gets MailAddress of sender who asks for Read Receipt.
     *
     * @return A MailAddressCollection containing sender addresses.
     */
    public final MailAddressCollection getReadReceiptTo() {
        return formatInfo.getReplyTo();
    }

    /**
     * Sets MailAddress of sender who asks for Read Receipt.
     *
     * @param value A MailAddressCollection containing sender addresses.
     */
    public final void setReadReceiptTo(MailAddressCollection value) {
        formatInfo.setReplyTo(value);
    }

    final Object getCachedContent() {
        return cachedContent;
    }

    final boolean isPlainMessage() {
        ContentType contentType = (ContentType) TypeCast.castOrNull(getHeaders()
                .getFirstValue(HeaderNames.nameAt(8)), ContentType.class);

        if (contentType == null || !contentType.isLenient()
                || formatInfo.getCcAddresses().size()
                != 0
                || formatInfo.getFromAddresses().size()
                != 0
                || formatInfo.getBccAddresses().size()
                != 0
                || formatInfo.getToAddresses().size()
                != 0
                || !DateTime.op_Equality(formatInfo.getDate(),
                DateTime.MinValue)
                || formatInfo.getFrom() != null
                || formatInfo.getSender() != null
                || formatInfo.getContentId() != null
                || getAttachments().size() != 0
                || getLinkedResources().size() != 0) {
            // this is complex message
            return false;
        }

        return true;
    }

    public final MailMessage createReadReceipt(String to, String message) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(to)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        MailMessage receipt;

        String receiptSubject = com.aspose.email.internal.util.StringUtils.format(
                StringDecoder.decode(new byte[]{}), new Object[]{this.getSubject()});
        // Create headers for the message
        HeaderCollection messageHeaders = new HeaderCollection();
        messageHeaders.addValueObject(HeaderNames.nameAt(8), new ContentType(StringDecoder.decode(new byte[]{})));
        // Create the main part
        HeaderCollection headers = new HeaderCollection();
        headers.addValueObject(HeaderNames.nameAt(8), new ContentType(StringDecoder.decode(new byte[]{})));

        String text = message;

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(message)) {
            text = com.aspose.email.internal.util.StringUtils
                    .format(StringDecoder.decode(new byte[]{}),
                            new Object[]{to});
        }

        MimePart mainPart = new MimePart(headers);

        mainPart.setBody(new MemoryStream(com.aspose.email.internal.text.EncodingHelper.getDefault().getBytes(text)));

        mainPart.setTransferEncoding(2);

        // Create the headers of the second item in the message
        String attType = StringDecoder.decode(new byte[]{});
        String secondPartHeaderValue = StringDecoder.decode(new byte[]{});
        HeaderCollection secondAttachHeaders = new HeaderCollection();

        secondAttachHeaders.addValueObject(HeaderNames.nameAt(8), new ContentType(attType));
        secondAttachHeaders.decodeValue(HeaderNames.nameAt(4), secondPartHeaderValue);

        com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();

        String from = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{to});

        builder.appendLine(from);

        String id = com.aspose.email.internal.util.StringUtils
                .format(StringDecoder.decode(new byte[]{}), new Object[]{this.getMessageId()});
        builder.appendLine(id);
        builder.appendLine(StringDecoder.decode(new byte[]{}));

        MimePart secondAttachPart = new MimePart(secondAttachHeaders);

        secondAttachPart.setBody(new MemoryStream(com.aspose.email.internal.text.EncodingHelper.getDefault().getBytes(builder.toString())));

        secondAttachPart.setTransferEncoding(2);

        List partList = new List();
        partList.addItem(mainPart);
        partList.addItem(secondAttachPart);

        // Entire mailing headers go into a MIME part
        HeaderBackedPart part = new HeaderBackedPart(messageHeaders, partList);
        receipt = new MailMessage(part, true);
        receipt.setFrom(com.aspose.email.MailAddress.to_MailAddress(to));
        receipt.setTo(this.getReadReceiptTo());
        receipt.setSubject(receiptSubject);
        return receipt;
    }

    /**
     * Adds the specified AlternateView object to the AlternateViewCollection associated with the
     * AlternateViewCollection property.
     *
     * @param item The AlternateView object to add to the AlternateViewCollection.
     */
    public void addAlternateView(AlternateView item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        getAlternateViews().addItem(item);
    }

    /**
     * Adds the specified attachment to the Attachments.
     *
     * @param item An Attachment that represents an attachment file.
     */
    public void addAttachment(Attachment item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        getAttachments().addItem(item);
    }

    /**
     * Releases all resources used by the MailMessage.
     */
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        unsubscribeEvents();

        // call virtual method in order to dispose complex parts of the message
        dispose(true);
    }

    /**
     * Checks if the message contains SignaturePart
     */
    private boolean hasSignaturePart() {
        MemoryStream temp = new MemoryStream();
        try {
            Iterator iterator = collectAllAttachments().iterator();
            while (iterator.hasNext()) {
                AttachmentBase attachment = (AttachmentBase) iterator.next();

                if (com.aspose.email.internal.util.StringUtils.startsWith(attachment.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5)
                        || com.aspose.email.internal.util.StringUtils.startsWith(attachment.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5)) {
                    attachment.writeContentTo(temp);
                    break;
                }
            }

            if (temp.getLength() == 0) {
                return false;
            }

            byte[] bytes = (byte[]) temp.toArray();
            SignatureProcessor.transform(bytes, (VerificationSettings) null);
            return true;
        }
        finally {
            temp.dispose();
        }
    }

    /**
     * Attaches an external signature built from the given data.
     *
     * @param signatureBytes signature data.
     * @param contentId      value passed along with the signature data.
     * @return the signed message.
     */
    public MailMessage attachSignature(byte[] signatureBytes, String contentId) {
        SigningCertificate dataSource = new SigningCertificate(signatureBytes, contentId);
        return signWithData(dataSource);
    }

    MailMessage signWithData(SigningCertificate dataSource) {
        SignerInfo transformer = new SignerInfo(dataSource);
        return signWith(transformer);
    }

    MailMessage signWith(SignerInfo transformer) {
        byte[] sourceBytes = serializeMessage(new Object[]{null});
        byte[] resultBytes = SignatureProcessor.transformWith(sourceBytes, transformer, false);

        SignedMailMessage result = new SignedMailMessage();
        MailMessage signedMessage = result;
        SignedMailMessage messageBackend = result;

        messageBackend.setHeaderCollection(formatInfo);
        copyHeaderTo(messageBackend, signedCopyText);
        messageBackend.attachments = new AttachmentCollection();
        com.aspose.email.Attachment signatureAttachment = new com.aspose.email.Attachment(
                new MemoryStream(resultBytes), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        messageBackend.attachments.addItem(signatureAttachment);

        return signedMessage;
    }


}
