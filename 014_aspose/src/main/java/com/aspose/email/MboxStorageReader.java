package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.ah.QueryFilter;
import com.aspose.email.internal.ah.XPathCompiler;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.m.DateFormatInfo;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.Iterator;

/** 
 Represents the base class for reading MBOX files.
 
*/
public abstract class MboxStorageReader implements IDisposable, Closeable
{
    /** 
     Occurs when a message converted into eml format is about to be copied to a stream.
     The event arguments are passed to the handler of that event as the second argument.
     
    */
    private MimeItemCopyEventHandler emlCopyingEventHandler;
    public final MimeItemCopyEventHandler getEmlCopyingEventHandler() {
        return emlCopyingEventHandler;
    }
    public final void setEmlCopyingEventHandler(MimeItemCopyEventHandler value) {
        emlCopyingEventHandler = value;
    }
    
    /** 
     Occurs when a message converted into eml format has been copied to a stream.
     The event arguments are passed to the handler of that event as the second argument.
     
    */
    private MimeItemCopyEventHandler emlCopiedEventHandler;
    public final MimeItemCopyEventHandler getEmlCopiedEventHandler() {
        return emlCopiedEventHandler;
    }
    public final void setEmlCopiedEventHandler(MimeItemCopyEventHandler value) {
        emlCopiedEventHandler = value;
    }
    
    /** 
     Occurs when a new mbox file is created by splitInto.
     The event arguments are passed to the handler of that event as the second argument.
     
    */

    private NewStorageEventHandler mboxFileCreatedEventHandler;
    public final NewStorageEventHandler getMboxFileCreatedEventHandler() {
        return mboxFileCreatedEventHandler;
    }
    public final void setMboxFileCreatedEventHandler(NewStorageEventHandler value) {
        mboxFileCreatedEventHandler = value;
    }
    
    /** 
     Occurs when a new mbox file is full during splitInto.
     The event arguments are passed to the handler of that event as the second argument.
     
    */
    private NewStorageEventHandler mboxFileFilledEventHandler;
    public final NewStorageEventHandler getMboxFileFilledEventHandler() {
        return mboxFileFilledEventHandler;
    }
    public final void setMboxFileFilledEventHandler(NewStorageEventHandler value) {
        mboxFileFilledEventHandler = value;
    }
    private static final String asctimeMarkerOne = StringDecoder.decodeString(new byte[] {});
    private static final String asctimeMarkerTwo = StringDecoder.decodeString(new byte[] {});
    private static final String asctimeMarkerThree = StringDecoder.decodeString(new byte[] {});
    private static final String asctimeMarkerFour = StringDecoder.decodeString(new byte[] {});

    private boolean disposed;
    private String fileName;
    private final boolean leaveOpen;
    protected final Encoding preferredTextEncoding;

    private final Stream baseStream;
    
    protected static final byte[] FromMarker = new byte[] {};
    protected static final byte[] EmptyFromMarkerCRLF = new byte[] {};
    protected static final byte[] EmptyFromMarkerCR = new byte[] {};
    protected static final byte[] EmptyFromMarkerLF = new byte[] {};
    protected static final byte[] MboxoMarker = new byte[] {};
    Object encodingSettings;
    int messageIndex;
    private long currentDataSize;

    /** 
     Initializes a new instance of the MboxStorageReader class; a base class for reading mbox files.
     
     @param stream An input stream.
     @param options An object of type MboxLoadOptions.
     
    */
    protected MboxStorageReader(java.io.InputStream stream, MboxLoadOptions options) {
        this(Stream.fromJava(stream), options);
    }

    /** 
     Initializes a new instance of the MboxStorageReader class; a base class for reading mbox files.
     
     @param stream A Stream object of input stream.
     @param options An object of type MboxLoadOptions.
     
    */
    protected MboxStorageReader(Stream stream, MboxLoadOptions options) {
        this.encodingSettings = new ChecksumBlock();
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
        if (options == null)
            options = new MboxLoadOptions();

        leaveOpen = options.getLeaveOpen();

        this.baseStream = stream;
        this.messageIndex = 0;
        this.encodingSettings = options.getOptions();
        this.preferredTextEncoding = options.getInternalEncoding();
    }

    /** 
     Initializes a new instance of the MboxStorageReader class; a base class for reading mbox files.
     
     @param fileName The input MBOX file name.
     @param options An object of type MboxLoadOptions.
     
    */
    protected MboxStorageReader(String fileName, MboxLoadOptions options) {
        this.encodingSettings = new ChecksumBlock();
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
        }
        this.fileName = fileName;
        if (options == null)
            options = new MboxLoadOptions();
        FileStream stream = null;
        try {
            stream = new FileStream(fileName, 3, 1);
            this.leaveOpen = options.getLeaveOpen();
            this.baseStream = stream;
            this.messageIndex = 0;
            this.encodingSettings = options.getOptions();
            this.preferredTextEncoding = options.getInternalEncoding();
        } catch (RuntimeException ex) {
            if (stream != null)
                stream.close();

            throw ex;
        }
    }

    /** 
     Gets the underlying stream.
    */
    Stream getBaseStream() {
        return baseStream;
    }

    /** 
     Gets the current data size for the reader.
        
     @return Data size.
    */
    public final long getCurrentDataSize() {
        return currentDataSize;
    }

    protected final void setCurrentDataSize(long value) {
        currentDataSize = value;
    }
 
    public static MboxStorageReader createReader(java.io.InputStream stream, MboxLoadOptions options) {
        return createDetectedReader(Stream.fromJava(stream), options);
    }

    /** 
     Creates a new instance of the MboxStorageReader class; a factory method for reading MBOX files.

     @param stream A Stream object of input stream.
     @param options An object of type MboxLoadOptions.
     
    */
    public static MboxStorageReader createReader(Stream stream, MboxLoadOptions options) {
        return createDetectedReader(stream, options);
    }

    static MboxStorageReader createDetectedReader(Stream stream, MboxLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
        }

        return (isAtMarker(MboxStorageReader.MboxoMarker, stream))
                ?
                (MboxStorageReader) new MboxoStorageReader(stream, options)
                :
                (MboxStorageReader) new MboxrdStorageReader(stream, options);
    }

    /** 
     Creates a new instance of the MboxStorageReader class; a factory method for reading MBOX files.
     
     @param fileName The input MBOX file name.
     @param options An object of type MboxLoadOptions.
     
    */
     public static MboxStorageReader createReader(String fileName, MboxLoadOptions options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
        }

        FileStream stream = null;
        try {
            stream = new FileStream(fileName, 3, 1);
            return createDetectedReader(stream, options);
        } catch (RuntimeException ex) {
            if (stream != null)
                stream.close();

            throw ex;
        }
    }

    /** 
     Enumerates all messages items inside the MBOX file.

     @return Instance of the IGenericEnumerable<MailMessage> implementation.
     
    */
    public final IGenericEnumerable<MailMessage> enumerateMessages() {
        return new MboxStorageReader.MailMessageEnumerable(this, null, null, 0, -1);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param query Enumerating query to perform on search.
     @return Instance of the IGenericEnumerable<MailMessage> implementation.
     
    */
    public final IGenericEnumerable<MailMessage> enumerateMessages(MailQuery query) {
        return new MboxStorageReader.MailMessageEnumerable(this, null, query, 0, -1);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param startIndex The index to start from enumerating.
     @param count The amount of messages to enumerate.
     @return Instance of the IGenericEnumerable<MailMessage> implementation.
     
    */
    public final IGenericEnumerable<MailMessage> enumerateMessages(int startIndex, int count) {
        if (startIndex >= getTotalItemsCount()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
        }
        return new MboxStorageReader.MailMessageEnumerable(this, null, null, startIndex, count);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @return Instance of the IGenericEnumerable<MboxMessageInfo> implementation.
     
    */
    public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo() {
        return new MboxStorageReader.MboxMessageInfoEnumerable(this, null, 0, -1);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param query Enumerating query to perform on search.
     @return Instance of the IGenericEnumerable<MboxMessageInfo> implementation.
     
    */
    public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo(MailQuery query) {
        return new MboxStorageReader.MboxMessageInfoEnumerable(this, query, 0, -1);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param startIndex The index to start from enumerating.
     @param count The amount of messages to enumerate.
     @return Instance of the IGenericEnumerable<MboxMessageInfo> implementation.
     
    */
    public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo(int startIndex, int count) {
        return new MboxStorageReader.MboxMessageInfoEnumerable(this, null, startIndex, count);
    }

    public final MailMessage extractMessage(String id, EmlLoadOptions options) {
        ByteRecord record = new ByteRecord(id);
        // Get the current position to seek back on
        long position = getBaseStream().getPosition();
        long offset = record.getCount();
        getBaseStream().seek(offset, 0);
        byte[] currentLine = null;

        MemoryStream memoryStream = new MemoryStream();
        MailMessage message;
        try {
            while ((currentLine = readLine(getBaseStream())) != null) {
                if ((byteArrayStartsFromMarker(currentLine, FromMarker) && containsAsctime(currentLine)) || byteArrayStartsFromMarker(currentLine, MboxStorageReader.MboxoMarker))
                    break;
                memoryStream.write(currentLine, 0, currentLine.length);
            }

            if (memoryStream.getLength() <= 0)
                return null;

            EmlLoadOptions emlLoadOptions = options;

            if (emlLoadOptions == null) {
                emlLoadOptions = new EmlLoadOptions();
                emlLoadOptions.setEncodingSettings((ChecksumBlock) this.encodingSettings);
                emlLoadOptions.setInternalEncoding(preferredTextEncoding);
            }
            message = MailMessage.loadEml(memoryStream, emlLoadOptions);
            message.setOwner(this.encodingSettings);
            if (LicenseState.isLicensed())
                Metered.recordBytes(getCurrentDataSize());
        } finally {
            if (memoryStream != null)
                memoryStream.dispose();
        }
        // Restore position
        getBaseStream().seek(position, 0);
        return message;
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param loadOptions An object of type EmlLoadOptions.
     @return Instance of the IGenericEnumerable<MailMessage> implementation.
     
    */
    public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions loadOptions) {
        return new MboxStorageReader.MailMessageEnumerable(this, loadOptions, null, 0, -1);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param loadOptions An object of type EmlLoadOptions.
     @param query Enumerating query to perform on search.
     @return Instance of the IGenericEnumerable<MailMessage> implementation.
     
    */
    public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions loadOptions, MailQuery query) {
        return new MboxStorageReader.MailMessageEnumerable(this, loadOptions, query, 0, -1);
    }

    /** 
     Enumerates all messages items inside the MBOX file.
     
     @param loadOptions An object of type EmlLoadOptions.
     @param startIndex The index to start from enumerating.
     @param count The amount of messages to enumerate.
     @return Instance of the IGenericEnumerable<MailMessage> implementation.
     
    */
    public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions loadOptions, int startIndex, int count) {
        if (startIndex >= getTotalItemsCount()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
        }
        return new MboxStorageReader.MailMessageEnumerable(this, loadOptions, null, startIndex, count);
    }

    /** 
     Splits the MBOX file into several files.
     
     @param chunkSize Intended chunkSize to limit the part of splitted file.
     @param outputPath Path to save splitted files to.
     
    */
    public final void splitInto(long chunkSize, String outputPath) {
        this.splitInto(chunkSize, outputPath, null);
    }

    /** 
     Splits the MBOX file into several files.
     
     @param chunkSize Intended chunkSize to limit the part of splitted file.
     @param outputPath Path to save the splitted files to.
     @param partFileNamePrefix Prefix for the part file name.
     
    */
    public final void splitInto(long chunkSize, String outputPath, String partFileNamePrefix) {
        this.cancelled = false;
        int iFile = 0;

        String currentFile = buildPartFileName(outputPath, partFileNamePrefix, iFile);
        MboxStorageWriter writer = (MboxStorageWriter) new MboxrdStorageWriter(FileOpener.open(currentFile),
                new MboxSaveOptions());
        raiseMboxFileCreated(new NewStorageEventArgs(currentFile));
        long size = chunkSize;

        // A new part is started once the source position passes the current size limit.
        for (MailMessage message : this.enumerateMessages()) {
            raiseEmlCopying(new MimeItemCopyEventArgs(message));

            writer.writeMessage(message);

            raiseEmlCopied(new MimeItemCopyEventArgs(message));

            if (getBaseStream().getPosition() >= size) {
                raiseMboxFileFilled(new NewStorageEventArgs(currentFile));
                size = getBaseStream().getPosition() + chunkSize;
                iFile++;
                currentFile = buildPartFileName(outputPath, partFileNamePrefix, iFile);
                writer.dispose();
                writer = (MboxStorageWriter) new MboxrdStorageWriter(FileOpener.open(currentFile),
                        new MboxSaveOptions());
                raiseMboxFileCreated(new NewStorageEventArgs(currentFile));
            }

            if (cancelled) {
                raiseMboxFileFilled(new NewStorageEventArgs(currentFile));
                writer.dispose();
                return;
            }
        }

        // Report the last part as filled.
        raiseMboxFileFilled(new NewStorageEventArgs(currentFile));
        writer.dispose();
    }

    private volatile boolean cancelled = false;

    /** 
     Cancels the splitting of the files.
     
    */
    public final void cancel() {
        cancelled = true;
    }

    private String buildPartFileName(String outputPath, String partFileNamePrefix, int no) {
        String dir = !StringHelper.isNullOrEmpty(fileName) ? PathUtils.getDirectoryName(fileName) : StringHelper.EMPTY;
        String ext = !StringHelper.isNullOrEmpty(fileName) ? PathUtils.getExtension(fileName)
                : StringDecoder.decodeString(new byte[] {});
        return PathUtils.combine(outputPath,
                StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                        new Object[] { partFileNamePrefix, dir, Formatter.formatInt(no), ext }
                ));
    }

    /** 
     Reads the next message from file.
     
     @return A MailMessage or null if there are no more messages.
     
    */
    public abstract MailMessage readNextMessage();

    /** 
     Reads the next message from file with certain headers only.
     
     @param headers Headers to load exclusively.
     @return A MailMessage or null if there are no more messages.
     
    */
    public abstract MailMessage readNextMessage(String[] headers);

    /** 
     Reads the next message from file.
     
     @param loadOptions An object of type EmlLoadOptions.
     @return A MailMessage or null if there are no more messages.
     
    */
    public abstract MailMessage readNextMessage(EmlLoadOptions loadOptions);

    /** 
     Reads the next message from file with certain headers only.
     
     @param headers Headers to load exclusively.
     @param loadOptions An object of type EmlLoadOptions.
     @return A MailMessage or null if there are no more messages.
     
    */
    public abstract MailMessage readNextMessage(String[] headers, EmlLoadOptions loadOptions);

    /** 
     Gets the next messageInfo from the container file.
     
     @return MboxMessageInfo object or null.
     
    */
    public abstract MboxMessageInfo nextMessage();

    /** 
     Gets the number of items in the MBOX file.
     
     @return The number of items.
     
    */
    public abstract int getTotalItemsCount();

    abstract void skipMessages(int count);

    abstract MailMessage readMessageAt(EmlLoadOptions loadOptions, int positionIndex);

    abstract MboxMessageInfo readMessageInfoAt(int positionIndex);

    /** 
     {@inheritDoc}
     
    */
    @Override
    public final void dispose() {
        dispose(true);
        DisposeHelper.dispose(this);
    }

    @Override
    public void close() {
        this.dispose();
    }

    private void raiseEmlCopying(MimeItemCopyEventArgs e) {
        if (this.getEmlCopyingEventHandler() != null)
            this.getEmlCopyingEventHandler().invoke(this, e);
    }

    private void raiseEmlCopied(MimeItemCopyEventArgs e) {
        if (this.getEmlCopiedEventHandler() != null)
            this.getEmlCopiedEventHandler().invoke(this, e);
    }

    private void raiseMboxFileCreated(NewStorageEventArgs e) {
        if (this.getMboxFileCreatedEventHandler() != null)
            getMboxFileCreatedEventHandler().invoke(this, e);
    }

    private void raiseMboxFileFilled(NewStorageEventArgs e) {
        if (this.getMboxFileFilledEventHandler() != null)
            this.getMboxFileFilledEventHandler().invoke(this, e);
    }

    final int getEncodingId() {
        byte[][] out = {null}; // Holder for the out parameter
        int checksum = ChecksumBlock.unpackChecked((ChecksumBlock) this.encodingSettings, out);
        byte[] data = out[0];
        return checksum;
    }
    
    protected void dispose(boolean disposing) {
        if (!disposed && disposing) {
            if ((!this.leaveOpen)) {
                this.baseStream.dispose();
            }
        }
        disposed = true;
    }

    protected static boolean byteArrayStartsFromMarker(byte[] currentLine, byte[] marker) {
        if (currentLine == null || currentLine.length < marker.length)
            return false;

        int correction = 0;

        for (int i = 0; i < marker.length; i++) {
            if (i == 0 && (currentLine[i] & 255) == 13)
                correction++;
            else if ((currentLine[i] & 255) != (marker[i - correction] & 255))
                return false;
        }

        return true;
    }

    protected static boolean containsAsctime(byte[] currentLine) {
        if (currentLine == null)
            return false;

        String lastString = Encoding.getASCII().decode(currentLine);
        return (
                PatternMatcher.matchesPattern(lastString, asctimeMarkerOne) ||
                        PatternMatcher.matchesPattern(lastString, asctimeMarkerTwo) ||
                        PatternMatcher.matchesPattern(lastString, asctimeMarkerThree) ||
                        PatternMatcher.matchesPattern(lastString, asctimeMarkerFour)
        );
    }

    protected static byte[] readLine(Stream currentStream) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(100);
        int value = -1;
        while ((value = currentStream.readByte()) != -1) {
            outStream.write((byte) value);
            if (value == 13) {
                // Check if the next byte is '\n'
                value = currentStream.readByte();
                if (value == 10) {
                    outStream.write((byte) value);
                } else {
                    if (currentStream.getPosition() != currentStream.getLength()) {
                        currentStream.setPosition(currentStream.getPosition() - 1L);
                    }
                }

                break;
            } else if (value == 10) {
                break;
            }
        }

        return (outStream.size() > 0) ? outStream.toByteArray() : null;
    }

    private static boolean isAtMarker(byte[] markerBytes, Stream sourceStream) {
        long offset = sourceStream.getPosition();
        boolean isOfType = false;
        byte[] currentLine = readLine(sourceStream);
        if (currentLine != null) {
            isOfType = byteArrayStartsFromMarker(currentLine, markerBytes);
        }
        // Restore the original position.
        sourceStream.setPosition(offset);
        return isOfType;
    }

    private static class MailMessageEnumerable implements IGenericEnumerable<MailMessage> {
        private final MboxStorageReader owner;
        private final EmlLoadOptions options;
        private final MailQuery query;
        private final int startIndex;
        private final int count;

        public MailMessageEnumerable(MboxStorageReader owner, EmlLoadOptions options, MailQuery query, int startIndex, int count) {
            this.owner = owner;
            this.options = options;
            this.query = query;
            this.startIndex = startIndex;
            this.count = count;
        }

        @Override
        public final IGenericEnumerator<MailMessage> iterator() {
            return new MboxStorageReader.MailMessageEnumerator(owner, options, query, startIndex, count);
        }

    }
    private static class MailMessageEnumerator implements IGenericEnumerator {
        private final MboxStorageReader owner;
        private MailMessage currentMessage;
        private final EmlLoadOptions options;
        private final MailQuery query;
        private QueryFilter filter;
        private final int count;

        public MailMessageEnumerator(MboxStorageReader owner, EmlLoadOptions options, MailQuery query, int startIndex, int count) {
            this.owner = owner;
            this.options = options;
            this.query = query;
            this.count = count;

            if (query != null) {
                String xPath = StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                        new Object[] { ConstantStrings.QUERY_ROOT_ELEMENT, ConstantStrings.QUERY_NODE_ELEMENT }
                );
                XPathCompiler compiler = new XPathCompiler();
                MemoryStream stream = new MemoryStream();
                try {
                    XmlStreamWriter writer = XmlStreamWriter.create(stream);
                    writer.writeStartElement(ConstantStrings.QUERY_ROOT_ELEMENT);
                    query.writeXml(writer);
                    writer.writeEndElement();
                    writer.flush();
                    stream.seek(0, 0);
                    compiler.load(stream);
                    writer.close();
                } finally {
                    if (stream != null)
                        stream.dispose();

                }
                filter = compiler.compile(xPath);
            }

            if (startIndex != 0)
                this.owner.skipMessages(startIndex);
        }

        @Override
        public final void dispose() {
            this.reset();
        }

        @Override
        public final boolean hasNext() {
            MailMessage message;
            if (filter != null) {
                while (true) {
                    message = this.owner.readMessageAt(this.options, this.count);
                    if (message != null && !this.matches(this.filter, message)) {
                        continue;
                    }

                    break;
                }
            } else {
                message = this.owner.readMessageAt(this.options, this.count);
            }

            if (message != null) {
                this.currentMessage = message;
                return true;
            }

            return false;
        }

        @Override
        public final void reset() {
            if (owner != null && owner.getBaseStream() != null)
                owner.getBaseStream().setPosition(0);

            this.currentMessage = null;
        }

        public final MailMessage getCurrent() {
            return this.currentMessage;
        }

        private boolean matches(QueryFilter node, MailMessage message) {
            if (node == null || node.getAttributes() == null)
                return false;

            if (node.getAttributes().getAttribute(ConstantStrings.OPERATOR_ATTRIBUTE) != null) {
                String op = node.getAttributes().getAttribute(ConstantStrings.OPERATOR_ATTRIBUTE).getText();

                switch (searchOperators.indexOf(op)) {
                    case 0:
                        return matchesAllChildren(node, message);
                    case 1:
                        return matchesAnyChild(node, message);
                    default:
                        break;
                }
            } else if (node.getAttributes().getAttribute(ConstantStrings.FIELD_ATTRIBUTE) != null) {
                return matchesLeaf(node, message);
            }

            return false;
        }

        private boolean matchesAnyChild(QueryFilter node, MailMessage message) {
            Iterator iterator = node.getChildren().iterator();
            while (iterator.hasNext()) {
                if (matches((QueryFilter) iterator.next(), message))
                    return true;
            }

            return false;
        }

        private boolean matchesAllChildren(QueryFilter node, MailMessage message) {
            Iterator iterator = node.getChildren().iterator();
            while (iterator.hasNext()) {
                if (!matches((QueryFilter) iterator.next(), message))
                    return false;
            }

            return true;
        }

        private boolean matchesLeaf(QueryFilter node, MailMessage message) {
            if (node.getAttributes() == null)
                return false;

            boolean caseSensitive = false;
            String op = ImapSearchComparisons.getHeaderValue(node, ConstantStrings.FIELD_ATTRIBUTE);
            String val = ImapSearchComparisons.getHeaderValue(node, ConstantStrings.VALUE_ATTRIBUTE);
            String format = ImapSearchComparisons.getHeaderValue(node, ConstantStrings.FORMAT_ATTRIBUTE);
            if (node.getAttributes().getAttribute(ConstantStrings.CASE_SENSITIVE_ATTRIBUTE) != null) {
                String csStr = node.getAttributes().getAttribute(ConstantStrings.CASE_SENSITIVE_ATTRIBUTE).getText();
                caseSensitive = BoolFormat.parse(csStr);
            }

            if (StringHelper.isNullOrEmpty(op) || StringHelper.isNullOrEmpty(val))
                return false;

            switch (searchOperators.indexOf(op)) {
                case 2:
                    return ImapSearchComparisons.compareStrings(message.getSubject(), val, format, caseSensitive)
                            || ImapSearchComparisons.compareStrings(message.getFrom().toString(), val, format, caseSensitive)
                            || ImapSearchComparisons.compareStrings(
                            !StringHelper.isNullOrEmpty(message.getBody()) ? message.getBody() : message.getHtmlBodyText(true), val, format, caseSensitive)
                            || ImapSearchComparisons.compareStrings(message.getTo().toString(), val, format, caseSensitive);
                case 3:
                    return ImapSearchComparisons.compareStrings(message.getSubject(), val, format, caseSensitive);
                case 4:
                    return ImapSearchComparisons.compareStrings(
                            !StringHelper.isNullOrEmpty(message.getBody()) ? message.getBody() : message.getHtmlBodyText(true), val, format, caseSensitive);
                case 5:
                    return ImapSearchComparisons.compareStrings(message.getTo().toString(), val, format, caseSensitive);
                case 6:
                    return ImapSearchComparisons.compareStrings(message.getCC().toString(), val, format, caseSensitive);
                case 7:
                    return ImapSearchComparisons.compareStrings(message.getBcc().toString(), val, format, caseSensitive);
                case 8:
                    return ImapSearchComparisons.compareStrings(message.getFrom().toString(), val, format, caseSensitive);
                case 9:
                    if (DateTime.op_Equality(message.getDateTime(), DateTime.MinValue))
                        return false;
                    else {
                        DateTime referenceDate = DateTime.parse(format, DateFormatInfo.getInvariant()).Clone();
                        int isAfter = format.length() > 12 ? 1 : 0;
                        return ImapSearchComparisons.compareDates(message.getDateTime().Clone(), val, referenceDate.Clone(), isAfter);
                    }
            }

            throw new NotSupportedException(StringHelper.format(
                    StringDecoder.decodeString(new byte[] {}), new Object[] { op }));
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    private static class MboxMessageInfoEnumerable implements IGenericEnumerable<MboxMessageInfo> {
        private final MboxStorageReader owner;
        private final MailQuery query;
        private final int startIndex;
        private final int count;

        public MboxMessageInfoEnumerable(MboxStorageReader owner, MailQuery query, int startIndex, int count) {
            this.owner = owner;
            this.query = query;
            this.startIndex = startIndex;
            this.count = count;
        }

        @Override
        public final IGenericEnumerator<MboxMessageInfo> iterator() {
            return new MboxStorageReader.MboxMessageInfoEnumerator(owner, query, startIndex, count);
        }

    }
    private static class MboxMessageInfoEnumerator implements IGenericEnumerator {
        private final MboxStorageReader owner;
        private MboxMessageInfo currentInfo;
        private final MailQuery query;
        private QueryFilter filter;
        private final int startIndex;
        private final int count;

        public MboxMessageInfoEnumerator(MboxStorageReader owner, MailQuery query, int startIndex, int count) {
            this.owner = owner;
            this.query = query;
            this.startIndex = startIndex;
            this.count = count;

            if (query != null) {
                String xPath = StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                        new Object[] { ConstantStrings.QUERY_ROOT_ELEMENT, ConstantStrings.QUERY_NODE_ELEMENT }
                );
                XPathCompiler compiler = new XPathCompiler();
                MemoryStream stream = new MemoryStream();
                try {
                    XmlStreamWriter writer = XmlStreamWriter.create(stream);
                    writer.writeStartElement(ConstantStrings.QUERY_ROOT_ELEMENT);
                    query.writeXml(writer);
                    writer.writeEndElement();
                    writer.flush();
                    stream.seek(0, 0);
                    compiler.load(stream);
                    writer.close();
                } finally {
                    if (stream != null)
                        stream.dispose();

                }
                filter = compiler.compile(xPath);
            }

            if (startIndex != 0)
                this.owner.skipMessages(startIndex);
        }

        @Override
        public final void dispose() {
            this.reset();
        }

        @Override
        public final boolean hasNext() {
            MboxMessageInfo info;
            if (filter != null) {
                while (true) {
                    info = this.owner.readMessageInfoAt(this.count);
                    if (info != null && !info.matches(this.filter))
                        continue;

                    break;
                }
            } else {
                info = this.owner.readMessageInfoAt(this.count);
            }

            if (info != null) {
                this.currentInfo = info;
                return true;
            }

            return false;
        }

        @Override
        public final void reset() {
            if (owner != null && owner.getBaseStream() != null)
                owner.getBaseStream().setPosition(0);

            this.currentInfo = null;
        }

        public final MboxMessageInfo getCurrent() {
            return this.currentInfo;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    private static final DayNameTable searchOperators = new DayNameTable(
            StringDecoder.decodeString(new byte[] {}),
            "",
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            "",
            "",
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {})
    );
}
