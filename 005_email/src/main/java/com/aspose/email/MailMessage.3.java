package com.aspose.email;

import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/// <summary>
/// Serves as the main container for e-mail headers and message body content and provides methods to create, modify, load and save MIME entities. 
/// Supports saving to EML, EMLX, MSG, MHTML and HTML formats.
/// </summary>
public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
    private static final String FIRST_RESOURCE_TEXT = ResourceStringDecoder.decode(new byte[]{});
    private static final String SECOND_RESOURCE_TEXT = ResourceStringDecoder.decode(new byte[]{});
    private static final String THIRD_RESOURCE_TEXT = ResourceStringDecoder.decode(new byte[]{});
    private static final String FOURTH_RESOURCE_TEXT = ResourceStringDecoder.decode(new byte[]{});
    private Object pendingState = new PropertyBlock();
    // alternate views associated with the message
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    // attachments files or other messages attached to the message
    AttachmentCollection attachments = new AttachmentCollection();
    // linked resources of the attached views
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String plainBody;
    String htmlBody;
    AsciiEncoder bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MailSource mimeEntity;
    int bodyFormat = 0;
    AsciiEncoder baseLocation;
    boolean licenseChecked;
    private MapiMessageCodec tnefData;
    List<String> boundaries = new List<String>();
    Stream sourceStream;
    boolean bodyModified;
    private ConversionProgressEventHandler progressHandler;

    /// <summary>
    /// Enumerator that yields the owning message exactly once.
    /// </summary>

    private static class MailMessageEnumerator implements IGenericEnumerator {
        /// <summary>
        /// Container instance iterated by this enumerator.
        /// </summary>
        private final MailMessage message;
        /// <summary>
        /// Indicates whether the single logical item has already been returned.
        /// </summary>

        private boolean consumed;

        /// <summary>
        /// Creates a new enumerator bound to the provided mail message.
        /// </summary>
        /// <param name="message">Container instance iterated by the enumerator.</param>

        public MailMessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        /// <summary>
        /// Returns the internal container walked by the enumerator.
        /// </summary>

        public final MailMessage getMessage() {
            return message;
        }

        /// <summary>
        /// Returns <code>true</code> on the first call only.
        /// </summary>
        /// <returns><code>true</code> when the message has not been returned yet; otherwise <code>false</code>.</returns>

        @Override
        public final boolean hasNext() {
            if (this.consumed) {
                return false;
            }
            this.consumed = true;
            return true;
        }

        /// <summary>
        /// Resets the enumerator to the pre-iteration position.
        /// </summary>

        @Override
        public final void reset() {
            this.consumed = false;
        }

        /// <summary>
        /// Nothing to release.
        /// </summary>

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    /// <summary>
    /// Loads the from stream2.
    /// </summary>
    /// <param name="stream">The stream.</param>

    void loadStream2(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        reset2();

        MimeEntity parsed = parseEmlMime(stream, null);
        mimeEntity = new MailSource();

        initFromParsed(parsed);
        initializeDefaults();
    }

    /// <summary>
    /// Creates a deep copy of the <see cref="MailMessage"/>.
    /// </summary>
    /// <returns>A deep copy of the current value.</returns>

    public MailMessage deepClone() {
        MailMessage message = new MailMessage(false);

        message.mergeHeaders(mimeEntity);
        if (plainBody != null) {
            message.plainBody = StringHelper.copy(plainBody);
        }
        if (htmlBody != null) {
            message.htmlBody = StringHelper.copy(htmlBody);
        }
        if (sourceStream != null) {
            sourceStream.setPosition(0);
            message.sourceStream = new MemoryStream();
            StreamCopier.copy(sourceStream, message.sourceStream);
        }
        message.bodyHtml = bodyHtml;
        message.bodyEncoding = bodyEncoding;
        message.bodyFormat = bodyFormat;
        message.setLicenseChecked(isLicenseChecked());
        message.setEncoding(getEncoding());
        message.pendingState = pendingState;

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
                message.attachments.addItem(attachments.get_Item(i).deepCopy());
            }
        }
        if (tnefData != null) {
            message.tnefData = tnefData;
        }
        message.boundaries.addRange(boundaries);
        return message;
    }

    /// <summary>
    /// Recomposes the message content from its TNEF data when present.
    /// </summary>

    public final void recomposeTnefContent() {
        if (!isLicenseChecked() && getTnefData() != null) {
            flattenAttachments();
        }
    }

    /// <summary>
    /// Returns the Html body text.
    /// </summary>
    /// <param name="showUrl"><code>true</code> to keep links in the resulting text; otherwise <code>false</code></param>
    /// <returns>The Html body text.</returns>

    public String getHtmlBodyText(boolean showUrl) {
        if (showUrl) {
            return getHtmlBodyText();
        }

        // Converts the HTML body without links.
        return !StringHelper.isNullOrEmpty(htmlBody) ? (new HtmlToTextConverter()).convert(htmlBody, false)
                : StringHelper.EMPTY;
    }

    /// <summary>
    /// Saves the <see cref="T:com.aspose.email.MailMessage"/> to a file in EML (MIME) format.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <exception cref="ArgumentException">fileName is empty</exception>

    @Override
    public void save(final String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try {
            writeEml(stream);
            Metered.trackSavedStream(stream);
        } finally {
            if (stream != null) stream.dispose();
        }

    }

    /// <summary>
    /// Saves the <see cref="com.aspose.email.MailMessage"/> to a file using the specified options enabling format selection.
    /// </summary>
    /// <param name="fileName">Destination file name.</param>
    /// <param name="options">
    /// Save options (EML, Outlook, HTML or MHTML) describing target format and serialization behavior.
    /// </param>
    /// <exception cref="ArgumentException">Thrown when <paramref name="fileName"/> is empty.</exception>

    public void save(final String fileName, SaveOptions options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try {
            writeToStream(stream, options);
            Metered.trackSavedStream(stream);
        } finally {
            if (stream != null) stream.dispose();
        }

    }

    /// <summary>
    /// Saves the e-mail message (MailMessage) to a specified stream.
    /// </summary>
    /// <param name="stream">The stream to write to.</param>
    /// <param name="options">Specifies the options for writing the message.</param>

    public void save(final java.io.OutputStream stream, final SaveOptions options) {
        SaveDispatcher.run(
                new StreamSaveCallback(stream) {

                    @Override
                    public void write(Stream stream1) {
                        writeToStream(stream1, options);
                    }
                }
        );
    }

    /// <summary>
    /// Writes the email message in the format selected by the options to the specific stream.
    /// </summary>
    /// <param name="stream">The stream to write the message to.</param>
    /// <param name="options">Specifies the options for writing the message.</param>
    /// <exception cref="ArgumentNullException">Parameter <paramref name="stream"/> is null.</exception>
    /// <exception cref="MailException">Specified <seealso cref="MailMessageSaveType"/> option is not supported.</exception>

    void writeToStream(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Set default mail message save option if needed
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        initializeDefaults();
        resolveBodyEncoding(options);

        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlOptions = (EmlSaveOptions) options;
            boolean originalBodyModified = bodyModified;
            bodyModified = bodyModified || emlOptions.getPreserveOriginalBoundaries();

            MimeStreamWriter writer = new MimeStreamWriter(stream);
            // If we're saving EMLX, prepare space for the length header
            if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                long headerPosition = stream.getPosition();
                byte[] newline = new byte[]{10};
                writer.setNewLine(newline);
                // Skip the first 10 symbols, we'll write the actual header at the end
                stream.setPosition(stream.getPosition() + 10);
                writeEmlContent(stream, emlOptions, writer);
                // Write the final message length
                String messageLength = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{Long.valueOf(stream.getPosition() - headerPosition - 10)});
                stream.setPosition(headerPosition);
                // The length takes the first 9 bytes, followed by a line feed
                stream.write(AsciiEncoder.getAscii().getBytes(messageLength), 0, 9);
                stream.writeByte((byte) 10);
                // Return to the end of the stream
                stream.seek(0, 2);
            } else {
                writeEmlContent(stream, emlOptions, writer);
            }
            bodyModified = originalBodyModified;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            MhtSaveOptions mhtOptions = TypeCast.as(options, MhtSaveOptions.class);
            boolean originalBodyModified = bodyModified;
            bodyModified = mhtOptions.getPreserveOriginalBoundaries();

            MailMessage message = buildMhtMessage(mhtOptions);
            EmlSaveOptions emlCopy = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
            emlCopy.setCustomProgressHandler(options.getCustomProgressHandler());
            message.writeToStream(stream, emlCopy);

            bodyModified = originalBodyModified;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            try {
                progressHandler = options.getCustomProgressHandler();

                MapiConversionOptions mapiOptions = MapiConversionOptions.getASCIIFormat();
                mapiOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                mapiOptions.setPreserveOriginalDates(TypeCast.as(options, MsgSaveOptions.class).getPreserveOriginalDates());
                mapiOptions.setPreserveSignature(TypeCast.as(options, MsgSaveOptions.class).getPreserveSignature());

                if (TypeCast.as(options, MsgSaveOptions.class).getSaveAsTemplate()) {
                    MapiMessage.fromMailMessage(this, mapiOptions).writeTemplate(stream);
                } else {
                    MapiMessage.fromMailMessage(this, mapiOptions).writeMsg(stream);
                }
                mapiOptions.getProgressInfo().setEventType(2);
                raiseProgress(mapiOptions.getProgressInfo());
            } finally {
                progressHandler = null;
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            try {
                progressHandler = options.getCustomProgressHandler();

                MapiConversionOptions mapiOptions = MapiConversionOptions.getUnicodeFormat();
                mapiOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                mapiOptions.setPreserveOriginalDates(TypeCast.as(options, MsgSaveOptions.class).getPreserveOriginalDates());
                mapiOptions.setPreserveSignature(TypeCast.as(options, MsgSaveOptions.class).getPreserveSignature());

                if (TypeCast.as(options, MsgSaveOptions.class).getSaveAsTemplate()) {
                    MapiMessage.fromMailMessage(this, mapiOptions).writeTemplate(stream);
                } else {
                    MapiMessage.fromMailMessage(this, mapiOptions).writeMsg(stream);
                }
                mapiOptions.getProgressInfo().setEventType(2);
                raiseProgress(mapiOptions.getProgressInfo());
            } finally {
                progressHandler = null;
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            saveHtml(stream, TypeCast.as(options, HtmlSaveOptions.class));
        } else {
            throw new MailException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Returns the subject of the mail message.
    /// </summary>
    /// <returns>A <see cref="T:System.String"/> that represents the subject of mail message.</returns>

    @Override
    public String toString() {
        return getSubject();
    }

    /// <summary>
    /// Writes the message as MIME, reporting progress to the handler of the options.
    /// </summary>

    private void writeEmlContent(Stream stream, EmlSaveOptions options, MimeStreamWriter writer) {
        try {
            progressHandler = options.getCustomProgressHandler();
            ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
            if (options.getPreserveSignedContent() && sourceStream != null) {
                // Write only the headers that the original source lacks, then copy the source unchanged
                MailMessage message = loadFrom(sourceStream);
                for (String name : getHeaders().getKeys()) {
                    if (message.getHeaders().contains(name)
                            && !StringHelper.isNullOrEmpty(message.getHeaders().get_Item(name))) {
                        continue;
                    }
                    writer.writeHeader(name, getHeaders().get_Item(name));
                }
                writer.endHeaders();
                info.setEventType(0);
                info.setTotalMimePartCount(1);
                raiseProgress(info);
                copySourceTo(stream);
                info.setEventType(2);
                info.setSavedMimePartCount(1);
                raiseProgress(info);
            } else if ((options.getFileCompatibilityMode() & 2) == 2 && !isLicenseChecked() && getTnefData() != null) {
                MailMessage message = deepClone();
                message.tnefData = getTnefData();
                message.flattenAttachments();
                message.writeMime(writer, info);
                writer.finish(true);
            } else {
                writeMime(writer, info);
                writer.finish(true);
            }
            info.setEventType(2);
            raiseProgress(info);
        } finally {
            progressHandler = null;
        }
    }

    /// <summary>
    /// Picks an encoding able to hold the HTML body when the options ask for the check.
    /// </summary>

    private void resolveBodyEncoding(SaveOptions options) {
        if (htmlBody == null) {
            return;
        }
        boolean checkEncoding = false;
        if (options.getMailMessageSaveType() != MailMessageSaveType.getEmlFormat()
                && options.getMailMessageSaveType() != MailMessageSaveType.getEmlxFormat()) {
            if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
                checkEncoding = TypeCast.as(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
            } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
                checkEncoding = TypeCast.as(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
            }
        } else {
            checkEncoding = TypeCast.as(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        }
        if (checkEncoding) {
            if (canEncode(htmlBody, bodyEncoding)) {
                return;
            }
            if (!EncodingUtils.areEqual(bodyEncoding, getDetectedEncoding()) && canEncode(htmlBody, getDetectedEncoding())) {
                setEncoding(getDetectedEncoding());
            } else {
                setEncoding(EncodingRegistry.DEFAULT.getEncoding());
            }
            bodyEncoding = getEncoding();
        }
    }

    /// <summary>
    /// Checks, in chunks of 100 characters, that the text survives a round trip through the encoding.
    /// </summary>

    private boolean canEncode(String text, AsciiEncoder encoding) {
        if (encoding == null) {
            return false;
        }
        int chunkSize = 100;
        int length = text.length();
        for (int offset = 0; offset < length; offset += chunkSize) {
            if (offset + chunkSize > length) {
                chunkSize = length - offset;
            }
            String chunk = StringHelper.substring(text, offset, chunkSize);
            if (!StringHelper.areEqual(chunk, encoding.getString(encoding.getBytes(chunk)))) {
                return false;
            }
        }
        return true;
    }

    private void copySourceTo(Stream stream) {
        sourceStream.setPosition(0L);
        StreamCopier.copy(sourceStream, stream);
    }

    @Override
    public void save(OutputStream stream) {
        SaveDispatcher.run(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream stream) {
                MailMessage.this.writeEml(stream);
            }
        });
    }

    void writeEml(Stream stream) {
        writeToStream(stream, SaveOptions.getDefaultEml());
    }

    public final MailAddressCollection getReadReceiptTo() {
        return mimeEntity.getReadReceiptTo();
    }

    public final void setReadReceiptTo(MailAddressCollection value) {
        mimeEntity.setReadReceiptTo(value);
    }

    final Object getPendingState() {
        return pendingState;
    }

    final boolean isEmptyMessage() {
        ContentType type = TypeCast.as(getHeaders().getValue(HeaderNames.get(8)), ContentType.class);
        if (type != null && type.isMultipart() && mimeEntity.getTo().size() == 0 && mimeEntity.getBcc().size() == 0
                && mimeEntity.getCC().size() == 0 && mimeEntity.getReplyToList().size() == 0
                && DateTime.op_Equality(mimeEntity.getDate(), DateTime.MinValue) && mimeEntity.getSender() == null
                && mimeEntity.getFrom() == null && mimeEntity.getSubject() == null
                && getAttachments().size() == 0 && getLinkedResources().size() == 0) {
            return true;
        }
        return false;
    }

    public final MailMessage createReadReceipt(String from, String bodyText) {
        if (StringHelper.isNullOrEmpty(from)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        String rootContentType = ResourceStringDecoder.decode(new byte[]{});
        String subject = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSubject()});
        HeaderCollection rootHeaders = new HeaderCollection();
        rootHeaders.setValue(HeaderNames.get(8), new ContentType(rootContentType));
        String textPartContentType = ResourceStringDecoder.decode(new byte[]{});
        HeaderCollection textPartHeaders = new HeaderCollection();
        textPartHeaders.setValue(HeaderNames.get(8), new ContentType(textPartContentType));
        String text = StringHelper.isNullOrEmpty(bodyText)
                ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{from}) : bodyText;
        MimeBodyPart textPart = new MimeBodyPart(textPartHeaders);
        textPart.setContent(new MemoryStream(AsciiEncoder.getAscii().getBytes(text)));
        textPart.setTransferEncoding(2);
        String secondPartContentType = ResourceStringDecoder.decode(new byte[]{});
        String secondPartHeaderValue = ResourceStringDecoder.decode(new byte[]{});
        HeaderCollection secondPartHeaders = new HeaderCollection();
        secondPartHeaders.setValue(HeaderNames.get(8), new ContentType(secondPartContentType));
        secondPartHeaders.setValue(HeaderNames.get(4), secondPartHeaderValue);
        HtmlStringBuilder partText = new HtmlStringBuilder();
        partText.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{from}));
        partText.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getMessageId()}));
        partText.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        MimeBodyPart secondPart = new MimeBodyPart(secondPartHeaders);
        secondPart.setContent(new MemoryStream(AsciiEncoder.getAscii().getBytes(partText.toString())));
        secondPart.setTransferEncoding(2);
        List parts = new List<>();
        parts.addItem(textPart);
        parts.addItem(secondPart);
        MailMessage message = new MailMessage(new MimeEntity(rootHeaders, parts), true);
        message.setFrom(MailAddress.to_MailAddress(from));
        message.setTo(getReadReceiptTo());
        message.setSubject(subject);
        return message;
    }

    public void addAlternateView(AlternateView view) {
        if (view == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment) {
        if (attachment == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        getAttachments().addItem(attachment);
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        releaseResources();
        dispose(true);
    }
}
