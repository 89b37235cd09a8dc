/*
 * Parses a MIME message from a readable stream into a tree of entities. parseMessage calls
 * parseBody with no boundary; parseBody reads a header block through readHeaders, chooses the
 * boundary that ends this body, reads and transfer-decodes the body, and for multipart bodies
 * calls itself once per child with that boundary. A top-level body that is not multipart is handed
 * to readParts, which uses splitParts to cut embedded UuDecoder blocks out of its text and turn
 * them into parts. The MimeReader is the single cursor shared by all these steps; dispose releases
 * it and parseMessage then throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.core.NewLineProvider;
import com.aspose.email.internal.core.FinalizationHelper;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeParser implements IDisposable
{
    /**
     * Turns header bytes into text and boundary strings back into bytes.
     */
    static final TextEncoding defaultCharset = TextEncoding.getDefault();
    /**
     * Fallback charset supplied by the caller; detectedCharset, once found in a header block,
     * takes precedence and stays set for every later block, since nothing clears it.
     */
    private TextEncoding charset;
    private TextEncoding detectedCharset;
    private boolean disposed;
    private MimeReader reader;
    /**
     * Set by parseMessage so that the first parseBody call records its body boundary in
     * lastBoundary; that call clears it again.
     */
    private boolean bodyRequested;
    /**
     * Boundary of the outermost body; a child loop stops at end of part when its own boundary
     * starts with these bytes.
     */
    private byte[] lastBoundary;

    /**
     * Null or unreadable streams are rejected; a stream positioned at its end is rewound to the
     * start, so one just written can be parsed without seeking first.
     */
    public MimeParser(Stream source)
    {
        if (source == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        if (!source.canRead())
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));

        if (source.getPosition() == source.getLength())
            source.seek(0L, 0);

        reader = new MimeReader(source);
    }

    /**
     * A null charset leaves no fallback, so header fields are stored with a null encoding unless
     * one is detected.
     */
    public MimeParser(Stream source, TextEncoding charset)
    {
        this(source);
        if (charset != null)
            setCharset(charset);
    }

    final MimeReader getReader()
    {
        return reader;
    }

    final void setCharset(TextEncoding value)
    {
        charset = value;
    }

    /**
     * Also true after dispose, when the reader has been dropped.
     */
    private boolean isAtEnd()
    {
        return reader == null || reader.isEndOfStream();
    }

    @Override
    public final void dispose()
    {
        releaseResources(true);
        FinalizationHelper.suppressFinalize(this);
    }

    /**
     * With a null boundary parseBody builds only MimeMultipartPart entities, which the cast relies
     * on; whatever the reader still yields afterwards is decoded with the message's own transfer
     * encoding and becomes the source stream when it is non-empty.
     */
    public final MimeMultipartPart parseMessage()
    {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ByteStringDecoder.decode(new byte[]{}));

        bodyRequested = true;
        MimeMultipartPart entity = (MimeMultipartPart)parseBody((byte[])null);

        Stream stream = reader.readPart((byte[])null);
        if (stream != null)
        {
            MemoryStream stream1 = (MemoryStream)decodeContent(stream,entity.getHeaders());
            if (stream1 != null && stream1.getLength() > 0)
                entity.setSourceStream(stream1);
        }
        return entity;
    }

    /**
     * Raw fields are read until the reader returns null; when none were read the position is
     * restored, so the body starts where this call began.
     */
    final HeaderCollection readHeaders()
    {
        List<RtfProperty> rawHeaders = new List<RtfProperty>();
        int position = reader.getPosition();
        while (!reader.isEndOfStream())
        {
            RtfProperty raw = reader.readHeader();
            if (raw == null)
                break;

            rawHeaders.addItem(raw);
        }

        if (rawHeaders.size() == 0)
            reader.setPosition(position);

        HeaderCollection result = new HeaderCollection();
        // The first raw field accepted by RtfProperty.matches is parsed as a ContentType, and only
        // a charset that Charset3 recognizes updates detectedCharset.
        RtfProperty mimeVersion = rawHeaders.find(new Predicate<RtfProperty>() {
            public boolean matches(RtfProperty s)
            {
                return RtfProperty.matches(s);
            }
            @Override
            public boolean invoke(RtfProperty obj)
            {
                return matches(obj);
            }
        });

        TextEncoding found = null;
        if (mimeVersion != null)
        {
            ContentType ct = new ContentType(defaultCharset.getString(mimeVersion.getData()));
            TextEncoding[] enc = { found };
            boolean isKnown = Charset3.tryGetEncodingByName(ct.getCharSet(),enc);
            TextEncoding resolved = enc[0];
            if (isKnown)
                detectedCharset = resolved;
        }

        // Each field is stored with the detected charset, else the caller's charset, else null; a
        // field that throws FormatException is dropped and the rest are kept.
        for (RtfProperty raw : rawHeaders)
        {
            try
            {
                TextEncoding headerCharset = this.detectedCharset != null ? this.detectedCharset : this.charset;
                result.putHeader(raw, headerCharset == null ? null : Encodings.fromCharset(TextEncoding.toCharset(headerCharset)));
            }
            catch (FormatException e)
            {
                /* skip */
            }
        }

        return result;
    }

    /**
     * Returns null at end of stream, or when skipping the given boundary leaves the reader at the
     * end of the enclosing part.
     */
    final MimeEntity parseBody(byte[] boundary)
    {
        if (isAtEnd())
            return null;

        if (boundary != null)
        {
            reader.skipBoundary(boundary);
            if (reader.isEndOfPart())
                return null;
        }

        HeaderCollection headers = readHeaders();

        ContentType contentType = TypeCaster.cast(headers.getFirstItem(KnownHeaderNames.get(8)),ContentType.class);
        // The body gets its own boundary only when Content-Type has a non-empty boundary and its
        // media type starts with a fixed prefix; otherwise the enclosing boundary is reused, so a
        // single part ends at its parent's next boundary.
        byte[] partBoundary = contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary()) && StringHelper.hasPrefix(contentType.getMediaType(),ByteStringDecoder.decode(new byte[]{}),StringComparison.OrdinalIgnoreCase)
                ? defaultCharset.getBytes(contentType.getBoundary()) : boundary;

        if (bodyRequested)
        {
            lastBoundary = partBoundary;
            bodyRequested = false;
        }
        // For one fixed media type at top level with no boundary anywhere, the next raw line is
        // taken as the boundary.
        if (contentType != null && ByteStringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && partBoundary == null)
            partBoundary = reader.readRawLine();

        Stream stream = reader.readPart(partBoundary);

        final Stream stream1 = decodeContent(stream, headers);
        boolean isMultiPart = contentType != null && StringHelper.hasPrefix(contentType.getMediaType(), ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
        // attachBoundary is false only for that fixed media type with an empty boundary, and such
        // a body is then not split into children through the prefix test.
        boolean attachBoundary = !(contentType != null && ByteStringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && StringHelper.isNullOrEmpty(contentType.getBoundary()));
        // Children are parsed for prefixed media types with attachBoundary, or for the fixed type
        // at top level when a boundary was read from the raw line.
        if ((isMultiPart && attachBoundary) || (contentType != null && ByteStringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && partBoundary != null && partBoundary.length > 0))
        {
            List<MimeEntity> parts = new List<MimeEntity>();
            // Each child is parsed with this body's boundary and null results are skipped; at end
            // of part the loop stops when this boundary starts with lastBoundary, and otherwise
            // continues only if another boundary can be read.
            while (!isAtEnd() && !reader.isEndOfPart())
            {
                MimeEntity entity = parseBody(partBoundary);
                String boundaryOfEntity = entity != null && entity.getContentType() != null ? entity.getContentType().getBoundary() : null;
                if (entity != null)
                    parts.addItem(entity);

                if (reader.isEndOfPart())
                {
                    if (partBoundary != null && lastBoundary != null && ByteArrayUtils.startsWithAt(partBoundary, 0, lastBoundary))
                        break;
                    reader.setEndOfPart(!reader.tryReadBoundary(partBoundary));
                }
            }
            // Cleared so that the parent's loop does not take this body's end as its own.
            reader.setEndOfPart(false);

            if (boundary != null)
            {
                // A nested body with no children and no boundary whose disposition equals a fixed
                // type becomes a single part: its media type and header 8 are rewritten and the
                // decoded content is attached.
                if (parts.size() == 0 && contentType.getBoundary() == null)
                {
                    ContentDisposition dispoData = TypeCaster.cast(headers.getFirstItem(KnownHeaderNames.get(4)),ContentDisposition.class);
                    if (dispoData != null && dispoData.getDispositionType().equals(ByteStringDecoder.decode(new byte[]{})))
                    {
                        contentType.setMediaType(ByteStringDecoder.decode(new byte[]{}));
                        headers.set(KnownHeaderNames.get(8), contentType.toString());
                        MimeSinglePart sp = new MimeSinglePart(headers);
                        sp.setContent(stream1);
                        return sp;
                    }
                }
                return new MimeMultipart(headers, parts);
            }
            else
            {
                // The top-level entity keeps any decoded preamble content as its content stream
                // when it is non-empty.
                MimeMultipartPart retval = new MimeMultipartPart(headers, parts);
                if (stream1 != null && stream1.getLength() > 0)
                    retval.setContentStream(stream1);
                return retval;
            }
        }
        else
        {
            MimeSinglePart mpp = null;
            // At top level, embedded blocks found by readParts become children after a fixed
            // header is set; with none found the result is a MimeMultipartPart that keeps only its
            // headers and any non-empty content.
            if (boundary == null)
            {
                List<MimeEntity> parts = null;
                parts = readParts(stream1, headers);
                if (parts == null || parts.size() == 0)
                    mpp = new MimeMultipartPart(headers);
                else
                {
                    headers.set_Item(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
                    return new MimeMultipartPart(headers, parts);
                }
            }
            else if (headers.size() > 0 || (stream1 != null && stream1.getLength() > 0))
            {
                mpp = new MimeSinglePart(headers);
            }
            if (mpp != null && stream1 != null && stream1.getLength() > 0)
                mpp.setContent(stream1);
            return mpp;
        }
    }

    /**
     * Runs its body once; disposing also disposes the reader, which is dropped in both cases, so
     * isAtEnd reports true afterwards.
     */
    protected void releaseResources(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
                reader.dispose();
            reader = null;
        }
        disposed = true;
    }

    /**
     * Maps the value of header 7 to an encoding id and asks TransferCodecFactory for a decoder;
     * with a decoder, the whole stream is decoded into memory, the input is disposed and the
     * result rewound, while without one the stream comes back undecoded and still open.
     */
    private static Stream decodeContent(Stream stream, HeaderCollection headers)
    {
        final int encCommand = encodingIdOf(headers.get_Item(KnownHeaderNames.get(7)));
        final BaseDecoder command = TransferCodecFactory.createDecoder(stream, encCommand);
        if (command != null && stream != null)
        {
            MemoryStream memory = new MemoryStream();
            Stream encoded = stream;
            try
            {
                command.decode(encoded, memory);
            }
            catch (ParseException2 e)
            {
                // Only id 5, which three table names map to, tolerates ParseException2 and keeps
                // what was decoded so far; every other id rethrows.
                if (encCommand != 5)
                    throw e;
            }
            finally
            {
                if (encoded != null)
                    encoded.dispose();
            }
            memory.seek(0,0);
            return memory;
        }
        else
        {
            return stream;
        }
    }

    /**
     * Writes the line as UTF-8 followed by the platform newline.
     */
    private static void writeLine(Stream ms, String line)
    {
        byte[] lineToWrite = TextEncoding.getUtf8().getBytes(StringHelper.concat(new String[]{line, NewLineProvider.getNewLine()}));
        ms.write(lineToWrite, 0, lineToWrite.length);
    }

    /**
     * Lines are read until the first one that is not 7-bit text; lines before the first line
     * matching a fixed pattern go to a leading buffer, and each matching line opens either a uu
     * buffer or a second buffer, chosen by the text after a fixed marker.
     */
    static Dictionary<String, Stream> splitParts(Stream stream)
    {
        char[] trimChars = {};
        List<Stream> uuParts = new List<Stream>();
        MemoryStream currItem = null;
        List<Stream> bhPartList = new List<Stream>();
        Stream bhParts = new MemoryStream();
        List<Stream> ybPartList = new List<Stream>();
        MemoryStream currItem2 = null;
        String prevLine = StringHelper.EMPTY;
        StreamReader reader = new StreamReader(stream);

        while (!reader.getEndOfStream())
        {
            String line = reader.readLine();
            if (!MimeEntity.isSevenBitText(line, true))//binary content
                break;

            if (line == null)
                continue;

            if (RegexMatcher.isMatch(line, ByteStringDecoder.decode(new byte[]{}), 66))
            {
                if (bhParts != null && bhParts.getLength() > 0)
                    bhPartList.addItem(bhParts);
                // bhParts is never reopened once nulled here, so at most one leading buffer is
                // collected, and only when it holds bytes.
                bhParts = null;
                if (StringHelper.startsWith(StringHelper.substring(line, ByteStringDecoder.decode(new byte[]{}).length()), ByteStringDecoder.decode(new byte[]{})))
                {
                    currItem = null;
                    currItem2 = new MemoryStream();
                }
                else
                {
                    currItem2 = null;
                    currItem = new MemoryStream();
                }
            }
            if (bhParts != null)
                writeLine(bhParts, line);
            else if (currItem != null)
                writeLine(currItem, line);
            else if (currItem2 != null)
                writeLine(currItem2, line);

            // A line starting with a fixed keyword right after a line holding only a backtick
            // closes the open block; lines after that and before the next marker line are not
            // kept.
            if (StringHelper.hasPrefix(StringHelper.trim(line, trimChars), ByteStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) && StringHelper.equals(StringHelper.trim(prevLine, trimChars), "`"))
            {
                if (currItem != null)
                {
                    uuParts.addItem(currItem);
                    currItem = null;
                }
                if (currItem2 != null)
                {
                    ybPartList.addItem(currItem2);
                    currItem2 = null;
                }
            }
            prevLine = line;
        }

        // The result stays empty unless at least one block was closed; then it holds the leading
        // text under a fixed key, the first second-kind block decoded under another fixed key, and
        // every uu block decoded.
        Dictionary<String, Stream> data = new Dictionary<String, Stream>();
        if (uuParts.size() > 0 || ybPartList.size() > 0)
        {
            if (bhPartList.size() > 0)
            {
                bhPartList.get_Item(0).seek(0, 0);
                data.addItem(ByteStringDecoder.decode(new byte[]{}), bhPartList.get_Item(0));
            }

            if (ybPartList.size() > 0)
            {
                ybPartList.get_Item(0).seek(0, 0);
                UuDecoder dec = new UuDecoder();
                MemoryStream ms2 = new MemoryStream();
                dec.decode(ybPartList.get_Item(0), ms2);
                ybPartList.get_Item(0).close();
                ms2.seek(0, 0);
                data.addItem(ByteStringDecoder.decode(new byte[]{}), ms2);
            }
            //many uudecoded attaches can be in the same part
            for (Stream nextPart : uuParts)
            {
                nextPart.seek(0, 0);
                UuDecoder decoder2 = new UuDecoder();
                MemoryStream ms = new MemoryStream();
                decoder2.decode(nextPart, ms);
                nextPart.dispose();
                ms.seek(0, 0);
                // Each uu block is keyed by the decoder's trailer text, with a counter on clashes:
                // two blocks both trailing a.txt become a.txt and a.txt(1).
                String fileName = decoder2.getTrailerText();
                int uniqueNumber = 0;
                while (data.containsKey(fileName))
                {
                    uniqueNumber++;
                    fileName = StringHelper.concat(new String[]{decoder2.getTrailerText(), "(", IntHolder.toString(uniqueNumber), ")"});
                }
                data.addItem(fileName, ms);
            }
        }

        return data;
    }

    /**
     * Returns null for a null stream, when header 7 is present, or when splitParts finds nothing.
     */
    static List<MimeEntity> readParts(Stream stream, HeaderCollection headers)
    {
        if (stream == null)
        {
            return null;
        }
        String enc = null;
        if (headers != null)
        {
            enc = headers.get_Item(KnownHeaderNames.get(7));
        }
        if (enc != null)
        {
            return null;
        }

        Dictionary<String, Stream> parts = splitParts(stream);
        if (parts.size() == 0)
            return null;

        Stream textPlain = null;
        Stream textHTML = null;
        List<MimeEntity> mpps = new List<MimeEntity>();
        // Entries under the two fixed text keys are held back; each other entry becomes a single
        // part built by setContentData from its stream and its key.
        for (KeyValuePair<String, Stream> kvp : parts)
        {
            if (StringHelper.equals(kvp.getKey(), ByteStringDecoder.decode(new byte[]{})))
            {
                textPlain = kvp.getValue();
            }
            else if (StringHelper.equals(kvp.getKey(), ByteStringDecoder.decode(new byte[]{})))
            {
                textHTML = kvp.getValue();
            }
            else
            {
                MimeSinglePart curPart = new MimeSinglePart();
                curPart.setContentData(kvp.getValue(), kvp.getKey(), ByteStringDecoder.decode(new byte[]{}));
                mpps.addItem(curPart);
            }

        }

        // The text parts come last, plain before HTML; plain gets one fixed name argument when
        // non-empty HTML exists and an empty one otherwise.
        if (textPlain != null && textPlain.getLength() > 0)
        {
            MimeSinglePart curPart = new MimeSinglePart();
            if (textHTML != null && textHTML.getLength() > 0)
                curPart.setContentData(textPlain, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            else
                curPart.setContentData(textPlain, "", ByteStringDecoder.decode(new byte[]{}));
            mpps.addItem(curPart);
        }
        if (textHTML != null && textHTML.getLength() > 0)
        {
            MimeSinglePart curPart = new MimeSinglePart();
            curPart.setContentData(textHTML, "", ByteStringDecoder.decode(new byte[]{}));
            mpps.addItem(curPart);
        }

        return mpps;
    }

    /**
     * The trimmed, lower-cased value is looked up in encodingMap: positions 0 to 5 give ids 1, 4,
     * 6, 3, 0 and 2, positions 6 to 8 all give 5, so position 1 yields 4; null or unlisted values
     * give -1.
     */
    private static int encodingIdOf(String contentEncoding)
    {
        if (contentEncoding == null)
            return -1;

        switch (encodingMap.indexOf(StringHelper.trim(StringHelper.toLowerCase(contentEncoding))))
        {
            case 0: return 1;
            case 1: return 4;
            case 2: return 6;
            case 3: return 3;
            case 4: return 0;
            case 5: return 2;
            case 6:
            case 7:
            case 8: return 5;
            default: return -1;
        }
    }
    /**
     * Nine names whose order matters, since encodingIdOf switches on the position found.
     */
    private static final MediaTypeTable encodingMap = new MediaTypeTable(
        ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
