/*
 * Turns a readable stream into a tree of MIME entities. parse starts parseEntity with no enclosing
 * boundary. parseEntity reads headers, picks the boundary that ends its body, and reads and
 * transfer-decodes that body. It then either recurses once per part until a closing boundary, or
 * builds a single body, which at top level may be split into uuencoded attachments. One
 * MimeStreamReader is shared by every recursion level, so its position and at-boundary-end flag
 * carry state between levels, and the charset found by readHeaders is kept in a field for later
 * entities.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.GC;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class MimeReader implements IDisposable {
    private MimeStreamReader reader;
    /**
     * Header encoding used only while no charset has been found in a content-type header; it stays
     * null unless a non-null encoding is given.
     */
    private TextEncoding fallbackEncoding;
    /**
     * Set by readHeaders and never cleared, so a charset from one entity's headers also decodes
     * the headers of entities parsed after it, until another charset resolves.
     */
    private TextEncoding charset;
    private boolean disposed;
    /**
     * Platform default encoding; it turns content-type header bytes into text and boundary strings
     * into the bytes the stream reader compares.
     */
    static final TextEncoding defaultEncoding;
    /**
     * Nine keywords whose position, not text, mapEncodingCode turns into a codec id.
     */
    private static final KeywordLookup charsetLookup;

    /**
     * Rejects a null or unreadable stream before any state is set.
     */
    public MimeReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        } else {
            // A stream left at its end, for example right after being written, is rewound so
            // parsing starts at offset 0 instead of seeing no data.
            if (stream.getPosition() == stream.getLength()) {
                stream.seek(0L, 0);
            }

            this.reader = new MimeStreamReader(stream);
        }
    }

    /**
     * A null encoding leaves the fallback unset, so headers with no resolvable charset go to
     * addRawField with a null encoding.
     */
    public MimeReader(Stream stream, TextEncoding encoding) {
        this(stream);
        if (encoding != null) {
            this.setFallbackEncoding(encoding);
        }

    }

    MimeStreamReader getReader() {
        return this.reader;
    }

    void setFallbackEncoding(TextEncoding encoding) {
        this.fallbackEncoding = encoding;
    }

    /**
     * True after dispose as well as at the end of input, which makes parseEntity return null
     * instead of touching a released reader.
     */
    private boolean isFinished() {
        return this.reader == null || this.reader.isEndOfBuffer();
    }

    @Override
    public void dispose() {
        this.releaseResources(true);
        GC.suppressFinalize(this);
    }

    /**
     * A null boundary and null siblings mark the top level, where parseEntity only builds
     * HeaderedMimeBody instances, so the cast holds; the result is null when the input is already
     * exhausted.
     */
    public HeaderedMimeBody parse() {
        if (this.disposed) {
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
        } else {
            return (HeaderedMimeBody)this.parseEntity((byte[])null, (List)null);
        }
    }

    /**
     * Collects raw fields until the reader reports no more, then converts them; the content-type
     * field is handled first because its charset decides how every field, itself included, is
     * decoded.
     */
    HeaderCollection readHeaders() {
        List fields = new List();
        int position = this.reader.getPosition();
        RawHeaderField field;
        while (!this.reader.isEndOfBuffer() && (field = this.reader.readHeaderField()) != null) {
            fields.addItem(field);
        }

        // With no fields read, the position is restored so bytes consumed while looking for a
        // header are read again as body.
        if (fields.size() == 0) {
            this.reader.setPosition(position);
        }

        HeaderCollection headers = new HeaderCollection();
        RawHeaderField contentTypeField;
        if ((contentTypeField = (RawHeaderField)fields.find(new MimeHeaderPredicate(this))) != null) {
            // The value is read with the default encoding because the charset is not known yet; an
            // unknown charset name leaves any earlier charset in place.
            String value = MimeReader.defaultEncoding.getString(contentTypeField.getValueBytes());
            ContentType contentType = new ContentType(value);
            TextEncoding[] result = new TextEncoding[]{null};
            boolean found = CodePage.tryGetEncodingByName(contentType.getCharSet(), result);
            TextEncoding encoding = result[0];
            if (found) {
                this.charset = encoding;
            }
        }

        for (RawHeaderField header : (Iterable<RawHeaderField>)fields) {
            // A field that fails with FormatException is dropped on its own, so one malformed
            // header does not stop the parse.
            try {
                TextEncoding encoding;
                if ((encoding = this.charset) == null) {
                    encoding = this.fallbackEncoding;
                }

                headers.addRawField(header, encoding);
            } catch (FormatException ignored) {
            }
        }

        return headers;
    }

    /**
     * boundary is the enclosing part's boundary, null at top level; siblings is the parts list the
     * caller is filling and is used only to reject duplicates. Returns null at end of input, after
     * the enclosing closing boundary, or for an empty nested section.
     */
    MimeEntity parseEntity(byte[] boundary, List siblings) {
        if (this.isFinished()) {
            return null;
        }

        if (boundary != null) {
            // Moves past the next enclosing boundary line; reaching the closing one means the
            // caller has no more parts.
            this.reader.skipToBoundary(boundary);
            if (this.reader.isAtBoundaryEnd()) {
                return null;
            }
        }

        HeaderCollection headers = this.readHeaders();
        // Null when header name 8 is absent or its parsed value is not a ContentType.
        ContentType contentType = (ContentType)ResponseCodeFormatter.cast(headers.getParsedValue(HeaderNameTable.getName(8)), ContentType.class);
        // A content type with a non-empty boundary and the container prefix gets its own boundary
        // bytes; any other entity keeps the enclosing boundary, so its body read stops where the
        // parent's next part begins.
        byte[] partBoundary = contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary())
                && StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5)
                ? MimeReader.defaultEncoding.getBytes(contentType.getBoundary()) : boundary;
        // At top level, one specific media type without a declared boundary gets a boundary
        // detected from the stream.
        if (contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && partBoundary == null) {
            partBoundary = this.reader.detectBoundary();
        }

        // For a container this body is the text before the first part, which is kept as preamble
        // at top level.
        Stream body = decodeContent(this.reader.readBody(partBoundary), headers);

        // Container case: a prefixed media type, or the specific top-level type whose boundary
        // detection returned a non-empty boundary.
        if (contentType != null && (StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5) || StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && partBoundary != null && partBoundary.length > 0)) {
            List parts = new List();

            // Each pass parses one part; null parts, returned at a closing boundary or for empty
            // sections, are not added.
            while (!this.isFinished() && !this.reader.isAtBoundaryEnd()) {
                MimeEntity part = this.parseEntity(partBoundary, parts);
                String nestedBoundary = part != null && part.getContentType() != null ? part.getContentType().getBoundary() : null;

                // A part is skipped when its content ID already occurs here or among the caller's
                // parts, nested ones included, or when its own boundary is already used by a
                // collected part.
                if (part != null && !containsContentId(parts, part.getContentId()) && !containsContentId(siblings, part.getContentId()) && !hasBoundary(parts, nestedBoundary) && !hasBoundary(siblings, nestedBoundary)) {
                    parts.addItem(part);
                }

                // When a part ended on a boundary end, isClosingBoundary for this level's boundary
                // decides whether the flag stays set, and so whether this loop stops.
                if (this.reader.isAtBoundaryEnd()) {
                    this.reader.setAtBoundaryEnd(!this.reader.isClosingBoundary(partBoundary));
                }
            }

            // Cleared so the caller's loop does not stop on this level's closing boundary.
            this.reader.setAtBoundaryEnd(false);
            // Nested containers become MultipartEntity; the top level becomes HeaderedMimeBody,
            // with a non-empty body stored as preamble.
            if (boundary != null) {
                return new MultipartEntity(headers, parts);
            } else {
                HeaderedMimeBody message = new HeaderedMimeBody(headers, parts);
                if (body != null && body.getLength() > 0L) {
                    message.setPreamble(body);
                }

                return message;
            }
        } else {
            MimeBody entity = null;
            if (boundary == null) {
                List uuencodedParts;
                // Only a top-level single body is checked for uuencoded data; when parts are
                // found, a fixed header is set and the parts replace the body.
                if ((uuencodedParts = parseUuencodedParts(body, headers)) != null && uuencodedParts.size() != 0) {
                    headers.set_Item(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    return new HeaderedMimeBody(headers, uuencodedParts);
                }

                entity = new HeaderedMimeBody(headers);
            } else if (headers.size() > 0 || body != null && body.getLength() > 0L) {
                entity = new MimeBody(headers);
            }

            if (entity != null && body != null && body.getLength() > 0L) {
                entity.setContent(body);
            } else if (entity != null && boundary != null && contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && !entity.getHeaders().contains(HeaderNameTable.getName(7))) {
                return null;
            }

            return entity;
        }
    }

    /**
     * The first call disposes the stream reader when disposing is true and drops it either way;
     * later calls only set the flag. A null reader makes isFinished true.
     */
    protected void releaseResources(boolean disposing) {
        if (!this.disposed) {
            if (disposing) {
                this.reader.dispose();
            }

            this.reader = null;
        }

        this.disposed = true;
    }

    /**
     * Null, empty and "<>" count as no content ID, so such parts are never treated as duplicates.
     */
    private static boolean isBlankBoundary(String value) {
        return StringHelper.isNullOrEmpty(value) || "<>".equals(value);
    }

    /**
     * Searches the list and, through MultipartEntity parts, every nested level; a null list or a
     * blank ID gives false.
     */
    private static boolean containsContentId(List entities, String contentId) {
        if (entities != null && !isBlankBoundary(contentId)) {
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
                MimeEntity entity;
                if (StringHelper.areEqual((entity = (MimeEntity)iterator.next()).getContentId(), contentId)) {
                    return true;
                }

                MultipartEntity multipart;
                if ((multipart = (MultipartEntity)ResponseCodeFormatter.cast(entity, MultipartEntity.class)) != null && containsContentId(multipart.getParts(), contentId)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Compares each listed part's content-type boundary with the given one; a null list or an
     * empty boundary gives false.
     */
    private static boolean hasBoundary(List entities, String boundary) {
        if (entities != null && !StringHelper.isNullOrEmpty(boundary)) {
            Iterator iterator = entities.iterator();

            while (iterator.hasNext()) {
                MimeEntity entity = (MimeEntity)iterator.next();
                if (entity.getContentType() != null && StringHelper.areEqual(entity.getContentType().getBoundary(), boundary)) {
                    return true;
                }

                MultipartEntity multipart;
                if ((multipart = (MultipartEntity)ResponseCodeFormatter.cast(entity, MultipartEntity.class)) != null && containsContentId(multipart.getParts(), boundary)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    // Splits a body without a transfer encoding into uuencoded attachments plus the text before them.
    private static List parseUuencodedParts(Stream stream, HeaderCollection headers) {
        // Returns null, meaning no split, for a null stream or when header name 7 has any value.
        if (stream == null) {
            return null;
        }

        String transferEncoding = null;
        if (headers != null) {
            transferEncoding = headers.get_Item(HeaderNameTable.getName(7));
        }

        IGenericList offsets = new List();
        long offset = 0L;
        if (transferEncoding != null) {
            return null;
        }

        StreamReader lineReader = new StreamReader(stream);
        // The first pass only records byte offsets: a start offset at each line with the marker
        // prefix, and an end offset 8 bytes past a backtick line that is followed by a fixed line.
        while (!lineReader.getEndOfStream()) {
            String line;
            if ((line = lineReader.readLine()) != null) {
                if (StringExtensions.startsWith(line, StringDecoder.decode(new byte[]{}))) {
                    offsets.addItem(offset);
                }

                if ("`".equals(line) && (line = lineReader.readLine()) != null && StringDecoder.decode(new byte[]{}).equals(line)) {
                    offsets.addItem(offset + 8L);
                }

                // Every line counts as its ASCII byte length plus two line-ending bytes, so a
                // 20-character line moves the next offset on by 22.
                offset = offset + Array.boxing(TextEncoding.getAscii().getBytes(line)).getLongLength() + 2L;
            }
        }

        // Fewer than two offsets cannot form a start and end pair.
        if (offsets.size() < 2) {
            return null;
        }

        List parts = new List();
        stream.setPosition(0L);
        byte[] leadingText = null;
        // Offsets are paired in order as start and end, and an odd last one is dropped: offsets
        // 120, 900 and 950 give one part from 120 to 900 and 120 bytes of leading text.
        int count = offsets.size() % 2 == 0 ? offsets.size() : offsets.size() - 1;

        for (int i = 0; i < count; i += 2) {
            long start = (Long)offsets.get_Item(i);
            long end = (Long)offsets.get_Item(i + 1);
            // Bytes before the first start, read from the rewound stream, become the leading text.
            if (i == 0 && start != 0L) {
                leadingText = new byte[(int)start];
                stream.read(leadingText, 0, leadingText.length);
            }

            stream.setPosition(start);
            byte[] encoded = new byte[(int)(end - start)];
            stream.read(encoded, 0, encoded.length);
            // Codec id 5 is the uudecoder; each pair's bytes are decoded into memory, and the part
            // is named with the decoder's text.
            UuDecoder decoder = (UuDecoder)CodecFactory.createCodec(5);
            MemoryStream decoded = new MemoryStream();
            MemoryStream source = new MemoryStream(encoded);

            try {
                decoder.decode(source, decoded);
            } finally {
                source.dispose();
            }

            decoded.seek(0L, 0);
            MimeBody attachment = new MimeBody();
            attachment.setContentNamed(decoded, decoder.getText(), StringDecoder.decode(new byte[]{}));
            parts.addItem(attachment);
        }

        // The leading text is appended after the attachments, with an empty name.
        if (leadingText != null) {
            MimeBody textPart = new MimeBody();
            textPart.setContentNamed(new MemoryStream(leadingText), "", StringDecoder.decode(new byte[]{}));
            parts.addItem(textPart);
        }

        return parts;
    }

    // Decodes the body by its transfer encoding; the source stream is disposed once a codec applies.
    private static Stream decodeContent(Stream stream, HeaderCollection headers) {
        // Missing or unlisted header 7 values map to -1; with no codec or no stream, the input is
        // returned as is.
        int codecId = mapEncodingCode(headers.get_Item(HeaderNameTable.getName(7)));
        StreamCodecBase codec = CodecFactory.createCodec(codecId);
        if (codec != null && stream != null) {
            MemoryStream decoded = new MemoryStream();

            try {
                codec.decode(stream, decoded);
            } catch (DecodeException e) {
                if (codecId != 5) {
                    throw e;
                }
            } finally {
                stream.dispose();
            }

            // Rewound so callers read the decoded bytes from the start.
            decoded.seek(0L, 0);
            return decoded;
        } else {
            return stream;
        }
    }

    /**
     * The header value is trimmed and lowercased before lookup, then its keyword position maps to
     * a codec id: position 3 gives 3, position 1 gives 4, positions 6 to 8 all give 5, and a null
     * or unlisted name gives -1.
     */
    private static int mapEncodingCode(String name) {
        if (name == null) {
            return -1;
        }

        switch(charsetLookup.indexOf(StringHelper.toLowerInvariant(StringHelper.trim(name)))) {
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

    static {
        defaultEncoding = TextEncoding.getDefault();
        // The argument order fixes the positions that mapEncodingCode switches on.
        charsetLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
