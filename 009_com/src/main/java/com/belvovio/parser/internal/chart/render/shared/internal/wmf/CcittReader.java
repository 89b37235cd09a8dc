/*
 * Reads a Wmf metafile from an InputStream as a sequence of record objects. open stores the stream
 * and scans the leading headers, peeking four bytes at a time. It accepts any number of placeable
 * and chunk headers, then parses one fixed pixel size header, whose file and header sizes set how
 * many record bytes remain. nextRecord then reads a 6-byte record header and the body it
 * announces, builds a record object chosen by the function code, and counts down the remaining
 * bytes until too few are left for another header. open must be called before any records are
 * read.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.bitmap.BitBltRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.bitmap.DibBitBltRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.bitmap.DibStretchBltRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.bitmap.StretchBltRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.bitmap.StretchDibRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.conversion.ByteConverter;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.ArcRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.ChordRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.DiagramProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.EllipseRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.ExtTextOutRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.FillRegionRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.FrameRegionRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.InvertRegionRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.LicenseProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.PaintRegionRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.PatBltRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.PieRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolyPolygonRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolygonRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolylineRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.RectangleRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.TextOutRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.escape.EscapeRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.chart.render.shared.internal.fallback.UnsupportedRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.header.BackgroundColorChunk;
import com.belvovio.parser.internal.chart.render.shared.internal.header.EofRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.header.Group;
import com.belvovio.parser.internal.chart.render.shared.internal.header.EndChunk;
import com.belvovio.parser.internal.chart.render.shared.internal.header.PixelSizeChunk;
import com.belvovio.parser.internal.chart.render.shared.internal.header.ImageHeaderChunk;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.CellsProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.CreateBrushIndirectRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.CreateFontIndirectRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.CreatePenIndirectRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.CreateRegionRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.PaletteChunk;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.ImagesProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.RawChunk;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.SelectClipRegionRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.SelectObjectRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.records.MetafileRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.BarcodeProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.state.BaseProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.state.EmailsProduct;
import com.belvovio.parser.internal.chart.render.shared.internal.state.ExcludeClipRectRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.IntersectClipRectRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.LengthResolver;
import com.belvovio.parser.internal.chart.render.shared.internal.state.OffsetClipRgnRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.OffsetWindowOrgRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.RealizePaletteRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SaveDcRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.ScaleWindowExtRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetBkColorRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetPolyFillModeRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetStretchBltModeRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetTextAlignRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetTextCharExtraRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetViewportExtRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetViewportOrgRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetWindowExtRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.SetWindowOrgRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.state.StringArray;
import com.belvovio.parser.internal.chart.render.shared.internal.state.TiffEmptyFrame;
import com.belvovio.parser.internal.chart.render.shared.internal.state.TiffFrameBase;
import com.belvovio.parser.internal.chart.render.shared.internal.state.TiffRgbFrame;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Class for getting records from Wmf metafiles.
 */
public final class CcittReader {

    private InputStream stream; // Stream that contains metafile.
    /**
     * Zero-based count of records built from the stream so far. It is used in error messages and
     * advances only after a record has loaded.
     */
    private int recordIndex;

    /**
     * Records waiting to be handed out; nextRecord returns these oldest first, before it reads the
     * stream.
     */
    private ArrayList pending;

    /**
     * Reused buffer for each record header: a 32-bit length in 16-bit words at offset 0 and a
     * 16-bit function code at offset 4.
     */
    private byte[] header;
    byte[] extra = null;
    /**
     * Bytes of record data still expected. It is set from the pixel size header and reduced by
     * every record header and body read; nextRecord stops once it falls below six.
     */
    long remaining = 0;

    /**
     * Last placeable header found with nonzero width and height, or null.
     */
    Group placeableHeader;
    /**
     * Last chunk header parsed during the header scan, or null.
     */
    EndChunk headerChunk;
    /**
     * Fixed header parsed after the scan; its file and header sizes set remaining.
     */
    PixelSizeChunk pixelSize;

    /**
     * Initializes a new instance of the reader.
     */
    public CcittReader() {
        // Before open, stream is null and remaining is 0, so nextRecord returns null without
        // touching the stream unless records are queued.
        this.pending = new ArrayList<Object>();
        this.header = new byte[6];
        this.stream = null;
    }

    /**
     * Opens the metafile contained in the specified stream and reads its headers.
     * @param stream Stream that contains metafile.
     * @exception MetafileException Metafile cannot be read from the stream.
     */
    public void open(InputStream stream) throws MetafileException {
        // A null stream is rejected with an unchecked exception rather than a MetafileException.
        if (stream == null)
            throw new InvalidParameterException("Stream cannot be null.");

        this.stream = stream;
        // Record numbering restarts at zero for each stream opened.
        this.recordIndex = 0;
        // The headers are consumed here so that nextRecord starts reading after them.
        this.readHeaders();
    }

    /**
     * Reads headers of metafile.
     * @exception MetafileException Metafile cannot be read from the stream.
     */
    private void readHeaders() throws MetafileException {
        byte[] buffer = null;
        int bufferIndex = 0;
        // Compared with the first two 16-bit values of each peeked block to recognize a placeable
        // header.
        short placeableKeyLow = (short) 0xCDD7;
        short placeableKeyHigh = (short) 0x9AC6;
        try {
            // A MetafileException from any header parse ends the scan but not the whole read.
            // bufferIndex is still 0 at that point, so the pixel size header is parsed from the
            // bytes of the header that failed.
            try {
                // Starting from an empty buffer makes the first ensureBytes read four fresh bytes
                // from the stream.
                buffer = new byte[0];
                for (; ; ) {
                    // Peeks the next four bytes. bufferIndex is reset to 0, not advanced, so these
                    // bytes stay at the front of the buffer and become part of whichever header is
                    // parsed next, including the pixel size header after the loop ends.
                    buffer = this.ensureBytes(buffer, bufferIndex, 4);
                    bufferIndex = 0;
                    short id = ByteConverter.toInt16(buffer, 0);
                    short size = ByteConverter.toInt16(buffer, 2);
                    // placeable metafile header
                    if (id == placeableKeyLow && size == placeableKeyHigh) {
                        // Extends the buffer to 22 bytes: the four peeked bytes plus 18 read from
                        // the stream. parse returns how many bytes it used, and that count becomes
                        // the index for the next peek. Unused bytes are carried over, and bytes
                        // consumed past the buffer's end are skipped in the stream.
                        buffer = this.ensureBytes(buffer, bufferIndex, 22);
                        bufferIndex = 0;
                        Group p = new Group();
                        bufferIndex += p.parse(buffer, bufferIndex);
                        // a placeable header with an empty size is ignored
                        if (p.bounds.getWidth() != 0 && p.bounds.getHeight() != 0)
                            this.placeableHeader = p;

                        // Keeps scanning, so several placeable headers may follow each other and
                        // the last nonempty one wins.
                        continue;
                    }
                    // metafile header
                    if ((id < 0x0000 || id > 0x0002 || size != 0x0009) &&
                            (id > 0x0000 && id <= 0x0008)) {
                        // Reached when id is 3 to 8 with any size, or when id is 1 or 2 with a
                        // size other than 9. A size of 0 selects the 16-byte BackgroundColorChunk;
                        // any other size selects the 8-byte ImageHeaderChunk.
                        EndChunk header;
                        if (size == 0) {
                            buffer = this.ensureBytes(buffer, bufferIndex, 16);
                            header = new BackgroundColorChunk();
                        } else {
                            buffer = this.ensureBytes(buffer, bufferIndex, 8);
                            header = new ImageHeaderChunk();
                        }
                        // Reset to 0 because ensureBytes returned a buffer that starts at the
                        // header's first byte.
                        bufferIndex = 0;
                        bufferIndex += header.parse(buffer, bufferIndex);

                        // A later chunk header replaces an earlier one.
                        this.headerChunk = (EndChunk) header;
                        // look for further headers
                        continue;
                    }

                    // Any other id and size pair ends the scan, for example id 1 with size 9. The
                    // peeked bytes stay in the buffer for the pixel size header.
                    break;
                }
            } catch (MetafileException e) {
                // stop reading headers at a malformed one
            }

            // header that holds the metafile size
            PixelSizeChunk pxHeader = new PixelSizeChunk();
            // Reuses any bytes left over from the scan, including the last four peeked, and reads
            // the rest of the 18 bytes from the stream.
            buffer = this.ensureBytes(buffer, bufferIndex, 18);
            bufferIndex = 0;
            bufferIndex += pxHeader.parse(buffer, bufferIndex);

            this.pixelSize = (PixelSizeChunk) pxHeader;
            // Both sizes are treated as counts of 16-bit words, so the difference is doubled into
            // bytes, the unit nextRecord subtracts. For example, a file size of 100 and a header
            // size of 9 leave 182 bytes for records.
            this.remaining = this.pixelSize.getFileSize() - this.pixelSize.getHeaderSize();
            this.remaining *= 2;
        } catch (IOException e) {
            // Stream failures are rethrown as MetafileException, including a stream that ends
            // before a header is complete.
            throw new MetafileException("IOException occured during metafile reading", e);
        }
    }

    /**
     * Returns a new buffer that starts with the unread bytes of the specified buffer
     * and is filled up from the stream to the specified number of bytes.
     * @param buffer Buffer with bytes already read.
     * @param bufferIndex Index of current byte in buffer.
     * @param bytes Number of bytes to be available in the returned buffer.
     * @return Buffer whose first byte is the current byte.
     */
    private byte[] ensureBytes(byte[] buffer, int bufferIndex, int bytes) throws IOException {
        byte[] newBuffer;

        // With too few unread bytes, a buffer of exactly the requested size is allocated.
        // available is negative when a parse consumed more than the buffer held, and that many
        // bytes are passed to skip so reading resumes past them.
        if (buffer.length - bufferIndex < bytes) {
            newBuffer = new byte[bytes];
            int available = buffer.length - bufferIndex;
            if (available < 0)
                this.stream.skip(-available);
        } else {
            // With enough unread bytes, the result is just the unread tail, which may be longer
            // than requested.
            newBuffer = new byte[buffer.length - bufferIndex];
        }
        int bufIndex = 0;
        // Copies the unread bytes to the front of the new buffer; this does nothing when
        // bufferIndex is at or past the end. For example, a 4-byte buffer at index 0 asked for 22
        // bytes gives 4 copied bytes, and 18 more are read.
        while (bufferIndex < buffer.length) {
            newBuffer[bufIndex++] = buffer[bufferIndex++];
        }
        // When the tail already covers the request, bytes - bufIndex is zero or negative and
        // nothing is read.
        this.readFully(newBuffer, bufIndex, bytes - bufIndex);
        return newBuffer;
    }

    // Reads exactly count bytes from the stream into buffer at offset.
    private void readFully(byte[] buffer, int offset, int count) throws IOException {
        // count becomes the end offset. The loop repeats because one read may return fewer bytes
        // than asked, and a zero or negative count reads nothing.
        count += offset;
        while (offset < count) {
            int curr_count = stream.read(buffer, offset, count - offset);
            if (curr_count < 0)
                throw new IOException("Unexpected end of file.");
            offset += curr_count;
        }
    }

    /**
     * Returns the next record from metafile, if any.
     * @return Next record found.
     * @exception MetafileException Metafile cannot be read or is broken.
     */
    public synchronized MetafileRecord nextRecord() throws MetafileException {
        // Queued records are returned first and do not advance recordIndex.
        if (!this.pending.isEmpty()) {
            MetafileRecord record = (MetafileRecord) this.pending.get(0);
            this.pending.remove(0);
            return record;
        }

        MetafileRecord record = null;
        // Returns null once too little remains for a record header; together with the next check,
        // anything under six bytes ends the records.
        if (this.remaining <= 3)
            return null;

        try {
            if (this.remaining < 6)
                return null;

            int totalRead = 0;
            // Fills the 6-byte header and allows short reads. When totalRead reaches 6, the
            // requested length is 0, read returns 0 and the loop ends. A negative return at end of
            // stream ends the loop early.
            while (true) {
                int read = this.stream.read(this.header, totalRead, this.header.length - totalRead);
                if (read > 0)
                    totalRead += read;
                else
                    break;
            }
            // Charged even when fewer bytes arrived, because the result is then null or an
            // exception.
            this.remaining -= 6;
            // Fewer than 4 bytes is taken as a clean end; 4 or 5 bytes is a truncated header and
            // raises an error.
            if (totalRead < 4)
                return null;
            if (totalRead != 6)
                throw new MetafileException("Unexpected end of file.");

            int length = ByteConverter.toInt32(this.header, 0);
            // A zero length also marks the end and returns null.
            if (0 == length)
                return null;

            short function = ByteConverter.toInt16(this.header, 4);
            // length counts 16-bit words including the 6 header bytes, and computing in long
            // avoids int overflow. For example, length 5 gives 10 bytes and a 4-byte body, while
            // length 1 or 2 gives a negative body and is rejected.
            long bodyLength = (long) length * 2 - 6;
            // The body must also fit in the remaining bytes and in the size of an int-indexed
            // array.
            if (bodyLength < 0 || bodyLength > this.remaining || bodyLength > Integer.MAX_VALUE)
                throw new MetafileException("File broken.");

            // The whole body is read before the record type is chosen, so the stream stays on the
            // next record boundary even for unsupported codes.
            byte[] buffer = new byte[(int) bodyLength];
            this.readFully(buffer, 0, buffer.length);
            this.remaining -= buffer.length;

            // Wmf record function codes
            switch (function) {
                case 0:
                    // An end-of-file record is returned like any other record and does not itself
                    // change remaining, so later calls keep reading while bytes remain.
                    record = new EofRecord();
                    break;
                case 30:
                    record = new SaveDcRecord();
                    break;
                case 53:
                    record = new RealizePaletteRecord();
                    break;
                case 247:
                    record = new PaletteChunk();
                    break;
                case 258:
                    record = new EmailsProduct();
                    break;
                case 259:
                    record = new BaseProduct();
                    break;
                case 260:
                    record = new BarcodeProduct();
                    break;
                case 262:
                    record = new SetPolyFillModeRecord();
                    break;
                case 263:
                    record = new SetStretchBltModeRecord();
                    break;
                case 264:
                    record = new SetTextCharExtraRecord();
                    break;
                case 295:
                    record = new StringArray();
                    break;
                case 298:
                    record = new InvertRegionRecord();
                    break;
                case 299:
                    record = new PaintRegionRecord();
                    break;
                case 300:
                    record = new SelectClipRegionRecord();
                    break;
                case 301:
                    record = new SelectObjectRecord();
                    break;
                case 302:
                    record = new SetTextAlignRecord();
                    break;
                case 322:
                    record = new RawChunk();
                    break;
                case 496:
                    record = new CellsProduct();
                    break;
                case 505:
                    record = new ImagesProduct();
                    break;
                case 513:
                    record = new SetBkColorRecord();
                    break;
                case 521:
                    record = new LengthResolver();
                    break;
                case 523:
                    record = new SetWindowOrgRecord();
                    break;
                case 524:
                    record = new SetWindowExtRecord();
                    break;
                case 525:
                    record = new SetViewportOrgRecord();
                    break;
                case 526:
                    record = new SetViewportExtRecord();
                    break;
                case 527:
                    record = new OffsetWindowOrgRecord();
                    break;
                case 529:
                    record = new TiffFrameBase();
                    break;
                case 531:
                    record = new LicenseProduct();
                    break;
                case 532:
                    record = new TiffEmptyFrame();
                    break;
                case 544:
                    record = new OffsetClipRgnRecord();
                    break;
                case 552:
                    record = new FillRegionRecord();
                    break;
                case 762:
                    record = new CreatePenIndirectRecord();
                    break;
                case 763:
                    record = new CreateFontIndirectRecord();
                    break;
                case 764:
                    record = new CreateBrushIndirectRecord();
                    break;
                case 804:
                    record = new PolygonRecord();
                    break;
                case 805:
                    record = new PolylineRecord();
                    break;
                case 1040:
                    record = new ScaleWindowExtRecord();
                    break;
                case 1042:
                    record = new TiffRgbFrame();
                    break;
                case 1045:
                    record = new ExcludeClipRectRecord();
                    break;
                case 1046:
                    record = new IntersectClipRectRecord();
                    break;
                case 1048:
                    record = new EllipseRecord();
                    break;
                case 1051:
                    record = new RectangleRecord();
                    break;
                case 1065:
                    record = new FrameRegionRecord();
                    break;
                case 1313:
                    record = new TextOutRecord();
                    break;
                case 1336:
                    record = new PolyPolygonRecord();
                    break;
                case 1564:
                    record = new DiagramProduct();
                    break;
                case 1565:
                    record = new PatBltRecord();
                    break;
                case 1574:
                    record = new EscapeRecord();
                    break;
                case 1791:
                    record = new CreateRegionRecord();
                    break;
                case 2071:
                    record = new ArcRecord();
                    break;
                case 2074:
                    record = new PieRecord();
                    break;
                case 2096:
                    record = new ChordRecord();
                    break;
                case 2338:
                    record = new BitBltRecord();
                    break;
                case 2368:
                    record = new DibBitBltRecord();
                    break;
                case 2610:
                    record = new ExtTextOutRecord();
                    break;
                case 2851:
                    record = new StretchBltRecord();
                    break;
                case 2881:
                    record = new DibStretchBltRecord();
                    break;
                case 3907:
                    record = new StretchDibRecord();
                    break;
                default:
                    // Unknown function codes still produce a record that keeps the code, so
                    // reading continues past them.
                    record = new UnsupportedRecord(function);
                    break;
            }
            // Each record parses its own fields from the body bytes; every branch of the switch
            // leaves record non-null.
            record.load(buffer, 0, buffer.length);
        } catch (IOException e) {
            // All read and parse failures, including out-of-range indexes while parsing, are
            // wrapped with the zero-based number of the record that failed.
            throw new MetafileException("Error reading Wmf record number " + this.recordIndex, e);
        } catch (MetafileException e) {
            throw new MetafileException("Error reading Wmf record number " + this.recordIndex, e);
        } catch (IndexOutOfBoundsException e) {
            throw new MetafileException("Error reading Wmf record number " + this.recordIndex, e);
        }

        // Counted only after a record has loaded, so error messages name the record that failed.
        this.recordIndex++;
        return record;
    }

    /**
     * Null when open has not been called or no placeable header with a nonzero size was found.
     */
    public Group getPlaceableHeader() {
        return placeableHeader;
    }

    /**
     * Null before open; set once readHeaders parses the fixed header.
     */
    public PixelSizeChunk getPixelSize() {
        return pixelSize;
    }
}
