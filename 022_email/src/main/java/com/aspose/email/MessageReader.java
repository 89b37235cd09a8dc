package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the raw content of a message.
 */
class MessageReader implements IDisposable {

    /**
     * The default charset.
     */
    static final TextEncoding defaultCharset = TextEncoding.getDefault();

    ///#region     private Fields

    /**
     * The stream reader.
     */
    private MimeStreamReader reader;

    /**
     * A value indicating whether the first boundary is still to be recorded.
     */
    private boolean parsing;

    /**
     * The boundary of the outermost entity.
     */
    private byte[] boundaryBytes;

    /**
     * The encoding used when a message defines no charset.
     */
    private TextEncoding charset;

    /**
     * The encoding taken from the charset of the content type header.
     */
    private TextEncoding fallbackCharset;

    /**
     * Indicates if the object was disposed.
     */
    private boolean disposed;

    ///#endregion

    ///#region 	Constructor

    /**
     * Initializes a new instance of the {@link MessageReader} class.
     *
     * @param stream The stream.
     */
    public MessageReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        if (stream.getPosition() == stream.getLength()) {
            stream.seek(0, 0);
        }

        this.reader = new MimeStreamReader(stream);
    }

    /**
     * Initializes a new instance of the {@link MessageReader} class.
     *
     * @param stream The stream.
     * @param fallbackCharset The charset used when a message defines none.
     */
    public MessageReader(Stream stream, TextEncoding fallbackCharset) {
        this(stream);

        if (fallbackCharset != null) {
            this.setCharset(fallbackCharset);
        }
    }

    final MimeStreamReader getReader() {
        return reader;
    }

    ///#endregion

    final void setCharset(TextEncoding value) {
        charset = value;
    }

    ///#region 	Properties

    private boolean isAtEnd() {
        return (reader == null || reader.isEndOfStream());
    }

    ///#endregion

    ///#region 	Dispose

    /**
     * Releases unmanaged and - optionally - managed resources
     */
    @Override
    public final void dispose() {
        this.closeReader(true);
        ObjectDisposer.suppressFinalize(this);
    }

    ///#endregion

    ///#region		readMessage

    /**
     * Reads the message root entity.
     *
     * @return The entity.
     */
    public final MimeMessageEntity readMessage() {
        if (disposed) {
            throw new ObjectDisposedException(StringDecoder.decode(new byte[] {}));
        }

        this.parsing = true;

        MimeMessageEntity message = (MimeMessageEntity) readEntity((byte[]) null);

        Stream contentStream = reader.readPart((byte[]) null);

        if (contentStream != null) {
            MemoryStream body = (MemoryStream) decodeBody(contentStream, message.getHeaders());
            if (body != null && body.getLength() > 0) {
                message.setBody(body);
            }
        }

        return message;
    }

    ///#endregion

    ///#region		Other reading functions

    /**
     * Reads the headers.
     */
    final HeaderCollection readHeaders() {
        List<NamedData> data = new List<NamedData>();

        // Check if starting postition and reset it later
        int startPosition = this.reader.getPosition();

        // Read headers empty line is a separator.
        while (!this.reader.isEndOfStream()) {
            NamedData item = this.reader.readHeader();
            if (item == null) {
                break;
            } else {
                data.addItem(item);
            }
        }

        if (data.size() == 0) {
            // if no header is found in the body, then we reset position
            this.reader.setPosition(startPosition);
        }

        HeaderCollection headerCollection = new HeaderCollection();

        // Read content type header to get charset
        NamedData contentTypeHeader = (NamedData) data.find(new Predicate() {
            public boolean matches(NamedData item) {
                return NamedData.isContentType(item);
            }

            @Override
            public boolean invoke(Object obj) {
                return matches((NamedData) obj);
            }
        });

        if (contentTypeHeader != null) {
            String contentType = defaultCharset.getString(contentTypeHeader.getData());

            ContentType oContentType = new ContentType(contentType);

            TextEncoding[] encHolder = new TextEncoding[] { null };

            boolean res = EncodingInfo.tryGetEncodingByName(oContentType.getCharSet(), encHolder);
            TextEncoding enc = encHolder[0];
            if (res) {
                fallbackCharset = enc;
            } else if (charset != null) {
                fallbackCharset = charset;
            }
        }

        for (NamedData obj : data) {
            try {
                headerCollection.addField(obj, (fallbackCharset != null)
                        ? fallbackCharset
                        : charset);
            } catch (FormatException ex) {
            }

        }

        return headerCollection;
    }

    /**
     * Reads the entity.
     *
     * @param boundary The boundary.
     */
    final MimeEntityBase readEntity(byte[] boundary) {
        // No more entity to read
        if (this.isAtEnd()) {
            return null;
        }

        if (boundary != null) {
            reader.skipBoundary(boundary);

            if (reader.isFinished()) {
                return null;
            }
        }

        // Read headers
        HeaderCollection headerCollection = this.readHeaders();

        // get content type object
        ContentType contentType =
                TypeCaster.as(headerCollection
                        .getFirstObject(NameTable.nameAt(8)), ContentType.class);

        byte[] contentBoundary = null;
        if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getBoundary())
                && StringUtil.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)) {
            contentBoundary = defaultCharset.getBytes(contentType.getBoundary());
        } else if (boundary != null) {
            contentBoundary = boundary;
        }

        // Set the first boundary when parsing.
        if (this.parsing) {
            this.boundaryBytes = contentBoundary;
            this.parsing = false;
        }

        // read the direct content of the part. Used in case of empty part where everything
        // from the point to next boundary is taken.
        if (contentType != null && StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType())
                && boundary == null && contentBoundary == null) {
            contentBoundary = this.reader.readPartData();
        }

        // Read the body content.
        Stream content = decodeBody(this.reader.readPart(contentBoundary), headerCollection);

        // Check if we need to read parts
        boolean readParts = contentType != null
                && StringUtil.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5);

        // If no boundary is defined in the content type then don't parse parts.
        boolean hasBoundary = true;
        if (contentType != null && StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType())
                && StringUtil.isNullOrEmpty(contentType.getBoundary())) {
            hasBoundary = false;
        }

        boolean hasSubParts = contentType != null && StringDecoder.decode(new byte[] {})
                .equals(contentType.getMediaType())
                && boundary == null && contentBoundary != null && contentBoundary.length > 0;

        if (readParts && hasBoundary || hasSubParts) {
            List<MimeEntityBase> children = new List<MimeEntityBase>();

            while (!this.isAtEnd() && !reader.isFinished()) {
                String subBoundary = null;

                // Read entity
                MimeEntityBase child = this.readEntity(contentBoundary);

                // If some nested parts are available then get boundary information.
                if (child != null && child.getContentType() != null) {
                    subBoundary = child.getContentType().getBoundary();
                }

                // If child part is not null then add to parent entity.
                if (child != null) {
                    children.addItem(child);
                }

                // Check if boundary is closed.
                if (reader.isFinished()) {
                    // Stop when the closed boundary is the one of the outermost entity.
                    if (contentBoundary != null && this.boundaryBytes != null && ByteSerializer.matchesAtBytes(contentBoundary, 0, this.boundaryBytes)) {
                        break;
                    }

                    // If closed boundary is not found then close the current part and
                    // continue to read parent's attributes.
                    reader.setFinished(!reader.readBoundary(contentBoundary));
                }
            }

            // Set readBoundary flag to false
            reader.setFinished(false);

            // if reading for subparts
            if (boundary != null) {
                // Check special case
                if (children.size() == 0 && contentType.getBoundary() == null) {
                    // Check content disposition type
                    ContentDisposition disposition =
                            TypeCaster.as(headerCollection
                                    .getFirstObject(NameTable.nameAt(4)),
                                    ContentDisposition.class);
                    if (disposition != null && disposition.getDispositionType().equals(StringDecoder.decode(new byte[] {}))) {
                        contentType.setMediaType(StringDecoder.decode(new byte[] {}));
                        headerCollection.set(NameTable.nameAt(8), contentType.toString());

                        // return entity
                        MimeEntity entity1 = new MimeEntity(headerCollection);
                        entity1.setContent(content);
                        return entity1;
                    }
                }

                // return mime part
                return new MultipartEntity(headerCollection, children);
            } else {
                // return message
                MimeMessageEntity msg2 = new MimeMessageEntity(headerCollection, children);

                if (content != null && content.getLength() > 0) {
                    msg2.setContent2(content);
                }

                return msg2;
            }
        }

        // Check if we are reading the root message or else a mime part
        MimeEntity entity = null;
        if (boundary == null) {
            // try to build the parts
            List<MimeEntityBase> temp = buildParts(content, headerCollection);
            if (temp != null && temp.size() != 0) {
                headerCollection.set_Item(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

                return new MimeMessageEntity(headerCollection, temp);
            } else {
                // no parts found, so create a message entity
                entity = new MimeMessageEntity(headerCollection);
            }
        } else if (headerCollection.size() > 0 || (content != null && content.getLength() > 0)) {
            // create mime entity
            entity = new MimeEntity(headerCollection);
        }

        if (entity != null) {
            if (content != null && content.getLength() > 0) {
                entity.setContent(content);
            }
        }

        return entity;
    }

    /**
     * Closes the reader.
     *
     * @param disposing if set to <c>true</c> [disposing].
     */
    protected void closeReader(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                this.reader.dispose();
            }

            this.reader = null;
        }

        disposed = true;
    }

    /**
     * Decodes the body.
     *
     * @param input The input.
     * @param header The header.
     */
    private static Stream decodeBody(Stream input, HeaderCollection header) {
        String enc1 = header.get_Item(NameTable.nameAt(7));
        int encval = parseTransferEncoding(enc1);

        BaseEncoder dec = TransferEncoders.createEncoder(encval);
        if (dec != null && input != null) {
            MemoryStream outputStream = new MemoryStream();
            Stream inputArg0 = input;
            try {
                dec.decode(inputArg0, outputStream);
            } catch (EncoderException ex) {
                // For transfer encoding 5 the error is ignored and the data decoded so far is kept.
                if (encval != 5) {
                    throw ex;
                }
            } finally {
                if (inputArg0 != null) {
                    inputArg0.dispose();
                }
            }

            outputStream.seek(0, 0);
            return outputStream;
        } else {
            return input;
        }
    }

    /**
     * Writes the line.
     *
     * @param stream The stream.
     * @param line The line.
     */
    private static void writeLine(Stream stream, String line) {
        byte[] temp = TextEncoding.getStandard().getBytes(StringUtil.concat(new String[] { line, EnvironmentInfo.newLine() }));
        stream.write(temp, 0, temp.length);
    }

    /**
     * Splits the parts.
     *
     * @param input The input.
     */
    static Dictionary<String, Stream> splitParts(Stream input) {
        ///#region 	Local Variables

        char[] whiteSpace = { };
        List<Stream> uuStreams = new List<Stream>();
        MemoryStream buff = null;
        List<Stream> beginChunk = new List<Stream>();
        Stream headerChunk = new MemoryStream();

        List<Stream> parameters = new List<Stream>();
        MemoryStream textStream = null;
        String prevLine = StringUtil.EMPTY;

        ///#endregion 	Local Variables

        ///#region		Process all the lines. It will classify the lines and put in respective place.
        //Create a streamReader and go through all the line
        StreamReader textReader = new StreamReader(input);
        while (!textReader.getEndOfStream()) {
            String line = textReader.readLine();

            if (!MimeEntityBase.isAsciiText(line, true)) {
                break;
            }

            if (line == null) {
                continue;
            }

            if (Pattern2.isMatch(line, StringDecoder.decode(new byte[] {}), 66)) {
                if (headerChunk != null && headerChunk.getLength() > 0) {
                    beginChunk.addItem(headerChunk);
                }

                headerChunk = null;
                if (StringUtil.contains(StringUtil.substring(line, StringDecoder.decode(new byte[] {}).length()),
                        StringDecoder.decode(new byte[] {}))) {
                    buff = null;
                    textStream = new MemoryStream();
                } else {
                    textStream = null;
                    buff = new MemoryStream();
                }
            }

            if (headerChunk != null) {
                writeLine(headerChunk, line);
            } else if (buff != null) {
                writeLine(buff, line);
            } else if (textStream != null) {
                writeLine(textStream, line);
            }

            if (StringUtil.equals(StringUtil.trimChars(line, whiteSpace), StringDecoder.decode(new byte[] {}), (short) 5)
                    && StringUtil.equals(StringUtil.trimChars(prevLine, whiteSpace), "`"))
             {
                if (buff != null) {
                    uuStreams.addItem(buff);
                    buff = null;
                }
                if (textStream != null) {
                    parameters.addItem(textStream);
                    textStream = null;
                }
            }

            prevLine = line;
        }

        Dictionary<String, Stream> data = new Dictionary<String, Stream>();

        // Only build the result when at least one encoded block was found.
        if (uuStreams.size() > 0 || parameters.size() > 0) {
            if (beginChunk.size() > 0) {
                beginChunk.get_Item(0).seek(0, 0);
                data.addItem(StringDecoder.decode(new byte[] {}), beginChunk
                        .get_Item(0));
            }

            if (parameters.size() > 0) {
                parameters.get_Item(0).seek(0, 0);
                UuDecoder uu = new UuDecoder();
                MemoryStream decoded = new MemoryStream();
                uu.decode(parameters.get_Item(0), decoded);
                parameters.get_Item(0).close();

                decoded.seek(0, 0);
                data.addItem(StringDecoder.decode(new byte[] {}), decoded);
            }

            for (Stream item : uuStreams) {
                item.seek(0, 0);

                // Decode item (contains data and filename both)
                UuDecoder uu = new UuDecoder();

                MemoryStream ms = new MemoryStream();
                uu.decode(item, ms);

                // Force close streams
                item.dispose();

                ms.seek(0, 0);

                // Get filename from UUDecoder
                String fileName = uu.getText();

                int con = 0;

                // Check for same filename, if found then increasing number in filename
                while ((data.containsKey(fileName))) {
                    con++;

                    // Create a new name with number to avoid overwriting
                    fileName = StringUtil
                            .concat(new String[] {
                                    uu.getText(),
                                    "(", Int32Parser
                                            .format(con),
                                    ")" });
                }

                // Get file name from uuDecoded and number
                data.addItem(fileName, ms);
            }
        }

        ///#endregion

        return data;
    }

    static List<MimeEntityBase> buildParts(Stream data, HeaderCollection headers) {
        if (data == null) {
            return null;
        }

        // Check data header
        String dataHeader = null;
        if (headers != null) {
            dataHeader = headers.get_Item(NameTable.nameAt(7));
        }

        if (dataHeader != null) {
            return null;
        }

        // Split all parts
        Dictionary<String, Stream> rawData = splitParts(data);
        if (rawData.size() == 0) {
            return null;
        }

        Stream textStream = null;
        Stream htmlStream = null;

        // Build all parts
        List<MimeEntityBase> parts = new List<MimeEntityBase>();
        for (KeyValuePair<String, Stream> item : rawData) {
            if (StringUtil.equals(item.getKey(), StringDecoder.decode(new byte[] {}))) {
                textStream = item.getValue();
            } else if (StringUtil.equals(item.getKey(), StringDecoder.decode(new byte[] {}))) {
                htmlStream = item.getValue();
            } else {
                MimeEntity part = new MimeEntity();
                part.setContentWithTypeAndName(item.getValue(), item.getKey(), StringDecoder.decode(new byte[] {}));

                parts.addItem(part);
            }
        }

        // Create first body part
        if (textStream != null && textStream.getLength() > 0) {
            MimeEntity part = new MimeEntity();

            if (htmlStream != null && htmlStream.getLength() > 0) {
                part.setContentWithTypeAndName(textStream, StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}));
            } else {
                part.setContentWithTypeAndName(textStream, "",
                        StringDecoder.decode(new byte[] {}));
            }

            parts.addItem(part);
        }

        // Create second body part
        if (htmlStream != null && htmlStream.getLength() > 0) {
            MimeEntity part = new MimeEntity();

            part.setContentWithTypeAndName(htmlStream, "", StringDecoder.decode(new byte[] {}));

            parts.addItem(part);
        }

        // return
        return parts;
    }

    /**
     * Parses transfer encoding
     *
     * @return The transfer encoding value if matched, -1 if no match.
     */
    private static int parseTransferEncoding(String name) {
        if (name == null) {
            return -1;
        }

        switch (encodingLookup.indexOf(StringUtil
                .toLower(StringUtil.trim(name)))) {
            case 0:
                return 1;

            case 1:
                return 4;

            case 2:
                return 6;

            case 3:
                return 3;

            case 4:
                return 0;

            case 5:
                return 2;

            case 6:
            case 7:
            case 8:
                return 5;

            default:
                return -1;
        }
    }

    private static final ColorIndex encodingLookup =
            new ColorIndex(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
}
