/*
 * Turns a little-endian byte stream of EMF records into record objects, one per readRecord call.
 * Each call reads an 8-byte header with readDword and rejects payload sizes outside
 * 0..maxRecordSize. It then pulls the payload with readFully, builds the record object chosen by
 * the type code and lets that object parse the payload. pendingRecords is a first-in, first-out
 * queue that readRecord drains before touching the stream again, and the EOF record passes through
 * that queue. setStream must be called before the first readRecord, and any failure during a read
 * reaches the caller as an ImageCodecException that wraps the cause.
 */
package com.belvovio.parser.internal.c.a.e.i.emf;

import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.bitmap.AlphaBlendRecord;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps.BitBltRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.bitmap.MaskBltRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.bitmap.PlgBltRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.bitmap.SetDiBitsToDeviceRecord;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps.StretchBltRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.bitmap.StretchDiBitsRecord;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.records.ExcludeClipRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.clipping.ExtSelectClipRgnRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.clipping.IntersectClipRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.clipping.OffsetClipRegionRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.clipping.SelectClipPathRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.clipping.SetMetaRgnRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.comments.GdiCommentRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.header.EmfEofRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.header.EmfHeaderRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.CreateBrushIndirectRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.CreateDibPatternBrushRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.CreateMonoBrushRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.CreatePaletteRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.CreatePenRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.ExtCreateFontIndirectRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.creation.ExtCreatePenRecord;
import com.belvovio.parser.internal.metafile.records.ArcFillRecord;
import com.belvovio.parser.internal.metafile.records.ArcPointsRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.ArcSegmentRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.ArcToRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.ChordRecord;
import com.belvovio.parser.internal.metafile.records.ColoredPointRecord;
import com.belvovio.parser.internal.metafile.records.DrawPathRecord;
import com.belvovio.parser.internal.metafile.records.EllipseRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.ExtFloodFillRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.ExtTextOutARecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.ExtTextOutWRecord;
import com.belvovio.parser.internal.metafile.records.FillPathRecord;
import com.belvovio.parser.internal.metafile.records.LineRecord;
import com.belvovio.parser.internal.metafile.records.LineToRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PathFillRecord;
import com.belvovio.parser.internal.metafile.records.PathRecord;
import com.belvovio.parser.internal.metafile.records.PathRecordShort;
import com.belvovio.parser.internal.metafile.records.PieRecord;
import com.belvovio.parser.internal.metafile.records.PolyBezierFloatRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolyBezierToRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolyLineToRecord16;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolyPolygonRecord16;
import com.belvovio.parser.internal.metafile.records.PolyPolylineRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolyPolylineRecord16;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolyTextOutARecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolyTextOutWRecord;
import com.belvovio.parser.internal.metafile.records.PolylineRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.PolylineRecord16;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.drawing.RectRecord;
import com.belvovio.parser.internal.metafile.records.RegionRecord;
import com.belvovio.parser.internal.metafile.records.ResetStateRecord;
import com.belvovio.parser.internal.metafile.records.RestoreRecord;
import com.belvovio.parser.internal.metafile.records.RoundRectRecord;
import com.belvovio.parser.internal.metafile.records.ShortLineRecord;
import com.belvovio.parser.internal.metafile.records.ShortPolygonRecord;
import com.belvovio.parser.internal.metafile.records.ShortPolylineRecord;
import com.belvovio.parser.internal.metafile.records.StrokedPathRecord;
import com.belvovio.parser.internal.metafile.records.TriangleMeshRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.objects.DeleteObjectRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.objects.ResizePaletteRecord;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.records.SelectObjectRecord;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.records.SelectPaletteRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.objects.SetPaletteEntriesRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.path.AbortPathRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.path.BeginPathRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.path.CloseFigureRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.path.EndPathRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.path.FlattenPathRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.path.WidenPathRecord;
import com.belvovio.parser.internal.c.a.e.i.aw.RawRecord;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.InvertRgnRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.MoveToExRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.PixelFormatRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.RealizePaletteRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.RestoreDcRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SaveDcRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.ScaleViewportExtRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.ScaleWindowExtRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetArcDirectionRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetBkColorRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetBkModeRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetBrushOrgRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetColorAdjustmentRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetIcmModeRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetLayoutRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetMapModeRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetMapperFlagsRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetMiterLimitRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetPolyFillModeRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetRop2Record;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetStretchBltModeRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetTextAlignRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetTextColorRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetViewportExtRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetViewportOrgRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetWindowExtRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.state.SetWindowOrgRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.transform.ModifyWorldTransformRecord;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.transform.SetWorldTransformRecord;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/// <summary>
/// An object that can read EMF files and return them as a sequence of records
/// </summary>
public class EmfMetafileReader
{
    /**
     * Records already parsed but not yet handed out, taken from index 0; only the EOF branch of
     * readRecord adds to it, and replacing the stream through setStream leaves it untouched.
     */
    private List<BaseRecord> pendingRecords = new ArrayList<BaseRecord>();

    /**
     * Source of every byte the reader consumes; it stays null until setStream, and readRecord on a
     * null stream fails with a NullPointerException from read, which the catch block wraps in
     * ImageCodecException.
     */
    private InputStream stream = null;
    private int readCount = 0;

    //maximum no of bytes in a record
    int maxRecordSize = 64 * 1024;

    /// <summary>
    /// The maximum allowed size of a record, in bytes
    /// </summary>
    public void setMaxRecordSize(int value)
    {
        // No range check. The value is compared on each later readRecord against the payload
        // length, which is the size field minus 8, so with the default 65536 the largest accepted
        // size field is 65544. A negative value makes every record fail the check, and zero
        // accepts only records with an empty payload.
        maxRecordSize = value;
    }

    public EmfMetafileReader()
    {
    }
    public void setStream(InputStream value) throws ImageCodecException
    {
        if (value == null)
        {
            // InvalidParameterException is an unchecked subclass of IllegalArgumentException, so
            // it reaches the caller directly and is not wrapped in ImageCodecException.
            throw new InvalidParameterException("stream cannot be null");
        }
        // The previous stream, if any, is neither closed nor drained; the next readRecord starts
        // at the new stream's current position.
        this.stream = value;
    }

    /**
     * Returns one record per call: from pendingRecords while it holds entries, otherwise by
     * reading the next type/size header and payload from the stream. There is no null result at
     * the end; reading past the last record makes readDword throw, which comes back as
     * ImageCodecException, so the EmfEofRecord is where a caller can stop without an exception.
     */
    public BaseRecord readRecord() throws ImageCodecException
    {
        //return previously parsed records, until they run out, before
        //resuming reading off of the stream
        if (!pendingRecords.isEmpty())
        {
            // Taken from the front so queued records come out in the order they were added.
            BaseRecord retval = pendingRecords.get(0);
            pendingRecords.remove(0);
            return retval;
        }

        try
        {
            // Every record starts with two little-endian 32-bit values: the type code, then the
            // total record size in bytes.
            int type = readDword();
            // The size field counts the 8 header bytes just consumed, so subtracting 8 leaves the
            // payload length; for example, a size field of 20 (bytes 14 00 00 00) gives a 12-byte
            // payload.
            int size = readDword() - 8;

            // The check runs before the array is allocated, so a corrupt size field cannot request
            // an array larger than maxRecordSize. A size field below 8 turns negative here.
            // Unsigned sizes of 0x80000000 and up read as negative ints and stay negative after
            // subtracting 8, except 0x80000000 through 0x80000007, which wrap to values near
            // Integer.MAX_VALUE and exceed the default limit.
            if ((size < 0) || (size > maxRecordSize))
            {
                // Thrown inside the try, so the catch below wraps it once more and callers find
                // this exception as the cause of the outer ImageCodecException.
                throw new ImageCodecException("Error reading file.");
            }

            byte[] data = new byte[size];
            // readFully returns fewer bytes only when the stream ends or a read returns 0, so a
            // truncated final record is reported here instead of being parsed from a partly filled
            // array.
            if (readFully(data) < size)
            {
                throw new IOException("Error reading record");
            }

            BaseRecord parsedRecord = null;

            // Each type code maps to exactly one record class, and every call creates a new
            // instance, so no record object is shared between calls.
            switch (type)
            {
                // The header record is accepted at any position; nothing here checks that type 1
                // comes first or appears only once.
                case 1:
                    parsedRecord = new EmfHeaderRecord();
                    break;
                case 2:
                    parsedRecord = new PolylineRecord();
                    break;
                case 3:
                    parsedRecord = new ArcPointsRecord();
                    break;
                case 4:
                    parsedRecord = new LineRecord();
                    break;
                case 5:
                    parsedRecord = new PolyBezierToRecord();
                    break;
                case 6:
                    parsedRecord = new PathFillRecord();
                    break;
                case 7:
                    parsedRecord = new PolyBezierFloatRecord();
                    break;
                case 8:
                    parsedRecord = new PolyPolylineRecord();
                    break;
                case 9:
                    parsedRecord = new SetWindowExtRecord();
                    break;
                case 10:
                    parsedRecord = new SetWindowOrgRecord();
                    break;
                case 11:
                    parsedRecord = new SetViewportExtRecord();
                    break;
                case 12:
                    parsedRecord = new SetViewportOrgRecord();
                    break;
                case 13:
                    parsedRecord = new SetBrushOrgRecord();
                    break;
                // EmfEofRecord is the only type given special handling after parsing, in the queue
                // step below.
                case 14:
                    parsedRecord = new EmfEofRecord();
                    break;
                case 15:
                    parsedRecord = new ColoredPointRecord();
                    break;
                case 16:
                    parsedRecord = new SetMapperFlagsRecord();
                    break;
                case 17:
                    parsedRecord = new SetMapModeRecord();
                    break;
                case 18:
                    parsedRecord = new SetBkModeRecord();
                    break;
                case 19:
                    parsedRecord = new SetPolyFillModeRecord();
                    break;
                case 20:
                    parsedRecord = new SetRop2Record();
                    break;
                case 21:
                    parsedRecord = new SetStretchBltModeRecord();
                    break;
                case 22:
                    parsedRecord = new SetTextAlignRecord();
                    break;
                case 23:
                    parsedRecord = new SetColorAdjustmentRecord();
                    break;
                case 24:
                    parsedRecord = new SetTextColorRecord();
                    break;
                case 25:
                    parsedRecord = new SetBkColorRecord();
                    break;
                case 26:
                    parsedRecord = new OffsetClipRegionRecord();
                    break;
                case 27:
                    parsedRecord = new MoveToExRecord();
                    break;
                case 28:
                    parsedRecord = new SetMetaRgnRecord();
                    break;
                case 29:
                    parsedRecord = new ExcludeClipRecord();
                    break;
                case 30:
                    parsedRecord = new IntersectClipRecord();
                    break;
                case 31:
                    parsedRecord = new ScaleViewportExtRecord();
                    break;
                case 32:
                    parsedRecord = new ScaleWindowExtRecord();
                    break;
                case 33:
                    parsedRecord = new SaveDcRecord();
                    break;
                case 34:
                    parsedRecord = new RestoreDcRecord();
                    break;
                case 35:
                    parsedRecord = new SetWorldTransformRecord();
                    break;
                case 36:
                    parsedRecord = new ModifyWorldTransformRecord();
                    break;
                case 37:
                    parsedRecord = new SelectObjectRecord();
                    break;
                case 38:
                    parsedRecord = new CreatePenRecord();
                    break;
                case 39:
                    parsedRecord = new CreateBrushIndirectRecord();
                    break;
                case 40:
                    parsedRecord = new DeleteObjectRecord();
                    break;
                case 41:
                    parsedRecord = new ArcSegmentRecord();
                    break;
                case 42:
                    parsedRecord = new EllipseRecord();
                    break;
                case 43:
                    parsedRecord = new RectRecord();
                    break;
                case 44:
                    parsedRecord = new RoundRectRecord();
                    break;
                case 45:
                    parsedRecord = new ArcFillRecord();
                    break;
                case 46:
                    parsedRecord = new ChordRecord();
                    break;
                case 47:
                    parsedRecord = new PieRecord();
                    break;
                case 48:
                    parsedRecord = new SelectPaletteRecord();
                    break;
                case 49:
                    parsedRecord = new CreatePaletteRecord();
                    break;
                case 50:
                    parsedRecord = new SetPaletteEntriesRecord();
                    break;
                case 51:
                    parsedRecord = new ResizePaletteRecord();
                    break;
                case 52:
                    parsedRecord = new RealizePaletteRecord();
                    break;
                case 53:
                    parsedRecord = new ExtFloodFillRecord();
                    break;
                case 54:
                    parsedRecord = new LineToRecord();
                    break;
                case 55:
                    parsedRecord = new ArcToRecord();
                    break;
                case 56:
                    parsedRecord = new PathRecord();
                    break;
                case 57:
                    parsedRecord = new SetArcDirectionRecord();
                    break;
                case 58:
                    parsedRecord = new SetMiterLimitRecord();
                    break;
                case 59:
                    parsedRecord = new BeginPathRecord();
                    break;
                case 60:
                    parsedRecord = new EndPathRecord();
                    break;
                case 61:
                    parsedRecord = new CloseFigureRecord();
                    break;
                case 62:
                    parsedRecord = new FillPathRecord();
                    break;
                case 63:
                    parsedRecord = new ResetStateRecord();
                    break;
                case 64:
                    parsedRecord = new RestoreRecord();
                    break;
                case 65:
                    parsedRecord = new FlattenPathRecord();
                    break;
                case 66:
                    parsedRecord = new WidenPathRecord();
                    break;
                case 67:
                    parsedRecord = new SelectClipPathRecord();
                    break;
                case 68:
                    parsedRecord = new AbortPathRecord();
                    break;
                // Code 69 has no case and falls through to RawRecord.
                case 70:
                    parsedRecord = new GdiCommentRecord();
                    break;
                case 71:
                    parsedRecord = new RegionRecord();
                    break;
                case 72:
                    parsedRecord = new StrokedPathRecord();
                    break;
                case 73:
                    parsedRecord = new InvertRgnRecord();
                    break;
                case 74:
                    parsedRecord = new DrawPathRecord();
                    break;
                case 75:
                    parsedRecord = new ExtSelectClipRgnRecord();
                    break;
                case 76:
                    parsedRecord = new BitBltRecord();
                    break;
                case 77:
                    parsedRecord = new StretchBltRecord();
                    break;
                case 78:
                    parsedRecord = new MaskBltRecord();
                    break;
                case 79:
                    parsedRecord = new PlgBltRecord();
                    break;
                case 80:
                    parsedRecord = new SetDiBitsToDeviceRecord();
                    break;
                case 81:
                    parsedRecord = new StretchDiBitsRecord();
                    break;
                case 82:
                    parsedRecord = new ExtCreateFontIndirectRecord();
                    break;
                case 83:
                    parsedRecord = new ExtTextOutARecord();
                    break;
                case 84:
                    parsedRecord = new ExtTextOutWRecord();
                    break;
                case 85:
                    parsedRecord = new ShortPolylineRecord();
                    break;
                case 86:
                    parsedRecord = new ShortLineRecord();
                    break;
                case 87:
                    parsedRecord = new PolylineRecord16();
                    break;
                case 88:
                    parsedRecord = new ShortPolygonRecord();
                    break;
                case 89:
                    parsedRecord = new PolyLineToRecord16();
                    break;
                case 90:
                    parsedRecord = new PolyPolylineRecord16();
                    break;
                case 91:
                    parsedRecord = new PolyPolygonRecord16();
                    break;
                case 92:
                    parsedRecord = new PathRecordShort();
                    break;
                case 93:
                    parsedRecord = new CreateMonoBrushRecord();
                    break;
                case 94:
                    parsedRecord = new CreateDibPatternBrushRecord();
                    break;
                case 95:
                    parsedRecord = new ExtCreatePenRecord();
                    break;
                case 96:
                    parsedRecord = new PolyTextOutARecord();
                    break;
                case 97:
                    parsedRecord = new PolyTextOutWRecord();
                    break;
                case 98:
                    parsedRecord = new SetIcmModeRecord();
                    break;
                // Codes 99 through 103 have no case and end up as RawRecord.
                case 104:
                    parsedRecord = new PixelFormatRecord();
                    break;
                // Codes 105 through 113 also fall to the default branch.
                case 114:
                    parsedRecord = new AlphaBlendRecord();
                    break;
                case 115:
                    parsedRecord = new SetLayoutRecord();
                    break;
                // Codes 116 and 117 fall to the default branch, as do 0, negative codes and every
                // code above 118.
                case 118:
                    parsedRecord = new TriangleMeshRecord();
                    break;
                default:
                    // Unknown codes still produce a record. RawRecord keeps the type code, and the
                    // payload has already been consumed from the stream, so the next call starts
                    // exactly at the following record header.
                    parsedRecord = new RawRecord(type);
                    break;
            }
                
            // Each record class decodes its own fields from the whole payload starting at offset
            // 0; an exception thrown by parse is caught below and also surfaces as
            // ImageCodecException.
            parsedRecord.parse(data,0,data.length);

            // pendingRecords is always empty when execution gets here, because a non-empty queue
            // returns at the top of the method; the EOF record therefore becomes the queue's only
            // entry.
            if (parsedRecord instanceof EmfEofRecord)
            {
                // the EOF record is queued and the oldest pending record is returned instead
                pendingRecords.add(parsedRecord);
                // The front of the queue is the EOF record just added, so it is taken straight
                // back out and returned, and the queue is empty again.
                parsedRecord = pendingRecords.get(0);
                pendingRecords.remove(0);
            }
            return parsedRecord;
        }
        catch (Exception ex)
        {
            // Failures from the stream, the size check, readFully and a record's parse all get
            // this same message; the specific reason is only available through the cause.
            throw new ImageCodecException("Error reading Emf metafile", ex);
        }
    }

    // little-endian 32-bit value, read byte by byte
    private int readDword() throws IOException {
        // Built from the top byte down. Each byte read is placed in bits 24-31 after the earlier
        // bytes are shifted right by 8, so after four bytes the first one read sits in bits 0-7.
        int value=0;
        for (int i = 0; i < 4; i++)
        {            
            // Always 24, so every new byte enters at the top. The unsigned shift on the next line
            // fills with zeros, so a byte of 0x80 or more stored in the top bits does not smear
            // sign bits into lower bytes as it moves down.
            int pos = 24;
            value = (value >>>8);
            // read() returns 0-255 for a byte and -1 at end of stream, so a non-negative result
            // fits in the top byte without sign extension.
            int dword = stream.read();
            if (dword < 0)
            {
                // End of stream in the middle of a header aborts the whole record; the bytes
                // already consumed are not pushed back.
                throw new IOException("Error reading DWORD");
            }
            value |= ((dword) << pos);
        }
        // Trace for bytes 14 00 00 00: after each byte the value is 0x14000000, 0x00140000,
        // 0x00001400 and finally 0x00000014, which is 20.
        return value;
    }

    private int readFully(byte[] b)
            throws IOException
    {
        return readFully(b, 0, b.length);
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked. It returns the count
     * actually stored, which is below length only when the stream ends or a read returns 0.
     * Example: asking for 12 bytes when reads deliver 8 and then 4 stores them at offsets 0 and 8
     * and returns 12.
     */
    private int readFully(byte[] b, int offset, int length)
    throws IOException
    {
        int retval = 0;
        // A zero or negative length skips the loop and returns 0 without calling read, so an empty
        // payload costs no stream access.
        boolean done = (length <= 0);
        while (!done)
        {
            // length is decremented after each read, so it always holds the bytes still missing,
            // and a read cannot write past offset plus the original length.
            int count = stream.read(b, offset + retval, length);
            if (count < 0)
            {
                // End of stream counts as zero bytes so that retval and length stay correct, and
                // the loop condition then stops on count <= 0.
                count= 0 ;
            }
            retval += count;
            length -= count;
            // A read returning 0 also ends the loop, so the caller gets a short count instead of
            // the loop spinning.
            done = (length <= 0) || (count <= 0);
        }
        return retval;
    }
}
