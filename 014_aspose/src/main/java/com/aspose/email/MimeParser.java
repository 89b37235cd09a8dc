/*
 * Parses a MIME message from a readable stream into a tree of entities. parseMessage sets a flag
 * so that the first parseEntity call records the top-level boundary in boundaryBytes. parseEntity
 * then reads headers through readHeaders, decodes the body with decodeContent according to the
 * header with id 7, and recurses into container types until the reader reports it is finished. For
 * a top-level leaf, readParts uses splitParts to scan the body line by line for embedded parts,
 * which it decodes with UuDecoder. currentCharset is shared state: it carries over from one
 * readHeaders call to the next, and dispose ends all further parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.Encoding;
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
     * Source of headers and body bytes; releaseResources sets it to null, which isExhausted treats
     * as end of input.
     */
    private MimeReader reader;
    /**
     * Used when a content type names no known charset, and as the header charset while
     * currentCharset is still null.
     */
    private Encoding fallbackCharset;
    /**
     * Last charset resolved from a content type; it is kept across readHeaders calls, so a part
     * that names no charset inherits the previous one unless fallbackCharset replaces it.
     */
    private Encoding currentCharset;
    /**
     * Boundary of the first entity parsed after parseMessage; nested part loops stop when their
     * own boundary starts with these bytes.
     */
    private byte[] boundaryBytes;
    /**
     * Set by parseMessage and cleared by the first parseEntity call, so only that call stores
     * boundaryBytes.
     */
    private boolean parsing;
    private boolean disposed;

    /**
     * UTF-8, used to decode the content-type value and to encode boundaries into bytes.
     */
    static final Encoding defaultCharset = Encoding.getUTF8();

    /**
     * Constructor
     */
    public MimeParser(Stream stream, boolean ownStream) {
        // A null stream throws ArgumentNullException and an unreadable one throws
        // NotSupportedException, before any seek is attempted.
        if (stream == null) throw new ArgumentNullException(EncodedStrings.decodeString(new byte[]{}));
        if (!stream.canRead()) throw new NotSupportedException(EncodedStrings.decodeString(new byte[]{}));

        // rewind a stream that was already read to its end
        if (stream.getPosition() == stream.getLength()) stream.seek(0, 0);
        // The ownStream flag is passed to MimeReader unchanged.
        reader = new MimeReader(stream, ownStream);
    }

    /**
     * Defaults ownStream to true.
     */
    public MimeParser(Stream inputStream) {
        this(inputStream, true);
    }

    /**
     * A null fallback leaves fallbackCharset unset, so headers use a null charset until a content
     * type supplies a known one.
     */
    public MimeParser(Stream inputStream, Encoding fallbackEncoding) {
        this(inputStream);

        if (fallbackEncoding != null)
            setFallbackCharset(fallbackEncoding);
    }

    final MimeReader getReader() {
        return reader;
    }

    final void setFallbackCharset(Encoding e) {
        fallbackCharset = e;
    }

    /**
     * True after disposal, when reader is null, or once the reader is at its end; parseEntity
     * checks this before touching the reader.
     */
    private boolean isExhausted() {
        return reader == null || reader.isAtEnd();
    }

    /**
     * Dispose the parser and its reader
     */
    @Override
    public final void dispose() {
        // releaseResources disposes the reader only on the first call; later calls only set
        // disposed again.
        releaseResources(true);
        DisposeHelper.suppressFinalize(this);
    }

    public final MessageEntity parseMessage() {
        // Parsing after dispose is rejected, because reader is already null.
        if (disposed) throw new ObjectDisposedException(EncodedStrings.decodeString(new byte[]{}));

        // Must be set before parseEntity so that its first call records the top-level boundary.
        parsing = true;
        // Parse the top-level entity
        MessageEntity entity = (MessageEntity) parseEntity(null);

        // Retrieve stream, if exists
        Stream contentChunk = reader.readUntilBoundary(null);
        if (contentChunk != null) {
            // decodeContent returns either a new rewound MemoryStream or its input stream
            // unchanged.
            MemoryStream decodedChunk = (MemoryStream) decodeContent(contentChunk, entity.getHeaders());
            if (decodedChunk != null && decodedChunk.getLength() > 0)
                entity.setEncodedStream(decodedChunk);
        }

        return entity;
    }

    /**
     * Read headers
     */
    final HeaderCollection readHeaders() {
        List<NamedData> fields = new List<NamedData>();
        // Remembered so that the reader can be rewound when no header field is found.
        int oldPos = reader.getPosition();
        // Fields are collected until readHeader returns null or the input ends.
        while (!reader.isAtEnd()) {
            NamedData field = reader.readHeader();
            if (field == null) break;
            fields.addItem(field);
        }
        if (fields.size() == 0)
            reader.setPosition(oldPos);
        HeaderCollection headers = new HeaderCollection();
        // The first field that passes NamedData.isValidName is taken, its bytes are decoded as
        // UTF-8 and parsed as a ContentType.
        NamedData typeField = (NamedData) fields.find(new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return NamedData.isValidName((NamedData) o);
            }
        });
        if (typeField != null) {
            byte[] data = typeField.getData();
            String type = defaultCharset.decode(data);
            ContentType contentType = new ContentType(type);
            Encoding[] tempOut_charset = new Encoding[1];
            // A known charset name wins; otherwise fallbackCharset is used if set; otherwise
            // currentCharset keeps its value from an earlier call.
            if (CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), tempOut_charset))
                currentCharset = tempOut_charset[0];
            else if (fallbackCharset != null)
                currentCharset = fallbackCharset;
        }
        // A field whose addEntry throws FormatException is dropped; the remaining fields are still
        // added.
        for (NamedData field : fields) {
            // add field if valid, ignore invalid
            try {
                headers.addEntry(field, (currentCharset == null) ? fallbackCharset : currentCharset);
            } catch (FormatException ignored) {
            }

        }

        return headers;
    }

    /**
     * Parse Entity
     */
    final MimeEntity parseEntity(byte[] boundary) {
        // Parses one entity; a null boundary means top level. Returns null on exhausted input or
        // when nothing follows the skipped boundary.
        if (isExhausted()) return null;

        // first remove any kind of prelude
        if (boundary != null) {
            // Skips the preamble and the boundary line; if the reader is then finished, no part
            // follows.
            reader.skipBoundary(boundary);
            if (reader.isFinished()) return null;
        }

        // parse headers
        HeaderCollection headers = readHeaders();

        // retrieve base content type
        ContentType contentType = TypeHelper.asType(headers.getFirstValue(HeaderNameTable.getNameById(8)), ContentType.class);

        // the content type may bring its own boundary
        byte[] partBoundary = contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary()) && StringHelper.startsWith(contentType.getMediaType(), EncodedStrings.decodeString(new byte[]{}), (short) 5)
                ? defaultCharset.encode(contentType.getBoundary()) : boundary;

        if (parsing) {
            // Null when the top-level entity has no boundary of its own.
            boundaryBytes = partBoundary;
            parsing = false;
        }

        // ask for a copy of the inner part
        if (contentType != null && EncodedStrings.decodeString(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && partBoundary == null)
            partBoundary = reader.readChunk();

        // For a container this is the content before its first nested boundary; for a leaf it is
        // the whole body.
        Stream contentChunk = decodeContent(reader.readUntilBoundary(partBoundary), headers);

        boolean hasContentType = contentType != null;
        boolean isContainer = hasContentType && StringHelper.startsWith(contentType.getMediaType(), EncodedStrings.decodeString(new byte[]{}), (short) 5);

        boolean isConformant = true;
        // This media type is excluded from the isContainer path when it carries no boundary.
        if (contentType != null && EncodedStrings.decodeString(new byte[]{}).equals(contentType.getMediaType()) && StringHelper.isNullOrEmpty(contentType.getBoundary()))
            isConformant = false;

        // True only in the readChunk case above, and only with non-empty bytes.
        boolean hasInnerBoundary = hasContentType && EncodedStrings.decodeString(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && partBoundary != null && partBoundary.length > 0;

        // && binds tighter than ||, so hasInnerBoundary alone is enough to parse nested parts.
        if (isContainer && (isConformant) || hasInnerBoundary) // entity with nested parts
        {
            List<MimeEntity> parts = new List<MimeEntity>();
            // Reads children until the input ends or the reader is finished; null children are
            // skipped.
            while (!isExhausted() && !reader.isFinished()) {
                // read body part, incl. nested multiparts..
                MimeEntity entity = parseEntity(partBoundary);

                String maybeEndBoundary = (entity == null || entity.getContentType() == null) ? null : entity.getContentType().getBoundary();
                if (entity != null)
                    parts.addItem(entity);
                if (reader.isFinished()) {
                    // Example: with top-level bytes "b1", a nested boundary "b2" does not start
                    // with them, so finished is reset to whether another "b2" part follows, while
                    // "b1" itself ends the loop.
                    if (partBoundary != null && boundaryBytes != null && ByteArrayUtils.startsWithAt(partBoundary, 0, boundaryBytes)) // the top-level boundary ends the parts
                        break;
                    else // go on if another part follows
                        reader.setFinished(!reader.hasNextPart(partBoundary));
                }
            }
            // Cleared so that the parent's loop continues after this nested container.
            reader.setFinished(false);

            // a nested entity
            if (boundary != null) {
                // A nested container with no parts and no boundary of its own is turned into a
                // single part when its disposition type equals a fixed value; its media type is
                // rewritten and header 8 is updated before the decoded body is attached.
                if (parts.size() == 0 && contentType.getBoundary() == null) {
                    // no parts were found, keep it as a single part
                    ContentDisposition contentDisposition = TypeHelper.asType(headers.getFirstValue(HeaderNameTable.getNameById(4)), ContentDisposition.class);
                    if (contentDisposition != null && contentDisposition.getDispositionType().equals(EncodedStrings.decodeString(new byte[]{})))
                    {
                        // save with the single, and update the content type as well..
                        contentType.setMediaType(EncodedStrings.decodeString(new byte[]{}));
                        headers.set(HeaderNameTable.getNameById(8), contentType.toString());
                        MimePartContent mpc = new MimePartContent(headers);
                        mpc.setContentStream(contentChunk);
                        return mpc;
                    }
                }

                MimeEntity entity;
                // Otherwise a nested container becomes a MultipartEntity, even with an empty parts
                // list.
                entity = new MultipartEntity(headers, parts);

                return entity;
            } else {
                MessageEntity m;

                // A top-level container becomes a MessageEntity, and its non-empty preamble is
                // kept through setContentStream2.
                m = new MessageEntity(headers, parts);
                if (contentChunk != null && contentChunk.getLength() > 0)
                    m.setContentStream2(contentChunk);
                return m;
            }
        } else // "normal" entity
        {
            MimePartContent file = null;
            // a top-level entity is searched for parts inside its content
            if (boundary == null) {
                // readParts returns null or an empty list when the body holds no embedded parts or
                // carries header 7.
                List<MimeEntity> attachments = readParts(contentChunk, headers);

                if (attachments == null || attachments.size() == 0) {
                    file = new MessageEntity(headers);
                } else {
                    // When parts are found, a fixed header is set and the message is built from
                    // those parts; the body itself is not attached.
                    headers.set_Item(EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}));
                    return new MessageEntity(headers, attachments);
                }
            } else {
                // A nested leaf with no headers and an empty body yields null, which the caller's
                // loop skips.
                if (headers.size() > 0 || (contentChunk != null && contentChunk.getLength() > 0))
                    file = new MimePartContent(headers);
            }

            // set content, if any
            if (file != null && contentChunk != null && contentChunk.getLength() > 0)
                file.setContentStream(contentChunk);

            return file;
        }
    }

    protected void releaseResources(boolean disposing) {
        // The reader is disposed only when disposing is true; in both cases the reference is
        // dropped, and disposed ends up true after every call.
        if (!disposed) {
            if (disposing) {
                reader.dispose();
            }
            reader = null;
        }

        disposed = true;
    }

    /**
     * Maps header 7 through toEncodingCode to an encoder. With an encoder and a stream, the input
     * is transformed into a new MemoryStream and disposed in every case. A
     * ContentDecodingException is swallowed only for code 5, which keeps whatever was written so
     * far. With no encoder, the input comes back unchanged, null included.
     */
    private static Stream decodeContent(Stream stream, HeaderCollection headers) {
        String tdeType = headers.get_Item(HeaderNameTable.getNameById(7));
        int tde = toEncodingCode(tdeType);
        Base64Transform encoder = ContentEncoders.createEncoder(tde);
        MemoryStream resultStream;


        if (encoder != null && stream != null) {
            resultStream = new MemoryStream();
            Stream streamToBeAssigned = stream;
            try {
                encoder.transform(streamToBeAssigned, resultStream);

            } catch (ContentDecodingException innerEx) {
                if (tde != 5)
                    throw innerEx;
            } finally {
                if (streamToBeAssigned != null)
                    streamToBeAssigned.dispose();
            }
            // set stream posit back to begin
            resultStream.seek(0, 0);
            return resultStream;
        }

        return stream;
    }

    private static void writeLine(Stream stream, String text) {
        byte[] bytes;
        // ASCII-encodes the text plus the platform newline.
        bytes = Encoding.getASCII().encode(StringHelper.concat(new String[]{text, EnvironmentInfo.getNewLine()}));
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Scans s line by line and stops at the first line that isValidLine rejects. Text before the
     * first start line forms the only prelude. A line matching the pattern opens either a uu part
     * or a regular part, and that start line is written into the part. A part completes when its
     * trimmed line equals a fixed value and the previous trimmed line is "`". The dictionary stays
     * empty unless a part completes.
     */
    static Dictionary<String, Stream> splitParts(Stream s) {
        char[] tws = new char[]{};
        MemoryStream currentPart = null;
        List<Stream> parts = new List<Stream>();
        List<Stream> prelude = new List<Stream>();
        Stream currentPrelude = new MemoryStream();
        MemoryStream uupart = null;
        List<Stream> uuparts = new List<Stream>();
        String prev = StringHelper.EMPTY;
        StreamReader sr = new StreamReader(s);
        while (!sr.getEndOfStream()) {
            String line = sr.readLine();

            if (!MimeEntity.isValidLine(line, true))
                break;

            if (line == null)
                continue;

            // a new part starts
            if (PatternMatcher.isMatch(line, EncodedStrings.decodeString(new byte[]{}), 66) == true) {
                // currentPrelude is never recreated after this, so text between later parts is
                // written nowhere.
                if (currentPrelude != null && currentPrelude.getLength() > 0) {
                    prelude.addItem(currentPrelude);
                }
                currentPrelude = null;


                // the rest of the line selects the kind of part
                String rest = StringHelper.substring(line, EncodedStrings.decodeString(new byte[]{}).length());
                // The rest of the start line picks the destination; an unfinished part of either
                // kind is replaced, not collected.
                if (StringHelper.contains(rest, EncodedStrings.decodeString(new byte[]{}))) {
                    uupart = new MemoryStream();
                    currentPart = null;
                } else {
                    currentPart = new MemoryStream();
                    uupart = null;
                }
            }

            // print to the correct destination - preludes, parts, or uu parts
            if (currentPrelude != null) {
                writeLine(currentPrelude, line);
            } else if (currentPart != null) {
                writeLine(currentPart, line);
            } else if (uupart != null) {
                writeLine(uupart, line);
            }

            // end of this part, if the previous line was a `
            if (StringHelper.areEqual(StringHelper.trimEnd(line, tws), EncodedStrings.decodeString(new byte[]{}), (short) 5) && StringHelper.equalsOrdinal(StringHelper.trimEnd(prev, tws), "`")) {
                if (currentPart != null) {
                    // attachment was completed
                    parts.addItem(currentPart);
                    currentPart = null;
                }
                if (uupart != null) {
                    // attachment was completed
                    uuparts.addItem(uupart);
                    uupart = null;
                }
            }
            prev = line;
        }

        // collect the parts found

        Dictionary<String, Stream> result = new Dictionary<String, Stream>();

        // Without a completed part, even the prelude is left out.
        if (parts.size() > 0 || uuparts.size() > 0) {
            // the first prelude, if any
            if (prelude.size() > 0) {
                prelude.get_Item(0).seek(0, 0);
                result.addItem(EncodedStrings.decodeString(new byte[]{}), prelude.get_Item(0));
            }

            // Only the first uu part is decoded and added under a fixed key; its source stream is
            // closed afterwards.
            if (uuparts.size() > 0) {
                uuparts.get_Item(0).seek(0, 0);
                UuDecoder uu = new UuDecoder();
                MemoryStream uPart = new MemoryStream();
                uu.decode(uuparts.get_Item(0), uPart);
                uuparts.get_Item(0).close();
                uPart.seek(0, 0);
                result.addItem(EncodedStrings.decodeString(new byte[]{}), uPart);
            }

            for (Stream iter : parts) {
                iter.seek(0, 0);
                UuDecoder uu = new UuDecoder();
                MemoryStream uPart = new MemoryStream();
                uu.decode(iter, uPart);
                iter.dispose();
                uPart.seek(0, 0);
                // The key is the name UuDecoder read during decode.
                String key = uu.getName();
                int idx = 0;
                // number duplicate names
                while (result.containsKey(key)) {
                    idx++;
                    key = StringHelper.concat(new String[]{uu.getName(), "(", Formatter.format(idx), ")"});
                }
                result.addItem(key, uPart);
            }
        }

        return result;
    }

    static List<MimeEntity> readParts(Stream contentChunk, HeaderCollection headers) {
        // Returns null when there is no chunk, when header 7 is present, or when splitParts finds
        // nothing.
        if (contentChunk == null)
            return null;

        String contentTde = null;
        if (headers != null)
            contentTde = headers.get_Item(HeaderNameTable.getNameById(7));

        // content with this header set is not searched for parts
        if (contentTde != null) {
            return null;
        }

        Dictionary<String, Stream> parts = splitParts(contentChunk);

        if (parts.size() == 0)
            return null;

        Stream primaryBody = null;
        Stream alternateBody = null;

        List<MimeEntity> collection = new List<MimeEntity>();

        // Two fixed keys select the primary and alternate bodies; every other entry becomes a
        // named part.
        for (KeyValuePair<String, Stream> kvp : parts) {
            if (StringHelper.equalsOrdinal(kvp.getKey(), EncodedStrings.decodeString(new byte[]{})))
                primaryBody = kvp.getValue();

            else if (StringHelper.equalsOrdinal(kvp.getKey(), EncodedStrings.decodeString(new byte[]{})))
                alternateBody = kvp.getValue();

            else {
                MimePartContent part = new MimePartContent();
                part.setContentAndName(kvp.getValue(), kvp.getKey(), EncodedStrings.decodeString(new byte[]{}));
                collection.addItem(part);
            }
        }

        // Added after the named parts, and only when non-empty; its name and type depend on
        // whether a non-empty alternate body exists.
        if (primaryBody != null && primaryBody.getLength() > 0) {
            MimePartContent ti = new MimePartContent();
            if (alternateBody != null && alternateBody.getLength() > 0) ti.setContentAndName(primaryBody, EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}));
            else
                ti.setContentAndName(primaryBody, "", EncodedStrings.decodeString(new byte[]{}));
            collection.addItem(ti);
        }

        // The alternate body comes last, so the order is named parts, then primary, then
        // alternate.
        if (alternateBody != null && alternateBody.getLength() > 0) {
            MimePartContent hi = new MimePartContent();
            hi.setContentAndName(alternateBody, "", EncodedStrings.decodeString(new byte[]{}));
            collection.addItem(hi);
        }
        return collection;
    }

    private static int toEncodingCode(String aTdeType) {
        // A missing header gives -1, for which decodeContent gets its encoder from
        // createEncoder(-1).
        if (aTdeType == null)
            return -1;

        // The trimmed, invariant-lower-cased value is looked up in dayNameTable, and its index
        // selects the code; for example, index 1 gives 4, and indexes 6, 7 and 8 all give 5.
        switch (dayNameTable.indexOf(StringHelper.toLowerInvariant(StringHelper.trim(aTdeType)))) {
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
        }
        // Any index outside 0 to 8, including a value that is not found, gives -1.
        return -1;
    }

    /**
     * Nine entries whose order fixes the index mapping in toEncodingCode.
     */
    private static final DayNameTable dayNameTable = new DayNameTable(EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}), EncodedStrings.decodeString(new byte[]{}));
}
