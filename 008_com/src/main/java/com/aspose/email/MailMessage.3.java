/*
 * Represents a mail message as headers, bodies and collections of views, attachments and linked
 * resources. It can load a message from MIME, validate raw MIME, clone itself, build a read
 * receipt, and write itself out as EML, EMLX, MHTML, Outlook MSG or HTML. Loading runs through
 * parseEmlMime and initFrom into the header reader held in contentCache and into the body fields.
 * Saving runs through saveToStream, which applies the source texts, may switch the body encoding,
 * and then picks a writer by save type. The bodyChanged flag is changed only for the length of an
 * EML, EMLX or MHTML save and then put back. The public Java-stream overloads wrap their argument
 * and call the internal Stream versions.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
    Represents a mail message.
*/
public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{    
    private static final String defaultString = StringDecoder.decode(new byte[]{});
    private static final String htmlSuffixKey = StringDecoder.decode(new byte[]{});
    private static final String bodyHeaderKey = StringDecoder.decode(new byte[]{});
    private static final String draftHeaderName = StringDecoder.decode(new byte[]{});
    
    /**
     * The holder returned by getTag; deepClone hands the clone this same reference rather than a
     * new holder.
     */
    private Object contentSource = new ContentHolder();
    
    /**
        contains the collection of  AlternateView objects for this message.
    */    
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    
    /**
        contains the collection of  Attachment objects for this message.
    */
    AttachmentCollection attachments = new AttachmentCollection();
    
    /**
        contains the collection of  LinkedResource objects for this message.
    */
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();    
    
    /**
        body
    */
    String bodyText;

    /**
        html body
    */
    String htmlBody;

    EncodingProvider bodyEncoding;

    boolean bodyHtml;

    boolean disposed;
    
    /**
     * Header store behind the address, date, sender and priority accessors; importStream replaces
     * it with a new instance before each load.
     */
    HeaderAddressReader contentCache;
    
    /**
     * Copied unchanged into clones by deepClone.
     */
    int flags = 0;
    
    EncodingProvider cachedContent;

    boolean isComposed;    
    
    /**
     * TNEF state; writeEml's compatibility path assigns getOriginalTnef() to a clone's copy of
     * this field before syncing attachments.
     */
    private TnefMessage mimeState;
    
    /**
     * MIME boundary strings; deepClone adds all of them to the clone's list.
     */
    List<String> boundaries = new List<String>();
    
    /**
        The field holds the Stream instance of the original message source.
    */
    Stream sourceStream;
    
    /**
     * Passed to the writers as a flag; saveToStream sets it for the length of an EML, EMLX or
     * MHTML save and then restores the caller's value.
     */
    boolean bodyChanged;

    /**
     * Enumerator over exactly one element, the message itself, so a MailMessage can be iterated as
     * a one-item sequence.
     */
    private static class SingleItemEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        
        /**
         * True once hasNext has handed out the single element; reset clears it.
         */
        private boolean consumed;
        
        public SingleItemEnumerator(final MailMessage message)
        {
            this.message = message;
            consumed = false;
        }
        
        public final MailMessage getMessage()
        {
            return message;
        }
        
        /**
         * hasNext has a side effect: the first call returns true and marks the element consumed,
         * and every later call returns false until reset. A second hasNext before next therefore
         * ends the iteration.
         */
        @Override
        public final boolean hasNext()
        {
            if (consumed) {
                return false;
            }
            
            consumed = true;
            return true;
        }
        
        @Override
        public final void reset()
        {
            consumed = false;
        }
        
        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
        
        /**
         * Returns the message whether or not hasNext was called, so callers must check hasNext
         * first to stop after one element.
         */
        @Override
        public Object next() {
            return getMessage();
        }

        @Override
        public final void dispose()
        {
        }
    }
    
    /**
     * Validates a file on disk. An empty or null path raises ArgumentException and a missing file
     * raises FileNotFoundException, both before anything is opened. The stream is disposed in the
     * finally block even when validation throws, and usage is reported only after validation
     * succeeds.
     */
    public static EmlValidationErrorCollection validateMessage(String path)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        if (!FileOpener.exists(path))
        {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), path);
        }
        
        FileStream stream = FileOpener.open(path);
        try
        {
            EmlValidationErrorCollection result = com.aspose.email.MailMessage.validateStream(stream);
            Metered.reportStreamUsage(stream);
            return result;
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    
    /**
        Validates a MailMessage object instance in MIME format as being well-formed or not.

        @param inputStream The source stream contains the source of MailMessage.
        @return a collection of validation errors, if any.
    */
    public static EmlValidationErrorCollection validateMessage(InputStream inputStream)
    {
        // The Java stream is wrapped, not buffered here, and validation reads from it directly.
        Stream memoryStream = Stream.fromJava(inputStream);
        return com.aspose.email.MailMessage.validateStream(memoryStream);
    }

    
    /**
     * Shared by both validateMessage overloads; a null stream is rejected before any reader is
     * created, and the reader's error collection is returned as is.
     */
    static EmlValidationErrorCollection validateStream(final Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        EmlValidatingReader reader = new EmlValidatingReader(stream);
        return reader.validate();
    }

    /**
        Loads MailMessage from an input stream containing valid message in MIME format.

        @param inputStream The source stream contains the source of MailMessage.
    */
    public void importMessage(InputStream inputStream)
    {
        // Wraps the Java stream and loads through importStream, which replaces the current
        // contents of this instance.
        Stream mstream = Stream.fromJava(inputStream);
        importStream(mstream);
    }
    
    
    /**
     * Loading order matters: resetState clears the current state first, the stream is parsed to a
     * MimeMessage, a new header reader is installed so the previous message's headers are not
     * kept, initFrom fills the instance, and applySourceTexts runs last on the loaded data.
     */
    void importStream(final Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        resetState();
        
        MimeMessage mimeMessage = com.aspose.email.MailMessage.parseEmlMime(stream, null);
        contentCache = new HeaderAddressReader();
        initFrom(mimeMessage);
        
        applySourceTexts();        
    }
    
    
    /**
        Returns a copy of the current instance.

        @return a copy of the current instance.
    */
    public MailMessage deepClone()
    {
        // The clone is built field by field. Strings and the source stream get new copies, views
        // and linked resources are deep-copied, attachments are duplicated, and contentSource and
        // mimeState are shared by reference.
        MailMessage result = new MailMessage(false);
        result.mergeHeaders(contentCache);
        if (bodyText != null)
        {
            result.bodyText = StringHelper.copyString(bodyText);
        }
        
        if (htmlBody != null)
        {
            result.htmlBody = StringHelper.copyString(htmlBody);
        }
        
        if (sourceStream != null)
        {
            // Rewinds the source so the whole stream is copied; it leaves this instance's source
            // stream positioned after the last copied byte.
            sourceStream.setPosition(0L);
            result.sourceStream = new MemoryStream();
            StreamUtils.copy(sourceStream, result.sourceStream);
        }
        
        result.bodyHtml = bodyHtml;
        result.bodyEncoding = bodyEncoding;
        result.flags = flags;
        // License state and codec travel with the clone, so the clone takes the same TNEF and
        // encoding paths when it is saved.
        result.setLicenseChecked(isLicenseChecked());
        result.setCodec(getCodec());
        result.contentSource = contentSource;

        if (this.alternateViews.size() > 0)
        {
            for (int i = 0; i < this.alternateViews.size(); i++)
            {
                result.alternateViews.addItem(this.alternateViews.get_Item(i).deepCopy());
            }
        }
        
        if (this.linkedResources.size() > 0)
        {
            for (int i = 0; i < this.linkedResources.size(); i++)
            {
                result.linkedResources.addItem(this.linkedResources.get_Item(i).deepCopy());
            }
        }
        
        if (this.attachments.size() > 0)
        {
            for (int i = 0; i < this.attachments.size(); i++)
            {
                result.attachments.addItem(this.attachments.get_Item(i).duplicate());
            }
        }
        
        if (this.mimeState != null)
        {
            result.mimeState = this.mimeState;
        }
        
        result.boundaries.addRange(this.boundaries);
        return result;
    }
    
    /**
     * Resyncs attachments only when the license check has not been passed and an original TNEF
     * exists; in any other case it does nothing.
     */
    public final void recomposeTnefContent()
    {
        if ((!isLicenseChecked()) && (getOriginalTnef() != null)) {
            syncAttachments();
        }
    }        
    
    
    /**
        Gets the body of the message converted to plain text.

        @param  showUrl  A bool value determine show the URL in parentheses following the Link or not.
        {@code true} to show the URL in the parentheses; otherwise URL not shown and Link is omitted.
        @return Message body converted to plain text.
    */
    public String getHtmlBodyText(boolean showUrl)
    {
        // With showUrl set it uses the parameterless overload; otherwise it converts htmlBody with
        // links dropped, and a null or empty HTML body gives an empty string rather than null.
        if (showUrl)
        {
            return getHtmlBodyText();
        }
        
        if (!StringHelper.isNullOrEmpty(htmlBody))
        {
            HtmlToText converter = new HtmlToText();
            return converter.convert(htmlBody, false);
        }
        
        return StringHelper.EMPTY;
    }
    
    
    @Override
    public void save(String path)
    {
        // Checks the path before the file is created, so a null or empty path leaves the disk
        // untouched. The stream is disposed in the finally block even when saving fails.
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        FileStream stream = new FileStream(path, 2);
        try
        {
            saveAsEml(stream);
            Metered.reportStreamUsage(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }
    
    /**
     * Same pattern as save(String), but it passes the caller's options to saveToStream, where null
     * options fall back to default EML.
     */
    public void save(String path, SaveOptions options)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        FileStream stream = new FileStream(path, 2);
        try
        {
            saveToStream(stream, options);
            Metered.reportStreamUsage(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }
    
    public void save(OutputStream ostream, final SaveOptions options)
    {
        // StreamSaver adapts the Java output stream; invoke receives the internal Stream and
        // writes to it through saveToStream.
        StreamSaver.save(new StreamCallback(ostream) {
            @Override
            public void invoke(Stream stream)
            {
                MailMessage.this.saveToStream(stream, options);
            }
        });
    }
    
    /**
     * Central save routine. A null stream throws, null options become default EML, and source
     * texts and body encoding are settled before the format is chosen, so every format writes the
     * same adjusted body.
     */
    void saveToStream(Stream stream, SaveOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (options == null)
        {
            options = SaveOptions.getDefaultEml();
        }
        
        applySourceTexts();
        
        resolveBodyEncoding(options);
        // The EML and EMLX branch casts the options to EmlSaveOptions. PreserveOriginalBoundaries
        // is ORed into bodyChanged for the length of the write, then the saved value is restored.
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
        {
            EmlSaveOptions emlOptions = (EmlSaveOptions)options;
            boolean origBodyChanged = bodyChanged;
            this.bodyChanged = (this.bodyChanged || emlOptions.getPreserveOriginalBoundaries());                        
            ContentWriter writer = new ContentWriter(stream);
            if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat()))
            {
                // EMLX puts a ten-byte length header in front of the message. The writer is first
                // switched to bare LF line endings, and ten bytes are skipped to reserve room for
                // the header.
                long lengthPosition = stream.getPosition();
                int headerLength = 10; 
                writer.setNewLine(new byte[]{0x0a});
                stream.setPosition(stream.getPosition() + headerLength);
                
                // write message
                writeEml(stream, emlOptions, writer);
                
                // write emlx header
                long currentPosition = stream.getPosition();
                // Example: with the stream starting at 0 and ending at 1510 after writeEml, the
                // message length is 1510 - 0 - 10 = 1500.
                long messageLength = currentPosition - lengthPosition - headerLength;
                String header = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(messageLength)});
                stream.setPosition(lengthPosition);                
                // Only the first nine bytes of the formatted header are written back into the
                // reserved space, followed by a LF byte, so the header always fills exactly the
                // ten skipped bytes. The final seek moves the stream back to its end for any later
                // writes.
                stream.write(EncodingProvider.getDefault().getBytes(header), 0, headerLength - 1);
                stream.writeByte((byte)0x0a);
                stream.seek(0L, 2);
            }
            else
            {
                writeEml(stream, emlOptions, writer);
            }
            
            this.bodyChanged = origBodyChanged;
        }
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
        {            
            // MHTML builds a separate message from the MHT options and writes that message as EML.
            // Here bodyChanged is set to the preserve flag alone, not ORed with its previous
            // value, and it is restored afterwards.
            MhtSaveOptions mhtOptions = TypeCast.tryCast(options, MhtSaveOptions.class);
            boolean origBodyChanged = bodyChanged;
            this.bodyChanged = mhtOptions.getPreserveOriginalBoundaries();            
            MailMessage messageClone = createMhtMessage(mhtOptions);
            messageClone.saveAsEml(stream);            
            this.bodyChanged = origBodyChanged;
        }
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat())
        {            
            // Both Outlook branches convert to MapiMessage. They differ only in the ASCII or
            // Unicode conversion options; preserve-dates and preserve-signature come from
            // MsgSaveOptions, and SaveAsTemplate picks the template writer.
            MapiConversionOptions convertOptions = MapiConversionOptions.getASCIIFormat();
            convertOptions.setPreserveOriginalDates(TypeCast.tryCast(options, MsgSaveOptions.class).getPreserveOriginalDates());
            convertOptions.setPreserveSignature(TypeCast.tryCast(options, MsgSaveOptions.class).getPreserveSignature());
            if (TypeCast.tryCast(options, MsgSaveOptions.class).getSaveAsTemplate())
                MapiMessage.fromMailMessage(this, convertOptions).saveAsTemplateToStream(stream);
            else
                MapiMessage.fromMailMessage(this, convertOptions).saveToStream(stream);
        }
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode())
        {            
            MapiConversionOptions convertOptions = MapiConversionOptions.getUnicodeFormat();
            convertOptions.setPreserveOriginalDates(TypeCast.tryCast(options, MsgSaveOptions.class).getPreserveOriginalDates());
            convertOptions.setPreserveSignature(TypeCast.tryCast(options, MsgSaveOptions.class).getPreserveSignature());
            if (TypeCast.tryCast(options, MsgSaveOptions.class).getSaveAsTemplate())
                MapiMessage.fromMailMessage(this, convertOptions).saveAsTemplateToStream(stream);
            else
                MapiMessage.fromMailMessage(this, convertOptions).saveToStream(stream);
        }
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
        {            
            writeHtml(stream, TypeCast.tryCast(options, HtmlSaveOptions.class));
        }
        else
        {
            // A save type outside the six handled above raises MailException.
            throw new MailException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    
    /**
        Returns a String containing the subject of the mail message.
    */    
    @Override
    public String toString()
    {
        return getSubject();
    }    

    /**
     * Picks one of three ways to write EML, in priority order. Signed content is written first
     * when a source stream is available. Next comes the TNEF compatibility path when bit 2 of
     * FileCompatibilityMode is set, the license check has not been passed and an original TNEF
     * exists. Otherwise the message is written through saveTo.
     */
    private void writeEml(Stream stream, EmlSaveOptions options, ContentWriter writer)
    {
        if (options.getPreserveSignedContent() && sourceStream != null) {
            MailMessage messageCopy = com.aspose.email.MailMessage.loadMessageUnmetered(sourceStream);
            // Writes only those current headers that the reloaded source lacks or holds as empty.
            // The raw source bytes, which carry their own headers, follow unchanged, so the signed
            // part is never re-serialized.
            for (String headerName : getHeaders().getKeys()) {
                if (!messageCopy.getHeaders().contains(headerName) || StringHelper.isNullOrEmpty(messageCopy.getHeaders().get_Item(headerName))) {
                    writer.writeHeader(headerName, getHeaders().get_Item(headerName));
                }
            }
            // Flushes buffered header bytes so they reach the stream before writeSignedContent
            // copies the raw source bytes directly into it.
            writer.flushBuffer();
            writeSignedContent(stream);
        } else if ((options.getFileCompatibilityMode() & 2) == 2 && !isLicenseChecked() && getOriginalTnef() != null) {
            // Works on a clone, so syncing attachments against the original TNEF does not change
            // this instance.
            MailMessage messageClone = deepClone();
            messageClone.mimeState = getOriginalTnef();
            messageClone.syncAttachments();
            messageClone.saveTo(writer);
            writer.closeStream(true);
        } else {
            saveTo(writer);
            writer.closeStream(true);
        }
    }
    
    /**
     * Chooses a body encoding only for an HTML body and only when the save options ask for
     * CheckBodyContentEncoding; other save types leave the flag false and return at once. The
     * current encoding is kept if it round-trips the HTML. Otherwise the subject's encoding is
     * used when it differs from the current one and round-trips, and the fallback encoding is used
     * in all remaining cases.
     */
    private void resolveBodyEncoding(SaveOptions options)
    {
        if (htmlBody == null) {
            return;
        }
                
        boolean checkBodyEncoding = false;
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            checkBodyEncoding = TypeCast.tryCast(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            checkBodyEncoding = TypeCast.tryCast(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            checkBodyEncoding = TypeCast.tryCast(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
        }
        
        if (!checkBodyEncoding) {
            return;
        }
                
        if (canEncodeWith(htmlBody, bodyEncoding)) {
            // current body encoding is already sufficient
            return;
        }
                
        if (!EncodingUtils.areEqual(bodyEncoding, getSubjectTextEncoding()) && canEncodeWith(htmlBody, getSubjectTextEncoding())) {
            setCodec(getSubjectTextEncoding());
        } else {
            setCodec(FallbackEncoding.instance.getEncoding());
        }
        
        // Keeps bodyEncoding equal to the codec just chosen, so a later canEncodeWith check tests
        // the new encoding.
        bodyEncoding = getCodec();
    }            
    
    /**
     * Tests whether the codec round-trips the text unchanged, working in chunks of 100 characters.
     * A null codec returns false, and an empty string returns true because the loop never runs.
     */
    private boolean canEncodeWith(String source, EncodingProvider codec)
    {
        if (codec == null) {
            return false;
        }
        
        int bufferSize = 100;
        int stringLength = source.length();
        for (int start = 0; start < stringLength; start += bufferSize) {
            // Shortens the final chunk: for 250 characters the chunks start at 0, 100 and 200, and
            // the last one is cut to 50.
            if (start + bufferSize > stringLength) {
                bufferSize = stringLength - start;
            }
            String part = StringHelper.substring(source, start, bufferSize);
            String decodedPart = codec.decode(codec.getBytes(part));
            if (!StringHelper.equals(part, decodedPart)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Copies the whole source stream from its start, whatever position earlier reads left it at.
     */
    private void writeSignedContent(Stream stream)
    {
        sourceStream.setPosition(0L);
        StreamUtils.copy(sourceStream, stream);
    }
    
    /**
        Saves the MailMessage to the specified stream.

        @param ostream The output stream.
    */
    @Override
    public void save(OutputStream ostream)
    {
        // Same adapter as the options overload, but it always writes default EML through
        // saveAsEml.
        StreamSaver.save(new StreamCallback(ostream) {
            @Override
            public void invoke(Stream stream)
            {
                MailMessage.this.saveAsEml(stream);
            }
        });
    }
    
    void saveAsEml(Stream stream)
    {
        // Uses default EML options, so the signed-content and TNEF paths depend only on what those
        // defaults set.
        saveToStream(stream, SaveOptions.getDefaultEml());
    }        

    /**
        Gets the addresses the read receipt is sent to.

        @return the read receipt addresses.
    */
    public final MailAddressCollection getReadReceiptTo()
    {
        // Read-receipt addresses come from the header reader, so they need contentCache to be set,
        // as importStream and loading do.
        return contentCache.getReadReceiptTo();
    }
    
    public final void setReadReceiptTo(MailAddressCollection value)
    {
        contentCache.setReadReceiptTo(value);
    }
    
    
    final Object getTag()
    {
        return contentSource;
    }    

    final boolean isEmptyMessage()
    {
        // The header under KnownHeaders index 8 must be a ContentType that was created manually; a
        // missing header or one of another type makes the message non-empty.
        ContentType element = TypeCast.tryCast(getHeaders().getFirstValue(KnownHeaders.getName(8)), ContentType.class);
        if ((element == null) || (!element.isCreatedManually()))
        {
            return false;
        }
        
        // Any recipient, reply-to address, a date other than MinValue, or a sender, from or
        // priority value counts as content.
        if (((((((contentCache.getTo().size() != 0) || (contentCache.getCc().size() != 0)) || (contentCache.getBcc().size() != 0)) || (contentCache.getReplyTo().size() != 0)) || !DateTime.op_Equality(contentCache.getDate(), DateTime.MinValue)) || (contentCache.getSender() != null)) || (contentCache.getFrom() != null) || (contentCache.getPriority() != null))
        {
            return false;
        }
        
        // Alternate views are not part of this check; only attachments and linked resources make
        // the message non-empty here.
        if ((getAttachments().size() != 0) || (getLinkedResources().size() != 0))
        {
            return false;
        }
        
        return true;
    }

    
    /**
        Creates a Read Receipt Message note.

        @param addressToAddTo Email address the read receipt is sent from.
        @param customText Custom text for read receipt message. If this is null or empty then default text will be used.
        @return The MailMessage containing the confirmation.
    */
    public final MailMessage createReadReceipt(String addressToAddTo, String customText)
    {
        // A null or empty sender address raises ArgumentNullException before any part is built.
        if (StringHelper.isNullOrEmpty(addressToAddTo))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        //create main envelope
        String enContentTypeReport = StringDecoder.decode(new byte[]{});
        String enSubjectPattern = StringDecoder.decode(new byte[]{});
        String subject = StringHelper.format(enSubjectPattern, new Object[]{getSubject()});
        HeaderCollection mainEnvelopeHeaders = new HeaderCollection();
        mainEnvelopeHeaders.addRawValue(KnownHeaders.getName(8), new ContentType(enContentTypeReport));
        
        //create text part or report
        String enTextContentType = StringDecoder.decode(new byte[]{});
        HeaderCollection textPartHeaders = new HeaderCollection();
        textPartHeaders.addRawValue(KnownHeaders.getName(8), new ContentType(enTextContentType));
        // Custom text, when given, replaces the default note completely. The default is formatted
        // with the sender address.
        String receiptNoteText = customText;
        if (StringHelper.isNullOrEmpty(receiptNoteText))
        {
            String enReceiptNoteText = StringDecoder.decode(new byte[]{});
            receiptNoteText = StringHelper.format(enReceiptNoteText, new Object[]{addressToAddTo});
        }
        
        MimePart textPart = new MimePart(textPartHeaders);
        textPart.setContent(new MemoryStream(EncodingProvider.getDefault().getBytes(receiptNoteText)));
        // The text part and the report part both use transfer encoding 2, and both are encoded
        // with the default encoding.
        textPart.setTransferEncoding(2);
        
        //create main report
        String enReportContentType = StringDecoder.decode(new byte[]{});
        String enDisposition = StringDecoder.decode(new byte[]{});
        HeaderCollection reportPartHeaders = new HeaderCollection();
        reportPartHeaders.addRawValue(KnownHeaders.getName(8), new ContentType(enReportContentType));
        // The report part gets a second header under KnownHeaders index 4, decoded from a fixed
        // value, next to its content type.
        reportPartHeaders.decodeValue(KnownHeaders.getName(4), enDisposition);
        StringBuilder reportBodyBuilder = new StringBuilder();
        String enReportDisposition = StringDecoder.decode(new byte[]{});
        reportBodyBuilder.append(StringHelper.format(enReportDisposition, new Object[]{addressToAddTo}));
        String enUntilDate = StringDecoder.decode(new byte[]{});
        // The second formatted piece of the report body takes this message's id as its argument.
        reportBodyBuilder.append(StringHelper.format(enUntilDate, new Object[]{getMessageId()}));
        String enTextOfMessage = StringDecoder.decode(new byte[]{});
        reportBodyBuilder.append(enTextOfMessage);
        MimePart reportPart = new MimePart(reportPartHeaders);
        reportPart.setContent(new MemoryStream(EncodingProvider.getDefault().getBytes(reportBodyBuilder.toString())));
        reportPart.setTransferEncoding(2);
        // The envelope holds the text part first and the report part second.
        List<MimePart> mainEnvelopeParts = new List<MimePart>();
        mainEnvelopeParts.addItem(textPart);
        mainEnvelopeParts.addItem(reportPart);
        MimeMessage reportMime = new MimeMessage(mainEnvelopeHeaders, mainEnvelopeParts);
        // From is the given address, To is this message's read-receipt list, and the subject is a
        // fixed pattern formatted with the original subject.
        MailMessage result = new MailMessage(reportMime, true);
        result.setFrom(MailAddress.to_MailAddress(addressToAddTo));
        result.setTo(getReadReceiptTo());
        result.setSubject(subject);
        return result;
    }

    /**
        Adds an AlternateView object to this MailMessage.

        @param view The alternate view to add.
    */
    public void addAlternateView(AlternateView view)
    {
        // Rejects null before adding, so the collection never gets a null view.
        if (view == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment)
    {
        // Rejects null before adding, so the collection never gets a null attachment.
        if (attachment == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }        
        getAttachments().addItem(attachment);
    }
    
    @Override
    public final void dispose()
    {
        // A second call returns at once, so releaseResources runs once per disposal that sets
        // disposed.
        if (disposed)
        {
            return;
        }
        
        // Releases resources before the dispose(true) overload runs.
        releaseResources();
        this.dispose(true);
    }
}
