/*
 * Parses a WMF metafile from an InputStream in two phases: load stores the stream and reads the
 * leading headers, and each later readRecord call returns one decoded record. Header reading peeks
 * four bytes at a time and hands unparsed bytes forward through readBytes, so optional placeable
 * and clipboard headers can be recognised and the peeked bytes reused as the start of the main
 * header. The main header fixes remainingBytes, a byte budget that readRecord reduces for each
 * record header and body it consumes. readRecord maps each record's function number to a record
 * class and lets that class parse the body. load must run before readRecord yields records, and
 * readRecord is synchronized.
 */
package com.belvovio.parser.internal.wmf.reader;

import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.bitmaps.BitBltRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.bitmaps.DibBitBltRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.bitmaps.DibStretchBltRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.bitmaps.StretchBltRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.bitmaps.StretchDibRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.ArcRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.ChordRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.EllipseRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.drawing.ExtTextOutRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.drawing.FillRegionRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.FrameRegionRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.drawing.LineToRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.NoOpRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.drawing.PaintRegionRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.drawing.PatBltRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.PieRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.PolyPolygonRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.PolygonRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.drawing.PolylineRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.RectangleRecord2;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.RoundRectRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.TextRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.escapes.EscapeRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.records.shortvalue.ShortValueRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.headers.EmptyRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfClipboard16Header;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfClipboard32Header;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfClipboardHeader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfHeader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfPlaceableHeader;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.io.ByteReader;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.CreateBrushIndirectRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.CreateFontIndirectRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.CreatePaletteRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.CreatePatternBrushRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.CreatePenIndirectRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.CreateRegionRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.DeleteObjectRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.DibCreatePatternBrushRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.objects.SelectClipRegionRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.SelectObjectRecord;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.ExcludeClipRectRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.IntersectClipRectRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.MoveToRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.OffsetClipRgnRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.OffsetViewportOrgRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.OffsetWindowOrgRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.RealizePaletteRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.RestoreDcRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.SaveDcRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.ScaleViewportExtRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.ScaleWindowExtRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetBkColorRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetBkModeRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetMapModeRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetPolyFillModeRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetRop2Record;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetStretchBltModeRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetTextAlignRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetTextCharExtraRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetTextColorRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetViewportExtRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetViewportOrgRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetWindowExtRecord;
import com.belvovio.parser.internal.imaging.fileformats.metafile.wmf.state.SetWindowOrgRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Reader for Wmf files.
 */
public final class WmfReader {
    /**
     * Source of all bytes; set by load and read forward only, first by header parsing and then by
     * record parsing.
     */
    private InputStream stream;
    /**
     * Records fully parsed since the last load; it names the failing record in error messages, so
     * a failure on the first record reports number 0.
     */
    private int recordCount;
    /**
     * Records handed out ahead of the stream; readRecord removes them from index 0, so they come
     * out in insertion order.
     */
    private ArrayList pendingRecords = new ArrayList();

    /**
     * Reused for every record header: four bytes of record size in words, then two bytes of
     * function number.
     */
    private byte[] recordHeaderBuffer = new byte[6];
    byte[] buffer = null;
    /**
     * Bytes of record data still expected after the main header; readRecord returns null once
     * fewer than six remain.
     */
    long remainingBytes = 0;

    /**
     * Stays null when no placeable header is found or when the one found has zero width or height.
     */
    WmfPlaceableHeader placeableHeader;
    /**
     * Last clipboard header parsed; a later one in the same header scan replaces an earlier one.
     */
    WmfClipboardHeader recordPreamble;
    WmfHeader metaHeader;


    /**
     * Initializes a new instance of the {@link WmfReader} class.
     */
    public WmfReader() {
        // With no stream loaded remainingBytes is 0, so readRecord returns null until load is
        // called.
        this.stream = null;
    }

    /**
     * Switches the reader to show the Stream passed in.
     *
     * @param stream the stream to read the metafile from
     * @throws ImageCodecException if an I/O error occurs while reading the headers
     */
    public void load(InputStream stream) throws ImageCodecException {
        // Rejects null before any field changes, so a failed call leaves the previous stream and
        // headers in place.
        if (stream == null) {
            throw new InvalidParameterException("Stream cannot be null.");
        }

        this.stream = stream;
        // Resets the counter so error messages number the new stream's records from zero.
        this.recordCount = 0;
        // Must finish before records are read, since it leaves the stream just past the bytes
        // handed to the main header.
        readHeaderRecords();
    }

    /// <summary>
    /// Read all that is needed from the stream
    /// to parse the header part of the file:
    /// - Placeable header
    /// - Header
    /// </summary>
    private void readHeaderRecords() throws ImageCodecException {
        // Wraps the whole scan; readBytes throws IOException, which the inner catch does not
        // handle, so stream failures reach the outer catch and become ImageCodecException.
        try {
            // buffer holds bytes already taken from the stream and bufferPosition the first one
            // not yet parsed; starting empty makes the first readBytes call read four fresh bytes.
            byte[] buffer = new byte[0];
            int bufferPosition = 0;
            try {
                while (true) {
                    // Peeks the next four bytes, preceded by any unparsed bytes left from the
                    // previous header; readBytes returns only unparsed bytes, so the position
                    // restarts at 0.
                    buffer = readBytes(buffer, bufferPosition, 4);
                    bufferPosition = 0;
                    short firstWord = ByteReader.readShort(buffer, 0);
                    short secondWord = ByteReader.readShort(buffer, 2);

                    // placeable header key
                    if (firstWord == -12841
                            && secondWord == -25914) {
                        // Extends the four peeked bytes to 22 by reading 18 more, so the placeable
                        // header parses from its first byte.
                        buffer = readBytes(buffer, bufferPosition, 22);
                        bufferPosition = 0;
                        WmfPlaceableHeader header = new WmfPlaceableHeader();
                        // parse returns the bytes it consumed; the next loop pass carries any
                        // unconsumed tail forward, or skips the stream ahead if more than 22 were
                        // consumed.
                        bufferPosition += header.parse(buffer, bufferPosition);
                        // a placeable header with empty bounds is ignored
                        if (header.bounds.getWidth() != 0
                                && header.bounds.getHeight() != 0) {
                            this.placeableHeader = header;
                        }
                    } else if (firstWord > 0 && firstWord <= 8
                            && !((firstWord == 1 || firstWord == 2) && secondWord == 9)) {

                        //clipboard header
                        WmfClipboardHeader clipboardHeader;
                        // A zero second word selects the 16-byte WmfClipboard32Header layout, any
                        // other value the 8-byte WmfClipboard16Header; both sizes include the four
                        // peeked bytes.
                        if (secondWord == 0) {
                            buffer = readBytes(buffer, bufferPosition, 16);
                            clipboardHeader = new WmfClipboard32Header();
                        } else {
                            buffer = readBytes(buffer, bufferPosition, 8);
                            clipboardHeader = new WmfClipboard16Header();
                        }

                        // Parsing restarts at the peeked bytes, which form the start of the
                        // clipboard header.
                        bufferPosition = 0;
                        bufferPosition += clipboardHeader.parse(buffer, bufferPosition);
                        recordPreamble = clipboardHeader;
                    } else {
                        //just need to read header in this case
                        break;
                    }
                }
            } catch (ImageCodecException e1) {
                // a failing optional header ends the search; the main header is read next
            }


            // When the loop breaks, buffer still holds the four peeked bytes at position 0, so
            // readBytes reads only 14 more to make the 18 bytes the main header parses.
            WmfHeader header = new WmfHeader();
            bufferPosition += header.parse(readBytes(buffer, bufferPosition,
                    18), 0);
            this.metaHeader = header;

            // Example: getFileSize 100 and getWordSize 9 leave (100 - 9) * 2 = 182 bytes for
            // records.
            this.remainingBytes = this.metaHeader.getFileSize()
                    - this.metaHeader.getWordSize();
            this.remainingBytes *= 2; //words
        } catch (IOException e) {
            throw new ImageCodecException("IOException occured during metafile reading", e);
        }
    }

    /**
     * Returns a new array starting with the unparsed tail of buffer from bufferOffset, topped up
     * from the stream to at least neededBytes; the input array is not modified, so callers must
     * use the result.
     */
    private byte[] readBytes(byte[] buffer, int bufferOffset, int neededBytes) throws IOException {
        // Too few bytes: the result is exactly neededBytes long, e.g. 4 bytes at offset 0 with 22
        // needed copies 4 and reads 18.
        if (buffer.length - bufferOffset < neededBytes) {
            byte[] newBuffer = new byte[neededBytes];
            int delta = buffer.length - bufferOffset;
            // A negative delta means the parser consumed past the end of buffer; the overshoot is
            // skipped on the stream, and the copy loop then copies nothing.
            if (delta < 0) {
                //we need to reposition stream
                stream.skip(-delta);
            }

            //copy remaining bytes
            int target = 0;
            while (bufferOffset < buffer.length) {
                newBuffer[target++] = buffer[bufferOffset++];
            }

            readFully(newBuffer, target, neededBytes - target);
            buffer = newBuffer;
            return buffer;
        }
        // Here the tail already holds neededBytes or more, so the whole tail is returned and
        // readFully below asks for zero or fewer bytes and reads nothing; e.g. a 22-byte buffer at
        // offset 10 with 4 needed gives 12 bytes.
        byte[] newBuffer = new byte[buffer.length - bufferOffset];

        int target = 0;
        while (bufferOffset < buffer.length) {
            newBuffer[target++] = buffer[bufferOffset++];
        }

        readFully(newBuffer, target, neededBytes - target);
        buffer = newBuffer;

        return buffer;
    }

    /**
     * Reads exactly size bytes of a record body; bodies up to 64 KiB get one exactly sized array,
     * larger ones are gathered in 64 KiB chunks, so a declared size far beyond the real data fails
     * with readFully's end-of-file error before the whole size is allocated.
     */
    private byte[] readRecordBody(int size) throws IOException {
        int chunkSize = 65536;
        if (size <= chunkSize) {
            byte[] body = new byte[size];
            readFully(body, 0, size);
            return body;
        }
        // grow the body only as far as the stream actually delivers data
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int left = size;
        // Example: size 150000 reads chunks of 65536, 65536 and 18928.
        while (left > 0) {
            int n = Math.min(left, chunk.length);
            readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            left -= n;
        }
        return out.toByteArray();
    }

    /**
     * Fills buffer from position with exactly count bytes, looping because one stream read may
     * return fewer; a zero or negative count reads nothing, and reaching end of stream early
     * throws IOException.
     */
    private void readFully(byte[] buffer, int position, int count) throws IOException {
        int endPosition = position + count;
        if (count > 0) {
            int read;
            for (; position < endPosition; position += read) {
                read = stream.read(buffer, position, endPosition - position);
                if (read < 0) {
                    throw new IOException("Unexpected end of file.");
                }
            }
        }
    }

    /**
     * Reads next record from the current offset within the stream.
     *
     * @return the next {@link Record}, or null when no more records are available
     * @throws ImageCodecException if the record cannot be read
     */
    public synchronized Record readRecord() throws ImageCodecException {

        // Queued records bypass the byte budget and the stream, and do not advance recordCount.
        if (!this.pendingRecords.isEmpty()) {
            // return a queued record first
            Record record = (Record) this.pendingRecords.get(0);
            this.pendingRecords.remove(0);
            return record;
        }


        Record ret = null;
        // Before load remainingBytes is 0, so this path returns null.
        if (this.remainingBytes <= 3) {
            return ret;
        }

        try {
            // Fewer than six bytes cannot hold a record header, so null signals the end of
            // records.
            if (this.remainingBytes < 6) {
                //we don't have enough bytes to read even a record header
                return ret;
            }

            //-- start read record header
            int count = 0;
            int x;
            // Reads until the six-byte header is full or the stream ends: once count reaches 6 the
            // read asks for zero bytes and returns 0, and at end of stream it returns -1; either
            // stops the loop.
            do {
                x = this.stream.read(this.recordHeaderBuffer, count,
                        this.recordHeaderBuffer.length - count);
                if (x > 0) {
                    count += x;
                }
            } while (x > 0);
            // All six bytes are charged against the budget whatever count the loop reached.
            this.remainingBytes -= 6;

            //if there's no data in the record, then handle it like an EOF
            if (count < 4) {
                return ret;
            }

            // Four or five bytes form a truncated header and are reported as an error rather than
            // as the end.
            if (count != 6) {
                throw new ImageCodecException("Unexpected end of file.");
            }

            //process the record header
            //Size of the record, in words. This is equal to the size of the array
            //of Parameters plus the size of the Function field plus the size of this field.
            int recordSize = ByteReader.readInt(this.recordHeaderBuffer, 0);
            if (recordSize == 0) {
                //a zero record size marks the end of the file
                return ret;
            }

            short recordFunction = ByteReader.readShort(this.recordHeaderBuffer, 4);
            // The size includes the six header bytes, so 3 words give an empty body and 5 words
            // give 4 body bytes; sizes of 1 or 2 words, or negative ones, make this negative and
            // reach the File broken error.
            int recordBodySize = 2 * recordSize - 6;
            if (recordBodySize >= 0) {

                byte[] recordBody = readRecordBody(recordBodySize);
                // Reduced only after the body has been read in full; the body length is not
                // checked against the remaining budget.
                this.remainingBytes -= recordBodySize;

                // record function numbers of the WMF format
                switch (recordFunction) {
                    case 0:
                        ret = new EmptyRecord();
                        break;
                    case 30:
                        ret = new SaveDcRecord();
                        break;
                    case 53:
                        ret = new RealizePaletteRecord();
                        break;
                    case 247:
                        ret = new CreatePaletteRecord();
                        break;
                    case 258:
                        ret = new SetBkModeRecord();
                        break;
                    case 259:
                        ret = new SetMapModeRecord();
                        break;
                    case 260:
                        ret = new SetRop2Record();
                        break;
                    case 262:
                        ret = new SetPolyFillModeRecord();
                        break;
                    case 263:
                        ret = new SetStretchBltModeRecord();
                        break;
                    case 264:
                        ret = new SetTextCharExtraRecord();
                        break;
                    case 295:
                        ret = new RestoreDcRecord();
                        break;
                    case 298:
                        ret = new NoOpRecord();
                        break;
                    case 299:
                        ret = new PaintRegionRecord();
                        break;
                    case 300:
                        ret = new SelectClipRegionRecord();
                        break;
                    case 301:
                        ret = new SelectObjectRecord();
                        break;
                    case 302:
                        ret = new SetTextAlignRecord();
                        break;
                    case 322:
                        ret = new DibCreatePatternBrushRecord();
                        break;
                    case 496:
                        ret = new DeleteObjectRecord();
                        break;
                    case 505:
                        ret = new CreatePatternBrushRecord();
                        break;
                    case 513:
                        ret = new SetBkColorRecord();
                        break;
                    case 521:
                        ret = new SetTextColorRecord();
                        break;
                    case 523:
                        ret = new SetWindowOrgRecord();
                        break;
                    case 524:
                        ret = new SetWindowExtRecord();
                        break;
                    case 525:
                        ret = new SetViewportOrgRecord();
                        break;
                    case 526:
                        ret = new SetViewportExtRecord();
                        break;
                    case 527:
                        ret = new OffsetWindowOrgRecord();
                        break;
                    case 529:
                        ret = new OffsetViewportOrgRecord();
                        break;
                    case 531:
                        ret = new LineToRecord();
                        break;
                    case 532:
                        ret = new MoveToRecord();
                        break;
                    case 544:
                        ret = new OffsetClipRgnRecord();
                        break;
                    case 552:
                        ret = new FillRegionRecord();
                        break;
                    case 762:
                        ret = new CreatePenIndirectRecord();
                        break;
                    case 763:
                        ret = new CreateFontIndirectRecord();
                        break;
                    case 764:
                        ret = new CreateBrushIndirectRecord();
                        break;
                    case 804:
                        ret = new PolygonRecord();
                        break;
                    case 805:
                        ret = new PolylineRecord();
                        break;
                    case 1040:
                        ret = new ScaleWindowExtRecord();
                        break;
                    case 1042:
                        ret = new ScaleViewportExtRecord();
                        break;
                    case 1045:
                        ret = new ExcludeClipRectRecord();
                        break;
                    case 1046:
                        ret = new IntersectClipRectRecord();
                        break;
                    case 1048:
                        ret = new EllipseRecord();
                        break;
                    case 1051:
                        ret = new RectangleRecord2();
                        break;
                    case 1065:
                        ret = new FrameRegionRecord();
                        break;
                    case 1313:
                        ret = new TextRecord();
                        break;
                    case 1336:
                        ret = new PolyPolygonRecord();
                        break;
                    case 1564:
                        ret = new RoundRectRecord();
                        break;
                    case 1565:
                        ret = new PatBltRecord();
                        break;
                    case 1574:
                        ret = new EscapeRecord();
                        break;
                    case 1791:
                        ret = new CreateRegionRecord();
                        break;
                    case 2071:
                        ret = new ArcRecord();
                        break;
                    case 2074:
                        ret = new PieRecord();
                        break;
                    case 2096:
                        ret = new ChordRecord();
                        break;
                    case 2338:
                        ret = new BitBltRecord();
                        break;
                    case 2368:
                        ret = new DibBitBltRecord();
                        break;
                    case 2610:
                        ret = new ExtTextOutRecord();
                        break;
                    case 2851:
                        ret = new StretchBltRecord();
                        break;
                    case 2881:
                        ret = new DibStretchBltRecord();
                        break;
                    case 3907:
                        ret = new StretchDibRecord();
                        break;
                    // Function numbers not listed become a ShortValueRecord built from the number,
                    // so their bodies are still consumed and the stream stays aligned on the next
                    // record header.
                    default:
                        ret = new ShortValueRecord(recordFunction);
                        break;
                }

                // The record parses only its own body, from offset 0 over the whole array; an
                // index error from a body shorter than the record expects is caught and wrapped
                // below.
                ret.read(recordBody, 0, recordBody.length);
                // Counted only after a successful parse, so error messages give the zero-based
                // index of the failing record.
                this.recordCount++;
            } else {
                // Thrown inside the try, so it is rewrapped below with the record number like any
                // other failure.
                throw new ImageCodecException("File broken.");
            }
        } catch (IOException e) {
            // IOException, ImageCodecException and IndexOutOfBoundsException all get the same
            // message with the original kept as cause.
            throw new ImageCodecException("Error reading Wmf record number " + this.recordCount, e);
        } catch (ImageCodecException e) {
            throw new ImageCodecException("Error reading Wmf record number " + this.recordCount, e);
        } catch (IndexOutOfBoundsException e) {
            throw new ImageCodecException("Error reading Wmf record number " + this.recordCount, e);
        }

        return ret;
    }


    /**
     * Null before load, when no placeable header was found, or when the one found had zero width
     * or height.
     */
    public WmfPlaceableHeader getPlaceableHeader() {
        return placeableHeader;
    }

    /**
     * Null before load; otherwise the main header read by the last load.
     */
    public WmfHeader getMetaHeader() {
        return metaHeader;
    }
}
