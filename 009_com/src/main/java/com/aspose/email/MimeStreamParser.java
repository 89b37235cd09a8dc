/*
 * Parses a MIME byte stream into a tree of entities. The constructor wraps the stream in a
 * MultipartReader. readRootEntity arms boundary capture and calls readEntity, which recurses once
 * per nested entity. Each call skips to the parent's delimiter, reads headers through readHeaders,
 * reads and transfer-decodes its body, then returns either a container of child entities or a
 * leaf. A root body that is not multipart is scanned by collectParts and splitParts for embedded
 * encoded blocks, which become children. headerEncoding persists between readHeaders calls, so a
 * charset found in one header block also applies to later blocks that lack one.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.U;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.exceptions.M;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.q;
import com.belvovio.parser.internal.c.a.e.system.v;

/**
 * Low-level parser that walks a MIME byte stream and yields the equivalent
 * in-memory entity graph (MimeEntity / MultipartContainer / HeaderCollection).
 *
 * Reading is delegated to a MultipartReader over the source stream; this class
 * drives it through readEntity / readHeaders / readRootEntity.
 */
class MimeStreamParser implements q {
    /**
     * Shared static encoding, set in the static block. readHeaders uses it to turn the raw
     * Content-Type value into the String that ContentType parses, and readEntity uses it to turn
     * the boundary String into the byte[] the reader matches.
     */
    static final l defaultEncoding;
    private MultipartReader reader;
    /**
     * Used only when no charset can be taken from the headers; stays null unless it is given to
     * the constructor or to setFallbackEncoding.
     */
    private l fallbackEncoding;
    /**
     * Not reset between calls: a header block with no Content-Type line is decoded with whatever
     * encoding an earlier block chose.
     */
    private l headerEncoding;
    // Boundary of the root entity, latched by the first readEntity call after
    // readRootEntity. Nested multiparts stop reading parts when their boundary matches it.
    private byte[] boundaryBytes;
    /**
     * Set by readRootEntity and cleared by the first readEntity call that reaches its header
     * block, so only the outermost entity's boundary is latched.
     */
    private boolean captureBoundary;
    /**
     * Once true, readRootEntity throws and release no longer touches the reader.
     */
    private boolean disposed;

    /**
     * Lookup table of nine transfer-encoding keys; headerKindOf converts the index found here into
     * the decoder kind that TransferDecoderFactory accepts.
     */
    private static final com.belvovio.parser.internal.c.a.e.i.ht.e headerKeys = new com.belvovio.parser.internal.c.a.e.i.ht.e(
        zbno.a(new byte[]{}),
        zbno.a(new byte[]{}),
        zbno.a(new byte[]{}),
        zbno.a(new byte[]{}),
        zbno.a(new byte[]{}),
        zbno.a(new byte[]{}), zbno.a(new byte[]{}),
        zbno.a(new byte[]{}),
        zbno.a(new byte[]{}));

    public MimeStreamParser(e stream) {
        if (stream == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new K(zbno.a(new byte[]{}));
        }
        // A stream left at its end, for example just after being written, is rewound so that
        // parsing starts at byte 0. A stream at any other position is parsed from that position.
        if (stream.getPosition() == stream.getLength()) {
            stream.seek(0L, 0);
        }
        this.reader = new MultipartReader(stream);
    }

    public MimeStreamParser(e stream, l fallback) {
        this(stream);
        // A null fallback leaves fallbackEncoding null, so header lines are decoded only with a
        // charset found in the headers.
        if (fallback != null) {
            setFallbackEncoding(fallback);
        }
    }

    final MultipartReader getReader() {
        return this.reader;
    }

    final void setFallbackEncoding(l fallback) {
        fallbackEncoding = fallback;
    }

    private boolean isAtEnd() {
        // Also true after release, because release sets reader to null.
        return reader == null || reader.isEndOfStream();
    }

    @Override
    public final void dispose() {
        this.release(true);
        U.a(this);
    }

    /**
     * Reads the root entity, then decodes the part that follows it with the
     * root entity's headers.
     */
    public final MultipartEntity readRootEntity() {
        if (disposed) {
            throw new M(zbno.a(new byte[]{}));
        }
        // The first readEntity call latches the root boundary into boundaryBytes.
        this.captureBoundary = true;
        // With a null boundary, every non-null result that readEntity builds is a MultipartEntity,
        // which is what makes this cast valid.
        MultipartEntity root = (MultipartEntity) readEntity(null);
        // Whatever follows the root entity is read with no delimiter, decoded with the root's own
        // transfer encoding, and attached only when the decoded result is non-empty.
        e bodyPart = reader.readPart(null);
        if (bodyPart != null) {
            d decoded = (d) decodeTransferEncoding(bodyPart, root.getHeaders());
            if (decoded != null && decoded.getLength() > 0L) {
                root.setDecodedStream(decoded);
            }
        }
        return root;
    }

    /**
     * Reads consecutive header lines from the current position and
     * assembles them into a HeaderCollection. The reader is moved back to the
     * start of the header block if no header line was read.
     */
    final HeaderCollection readHeaders() {
        i<HeaderLine> rawLines = new i<HeaderLine>();
        // Remembered so that a block without any header lines leaves the reader where it started,
        // and the following readPart sees those bytes as body.
        int headerStart = reader.getPosition();
        while (!reader.isEndOfStream()) {
            HeaderLine line = reader.readHeader();
            if (line == null) {
                break;
            }
            rawLines.addItem(line);
        }
        if (rawLines.size() == 0) {
            reader.setPosition(headerStart);
        }
        HeaderCollection headers = new HeaderCollection();
        // The charset of the Content-Type header, when known, decodes all header lines.
        HeaderLine contentTypeHeader = (HeaderLine) rawLines.find(new v() {
            public boolean matches(HeaderLine h) {
                return HeaderLine.isContentType(h);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((HeaderLine) o);
            }
        });
        if (contentTypeHeader != null) {
            String cts = defaultEncoding.a(contentTypeHeader.getRawValue());
            ContentType parsedCT = new ContentType(cts);
            l[] csHolder = new l[] { null };
            // An unknown charset resolves to nothing. In that case the fallback replaces
            // headerEncoding if one is set; otherwise headerEncoding keeps its earlier value.
            boolean resolved = CharsetCodec.tryGetEncoding(parsedCT.getCharSet(), csHolder);
            l csFromCT = csHolder[0];
            if (resolved) {
                headerEncoding = csFromCT;
            } else if (fallbackEncoding != null) {
                headerEncoding = fallbackEncoding;
            }
        }
        for (HeaderLine rawLine : rawLines) {
            try {
                // The charset from the headers takes precedence over the fallback. When both are
                // null, addLine receives null.
                l useEnc = (headerEncoding != null) ? headerEncoding : fallbackEncoding;
                headers.addLine(rawLine, useEnc);
            } catch (z formatException2) {
                // Drop header bytes we can't decode in the chosen encoding —
                // continue parsing the rest of the message.
            }
        }
        return headers;
    }

    /**
     * Reads a single MIME entity (headers + body or child entities). The
     * `boundary` frame describes which boundary string will close this entity
     * in the source stream (null at the root frame).
     */
    final MimeEntityBase readEntity(byte[] boundary) {
        // A null boundary means this is the root frame: a non-multipart entity then goes through
        // the embedded-part scan, and a multipart one becomes a MultipartEntity.
        byte[] resolvedBoundary;
        if (this.isAtEnd()) {
            return null;
        }
        if (boundary != null) {
            // A null return from here ends the caller's child loop, because the closing delimiter
            // already sets the reader's end-of-multipart flag.
            reader.skipToBoundary(boundary);
            if (reader.isEndOfMultipart()) {
                return null;
            }
        }
        HeaderCollection entityHeaders = readHeaders();
        ContentType entityContentType = b.a(
            entityHeaders.getTyped(HeaderNames.get(8)), ContentType.class);
        // The children's delimiter is the parent's boundary unless the Content-Type passes both
        // the boundary check and the media-type check. In that case the entity's own boundary
        // String, converted to bytes, delimits its children.
        if (entityContentType == null || r.a(entityContentType.getBoundary()) ||
            !r.a(entityContentType.getMediaType(), zbno.a(new byte[]{}), (short)5)) {
            resolvedBoundary = boundary;
        } else {
            resolvedBoundary = defaultEncoding.c(entityContentType.getBoundary());
        }
        // Latching the root delimiter lets nested loops tell the root's closing delimiter apart
        // from their own. With root boundary X and a nested boundary Y, only X matches
        // boundaryBytes.
        if (captureBoundary) {
            boundaryBytes = resolvedBoundary;
            captureBoundary = false;
        }
        if (entityContentType != null && zbno.a(new byte[]{}).equals(entityContentType.getMediaType())
            && boundary == null && resolvedBoundary == null) {
            // Special root case: the media type equals the constant but no boundary is declared.
            // The bytes that reader.readBody returns then serve as the delimiter, and they feed
            // isMultipartDescendingBody below.
            resolvedBoundary = reader.readBody();
        }
        e bodyStream = reader.readPart(resolvedBoundary);
        // The raw part stream is disposed inside decodeTransferEncoding whenever a decoder
        // applies. From here on only the decoded stream is used.
        bodyStream = decodeTransferEncoding(bodyStream, entityHeaders);
        boolean isMultipart = entityContentType != null
            && r.a(entityContentType.getMediaType(), zbno.a(new byte[]{}), (short)5);
        // False only when the media type equals the constant and the boundary check passes. Such
        // an entity is handled as a multipart only through the readBody route.
        boolean isNamedMultipart = !(entityContentType != null
            && zbno.a(new byte[]{}).equals(entityContentType.getMediaType())
            && r.a(entityContentType.getBoundary()));
        boolean isMultipartDescendingBody = entityContentType != null
            && zbno.a(new byte[]{}).equals(entityContentType.getMediaType())
            && boundary == null && resolvedBoundary != null && resolvedBoundary.length > 0;
        if ((isMultipart && isNamedMultipart) || isMultipartDescendingBody) {
            String boundaryStr = null;
            i<MimeEntityBase> subParts = new i<MimeEntityBase>();
            // Each iteration reads one child delimited by resolvedBoundary. Null children, such as
            // the result of reaching the closing delimiter, are not added.
            while (!isAtEnd() && !reader.isEndOfMultipart()) {
                MimeEntityBase subPart = this.readEntity(resolvedBoundary);
                if (subPart != null && subPart.getContentType() != null) {
                    boundaryStr = subPart.getContentType().getBoundary();
                }
                if (subPart != null) {
                    subParts.addItem(subPart);
                }
                if (reader.isEndOfMultipart()) {
                    if (resolvedBoundary != null && boundaryBytes != null) {
                        // The root's delimiter has been reached, so this loop and the enclosing
                        // ones must stop. Checking for further parts here could consume parts that
                        // belong to an outer entity.
                        if (ByteArrayUtils.matchesAt(resolvedBoundary, 0, boundaryBytes)) {
                            break;
                        }
                    }
                    // When another part with this delimiter follows, the flag is cleared and the
                    // loop continues. Otherwise the flag stays set and the loop ends.
                    reader.setEndOfMultipart(!reader.hasNextPart(resolvedBoundary));
                }
            }
            // Cleared so that the parent's loop is not ended by this child's closing delimiter.
            reader.setEndOfMultipart(false);
            if (boundary != null) {
                // A nested multipart with no children and a null boundary (null only, not empty)
                // is turned into a leaf when its Content-Disposition type equals the constant. The
                // media type is rewritten and the header updated to match.
                if (subParts.size() == 0 && entityContentType.getBoundary() == null) {
                    ContentDisposition cdHeader = b.a(
                        entityHeaders.getTyped(HeaderNames.get(4)), ContentDisposition.class);
                    if (cdHeader != null && cdHeader.getDispositionType().equals(zbno.a(new byte[]{}))) {
                        entityContentType.setMediaType(zbno.a(new byte[]{}));
                        entityHeaders.set(HeaderNames.get(8), entityContentType.toString());
                        MimeEntity demoted = new MimeEntity(entityHeaders);
                        demoted.setContentStream(bodyStream);
                        return demoted;
                    }
                }
                // Nested multipart entities become MultipartContainer. Only the root frame builds
                // a MultipartEntity.
                MultipartContainer container = new MultipartContainer(entityHeaders, subParts);
                return container;
            }
            MultipartEntity root = new MultipartEntity(entityHeaders, subParts);
            // The root multipart keeps its own decoded body only when it is non-empty.
            if (bodyStream != null && bodyStream.getLength() > 0L) {
                root.setStream(bodyStream);
            }
            return root;
        }
        MimeEntity result = null;
        if (boundary == null) {
            // The body is scanned for embedded encoded blocks. When some are found, the header set
            // below marks the entity, and the blocks become its children in place of the body
            // stream.
            i<MimeEntityBase> uuParts = collectParts(bodyStream, entityHeaders);
            if (uuParts == null || uuParts.size() == 0) {
                result = new MultipartEntity(entityHeaders);
            } else {
                entityHeaders.set_Item(zbno.a(new byte[]{}),
                        zbno.a(new byte[]{}));
                return new MultipartEntity(entityHeaders, uuParts);
            }
        } else if (entityHeaders.size() > 0 || (bodyStream != null && bodyStream.getLength() > 0L)) {
            result = new MimeEntity(entityHeaders);
        }
        if (result != null && bodyStream != null && bodyStream.getLength() > 0L) {
            result.setContentStream(bodyStream);
        }
        return result;
    }

    protected void release(boolean disposing) {
        // Can be called more than once: the reader is disposed at most once, and only when
        // disposing is true.
        if (!disposed) {
            if (disposing) {
                reader.dispose();
            }
            reader = null;
        }
        disposed = true;
    }

    private static e decodeTransferEncoding(e stream, HeaderCollection headers) {
        // The header value is mapped to a decoder kind. An absent or unknown value gives -1, and
        // for -1, as for any kind the factory maps to no transform, the stream is returned
        // unchanged and not disposed.
        int xferType = headerKindOf(headers.get_Item(HeaderNames.get(7)));
        Base64Transform transform = TransferDecoderFactory.create(xferType);
        if (transform == null || stream == null) {
            return stream;
        }
        d decoded = new d();
        // Once a decoder applies, the source stream is disposed whether decoding succeeds or
        // throws. Callers must not reuse it.
        e toClose = stream;
        try {
            transform.transform(stream, decoded);
        } catch (TransferDecodeException td) {
            // A failed decode is tolerated only for kind 5, which the three keys at indices 6 to 8
            // produce. The partial output is then returned; any other kind rethrows.
            if (xferType != 5) {
                throw td;
            }
        } finally {
            if (toClose != null) {
                toClose.dispose();
            }
        }
        // Rewound so that callers read the decoded bytes from the start.
        decoded.seek(0L, 0);
        return decoded;
    }

    private static void writeLine(e stream, String line) {
        // Encodes the line together with the suffix from T.b() and writes every resulting byte, so
        // each buffer holds the lines it received in order.
        byte[] bytes = l.n().c(r.a(new String[]{line, com.belvovio.parser.internal.conversion.T.b()}));
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Splits an encoded stream into named, decoded parts. Returns an empty
     * dictionary when no complete encoded part was found.
     */
    static a_2<String, e> splitParts(e stream) {
        // Empty trim set passed to r.c when the current and previous lines are compared in the
        // end-marker test.
        char[] trimChars = {};
        i<e> uuStreams = new i<e>();
        d uuStream = null;
        i<e> leadingStreams = new i<e>();
        // Collects the lines before the first start marker. It is set to null at that marker and
        // never recreated, so leadingStreams holds at most one stream, and only if that stream is
        // non-empty.
        e leadingStream = new d();
        i<e> embeddedStreams = new i<e>();
        d embeddedStream = null;
        String previousLine = r.a;
        f lineReader = new f(stream);
        // Line-driven state machine. A start marker opens a new block buffer, and an end marker
        // closes the open block into its list. A block that is still open when input ends is
        // discarded.
        while (!lineReader.bBO()) {
            String line = lineReader.readLine();
            if (!MimeEntityBase.checkLine(line, true)) {
                // The first line rejected by checkLine ends the scan; lines read up to that point
                // are kept.
                break;
            }
            if (line == null) {
                continue;
            }
            if (com.belvovio.parser.internal.c.a.e.i.af.f.i(line, zbno.a(new byte[]{}), 66)) {
                if (leadingStream != null && leadingStream.getLength() > 0L) {
                    leadingStreams.addItem(leadingStream);
                }
                leadingStream = null;
                // The text after the start-marker prefix decides which kind of block opens: it is
                // written to embeddedStream and later decoded without its file name, or to
                // uuStream and later keyed by the decoded file name.
                if (r.c(r.b(line, zbno.a(new byte[]{}).length()), zbno.a(new byte[]{}))) {
                    uuStream = null;
                    embeddedStream = new d();
                } else {
                    embeddedStream = null;
                    uuStream = new d();
                }
            }
            if (leadingStream != null) {
                // The marker line is written into the new buffer as well, because UUEncode.decode
                // reads the whole block, header line included.
                writeLine(leadingStream, line);
            } else if (uuStream != null) {
                writeLine(uuStream, line);
            } else if (embeddedStream != null) {
                writeLine(embeddedStream, line);
            }
            // An end marker counts only when the previous trimmed line is a backtick; otherwise
            // the line stays inside the current block.
            if (r.h(r.c(line, trimChars), zbno.a(new byte[]{}), (short)5) && r.e(r.c(previousLine, trimChars), "`")) {
                if (uuStream != null) {
                    uuStreams.addItem(uuStream);
                    uuStream = null;
                }
                if (embeddedStream != null) {
                    embeddedStreams.addItem(embeddedStream);
                    embeddedStream = null;
                }
            }
            previousLine = line;
        }
        a_2<String, e> parts = new a_2<String, e>();
        // Without at least one closed block nothing is returned, even when leading text was
        // collected.
        if (uuStreams.size() > 0 || embeddedStreams.size() > 0) {
            if (leadingStreams.size() > 0) {
                leadingStreams.get_Item(0).seek(0L, 0);
                parts.addItem(zbno.a(new byte[]{}), leadingStreams.get_Item(0));
            }
            // Only the first embedded block is decoded; any later ones are ignored.
            if (embeddedStreams.size() > 0) {
                embeddedStreams.get_Item(0).seek(0L, 0);
                UUEncode uue = new UUEncode();
                d output = new d();
                uue.decode(embeddedStreams.get_Item(0), output);
                embeddedStreams.get_Item(0).close();
                output.seek(0L, 0);
                parts.addItem(zbno.a(new byte[]{}), output);
            }
            for (e part : uuStreams) {
                part.seek(0L, 0);
                UUEncode uue = new UUEncode();
                d output = new d();
                uue.decode(part, output);
                part.dispose();
                output.seek(0L, 0);
                String key = uue.getFileName();
                int counter = 0;
                // Duplicate file names are renamed from the file name, parentheses and an
                // increasing counter until a free key is found. Two blocks both named a.txt yield
                // a.txt and a.txt(1).
                while (parts.containsKey(key)) {
                    counter++;
                    key = r.a(new String[]{uue.getFileName(), "(", ab.b(counter), ")"});
                }
                parts.addItem(key, output);
            }
        }
        return parts;
    }

    /**
     * Builds a flat list of MimeEntity parts from the parts found by
     * splitParts. Returns null when the entity already has the header that
     * selects its transfer decoding, or when no part was found.
     */
    static i<MimeEntityBase> collectParts(e stream, HeaderCollection headers) {
        if (stream == null) {
            return null;
        }
        String mboxHeaderName = null;
        if (headers != null) {
            // Present whenever the entity declares the transfer-encoding header that
            // decodeTransferEncoding reads. Such a body was already decoded, so it is not scanned
            // again.
            mboxHeaderName = headers.get_Item(HeaderNames.get(7));
        }
        if (mboxHeaderName != null) {
            return null;
        }
        a_2 rawParts = splitParts(stream);
        if (rawParts.size() == 0) {
            return null;
        }
        e rootBody = null;
        e rootEvelope = null;
        i<MimeEntityBase> parts = new i<MimeEntityBase>();
        // Two keys are reserved for the envelope and the body. Every other key becomes a child
        // entity named after the key. Children keep dictionary order, and the envelope and body
        // are appended after them.
        for (h kvp : (Iterable<h>) rawParts) {
            if (r.e((String)kvp.getKey(), zbno.a(new byte[]{}))) {
                rootEvelope = (e) kvp.getValue();
            } else if (r.e((String)kvp.getKey(), zbno.a(new byte[]{}))) {
                rootBody = (e) kvp.getValue();
            } else {
                MimeEntity uuPart = new MimeEntity();
                uuPart.setContent((e) kvp.getValue(), (String) kvp.getKey(), zbno.a(new byte[]{}));
                parts.addItem(uuPart);
            }
        }
        if (rootEvelope != null && rootEvelope.getLength() > 0L) {
            MimeEntity envelope = new MimeEntity();
            // The envelope gets a different content name depending on whether a non-empty body
            // part exists.
            if (rootBody != null && rootBody.getLength() > 0L) {
                envelope.setContent(rootEvelope, zbno.a(new byte[]{}),
                        zbno.a(new byte[]{}));
            } else {
                envelope.setContent(rootEvelope, "", zbno.a(new byte[]{}));
            }
            parts.addItem(envelope);
        }
        if (rootBody != null && rootBody.getLength() > 0L) {
            MimeEntity bodyMessage = new MimeEntity();
            bodyMessage.setContent(rootBody, "", zbno.a(new byte[]{}));
            parts.addItem(bodyMessage);
        }
        return parts;
    }

    private static int headerKindOf(String contentTransferEncoding) {
        if (contentTransferEncoding == null) {
            return -1;
        }
        // The value is normalized before the lookup, so the key comparison is not affected by how
        // the header value is written.
        String c = r.b(r.e(contentTransferEncoding));
        switch (headerKeys.a(c)) {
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
                // Three keys share kind 5, the one kind for which decodeTransferEncoding tolerates
                // decoding failures.
                return 5;
            default:
                return -1;
        }
    }

    static {
        defaultEncoding = l.r();
    }
}
