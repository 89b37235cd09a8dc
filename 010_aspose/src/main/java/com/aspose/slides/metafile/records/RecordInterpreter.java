/*
 * Plays a metafile by walking its records straight from the header's stream. Each record starts
 * with a 32-bit type and a 32-bit byte size, and the type selects a handler method. That handler
 * reads the record's fields through one shared MetafileRecordReader and passes geometry, text,
 * bitmaps, clip changes or new objects to the inherited handler, drawing state or object table.
 * After each handler the loop seeks to the record's start plus its size, so a handler that reads
 * fewer bytes than the record holds does not shift the next record. Path handlers read and move
 * the inherited current position (origin).
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.font.subset.GlyphTable;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.metafile.util.RegionReader;

/**
 * Metafile player that reads records directly from a stream.
 *
 * Uses {@link MetafileRecordReader} for per-record stream parsing.
 */
public class RecordInterpreter extends MetafilePlayer {

    /**
     * Incremented by record type 33 right after pushState and decremented by type 34 right before
     * popState; nothing else in this class changes it.
     */
    private int stateDepth;
    /**
     * Created anew by each playRecord call over the header's stream and shared by every handler,
     * which reads the current record's fields from the reader's current position, so handlers only
     * work while playRecord is running.
     */
    private MetafileRecordReader recordReader;

    /**
     * Reads and plays records directly from the stream.
     */
    @Override
    protected void playRecord() {
        SeekableStream s = getHeader().getStream();
        // Playback starts at the header's stream offset, not at the start of the stream.
        s.setPosition(getHeader().getStreamOffset());

        recordReader = new MetafileRecordReader(s);

        // A record needs 8 bytes for its type and size; with a length of 100 and position 94 only
        // 6 bytes remain, so the loop stops.
        while ((s.getPosition() < s.getLength()) && (s.getPosition() + 8 <= s.getLength())) {
            // The start position is kept because the size field counts from here, including the 8
            // header bytes.
            int nStartPos = (int) s.getPosition();
            int nFunction = recordReader.readInt();
            int nSize = recordReader.readInt();
            // A size below 8 cannot cover its own header; with size 0 the end position would equal
            // the start, and the loop would read the same record forever.
            if (nSize < 8) {
                break;
            }

            // Only types 0 and 14 return false and end playback; unknown types continue.
            if (!dispatchOpcode(nFunction)) {
                break;
            }

            // A record at 200 with size 36 ends at 236; whether its handler read 20 bytes or 40,
            // the next record is read from 236.
            int nEndPos = nStartPos + nSize;
            if (s.getPosition() != nEndPos) {
                s.setPosition(nEndPos);
            }
        }
    }

    /**
     * Dispatches a single record to the appropriate handler.
     * @param nFunction the record type.
     * @return true to continue playback, false to stop.
     */
    private boolean dispatchOpcode(final int nFunction) {
        // Grouped handlers take an opcode whose bit value 1 selects 16-bit point coordinates and
        // bit value 2 selects drawing from and updating the current position; type 88 passes 3,
        // for example, and so uses both.
        switch (nFunction) {
            case 0 -> {
                return false;
            }
            case 2 -> playPolygon(0);
            case 3 -> playPolyline(0);
            case 4 -> playLines(0);
            case 5 -> playPolygon(2);
            case 6 -> playLines(2);
            case 7 -> playPolyPolygon(0);
            case 8 -> playPathPolygons(0);
            // Each value read from the record is passed to the setter as a copy.
            case 9 -> setWindowExtent(recordReader.readSize().copy());
            case 10 -> setWindowOrigin(recordReader.readPoint().copy());
            case 11 -> setViewportExtent(recordReader.readSize().copy());
            case 12 -> setViewportOrigin(recordReader.readPoint().copy());
            case 14 -> {
                return false;
            }
            case 15 -> playSetPixel();
            case 17 -> setMapperFlags(recordReader.readInt());
            case 18 -> setMapMode(recordReader.readInt());
            case 19 -> playFillMode();
            case 20 -> playRop2();
            case 21 -> applyPolyFillMode();
            case 22 -> setTextAlign(recordReader.readInt());
            case 24 -> setTextColor(recordReader.readColor());
            case 25 -> setBackgroundColor(recordReader.readColor());
            case 26 -> offsetClip(recordReader.readSize().copy());
            case 27 -> moveTo(recordReader.readPoint().copy());
            case 28 -> playResetClip();
            case 29 -> excludeClipRect(recordReader.readRect().copy());
            case 30 -> intersectClipRect(recordReader.readRect().copy());
            // Type 31 scales the matrix size by two ratios read from the record and makes that the
            // viewport; type 32 scales the current viewport size into the window extent. A zero
            // denominator makes scaleExtent throw, which ends playback.
            case 31 -> setViewport(scaleExtent(getMatrix().getSize().copy()).copy());
            case 32 -> setWindowExtent(scaleExtent(getState().getViewport().getSize().copy()).copy());
            case 33 -> {
                // The push happens before the depth count rises, and in type 34 the count falls
                // before the pop.
                pushState();
                stateDepth++;
            }
            case 34 -> {
                stateDepth--;
                popState();
            }
            case 35 -> playSetTransform();
            case 36 -> playModifyTransform();
            case 37 -> selectObject(recordReader.readInt());
            case 38 -> playCreatePen();
            case 39 -> playCreateBrush();
            case 40 -> removeObject(recordReader.readInt());
            case 42 -> playEllipse();
            case 43 -> drawRectangle(recordReader.readRect().copy());
            case 44 -> playSetViewport();
            case 45 -> playDrawArc(0);
            case 46 -> playArc();
            case 47 -> playChord();
            case 49 -> playCreatePalette();
            case 54 -> lineTo(recordReader.readPoint().copy());
            case 55 -> playDrawArc(2);
            case 56 -> playPolyDraw(0);
            case 59 -> playSaveDc();
            case 60 -> playRestoreDc();
            case 61 -> playDeleteObject();
            case 62 -> playSetBkMode();
            case 63 -> playSetStretchMode();
            case 64 -> playSetPolyFillMode();
            case 67 -> playSelectClipPath();
            case 71 -> playBrushRegion();
            case 72 -> playPenRegion();
            case 73 -> playDefaultPenRegion();
            case 74 -> playDefaultBrushRegion();
            case 75 -> playSelectClipRegion();
            case 76 -> playBitBlt();
            case 77 -> playStretchBlt();
            case 81 -> playStretchDib();
            case 82 -> playCreateFont();
            case 83 -> playAnsiText();
            case 84 -> playText();
            case 85 -> playPolygon(1);
            case 86 -> playPolyline(1);
            case 87 -> playLines(1);
            case 88 -> playPolygon(3);
            case 89 -> playLines(3);
            case 90 -> playPolyPolygon(1);
            case 91 -> playPathPolygons(1);
            case 92 -> playPolyDraw(1);
            case 93 -> playCreateMonoBrush();
            case 94 -> playCreatePatternBrush();
            case 95 -> playCreateExtPen();
            case 96 -> playPolyText();
            case 97 -> playWidePolyText();
            case 98 -> playTextCharExtra();
            default -> {
                // Unknown record; the loop skips to the next record using its size field.
            }
        }
        // Every type except 0 and 14 reaches this point and keeps playback going.
        return true;
    }

    /** Reads a device-independent bitmap record; without bitmap data only the destination rectangle is used. */
    private void playStretchDib() {
        // The fields must be read in this exact order; the leading rectangle and the unnamed ints
        // are read only to step past them.
        recordReader.readRect();
        int destX = recordReader.readInt();
        int destY = recordReader.readInt();
        int srcX = recordReader.readInt();
        int srcY = recordReader.readInt();
        int srcWidth = recordReader.readInt();
        int srcHeight = recordReader.readInt();
        recordReader.readInt();
        int headerSize = recordReader.readInt();
        recordReader.readInt();
        int bitsSize = recordReader.readInt();
        recordReader.readInt();
        recordReader.readInt();
        int destWidth = recordReader.readInt();
        int destHeight = recordReader.readInt();

        RectangleF destRect = new RectangleF(destX, destY, destWidth, destHeight);

        // With no bitmap bytes there is nothing to decode, so only the destination rectangle is
        // handed to setWindowRect.
        if (bitsSize == 0) {
            handler.setWindowRect(destRect.copy());
            return;
        }
        // The bitmap buffer is assembled from the reader's following bytes using the header and
        // bit sizes read above.
        byte[] bmpBuffer = ImageCodec.buildBmpWithOffset(recordReader, headerSize, bitsSize);
        RectangleF srcRect = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        handler.drawDib(srcRect.copy(), destRect.copy(), bmpBuffer);
    }

    /** Reads a bitmap transfer record with raster operation, transform and background color. */
    private void playStretchBlt() {
        // The fixed fields are read in order up to the bit size; the source width and height come
        // later and are read only when bitmap bits follow.
        recordReader.readRect();
        int destX = recordReader.readInt();
        int destY = recordReader.readInt();
        int destWidth = recordReader.readInt();
        int destHeight = recordReader.readInt();
        int rasterOp = recordReader.readInt();
        int srcX = recordReader.readInt();
        int srcY = recordReader.readInt();
        Matrix transForm = recordReader.readTransformF();
        Color2 bkColor = recordReader.readColor();
        recordReader.readInt();
        recordReader.readInt();
        int headerSize = recordReader.readInt();
        recordReader.readInt();
        int bitsSize = recordReader.readInt();

        RectangleF destRect = new RectangleF(destX, destY, destWidth, destHeight);

        // On this path the trailing source size fields are left unread; the playback loop's seek
        // moves past them.
        if (bitsSize == 0) {
            // No bitmap data: only the raster operation matters
            switch (rasterOp) {
                // One raster operation value marks playback as initialized, two others pass the
                // destination rectangle to setWindowRect, and any other value is ignored.
                case 5898313 -> initialized = true;
                case 13369376, 15728673 -> handler.setWindowRect(destRect.copy());
                default -> {
                }
            }
            return;
        }
        int srcWidth = recordReader.readInt();
        int srcHeight = recordReader.readInt();
        byte[] bmpBuffer = ImageCodec.buildBmpWithOffset(recordReader, headerSize, bitsSize);
        RectangleF srcRect = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        handler.drawBitmap(srcRect.copy(), destRect.copy(), transForm, bkColor, rasterOp, bmpBuffer);
    }

    private void playBitBlt() {
        // Shares playStretchBlt's field layout and handling.
        playStretchBlt();
    }

    private void applyPolyFillMode() {
        // Type 21 reads the mode into the drawing state, whereas type 64 (playSetPolyFillMode)
        // reads nothing and only notifies the handler.
        getState().setPolyFillMode(recordReader.readInt());
    }

    private void playModifyTransform() {
        // The matrix comes before the combine mode in the record; applyMatrix combines it with the
        // current matrix according to that mode.
        Matrix tranForm = recordReader.readTransformF();
        int mode = recordReader.readInt();
        getState().applyMatrix(tranForm, mode);
        // The handler is flushed after every transform change, here and in playSetTransform.
        handler.flush();
    }

    private void playSetTransform() {
        Matrix m = recordReader.readTransformF();
        getState().setMatrix(m);
        handler.flush();
    }

    private void playSaveDc() {
        // This handler and the next five read no fields and only notify the handler; any record
        // bytes are skipped by the playback loop.
        handler.saveDc();
    }

    private void playRestoreDc() {
        handler.restoreDc();
    }

    private void playDeleteObject() {
        handler.deleteObject();
    }

    private void playSetBkMode() {
        handler.setBkMode();
    }

    private void playSetPolyFillMode() {
        handler.setPolyFillMode();
    }

    private void playSetStretchMode() {
        handler.setStretchMode();
    }

    private void playTextCharExtra() {
        getState().setTextCharExtra(recordReader.readInt());
    }

    /** Region painted with a brush taken from the object table. */
    private void playBrushRegion() {
        // The rectangle and one int are skipped; the brush id selects a brush from the state, and
        // the rectangle list is parsed only after these fixed fields, so the order of reads must
        // stay.
        recordReader.readRect();
        recordReader.readInt();
        int brushId = recordReader.readInt();
        RegionRecord region = newRegionRecord();
        handler.createObject(region, null, getState().getBrush(brushId));
    }

    /** Region outlined with a pen built from a brush of the object table. */
    private void playPenRegion() {
        recordReader.readRect();
        recordReader.readInt();
        int brushId = recordReader.readInt();
        // The pen is built from the chosen brush and this width; the int after it is skipped.
        int penWidth = recordReader.readInt();
        recordReader.readInt();
        Pen pen = new Pen(getState().getBrush(brushId), penWidth);
        RegionRecord region = newRegionRecord();
        handler.createObject(region, pen, null);
    }

    private void playDefaultPenRegion() {
        recordReader.readRect();
        recordReader.readInt();
        RegionRecord region = newRegionRecord();
        // The outline uses an opaque black pen instead of one from the object table.
        handler.createObject(region, new Pen(Color2.ARGB_FF000000), null);
    }

    private void playDefaultBrushRegion() {
        recordReader.readRect();
        recordReader.readInt();
        RegionRecord region = newRegionRecord();
        // The fill uses the state's default brush rather than an id from the record.
        handler.createObject(region, null, getState().getDefaultBrush());
    }

    /** Helper — creates a RegionRecord by parsing its rect list inline. */
    private RegionRecord newRegionRecord() {
        RegionRecord record = new RegionRecord();
        // Parsing continues from the reader's current position, so callers read their fixed fields
        // first.
        record.parseRectList(recordReader);
        return record;
    }

    /** Combines the clip region with the region read from the record, or replaces it (mode 5). */
    private void playSelectClipRegion() {
        // The handler's beginDocument is called before any field is read.
        handler.beginDocument();
        int nLen = recordReader.readInt();
        int op = recordReader.readInt();
        // For modes 1 to 4 the region is read and combined into the current clip; any other non-5
        // mode reads and discards it without changing the clip.
        if (op != 5) {
            Region region = RegionReader.readRegion(recordReader);
            try {
                switch (op) {
                    case 1 -> getState().getClipRegion().intersectRegion(region);
                    case 2 -> getState().getClipRegion().unionRegion(region);
                    case 3 -> getState().getClipRegion().xorRegion(region);
                    case 4 -> getState().getClipRegion().complementRegion(region);
                    case 5 -> getState().setClip(region);
                    default -> {
                    }
                }
            } finally {
                // The temporary region is disposed even if combining throws; the region read in
                // the mode 5 branch is handed to setClip and not disposed here.
                if (region != null) {
                    region.dispose();
                }
            }
        } else if (nLen == 0) {
            getState().setClip(null);
        } else {
            getState().setClip(RegionReader.readRegion(recordReader));
        }
    }

    private void playSelectClipPath() {
        int mode = recordReader.readInt();
        handler.selectClipPath(mode);
    }

    private void playResetClip() {
        getState().setClip(null);
    }

    private void playFillMode() {
        getState().setFillMode(recordReader.readInt());
        handler.updateFillMode(getState().getFillMode());
    }

    private void playRop2() {
        // The mask keeps the low 32 bits and the cast keeps that bit pattern, so 0xFFFFFFFF is
        // stored as -1.
        getState().setRop2Mode((int) (recordReader.readUnsignedInt() & 0xffffffffL));
    }

    /** Scales an extent by the numerator/denominator pairs read from the record. */
    private SizeF scaleExtent(final SizeF extent) {
        // All four ints are read before the check, so the reader has moved past them even when the
        // method throws.
        int widthNumerator = recordReader.readInt();
        int widthDenominator = recordReader.readInt();
        int heightNumerator = recordReader.readInt();
        int heightDenominator = recordReader.readInt();
        if ((heightDenominator != 0) && (widthDenominator != 0)) {
            // Float arithmetic on the extent: 200 by 100 with ratios 3/2 and 1/4 gives 300 by 25.
            return new SizeF(extent.getWidth() * widthNumerator / widthDenominator,
                    extent.getHeight() * heightNumerator / heightDenominator);
        }
        throw new ApplicationException("Invalid scale values.");
    }

    private void playAnsiText() {
        playText();
    }

    /** Reads one text item and passes its reference point and text to the handler. */
    private void drawStateRecord() {
        // Each text item starts with a reference point and a character count; a zero count returns
        // after reading only these two fields.
        PointF rectL = recordReader.readPoint().copy();
        int cChars = recordReader.readInt();
        if (cChars == 0) {
            return;
        }
        // One int is skipped, the options are read, and the rectangle and the int after it are
        // read only to step past them.
        recordReader.readInt();
        int options = recordReader.readInt();
        recordReader.readRect().copy();
        recordReader.readInt();

        String sText;
        // Option 0x10: the text is given as glyph indices
        if ((options & 0x10) != 0) {
            // The count gives the number of 32-bit glyph indices to read.
            sText = buildColorString(recordReader.readIntArray(cChars));
        } else {
            // Otherwise the count gives the number of characters in the string.
            sText = recordReader.readUnicodeString(cChars);
        }

        handler.setText(rectL.copy(), sText);
    }

    /**
     * Maps glyph indices to characters using the font's glyph table.
     */
    private String buildColorString(final int[] glyphIndices) {
        // An empty string is returned when there is no font, typeface or glyph table, so the text
        // drawn is empty.
        if ((getState().getFont() == null)
                || (getState().getFont().getTypeface() == null)
                || (getState().getFont().getTypeface().getGlyphTable() == null)) {
            return StringUtils.EMPTY;
        }
        GlyphTable table = getState().getFont().getTypeface().getGlyphTable();
        TextBuilder sb = new TextBuilder(glyphIndices.length);
        // One character is appended per index in input order, taken from the glyph the table finds
        // for that index.
        for (int gi : glyphIndices) {
            sb.appendText(table.findGlyphByIndex(gi).getChar());
        }
        return sb.toString();
    }

    private void playText() {
        // A fixed prefix of rectangle, int and two words is read and discarded before the single
        // text item.
        recordReader.readRect().copy();
        recordReader.readInt();
        recordReader.readWord();
        recordReader.readWord();
        drawStateRecord();
    }

    private void playWidePolyText() {
        playPolyText();
    }

    private void playPolyText() {
        // Same prefix as playText, then a count of text items each read by drawStateRecord; a
        // count of zero or less draws nothing.
        recordReader.readRect();
        recordReader.readInt();
        recordReader.readWord();
        recordReader.readWord();
        int cStrings = recordReader.readInt();
        for (int i = 0; i < cStrings; i++) {
            drawStateRecord();
        }
    }

    private void playSetViewport() {
        RectangleF rect = recordReader.readRect().copy();
        SizeF size = recordReader.readSize().copy();
        // The rectangle and size are passed in the order read.
        handler.setViewport(rect.copy(), size.copy());
    }

    private void playSetPixel() {
        PointF point = recordReader.readPoint().copy();
        Color2 color = recordReader.readColor();
        handler.setPixel(point.copy(), color);
    }

    /**
     * Prepends the current pen position to a point array.
     *
     * @param source source point array.
     * @return new array with origin at index 0.
     */
    private PointF[] prependPoint(final PointF[] source) {
        // With origin (5,5) and source [(1,1),(2,2)] the result is [(5,5),(1,1),(2,2)]; the
        // current position is copied into slot 0 and the source elements are placed after it by
        // reference.
        PointF[] result = ArrayUtil.newArray(PointF.class, source.length + 1);
        getOrigin().copyTo(result[0]);
        System.arraycopy(source, 0, result, 1, source.length);
        return result;
    }

    private void playLines(final int opcode) {
        recordReader.readRect();
        PointF[] arrPoint;
        // Bit value 1 selects counted 16-bit points, otherwise full points.
        if (isFlagSet(opcode)) {
            arrPoint = recordReader.readCountedShortPoints();
        } else {
            arrPoint = recordReader.readCountedPointArray();
        }
        // An empty point list draws nothing and leaves the current position unchanged.
        if (arrPoint.length < 1) {
            return;
        }
        if (isSecondFlagSet(opcode)) {
            // With origin (0,0) and points (10,0),(10,10) the drawn line runs (0,0)-(10,0)-(10,10)
            // and the current position becomes (10,10).
            PointF[] filledPoints = prependPoint(arrPoint);
            handler.drawLines(filledPoints);
            setOrigin(filledPoints[filledPoints.length - 1].copy());
        } else {
            handler.drawLines(arrPoint);
        }
    }

    private void playPolygon(final int opcode) {
        recordReader.readRect();
        PointF[] arrPoint;
        if (isFlagSet(opcode)) {
            arrPoint = recordReader.readCountedShortPoints();
        } else {
            arrPoint = recordReader.readCountedPointArray();
        }
        if (arrPoint.length < 1) {
            return;
        }
        // As in playLines, bit value 2 closes the shape from the current position and moves that
        // position to the last point.
        if (isSecondFlagSet(opcode)) {
            PointF[] filledPoints = prependPoint(arrPoint);
            handler.polygon(filledPoints);
            setOrigin(filledPoints[filledPoints.length - 1].copy());
        } else {
            handler.polygon(arrPoint);
        }
    }

    private void playPolyPolygon(final int opcode) {
        recordReader.readRect();
        // Unlike playPolygon there is no empty check and the current position is not used or
        // moved.
        PointF[][] arrPolyPolygonPoints = isFlagSet(opcode)
                ? recordReader.readShortPolyPolygons()
                : recordReader.readPolyPolygons();
        handler.polyPolygon(arrPolyPolygonPoints);
    }

    private void playPolyline(final int opcode) {
        recordReader.readRect();
        // The point list is passed on even when empty, and the current position is untouched.
        PointF[] arrPoint = isFlagSet(opcode)
                ? recordReader.readCountedShortPoints()
                : recordReader.readCountedPointArray();
        handler.polyline(arrPoint);
    }

    private void playPathPolygons(final int opcode) {
        recordReader.readRect();
        // Bit value 1 selects 16-bit point lists.
        if (isFlagSet(opcode)) {
            handler.pathPolygons(recordReader.readShortPolyPolygons());
        } else {
            handler.pathPolygons(recordReader.readPolyPolygons());
        }
    }

    /** Walks the points with their type flags: 6 moves, 2 starts a figure, 4 draws a curve from the origin. */
    private void playPolyDraw(final int opcode) {
        recordReader.readRect();
        int count = recordReader.readInt();
        SeekableStream s = getHeader().getStream();
        // Every point plus its type byte needs at least 5 bytes, so with 100 bytes left any count
        // above 20 is rejected before reading.
        long remaining = s.getLength() - s.getPosition();
        if ((count <= 0) || (count > remaining / 5)) {
            return;
        }
        PointF[] points;
        if (isFlagSet(opcode)) {
            points = recordReader.readShortPoints(count);
        } else {
            points = recordReader.readPoints(count);
        }
        int[] types = recordReader.readFlagBytes(count);
        // Short reads end the walk without drawing anything.
        if ((points.length < count) || (types.length < count)) {
            return;
        }
        int index = 0;
        // Each pass may take a move point, a figure-start point and a three-point curve, in that
        // order; a type byte with bit value 1 on a figure-start or curve end point stops the walk.
        do {
            int passStart = index;
            if ((types[index] & 6) == 6) {
                setOrigin(points[index].copy());
                index++;
                if (index >= count) {
                    return;
                }
            }
            if ((types[index] & 2) == 2) {
                handler.beginFigure(points[index].copy());
                setOrigin(points[index].copy());
                if ((types[index] & 1) == 1) {
                    return;
                }
                index++;
                if (index >= count) {
                    return;
                }
            }
            // A curve needs three more points; with count 5 and index 3, index plus 2 reaches 5
            // and the walk stops.
            if ((types[index] & 4) == 4) {
                if (index + 2 >= count) {
                    return;
                }
                PointF[] curve = ArrayUtil.newArray(PointF.class, 4);
                getOrigin().copyTo(curve[0]);
                points[index].copyTo(curve[1]);
                index++;
                points[index].copyTo(curve[2]);
                index++;
                points[index].copyTo(curve[3]);
                // The four points, current position first, go to the handler as a polygon, and the
                // curve's last point becomes the current position.
                handler.polygon(curve);
                setOrigin(points[index].copy());
                if ((types[index] & 1) == 1) {
                    return;
                }
                index++;
            }
            // A pass that consumed no point stops the walk, since repeating it would loop forever
            // on the same index.
            if (index == passStart) {
                return;
            }
        } while (index < count);
    }

    private void playDrawArc(final int opcode) {
        RectangleF rect = recordReader.readRect().copy();
        PointF start = recordReader.readPoint().copy();
        PointF end = recordReader.readPoint().copy();
        handler.drawArc(rect.copy(), start.copy(), end.copy());
        // Bit value 2 (type 55) moves the current position to the end point; type 45 leaves it.
        if ((opcode & 2) == 2) {
            setOrigin(end.copy());
        }
    }

    private void playEllipse() {
        RectangleF rect = recordReader.readRect().copy();
        // Negative sizes are made positive without moving the corner: x 10 and width -40 give x 10
        // and width 40.
        RectangleF rectF = new RectangleF(rect.getX(), rect.getY(),
                Math.abs(rect.getWidth()), Math.abs(rect.getHeight()));
        handler.ellipse(rectF.copy());
    }

    private void playArc() {
        RectangleF left = recordReader.readRect().copy();
        PointF start = recordReader.readPoint().copy();
        PointF end = recordReader.readPoint().copy();
        // The rectangle and both points are passed as read; the current position is not changed.
        handler.arc(left.copy(), start.copy(), end.copy());
    }

    private void playChord() {
        RectangleF right = recordReader.readRect().copy();
        PointF start = recordReader.readPoint().copy();
        PointF end = recordReader.readPoint().copy();
        // Same layout as playArc, sent to the handler's chord method.
        handler.chord(right.copy(), start.copy(), end.copy());
    }

    private void playCreateBrush() {
        // Each create handler parses its object's fields from the reader and appends the object
        // with addObject.
        BrushRecord brush = new BrushRecord();
        brush.read(recordReader);
        addObject(brush);
    }

    private void playCreatePatternBrush() {
        BrushRecord brush = new BrushRecord();
        brush.readPattern(recordReader);
        addObject(brush);
    }

    private void playCreateMonoBrush() {
        // Shares the pattern brush layout.
        playCreatePatternBrush();
    }

    private void playCreateFont() {
        FontRecord font = new FontRecord();
        font.read(recordReader);
        addObject(font);
    }

    private void playCreatePen() {
        PenRecord pen = new PenRecord();
        pen.read(recordReader);
        addObject(pen);
    }

    private void playCreateExtPen() {
        PenRecord pen = new PenRecord();
        // Uses the extended pen layout instead of the plain one read by playCreatePen.
        pen.readExtended(recordReader);
        addObject(pen);
    }

    private void playCreatePalette() {
        PaletteRecord palette = new PaletteRecord();
        palette.read(recordReader);
        addObject(palette);
    }

    private static boolean isFlagSet(final int opcode) {
        // Bit value 1 of a grouped opcode selects 16-bit point coordinates.
        return (opcode & 1) == 1;
    }

    private static boolean isSecondFlagSet(final int opcode) {
        // Bit value 2 of a grouped opcode selects drawing from and updating the current position.
        return (opcode & 2) == 2;
    }
}
