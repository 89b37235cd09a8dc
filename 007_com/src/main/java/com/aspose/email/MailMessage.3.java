/*
 * Loads, validates, clones and writes e-mail messages in several output formats. importStream
 * resets the fields, parses EML data and loads the headers, and writeMessage runs processLoaded
 * and fixBodyEncoding before choosing a writer by save type: EML or EMLX through writeEmlContent,
 * MHTML through prepareMht, MSG through MapiMessage conversion, or HTML. The body strings, the
 * encoding, the views, resources and attachments, bodyPart and the rawStream copy of the source
 * bytes are shared state that deepClone copies and the writers read. embedInlineResources turns
 * pattern-matched encoded data in a body into linked resources, and the validateMessage overloads
 * check a file or stream without loading a message.
 */
package com.aspose.email;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
import java.util.Arrays;
import java.util.Iterator;

/**
 * 
 * <p>Represents an e-mail message</p>
 *
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable {
    private static final String decodedText = ByteStrings.decode(new byte[]{});
    private static final String decodedTextAlt = ByteStrings.decode(new byte[]{});
    /**
     * Lock object returned by getState; deepClone hands the same reference to the clone, so a
     * message and its clones share one lock.
     */
    private Object syncLock = new CheckedBlob();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    TextEncoding bodyEncoding;
    boolean bodyChanged;
    /**
     * Holds the header-level data (recipients, sender, date, subject, read-receipt list) that
     * isEmptyMessage and the read-receipt accessors read; importStream replaces it with a fresh
     * instance.
     */
    SignatureState bodyPart;
    int flags = 0;
    TextEncoding contentLocation;
    private MsgDocument encryptionInfo;
    List boundaries = new List();
    /**
     * Source bytes of the message; writeSignedContent copies them out verbatim when signed content
     * is preserved, and deepClone copies them into a new MemoryStream.
     */
    Stream rawStream;
    /**
     * Overridden only for the length of an EML, EMLX or MHTML write and then set back to its saved
     * value.
     */
    boolean isEncrypted;

    /**
     * Rewrites body in place and adds linked resources to m, so m's linked-resource and attachment
     * collections change as a side effect; a body without the marker string comes back unchanged.
     */
    private static String embedInlineResources(String body, MailMessage m) {
        if (StringHelper.contains(body, ByteStrings.decode(new byte[]{}))) {
            String capturedGroup = null;
            Match defaultBorder;

            // When the first pattern matches, group 1 is kept in capturedGroup and the pattern is
            // removed, so it is not scanned by the loop below; it is put back after the loop.
            if ((defaultBorder = Regex.match(body, ByteStrings.decode(new byte[]{}))).success()) {
                capturedGroup = defaultBorder.getGroups().get(1).getValue();
                body = Regex.replace(body, ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            }

            Regex regex = new Regex(ByteStrings.decode(new byte[]{}), 0);
            for (Iterator matchIterator = regex.matches(body).iterator(); matchIterator.hasNext();) {
                Match namespace;
                String prefix = (namespace = (Match)matchIterator.next()).getGroups().get(2).getValue();
                String iri = namespace.getGroups().get(3).getValue();
                String id = namespace.getGroups().get(4).getValue();
                String content = namespace.getGroups().get(5).getValue();
                // A match with any of groups 2 to 5 empty is left in the body untouched and
                // produces no resource.
                if (StringHelper.isNullOrEmpty(prefix) || StringHelper.isNullOrEmpty(iri) || StringHelper.isNullOrEmpty(id) || StringHelper.isNullOrEmpty(content)) {
                    continue;
                }

                byte[] data = Convert.fromBase64String(content);

                LinkedResource resource = new LinkedResource(new MemoryStream((data)), StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{prefix, iri}));
                // Each resource gets a newly generated content id, and the matched text in the
                // body is then replaced by a reference built from that id.
                resource.setContentId(StringHelper.concat(new String[] { ByteStrings.decode(new byte[]{}), PropertyGroup.create().format("") }));

                m.getLinkedResources().addItem(resource);

                body = MailHelper.replaceText(body, namespace.toString(), StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), resource.getContentId()}));

                //find matching attachment and remove it
                int attach = -1;
                // Looks for an attachment with the same media type, stream length and bytes as the
                // new resource; attach is overwritten on each hit, so when several attachments
                // match only the last one is removed.
                for (Iterator attachmentIterator = m.getAttachments().iterator(); attachmentIterator.hasNext();) {
                    Attachment a;
                    if ((a = (Attachment)attachmentIterator.next()).getContentType() != null && StringHelper.areEqual(a.getContentType().getMediaType(), resource.getContentType().getMediaType())) {
                        // The byte comparison only runs when both content streams exist and have
                        // equal length, so the array copies are skipped for most attachments.
                        if (a.getContentInfo().getContentStream() != null && (resource.getContentInfo().getContentStream() != null)) {
                            if (a.getContentInfo().getContentStream().getLength() == resource.getContentInfo().getContentStream().getLength()) {
                                if (Arrays.equals(((MemoryStream)ResponseCodeFormatter.asType(a.getContentInfo().getContentStream(), MemoryStream.class)).toArray(), ((MemoryStream)ResponseCodeFormatter.asType(resource.getContentInfo().getContentStream(), MemoryStream.class)).toArray()))
                                    attach = m.getAttachments().indexOfItem(a);
                            }
                        }
                    }
                }
                if (attach >= 0) {
                    m.getAttachments().removeAt(attach);
                }
            }
            // Restores the captured group, through a format string, only when the first pattern
            // matched at the start.
            if (capturedGroup != null) {
                body = Regex.replace(body, ByteStrings.decode(new byte[]{}), StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{capturedGroup}));
            }
        }
        return body;
    }

    /**
     * Rejects a null or empty name before touching the file system and reports a missing file
     * separately; the stream is disposed in the finally block even when validation throws.
     */
    public static EmlValidationErrorCollection validateMessage(String filename) {
        if (StringHelper.isNullOrEmpty(filename))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        if (!FileHelper.exists(filename))
            throw new FileNotFoundException(ByteStrings.decode(new byte[]{}), filename);
        FileStream stream = FileHelper.openRead(filename);
        try {
            EmlValidationErrorCollection errors = validateStream(stream);
            Metered.reportUsage(stream);
            return errors;
        } finally {
            if (stream != null)
                stream.dispose();
        }

    }

    /**
     * Validation reads the stream through EmlValidatingReader and returns the collected errors
     * instead of building a MailMessage.
     */
    static EmlValidationErrorCollection validateStream(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        EmlValidatingReader reader = new EmlValidatingReader(stream);
        return reader.open();
    }
    
    static public EmlValidationErrorCollection validateMessage(InputStream stream) {
        return validateStream(Stream.fromJava(stream));
    }

    /**
     * resetFields runs before parsing so no state from a previous load survives; a fresh
     * SignatureState replaces bodyPart before loadFromHeaders, and processLoaded runs last on the
     * loaded data.
     */
    void importStream(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        resetFields();

        MailMessageData msgData = parseEml(stream, null);
        bodyPart = new SignatureState();

        loadFromHeaders(msgData);
        processLoaded();
    }

    public void importMessage(InputStream stream) {
        importStream(Stream.fromJava(stream));
    }

    /**
     * Views, resources and attachments are cloned item by item through their own clone methods,
     * while encryptionInfo and syncLock are assigned by reference and so are shared with the
     * original.
     */
    public MailMessage deepClone() {
        MailMessage message = new MailMessage();

        message.setHeaderInfo(this.bodyPart);
        if (bodyText != null) {
            message.bodyText = StringHelper.copy(bodyText);
        }

        if (htmlBody != null) {
            message.htmlBody = StringHelper.copy(htmlBody);
        }

        if (rawStream != null) {
            // Rewinds the source before copying, so after the call this message's rawStream is
            // left at its end rather than at its old position.
            rawStream.setPosition(0);
            message.rawStream = new MemoryStream();
            StreamCopier.copy(rawStream, message.rawStream);
        }

        message.bodyChanged = bodyChanged;
        message.bodyEncoding = bodyEncoding;
        message.flags = flags;
        message.setLocalOnly(isLocalOnly());
        message.setEncoding(getEncoding());
        message.syncLock = syncLock;

        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++)
                message.alternateViews.addItem(((AlternateView)alternateViews.get_Item(i)).cloneView());
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++)
                message.linkedResources.addItem(((LinkedResource)linkedResources.get_Item(i)).cloneResource());
        }
        

        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++)
                message.attachments.addItem(((Attachment)attachments.get_Item(i)).copy());
        }
        if (encryptionInfo != null)
            message.encryptionInfo = encryptionInfo;

        message.boundaries.addRange(boundaries);

        return message;
    }

    /**
     * Does nothing for local-only messages or when there is no TNEF message; otherwise it flattens
     * resources on this instance, unlike the copy-based path in writeEmlContent.
     */
    public void recomposeTnefContent() {
        if (!isLocalOnly() && getTnefMessage() != null)
            flattenResources();
    }

    @Override
    public void save(String filename) {
        if (StringHelper.isNullOrEmpty(filename))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        // The stream is disposed in the finally block whether or not writeEml succeeds.
        FileStream stream = new FileStream(filename, 2);
        try {
            writeEml(stream);
            Metered.reportUsage(stream);
        } finally {
            stream.dispose();
        }
    }

    public void save(String filename, SaveOptions options) {
        if (StringHelper.isNullOrEmpty(filename))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));
        FileStream stream = new FileStream(filename, 2);
        try {
            writeMessage(stream, options);
            Metered.reportUsage(stream);
        } finally {
            stream.dispose();
        }
    }

    /**
     * A null options value falls back to the default EML options, and processLoaded and
     * fixBodyEncoding run before any format is chosen, so every writer sees the same normalized
     * body encoding.
     */
    void writeMessage(Stream stream, SaveOptions options) {
        if (stream == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (options == null)
            options = SaveOptions.getDefaultEml();

        processLoaded();
        fixBodyEncoding(options);

        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlOptions = (EmlSaveOptions)options;
            boolean tempIsEncrypted = isEncrypted;
            // For EML and EMLX, preserving original boundaries is treated like an encrypted
            // message during the write; the old flag comes back at the end of the branch.
            isEncrypted = isEncrypted || emlOptions.getPreserveOriginalBoundaries();
            HeaderWriter writer = new HeaderWriter(stream);

            if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                // EMLX layout: ten bytes are reserved at place, the EML content is written with
                // single byte 10 line endings, then the writer goes back and fills the slot with
                // the content length. For example, 1500 bytes of content leave the position at
                // place plus 1510, so the stored length is 1510 minus place minus 10, that is
                // 1500.
                long place = stream.getPosition();
                // save space for returning 10 digit lengths
                writer.setLineEnding(new byte[]{10});
                stream.setPosition(stream.getPosition() + 10);

                // write eml version
                writeEmlContent(stream, emlOptions, writer);

                // return and number of characters in message
                String szHeaderMessageLength = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{stream.getPosition() - place - 10});
                stream.setPosition(place);
                // Nine ASCII bytes of the formatted length plus one byte 10 fill the reserved
                // ten-byte slot exactly, and the seek then moves back past the content so later
                // writes append.
                stream.write(TextEncoding.getAscii().getBytes(szHeaderMessageLength), 0, 9);
                stream.writeByte((byte)10);
                stream.seek(0, 2);
            } else
                writeEmlContent(stream, emlOptions, writer);

            isEncrypted = tempIsEncrypted;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            MhtSaveOptions mhtOptions = (MhtSaveOptions)ResponseCodeFormatter.asType(options, MhtSaveOptions.class);
            boolean tempIsEncrypted = isEncrypted;
            // Unlike the EML branch, MHTML sets the flag from the option alone rather than
            // combining it with the current value.
            isEncrypted = mhtOptions.getPreserveOriginalBoundaries();
            prepareMht(mhtOptions).writeEml(stream);
            isEncrypted = tempIsEncrypted;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            // The two MSG branches differ only in the ASCII or Unicode conversion options; dates
            // and signature preservation come from the MsgSaveOptions, and getSaveAsTemplate picks
            // template output over a plain MSG stream.
            MapiConversionOptions conversionOptions = MapiConversionOptions.getASCIIFormat();
            conversionOptions.setPreserveOriginalDates(((MsgSaveOptions)ResponseCodeFormatter.asType(options, MsgSaveOptions.class)).getPreserveOriginalDates());
            conversionOptions.setPreserveSignature(((MsgSaveOptions)ResponseCodeFormatter.asType(options, MsgSaveOptions.class)).getPreserveSignature());
            if (!((MsgSaveOptions)ResponseCodeFormatter.asType(options, MsgSaveOptions.class)).getSaveAsTemplate())
                MapiMessage.fromMailMessage(this, conversionOptions).saveAsMsgStream(stream);
            else
                MapiMessage.fromMailMessage(this, conversionOptions).saveAsTemplateStream(stream);
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            MapiConversionOptions conversionOptions = MapiConversionOptions.getUnicodeFormat();
            conversionOptions.setPreserveOriginalDates(((MsgSaveOptions)ResponseCodeFormatter.asType(options, MsgSaveOptions.class)).getPreserveOriginalDates());
            conversionOptions.setPreserveSignature(((MsgSaveOptions)ResponseCodeFormatter.asType(options, MsgSaveOptions.class)).getPreserveSignature());
            if (!((MsgSaveOptions)ResponseCodeFormatter.asType(options, MsgSaveOptions.class)).getSaveAsTemplate())
                MapiMessage.fromMailMessage(this, conversionOptions).saveAsMsgStream(stream);
            else
                MapiMessage.fromMailMessage(this, conversionOptions).saveAsTemplateStream(stream);
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            writeHtml(stream, (HtmlSaveOptions)ResponseCodeFormatter.asType(options, HtmlSaveOptions.class));
        } else
            throw new MailException(ByteStrings.decode(new byte[]{}));

    }

    /**
     * The write is handed to TaskRunner through MailMessageSaver rather than done inline.
     */
    public void save(OutputStream stream, SaveOptions options) {
        TaskRunner.run(new MailMessageSaver(this, stream, options));
    }

    @Override
    public String toString() {
        return getSubject();
    }

    private void writeEmlContent(Stream messageStream, EmlSaveOptions options, HeaderWriter writer) {
        // With preserved signed content, the raw bytes are parsed into a second message, and only
        // this message's headers that it lacks or leaves empty are written before the raw bytes,
        // so the signed part is copied byte for byte.
        if (options.getPreserveSignedContent() && rawStream != null) {
            MailMessage signedMessage = loadDefault(rawStream);
            for (Iterator keyIterator = ((java.util.List<String>) this.getHeaders().getKeys()).iterator(); keyIterator.hasNext(); ) {
                String key;
                if (!signedMessage.getHeaders().contains(key = (String)keyIterator.next()) || StringHelper.isNullOrEmpty(signedMessage.getHeaders().get_Item(key)))
                    writer.writeHeader(key, this.getHeaders().get_Item(key));
            }
            writer.flushBuffer();
            this.writeSignedContent(messageStream);
            return;
        } else if ((options.getFileCompatibilityMode() & 2) == 2 && !isLocalOnly() && getTnefMessage() != null) {
            MailMessage flattenedMessage = this.deepClone();
            flattenedMessage.encryptionInfo = getTnefMessage();
            flattenedMessage.flattenResources();
            flattenedMessage.writeContent(writer);
            writer.finish(true);
            return;
        } else {
            this.writeContent(writer);
            writer.finish(true);
        }
    }

    /**
     * Runs only when an HTML body exists and the format's CheckBodyContentEncoding option is set;
     * MSG formats never set defaultBodyFixing, so nothing changes for them.
     */
    private void fixBodyEncoding(SaveOptions saveOptions) {
        if (htmlBody == null) {
            return;
        }

        boolean defaultBodyFixing = false;
        if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || saveOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
            defaultBodyFixing = ((EmlSaveOptions)ResponseCodeFormatter.asType(saveOptions, EmlSaveOptions.class)).getCheckBodyContentEncoding();
        else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
            defaultBodyFixing = ((MhtSaveOptions)ResponseCodeFormatter.asType(saveOptions, MhtSaveOptions.class)).getCheckBodyContentEncoding();
        else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
            defaultBodyFixing = ((HtmlSaveOptions)ResponseCodeFormatter.asType(saveOptions, HtmlSaveOptions.class)).getCheckBodyContentEncoding();

        if (defaultBodyFixing) {
            // An encoding that round-trips the whole HTML body is kept as it is.
            if (this.canEncodeWith(htmlBody, bodyEncoding)) {
                return;
            }

            // Falls back to the global default encoding when the body encoding already matches the
            // subject encoding or the subject encoding cannot hold the body; otherwise the subject
            // encoding is used. bodyEncoding is then synced with the chosen encoding.
            if (this.sameEncoding(bodyEncoding, getSubjectEncodingValue()) || !canEncodeWith(htmlBody, getSubjectEncodingValue())) {
                setEncoding(TextEncodingSetting.INSTANCE.getEncoding());
            } else {
                setEncoding(getSubjectEncodingValue());
            }

            bodyEncoding = getEncoding();
        }

    }

    /**
     * Two null encodings count as the same; otherwise both must be present and have equal web
     * names.
     */
    private boolean sameEncoding(TextEncoding one, TextEncoding two) {
        if (one == null && two == null) {
            return true;
        }
        if (one != null && two != null && StringHelper.areEqual(one.getWebName(), two.getWebName())) {
            return true;
        }
        return false;
    }

    /**
     * Checks each chunk of up to 100 characters by encoding it and decoding it back. A
     * 250-character body is checked as chunks starting at 0, 100 and 200, the last shortened to
     * 50; an empty body has no chunks and passes, while a null encoding always fails.
     */
    private boolean canEncodeWith(String body, TextEncoding encoding) {
        if (encoding == null) {
            return false;
        }

        int length = 100;
        int bodyLength = body.length();
        for (int i = 0; i < bodyLength; i += length) {
            if (i + length > bodyLength) {
                length = bodyLength - i;
            }
            String bodyPart = StringHelper.substring(body, i, length);
            if (!StringHelper.areEqual(bodyPart, encoding.getString(encoding.getBytes(bodyPart)))) {
                return false;
            }
        }

        return true;
    }

    private void writeSignedContent(Stream messageStream) {
        // Rewinds first so the whole raw source is copied, whatever position earlier reads left.
        rawStream.setPosition(0);
        StreamCopier.copy(rawStream, messageStream);
    }

    void writeEml(Stream stream) {
        writeMessage(stream, SaveOptions.getDefaultEml());
    }

    @Override
    public void save(OutputStream stream) {
        // Writes with default EML options through MailMessageWriter on TaskRunner.
        TaskRunner.run(new MailMessageWriter(this, stream));
    }

    public MailAddressCollection getReadReceiptTo() {
        // The read-receipt address list is stored in bodyPart, so it is replaced along with it on
        // each import.
        return bodyPart.getAddressList();
    }

    public void setReadReceiptTo(MailAddressCollection value) {
        bodyPart.setAddressList(value);
    }

    Object getState() {
        return syncLock;
    }

    /**
     * True only when the first header object at the name table index is a ContentType marked raw
     * and there are no recipients, reply-to addresses, sender, from, subject, attachments or
     * linked resources, and the date is still DateTime.MinValue; a missing or non-ContentType
     * header makes it false.
     */
    boolean isEmptyMessage() {
        ContentType contentType;
        return (((contentType = (ContentType)ResponseCodeFormatter.asType(this.getHeaders().getFirstObject(HeaderNameTable.getName(8)), ContentType.class)) != null) && contentType.isRaw() && (bodyPart.getBcc().size() == 0) && (bodyPart.getReplyTo().size() == 0) && (bodyPart.getTo().size() == 0) && (bodyPart.getCc().size() == 0) && (DateTime.op_Equality(bodyPart.getDate(), DateTime.MinValue)) && (((bodyPart.getSender() == null)))
                 && (bodyPart.getFrom() == null) && (bodyPart.getSubject() == null) && (this.getAttachments().size() == 0) && (this.getLinkedResources().size() == 0));
    }

}
