/*
 * Turns a byte stream of enhanced-metafile records into typed record objects, one per call to
 * readRecord. Each record starts with a little-endian 32-bit type and a 32-bit total size.
 * readDword decodes these two fields, readFully pulls the payload into a buffer, and a switch on
 * the type picks the record class whose read method parses that buffer. setStream must be called
 * before readRecord, and setMaxRecordSize changes the payload cap for later reads. A small queue
 * of pending records is drained before the stream is read, and every failure inside a stream read
 * surfaces as a FormatException2.
 */
package com.belvovio.parser.internal.metafile.enhanced.reader;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.shape.ImageRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.bitmap.MaskBltRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.bitmap.PlgBltRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.bitmap.SetDiBitsToDeviceRecord;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.shape.ShapeRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.bitmap.StretchBltRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.bitmap.StretchDiBitsRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.clipping.ExcludeClipRectRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.clipping.ExtSelectClipRegionRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.clipping.IntersectClipRectRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.clipping.OffsetClipRegionRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.clipping.SelectClipPathRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.clipping.SetMetaRegionRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.comment.GdiCommentRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.control.EmfHeaderRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.control.EndOfFileRecord;
import com.belvovio.parser.internal.drawing.records.AltBoundsRecord;
import com.belvovio.parser.internal.drawing.records.DataBlockRecord;
import com.belvovio.parser.internal.drawing.records.ExtendedBoundsRecord;
import com.belvovio.parser.internal.drawing.records.ObjectRecord;
import com.belvovio.parser.internal.drawing.records.PatternRecord;
import com.belvovio.parser.internal.drawing.records.PenRecord;
import com.belvovio.parser.internal.drawing.records.ReferenceRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.AngleArcRecord;
import com.belvovio.parser.internal.metafile.records2.ArcRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.ArcToRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.ChordRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.EllipseRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.EllipticArcRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.ExtFloodFillRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.ExtTextOutARecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.ExtTextOutWRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.FillPathRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.FillRegionRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.FrameRegionRecord;
import com.belvovio.parser.internal.metafile.records2.GradientFillRecord;
import com.belvovio.parser.internal.metafile.records2.MoveToRecord;
import com.belvovio.parser.internal.metafile.records2.PathFillRecord;
import com.belvovio.parser.internal.metafile.records2.PathRecord;
import com.belvovio.parser.internal.metafile.records2.PathShortRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyBezierToRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyPolygon16Record;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyPolygonRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyPolyline16Record;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyPolylineRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyTextOutARecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolyTextOutWRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.Polygon16Record;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolygonRecord;
import com.belvovio.parser.internal.metafile.records2.PolygonShortRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.Polyline16Record;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolylinePointsRecord;
import com.belvovio.parser.internal.metafile.records2.PolylineRecord;
import com.belvovio.parser.internal.metafile.records2.PolylineShortRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolylineTo16Record;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.PolylineToRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.RectangleRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.RoundRectRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.SetPixelRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.StrokeAndFillPathRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.drawing.StrokePathRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.errors.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.records3.ColorArrayRecord;
import com.belvovio.parser.internal.c.a.i.t.records3.IntPairRecord;
import com.belvovio.parser.internal.c.a.i.t.records3.IntRecordType37;
import com.belvovio.parser.internal.c.a.i.t.records3.IntRecordType40;
import com.belvovio.parser.internal.c.a.i.t.records3.IntRecordType48;
import com.belvovio.parser.internal.c.a.i.t.commands.EmptyCommand59;
import com.belvovio.parser.internal.c.a.i.t.commands.EmptyCommand60;
import com.belvovio.parser.internal.c.a.i.t.commands.EmptyCommand61;
import com.belvovio.parser.internal.c.a.i.t.commands.EmptyCommand65;
import com.belvovio.parser.internal.c.a.i.t.commands.EmptyCommand66;
import com.belvovio.parser.internal.c.a.i.t.commands.EmptyCommand68;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.buffer.RawRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.records.BaseRecord;
import com.belvovio.parser.internal.c.a.i.t.drawing2.ColorRecord25;
import com.belvovio.parser.internal.c.a.i.t.drawing2.DimensionRecord9;
import com.belvovio.parser.internal.c.a.i.t.drawing2.EmptyRecord73;
import com.belvovio.parser.internal.c.a.i.t.drawing2.FourIntRecord32;
import com.belvovio.parser.internal.c.a.i.t.drawing2.HeaderRecord104;
import com.belvovio.parser.internal.c.a.i.t.drawing2.PayloadRecord23;
import com.belvovio.parser.internal.c.a.i.t.drawing2.PointRecord27;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.RealizePaletteRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.RestoreDcRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SaveDcRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.ScaleViewportExtRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetArcDirectionRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetBackgroundModeRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetBrushOriginRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetIcmModeRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetLayoutRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetMapModeRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetMapperFlagsRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetMiterLimitRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetPolyFillModeRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetRop2Record;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetStretchBltModeRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetTextAlignRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetTextColorRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.state.SetViewportExtRecord;
import com.belvovio.parser.internal.c.a.i.t.drawing2.SizeRecord10;
import com.belvovio.parser.internal.c.a.i.t.drawing2.SizeRecord12;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.transform.ModifyWorldTransformRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.transform.SetWorldTransformRecord;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class EmfRecordReader {

    /**
     * Source of all record bytes. It stays null until setStream is called, so a stream read before
     * then fails inside the try block and is reported as a FormatException2.
     */
    private InputStream stream = null;
    private int recordCount = 0;

    /**
     * Upper bound, in bytes, on a record payload once the 8-byte type and size header is removed;
     * it caps the buffer allocated per record. With the default 65536, a size field of 65544 is
     * accepted and one of 65545 is rejected.
     */
    int maxRecordSize = 65536;

    /**
     * FIFO queue consulted before the stream on each readRecord call. Entries are taken from index
     * 0, so they come out in the order they were added.
     */
    private List<BaseRecord> pendingRecords = new ArrayList<BaseRecord>();

    /**
     * A null argument raises InvalidParameterException, which is unchecked and not a
     * FormatException2, so a caller that catches only the declared exception will not see it.
     */
    public void setStream(InputStream stream) throws FormatException2 {
        if (stream == null)
            throw new InvalidParameterException("stream cannot be null");

        // The pending queue is not reset here, so records already queued are still returned before
        // anything from the new stream.
        this.stream = stream;
    }

    /**
     * Returns a queued record if there is one; otherwise it parses one record from the stream. A
     * successful stream read consumes exactly the header plus the declared payload, which leaves
     * the stream on the next record boundary. At end of stream the header read fails, so callers
     * should stop once they receive the end-of-file record rather than call again.
     */
    public BaseRecord readRecord() throws FormatException2 {
        
        // Queued records take priority, so the stream is read only when the queue is empty. The
        // queue is therefore always empty whenever the code below runs.
        if (!pendingRecords.isEmpty()) {
            BaseRecord r = pendingRecords.get(0);
            pendingRecords.remove(0);
            return r;
        }

        try {

            // The type code selects the record class in the switch below. A value whose last byte
            // is 0x80 or above decodes as a negative int and falls to the default case.
            int rtype = readDword();
            // record size
            int rsize = readDword();

            // The size field counts the whole record, including its own 8-byte header, so only the
            // remainder is payload. For example, a size field of 24 leaves 16 payload bytes.
            rsize -= 8; // for type and size

            // Rejects sizes smaller than the header, and payloads above the cap, before any
            // allocation. A size field of 4 gives -4 and fails the first test. A size field of
            // 0x80000000 decodes as Integer.MIN_VALUE, and subtracting 8 wraps to 2147483640,
            // which only the upper bound catches. This FormatException2 is caught below and
            // wrapped again.
            if (rsize < 0 || rsize > maxRecordSize) {
                throw new FormatException2("Error reading file.");
            }

            // A zero-length payload is allowed: it yields an empty buffer, and readFully then
            // reads nothing from the stream.
            byte[] buffer = new byte[rsize];

            // readBytes returns fewer bytes than requested when the stream ends first. A truncated
            // record is therefore reported here instead of being parsed from a partly filled
            // buffer.
            if (readBytes(buffer) < rsize) {
                throw new IOException("Error reading record");
            }

            Object unusedRecord = null;
            // Every branch of the switch assigns this, including the default, so it is never null
            // when read is called.
            BaseRecord result;

            // Maps each known type code to a fresh record object. Codes with no case here, such as
            // 69 or 99 through 103, reach the default branch.
            switch (rtype) {
                case 1:
                    result = new EmfHeaderRecord();
                    break;

                case 2:
                    result = new PolylineRecord();
                    break;
                case 3:
                    result = new PolygonRecord();
                    break;
                case 4:
                    result = new PolylinePointsRecord();
                    break;
                case 5:
                    result = new PolyBezierToRecord();
                    break;
                case 6:
                    result = new PolylineToRecord();
                    break;
                case 7:
                    result = new PolyPolylineRecord();
                    break;
                case 8:
                    result = new PolyPolygonRecord();
                    break;
                case 9:
                    result = new DimensionRecord9();
                    break;
                case 10:
                    result = new SizeRecord10();
                    break;
                case 11:
                    result = new SetViewportExtRecord();
                    break;
                case 12:
                    result = new SizeRecord12();
                    break;
                case 13:
                    result = new SetBrushOriginRecord();
                    break;
                case 14:
                    // Type 14 produces the end-of-file record, which receives the extra queue
                    // handling after parsing.
                    result = new EndOfFileRecord();
                    break;
                case 15:
                    result = new SetPixelRecord();
                    break;
                case 16:
                    result = new SetMapperFlagsRecord();
                    break;
                case 17:
                    result = new SetMapModeRecord();
                    break;
                case 18:
                    result = new SetBackgroundModeRecord();
                    break;
                case 19:
                    result = new SetPolyFillModeRecord();
                    break;
                case 20:
                    result = new SetRop2Record();
                    break;
                case 21:
                    result = new SetStretchBltModeRecord();
                    break;
                case 22:
                    result = new SetTextAlignRecord();
                    break;
                case 23:
                    result = new PayloadRecord23();
                    break;
                case 24:
                    result = new SetTextColorRecord();
                    break;
                case 25:
                    result = new ColorRecord25();
                    break;
                case 26:
                    result = new OffsetClipRegionRecord();
                    break;
                case 27:
                    result = new PointRecord27();
                    break;
                case 28:
                    result = new SetMetaRegionRecord();
                    break;
                case 29:
                    result = new ExcludeClipRectRecord();
                    break;
                case 30:
                    result = new IntersectClipRectRecord();
                    break;
                case 31:
                    result = new ScaleViewportExtRecord();
                    break;
                case 32:
                    result = new FourIntRecord32();
                    break;
                case 33:
                    result = new SaveDcRecord();
                    break;
                case 34:
                    result = new RestoreDcRecord();
                    break;
                case 35:
                    result = new SetWorldTransformRecord();
                    break;
                case 36:
                    result = new ModifyWorldTransformRecord();
                    break;
                case 37:
                    result = new IntRecordType37();
                    break;

                case 38:
                    result = new PenRecord();
                    break;

                case 39:
                    result = new ObjectRecord();
                    break;

                case 40:
                    result = new IntRecordType40();
                    break;

                case 41:
                    result = new AngleArcRecord();
                    break;
                case 42:
                    result = new EllipseRecord();
                    break;
                case 43:
                    result = new RectangleRecord();
                    break;
                case 44:
                    result = new RoundRectRecord();
                    break;
                case 45:
                    result = new EllipticArcRecord();
                    break;
                case 46:
                    result = new ChordRecord();
                    break;
                case 47:
                    result = new ArcRecord();
                    break;

                case 48:
                    result = new IntRecordType48();
                    break;
                case 49:
                    result = new ReferenceRecord();
                    break;
                case 50:
                    result = new ColorArrayRecord();
                    break;
                case 51:
                    result = new IntPairRecord();
                    break;
                case 52:
                    result = new RealizePaletteRecord();
                    break;
                case 53:
                    result = new ExtFloodFillRecord();
                    break;
                case 54:
                    result = new MoveToRecord();
                    break;
                case 55:
                    result = new ArcToRecord();
                    break;
                case 56:
                    result = new PathRecord();
                    break;
                case 57:
                    result = new SetArcDirectionRecord();
                    break;
                case 58:
                    result = new SetMiterLimitRecord();
                    break;
                case 59:
                    result = new EmptyCommand59();
                    break;
                case 60:
                    result = new EmptyCommand60();
                    break;
                case 61:
                    result = new EmptyCommand61();
                    break;
                case 62:
                    result = new FillPathRecord();
                    break;
                case 63:
                    result = new StrokeAndFillPathRecord();
                    break;
                case 64:
                    result = new StrokePathRecord();
                    break;
                case 65:
                    result = new EmptyCommand65();
                    break;
                case 66:
                    result = new EmptyCommand66();
                    break;
                case 67:
                    result = new SelectClipPathRecord();
                    break;
                case 68:
                    result = new EmptyCommand68();
                    break;
                case 70:
                    result = new GdiCommentRecord();
                    break;

                case 71:
                    result = new FillRegionRecord();
                    break;
                case 72:
                    result = new FrameRegionRecord();
                    break;
                case 73:
                    result = new EmptyRecord73();
                    break;
                case 74:
                    result = new PathFillRecord();
                    break;
                case 75:
                    result = new ExtSelectClipRegionRecord();
                    break;
                case 76:
                    result = new ShapeRecord();
                    break;
                case 77:
                    result = new StretchBltRecord();
                    break;
                case 78:
                    result = new MaskBltRecord();
                    break;
                case 79:
                    result = new PlgBltRecord();
                    break;
                case 80:
                    result = new SetDiBitsToDeviceRecord();
                    break;
                case 81:
                    result = new StretchDiBitsRecord();
                    break;
                case 82:
                    result = new DataBlockRecord();
                    break;
                case 83:
                    result = new ExtTextOutARecord();
                    break;
                case 84:
                    result = new ExtTextOutWRecord();
                    break;
                case 85:
                    result = new PolylineShortRecord();
                    break;
                case 86:
                    result = new Polygon16Record();
                    break;
                case 87:
                    result = new Polyline16Record();
                    break;
                case 88:
                    result = new PolygonShortRecord();
                    break;
                case 89:
                    result = new PolylineTo16Record();
                    break;
                case 90:
                    result = new PolyPolyline16Record();
                    break;
                case 91:
                    result = new PolyPolygon16Record();
                    break;
                case 92:
                    result = new PathShortRecord();
                    break;
                case 93:
                    result = new AltBoundsRecord();
                    break;
                case 94:
                    result = new ExtendedBoundsRecord();
                    break;
                case 95:
                    result = new PatternRecord();
                    break;
                case 96:
                    result = new PolyTextOutARecord();
                    break;
                case 97:
                    result = new PolyTextOutWRecord();
                    break;
                case 98:
                    result = new SetIcmModeRecord();
                    break;

                case 104:
                    result = new HeaderRecord104();
                    break;
                case 114:
                    result = new ImageRecord();
                    break;

                case 115:
                    result = new SetLayoutRecord();
                    break;


                case 118:
                    result = new GradientFillRecord();
                    break;

                default:
                    // An unrecognised code still produces a record and is passed the type code, so
                    // reading never stops on an unknown type. Its payload has already been
                    // consumed, so the stream stays aligned either way.
                    result = new RawRecord(rtype);
                    break;
            }

            // Every record class, RawRecord included, parses the same payload buffer from offset 0
            // over its full length. The 8-byte header has already been read and is not part of the
            // buffer.
            result.read(buffer, 0, buffer.length);
            
            // end-of-file records pass through the pending queue before being returned
            if (result instanceof EndOfFileRecord) {
                // The queue is empty whenever this point is reached, so adding the record and then
                // taking index 0 hands back the same end-of-file record and leaves the queue empty
                // again.
                pendingRecords.add(result);
                result = pendingRecords.get(0);
                pendingRecords.remove(0);
            }
            
            
            return result;

        } catch (Exception ex) {
            // Any failure is wrapped in a new FormatException2 with the original as its cause, so
            // callers see one exception type. This covers the bad-size FormatException2, the
            // IOException from a short read, an exception from a record's read method, and the
            // error from a null stream.
            throw new FormatException2("Error reading Emf metafile", ex);
        }
    }


    // reads a little-endian 32-bit value
    private int readDword() throws IOException {
        // Each byte is placed in the top 8 bits, and the accumulated value is shifted right before
        // the next byte arrives, so after four rounds the first byte sits lowest. Bytes 0x18,
        // 0x00, 0x00, 0x00 give 24, and bytes 0x00, 0x00, 0x00, 0x80 give Integer.MIN_VALUE.
        int result = 0;
        for (int i = 0; i < 4; i++) {
            // The unsigned shift keeps the sign bit of an earlier top byte from being copied into
            // the upper bits.
            result = result >>> 8;
            int ch = stream.read();
            // Reaching end of stream before all four bytes are read is an error, and the partial
            // value is discarded.
            if (ch < 0)
                throw new IOException("Error reading DWORD");

            result |= ((int) ch << 24);
        }
        return result;
    }

    /**
     * Asks for the whole array and returns how many bytes were actually stored, which readRecord
     * compares with the array length.
     */
    private int readBytes(byte[] a) throws IOException {
        return readFully(a, 0, a.length);
    }

    /**
     * Keeps reading until len bytes are stored or the stream returns no more data, because a
     * single read call may return fewer bytes than asked for. The result is the number of bytes
     * stored, which is less than len when the stream ends first.
     */
    private int readFully(byte[] b, int off, int len) throws IOException {
        int total = 0;
        // Starts at 1 so the loop runs at least once when len is positive; when len is 0 the loop
        // is skipped and 0 is returned.
        int readed = 1;

        while (len > 0 && readed > 0) {
            readed = stream.read(b, off, len);
            // End of stream (-1) becomes 0 so the counters stay correct and the loop condition
            // ends the loop.
            if (readed < 0) readed = 0;

            total += readed;
            off += readed;
            len -= readed;
        }

        return total;
    }

    /**
     * Sets the payload cap used by later readRecord calls. The value is not checked, so a negative
     * size makes every record fail the size test.
     */
    public void setMaxRecordSize(int size) {
        maxRecordSize = size;
    }
}
