/*
 * Parses a readable MIME stream into a tree of MimeDocument, MultipartBody and MimePart objects.
 * parseMessage sets capturePending so that the first parseEntity call records the top-level
 * boundary in boundaryBytes. parseEntity reads headers through readHeaders, reads the body up to
 * the current delimiter, and decodes it with decodeStream; it then either recurses for child
 * entities or builds a leaf. For a top-level body that is not multipart, buildParts and splitParts
 * scan the body for uuencoded blocks and turn them into parts. The charset chosen by readHeaders
 * stays in the encoding field across calls, so later parts without a charset of their own reuse
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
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

class MimeParser implements IDisposable {
    /**
     * Turns the bytes of the header accepted by isValidName into text, and turns boundary strings
     * into delimiter bytes.
     */
    final static TextEncoding DEFAULT_ENCODING = TextEncoding.forHeaders();
    /**
     * Used when a charset cannot be resolved, and also for each header when no charset has been
     * found yet; null unless a non-null value was given.
     */
    private TextEncoding fallbackEncoding;
    /**
     * Keeps the last charset resolved by readHeaders, so a nested part with no charset decodes its
     * headers with the charset of an earlier part.
     */
    private TextEncoding encoding;
    private MimeReader reader;
    /**
     * Set by parseMessage and cleared by the first parseEntity, which copies its own delimiter
     * into boundaryBytes; the child loop stops when it reaches that outermost boundary.
     */
    private boolean capturePending;
    private byte[] boundaryBytes;
    public MimeParser(Stream dataStream)
    {
        // A stream whose position equals its length is rewound to 0; at any other position,
        // parsing starts where the stream stands.
        if (dataStream == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        if (!dataStream.canRead()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }
        if (dataStream.getPosition() == dataStream.getLength()) {
            dataStream.seek(0L, 0);
        }
        this.reader = new MimeReader(dataStream);
    }

    public MimeParser(Stream dataStream, TextEncoding fallbackEncoding)
    {
        this(dataStream);
        // A null fallback is ignored and leaves the field null.
        if (fallbackEncoding != null) {
            this.setFallbackEncoding(fallbackEncoding);
        }
    }
    final MimeReader getReader() {
        return this.reader;
    }

    final void setFallbackEncoding(TextEncoding value)
    {
        this.fallbackEncoding = value;
    }

    private boolean isAtEnd()
    {
        // Also true after dispose, because disposeResources sets the reader to null.
        return this.reader == null || this.reader.isAtEnd();
    }

    private boolean disposed;
    @Override
    public final void dispose()
    {
        disposeResources(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * With a null delimiter, parseEntity returns null at end of input and otherwise a MimeDocument
     * on every path, which makes the cast hold. Any bytes left after the tree are decoded with the
     * root headers and kept as raw content only if non-empty.
     */
    public final MimeDocument parseMessage()
    {
        if (disposed) {
            throw new ObjectDisposedException(zblm.a(new byte[]{}));
        }
        this.capturePending = true;
        MimeDocument document = (MimeDocument) parseEntity(null);
        Stream content = reader.readPartContent(null);
        if (content != null) {
            MemoryStream ms = (MemoryStream) decodeStream(content, document.getHeaders());
            if (ms != null && ms.getLength() > 0) {
                document.setRawContent(ms);
            }
        }

        return document;
    }

    /**
     * Reads ContentPart header lines until readHeader returns null or input ends. If no line was
     * read, the position is restored so that no bytes are consumed.
     */
    final HeaderCollection readHeaders()
    {
        List<ContentPart> parts = new List<ContentPart>();
        int startPosition = this.reader.getPosition();
        while (!this.reader.isAtEnd()) {
            ContentPart part = this.reader.readHeader();
            if (part == null) {
                break;
            }

            parts.addItem(part);
        }

        if (parts.size() == 0) {
            this.reader.setPosition(startPosition);
        }

        HeaderCollection headers = new HeaderCollection();

        final ContentPart contentTypePart = parts.find(new Predicate<ContentPart>() {
            public boolean invoke(ContentPart item) {
                return ContentPart.isValidName(item);
            }
        });
        // The charset of the first part accepted by ContentPart.isValidName wins. If it cannot be
        // resolved, the fallback is used; if there is no fallback, the previous encoding is kept.
        if (contentTypePart != null) {
            final String contentTypeText = DEFAULT_ENCODING.getString(contentTypePart.getData());
            ContentType contentType = new ContentType(contentTypeText);
            TextEncoding encoding2 = null;
            // The one-element array acts as an out parameter for tryGetEncoding.
            TextEncoding[] encodingHolder = new TextEncoding[]{encoding2};
            boolean found = CodePage.tryGetEncoding(contentType.getCharSet(), encodingHolder);
            encoding2 = encodingHolder[0];
            if (found) {
                this.encoding = encoding2;
            } else if (this.fallbackEncoding != null) {
                this.encoding = this.fallbackEncoding;
            }

        }
        for (ContentPart part : parts) {
            try {
                TextEncoding encoding2 = this.encoding;
                if (encoding2 == null) {
                    encoding2 = fallbackEncoding;
                }
                headers.addHeaderField(part, encoding2);
            } catch (FormatException ex) {
            }
        }

        return headers;
    }

    /**
     * delimiter is the parent's boundary, or null for the top-level entity. The method returns
     * null when input is exhausted or the reader reports a part end right after the boundary.
     */
    final MimeHeaderCodec parseEntity(byte[] delimiter)
    {
        if (isAtEnd()) {
            return null;
        }

        if (delimiter != null) {
            reader.skipBoundary(delimiter);
            if (reader.isPartEnd()) {
                return null;
            }
        }

        HeaderCollection headers = readHeaders();
        final ContentType typeHeader = TypeHelper.tryCast(headers.getFirstValue(HeaderFieldNames.nameOf(8)), ContentType.class);
        // The entity's own boundary is used only when its Content-Type has a non-empty boundary
        // and its media type passes the prefix check. Otherwise the parent's delimiter is passed
        // on, so a leaf reads up to its parent's boundary.
        byte[] boundaryDelimiter = typeHeader == null || StringHelper.isNullOrEmpty(typeHeader.getBoundary()) || !StringHelper.startsWith(typeHeader.getMediaType(), zblm.a(new byte[]{}), (short) 5) ? delimiter : DEFAULT_ENCODING.getBytes(typeHeader.getBoundary());
        if (this.capturePending) {
            this.boundaryBytes = boundaryDelimiter;
            this.capturePending = false;
        }
        // For this one media type at top level with no boundary, a segment read from the input
        // serves as delimiter. If that segment is non-empty, isRfc822 below makes the entity a
        // container.
        if (typeHeader != null && (zblm.a(new byte[]{})).equals(typeHeader.getMediaType()) && delimiter == null && boundaryDelimiter == null) {
            boundaryDelimiter = reader.readSegment();
        }
        // Bytes are read up to the delimiter. For a container, these are the bytes before its
        // first child.
        Stream content = reader.readPartContent(boundaryDelimiter);
        content = decodeStream(content, headers);
        boolean isMultipartConstruct = typeHeader != null && StringHelper.startsWith(typeHeader.getMediaType(), zblm.a(new byte[]{}), (short) 5);
        boolean isMultipartRoot = isMultipartConstruct;
        if (isMultipartRoot && typeHeader != null && (zblm.a(new byte[]{})).equals(typeHeader.getMediaType())) {
            isMultipartRoot = !StringHelper.isNullOrEmpty(typeHeader.getBoundary());
        }

        boolean isRfc822 = typeHeader != null && (zblm.a(new byte[]{})).equals(typeHeader.getMediaType()) && delimiter == null && boundaryDelimiter != null && boundaryDelimiter.length > 0;
        // Children are parsed recursively with the same delimiter until input ends or a part end
        // is reported. After a part end, the loop stops at the outermost boundary; otherwise the
        // part-end flag becomes true only when no further boundary is peeked.
        if (isMultipartRoot && isMultipartConstruct || isRfc822) {
            List<MimeHeaderCodec> children = new List<MimeHeaderCodec>();
            while (!isAtEnd() && !reader.isPartEnd()) {
                MimeHeaderCodec child = parseEntity(boundaryDelimiter != null ? boundaryDelimiter : boundaryDelimiter);
                String nestedBoundary = child != null && child.getContentType() != null ? child.getContentType().getBoundary() : null;
                if (child != null) {
                    children.addItem(child);
                }
                if (!reader.isPartEnd()) {
                    continue;
                }
                // Stop once the outermost boundary has been reached
                if ((boundaryDelimiter != null && this.boundaryBytes != null && ByteArrays.matchesAt(boundaryDelimiter, 0, this.boundaryBytes))) {
                    break;
                }
                byte[] peekDelimiter = reader.isPartEnd() ? boundaryDelimiter : boundaryDelimiter;
                reader.setPartEnd(!reader.peekBoundary(peekDelimiter));

            }
            // Clearing the flag keeps the parent's loop from stopping because this entity ended.
            reader.setPartEnd(false);

            if (delimiter != null) {
                // A nested entity with no children and no boundary whose disposition has a
                // particular type gets its media type rewritten. It is then returned as a single
                // MimePart holding the decoded body.
                if (children.size() == 0 && typeHeader.getBoundary() == null) {
                    final ContentDisposition disposition = TypeHelper.tryCast(headers.getFirstValue(HeaderFieldNames.nameOf(4)), ContentDisposition.class);
                    if (disposition != null && disposition.getDispositionType().equals(zblm.a(new byte[]{}))) {
                        typeHeader.setMediaType(zblm.a(new byte[]{}));
                        headers.set(HeaderFieldNames.nameOf(8), typeHeader.toString());
                        MimePart subject = new MimePart(headers);
                        subject.setContent(content);
                        return subject;
                    }
                }
                return new MultipartBody(headers, children);
            } else {
                // The top-level container keeps the bytes between its headers and its first
                // boundary as content when they are non-empty.
                MimeDocument document = new MimeDocument(headers, children);
                if (content != null && content.getLength() > 0) {
                    document.setContent2(content);
                }
                return document;
            }
        } else {
            MimePart subject = null;
            // At top level, a body without the header checked by buildParts may be split into
            // uuencoded parts. If any are found, one header on the root is set to a fixed value
            // and the split parts become the children.
            if (delimiter == null) {
                List<MimeHeaderCodec> parts = buildParts(content, headers);
                if (parts == null || parts.size() == 0) {
                    subject = new MimeDocument(headers);
                } else {
                    headers.set_Item(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
                    return new MimeDocument(headers, parts);
                }
            } else if (headers.size() > 0 || content != null && content.getLength() > 0) {
                subject = new MimePart(headers);
            }

            if (subject != null && content != null && content.getLength() > 0) {
                subject.setContent(content);
            }

            return subject;
        }
    }

    protected void disposeResources(boolean disposing)
    {
        // Only the first call disposes the reader. With disposing false, the reference is dropped
        // without disposing it.
        if (!this.disposed) {
            if (disposing) {
                this.reader.dispose();
            }
            this.reader = null;
        }

        disposed = true;
    }

    /**
     * The input stream is disposed whenever a codec applies, even on failure. The result is a new
     * MemoryStream rewound to 0; with no codec or null content, the input is returned unchanged.
     */
    private static Stream decodeStream(Stream content, HeaderCollection headers)
    {
        String encodingHeader = headers.get_Item(HeaderFieldNames.nameOf(7));

        int encodingCode = getEncodingCode(encodingHeader);
        CodecBase codec = EncoderFactory.createEncoder(encodingCode);
        if (codec == null || content == null) {
            return content;
        }

        final MemoryStream result = new MemoryStream();
        Stream localContent = content;
        try {
            codec.decode(localContent, result);
        } catch (ChecksumException ex) {
            // Code 5 comes from three header values in getEncodingCode. For it, a checksum error
            // is swallowed and whatever the codec wrote is returned.
            if (encodingCode != 5) {
                throw ex;
            }
        } finally {
            if (localContent != null) {
                localContent.dispose();
            }
        }

        result.seek(0, 0);

        return result;
    }

    private static void writeEncodedLine(final Stream uuStream, final String line)
    {
        // Every line ends with CharsetUtils.newLine(), whatever line ending the input used.
        byte[] data = TextEncoding.forLines().getBytes(StringHelper.concat(new String[]{line, CharsetUtils.newLine()}));
        uuStream.write(data, 0, data.length);
    }

    // Splits a plain body into its text and the uuencoded blocks it carries
    static Dictionary<String, Stream> splitParts(Stream inputStream)
    {
        final char[] charSep = new char[]{};
        // Blocks whose marker suffix lacks the second prefix; each is later uudecoded into a named
        // entry.
        List<Stream> files = new List<Stream>();

        MemoryStream textStream = null;
        List<Stream> text = new List<Stream>();
        // Collects the text before the first marker line. It is set to null at that line and never
        // restored, so the text list holds at most one stream.
        Stream textBody = new MemoryStream();
        final List<Stream> uuStreams = new List<Stream>();
        MemoryStream uuStream = null;

        String uuLine = StringHelper.EMPTY;
        StreamReader sr = new StreamReader(inputStream);
        while (!sr.getEndOfStream()) {
            String line = sr.readLine();
            // Reading stops at the first line that isSevenBitHeader rejects, and the rest of the
            // input is ignored.
            if (!MimeHeaderCodec.isSevenBitHeader(line, true)) {
                break;
            }
            if (line == null) {
                continue;
            }
            // A marker line starts a new block and is written into it. After the first block,
            // lines outside an open block are dropped.
            if (CharsetConverter.startsWith(line, zblm.a(new byte[]{}), 66)) {
                if (textBody != null && textBody.getLength() > 0) {
                    text.addItem(textBody);
                }
                textBody = null;
                if (StringHelper.hasPrefix(StringHelper.substring(line, zblm.a(new byte[]{}).length()), zblm.a(new byte[]{}))) {
                    textStream = null;
                    uuStream = new MemoryStream();
                } else {
                    uuStream = null;
                    textStream = new MemoryStream();
                }

            }

            if (textBody != null) {
                writeEncodedLine(textBody, line);
            } else if (textStream != null) {
                writeEncodedLine(textStream, line);
            } else if (uuStream != null) {
                writeEncodedLine(uuStream, line);
            }

            // A block closes when the trimmed current line matches the end text and the trimmed
            // previous line is "`". A block that never closes is not collected.
            if (StringHelper.equalsWith(StringHelper.trimChars(line, charSep), zblm.a(new byte[]{}), (short) 5) && StringHelper.equalsOrdinal(StringHelper.trimChars(uuLine, charSep), "`")) {
                if (textStream != null) {
                    files.addItem(textStream);
                    textStream = null;
                }
                if (uuStream != null) {
                    uuStreams.addItem(uuStream);
                    uuStream = null;
                }
            }

            uuLine = line;
        }

        Dictionary<String, Stream> streams = new Dictionary<String, Stream>();
        // With no closed block, the dictionary stays empty and buildParts leaves the body alone.
        if (files.size() > 0 || uuStreams.size() > 0) {
            if (text.size() > 0) {
                text.get_Item(0).seek(0, 0);
                streams.addItem(zblm.a(new byte[]{}), text.get_Item(0));
            }
            // Only the first closed uuStreams block is decoded and stored under a fixed key; any
            // later ones are ignored.
            if (uuStreams.size() > 0) {
                uuStreams.get_Item(0).seek(0, 0);
                UuDecoder uuDecoder = new UuDecoder();
                MemoryStream decoded = new MemoryStream();
                uuDecoder.decode(uuStreams.get_Item(0), decoded);
                uuStreams.get_Item(0).close();
                decoded.seek(0, 0);
                streams.addItem(zblm.a(new byte[]{}), decoded);
            }
            for (Stream file : files) {
                file.seek(0, 0);
                UuDecoder uuDecoder = new UuDecoder();
                MemoryStream outputStream = new MemoryStream();
                uuDecoder.decode(file, outputStream);
                file.dispose();
                outputStream.seek(0, 0);
                // Duplicate names get a counter suffix rebuilt from the base name. Example: three
                // files named a.txt are stored as a.txt, a.txt(1) and a.txt(2).
                String key = uuDecoder.getDecodedText();
                int i = 0;
                while (streams.containsKey(key)) {
                    i += 1;
                    key = StringHelper.concat(new String[]{uuDecoder.getDecodedText(), "(", IntHelper.toText(i), ")"});
                }
                streams.addItem(key, outputStream);
            }

        }

        return streams;
    }

    /**
     * Returns null for null content, for any value in the header nameOf(7), or when nothing was
     * split. Otherwise, attachments come first, followed by the text part and the HTML part when
     * non-empty.
     */
    static List<MimeHeaderCodec> buildParts(Stream content, HeaderCollection headers)
    {
        if (content == null) {
            return null;
        }
        String contentTransferEncoding = null;
        if (headers != null) {
            contentTransferEncoding = headers.get_Item(HeaderFieldNames.nameOf(7));
        }

        if (contentTransferEncoding != null) {
            return null;
        }
        Dictionary<String, Stream> streams = splitParts(content);
        if (streams.size() == 0) {
            return null;
        }
        Stream textBody = null;
        Stream htmlBody = null;
        List<MimeHeaderCodec> parts = new List<MimeHeaderCodec>();
        for (KeyValuePair<String, Stream> nameStreamPair : streams) {
            if (StringHelper.equalsOrdinal(nameStreamPair.getKey(), zblm.a(new byte[]{}))) {
                textBody = nameStreamPair.getValue();
            } else if (StringHelper.equalsOrdinal(nameStreamPair.getKey(), zblm.a(new byte[]{}))) {
                htmlBody = nameStreamPair.getValue();
            } else {
                MimePart fileAttach = new MimePart();
                // Any key other than the two fixed ones is a decoded file, and the key serves as
                // the attachment name.
                fileAttach.setContentWithType(nameStreamPair.getValue(), nameStreamPair.getKey(), zblm.a(new byte[]{}));
                parts.addItem(fileAttach);
            }
        }

        if (textBody != null && textBody.getLength() > 0) {
            MimePart textPart = new MimePart();
            // The text part's content type depends on whether a non-empty HTML body is present
            // too.
            if (htmlBody != null && htmlBody.getLength() > 0) {
                textPart.setContentWithType(textBody, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
            } else {
                textPart.setContentWithType(textBody, "", zblm.a(new byte[]{}));
            }

            parts.addItem(textPart);
        }

        if (htmlBody != null && htmlBody.getLength() > 0) {
            MimePart htmlPart = new MimePart();
            htmlPart.setContentWithType(htmlBody, "", zblm.a(new byte[]{}));
            parts.addItem(htmlPart);
        }

        return parts;
    }

    private static int getEncodingCode(String encodingHeader)
    {
        if (encodingHeader == null) {
            return -1;
        }

        // The trimmed, lowercased header value is looked up by position. Example: the entry at
        // index 0 gives code 1, and the entry at index 3 gives code 3; indexes 6 to 8 all give 5,
        // and an unknown value gives -1.
        switch (mediaTypeTable.indexOf((StringHelper.toLower(StringHelper.trim(encodingHeader))))) {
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
                return 5;
            case 7:
                return 5;
            case 8:
                return 5;
            default:
                return -1;

        }

    }

    /**
     * Entry order matters, because getEncodingCode switches on the index of the matched entry.
     */
    private final static ContactSchema mediaTypeTable = new ContactSchema(zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}));

}
