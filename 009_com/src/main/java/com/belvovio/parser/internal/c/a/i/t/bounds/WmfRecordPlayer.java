/*
 * Plays back 16-bit metafile records against the inherited state and canvas. process reads each
 * record header (its size in 16-bit words and its type), passes the type to dispatchRecord, and
 * then seeks to the computed end of the record, so a handler that reads fewer or more bytes than
 * the record holds does not throw off later records. Records that create objects are added with
 * addRecord, and later records refer to them by index through getRecords to paint, select or clip.
 * All record fields are read through the shared WmfRecordReader created at the start of process.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.RectangleF;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.io.FontNameUtils;
import com.belvovio.parser.internal.core.engine.imaging.drawing.paint.Color;
import com.belvovio.parser.internal.core.engine.imaging.drawing.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.imaging.drawing.streams.StreamHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

class WmfRecordPlayer extends MetafilePlayer {
    private WmfRecordReader reader;

    @Override
    protected void process() {
        Stream stream = getHeader().getStream();
        // Playback starts at the first record after the header, not at the current stream
        // position.
        stream.setPosition(getHeader().getRecordsStart());
        this.reader = new WmfRecordReader(stream);
        while (stream.getPosition() < stream.getLength()) {
            // The size is stored in 16-bit words, so 5 words are 10 bytes.
            int recordSize = this.reader.readInt() * 2;
            int recordType = this.reader.readUnsignedShort() & 65535;
            // The position after the 6-byte header is where the record's data starts, and the end
            // of the record is computed from it.
            int position = (int) stream.getPosition();
            // the record size includes the 6-byte record header
            int dataSize = recordSize - 6;
            // A size under 3 words cannot hold the header, and playback stops instead of seeking
            // backwards.
            if (dataSize < 0) {
                return;
            }
            if (!dispatchRecord(recordType, dataSize)) {
                return;
            }
            // For a 10-byte record read at position 100, the data starts at 106 and the next
            // record at 110, whatever the handler consumed.
            int nextPosition = position + dataSize;
            if (stream.getPosition() != ((long) nextPosition)) {
                stream.setPosition((long) nextPosition);
            }
        }
    }

    /**
     * Returns false only for type 0, which ends playback; every other type returns true. Unknown
     * types read nothing, and process skips their data.
     */
    protected boolean dispatchRecord(int recordType, int dataSize) {
        switch (recordType) {
            case 0:
                return false;
            case 30:
                saveDeviceContext();
                break;
            case 247:
                addNullRecord();
                break;
            case 258:
                setBackgroundMode(this.reader.readShort());
                break;
            case 259:
                setMapMode(this.reader.readShort());
                break;
            case 260:
                selectPalette();
                break;
            case 262:
                selectObject();
                break;
            case 264:
                setBkMode();
                break;
            case 295:
                restoreState();
                break;
            case 298:
                applyDefaultPen();
                break;
            case 299:
                applyDefaultBrush();
                break;
            case 300:
                selectRegion();
                break;
            case 301:
                restoreDeviceContext(this.reader.readUnsignedShort() & 65535);
                break;
            case 302:
                setRop2(this.reader.readUnsignedShort() & 65535);
                break;
            case 322:
                addBezierRecord();
                break;
            case 496:
                deleteObject(this.reader.readUnsignedShort() & 65535);
                break;
            case 505:
                addPolylineRecord();
                break;
            case 513:
                setTextColor(this.reader.readColorRef());
                break;
            case 521:
                setBkColor(this.reader.readColorRef());
                break;
            case 523:
                setWindowOrigin(this.reader.readPoint());
                break;
            case 524:
                setWindowExtent(this.reader.readSize());
                break;
            case 525:
                moveToPoint(this.reader.readPoint());
                break;
            case 526:
                extendBounds(this.reader.readSize());
                break;
            case 527:
                moveWindowOrigin();
                break;
            case 529:
                moveViewportOrigin();
                break;
            case 531:
                lineTo(this.reader.readPoint());
                break;
            case 532:
                moveCurrentPosition(this.reader.readPoint());
                break;
            case 544:
                moveTo(this.reader.readSize());
                break;
            case 552:
                fillPlaceholders();
                break;
            case 762:
                addRegionRecord();
                break;
            case 763:
                addPolygonRecord();
                break;
            case 764:
                addPolyRecord();
                break;
            case 804:
                strokePolygons();
                break;
            case 805:
                fillPolygons();
                break;
            case 1040:
                // The new window extent is the current window size scaled by the ratio words that
                // follow.
                setWindowExtent(scalePoint(getState().getWindow().getSize()));
                break;
            case 1042:
                // The new viewport extent is the current bounds size scaled the same way.
                setViewportExtent(scalePoint(getBounds().getSize()));
                break;
            case 1045:
                fillRectangle(this.reader.readReversedRectangle());
                break;
            case 1046:
                drawRectangle(this.reader.readReversedRectangle());
                break;
            case 1048:
                setClipRegion();
                break;
            case 1051:
                drawEllipse(this.reader.readReversedRectangle());
                break;
            case 1055:
                drawPixel();
                break;
            case 1065:
                addDefaultObjects();
                break;
            case 1313:
                drawText();
                break;
            case 1336:
                drawPolyBezier();
                break;
            case 1564:
                drawRoundRect();
                break;
            case 1565:
                fillRegion();
                break;
            case 1574:
                readSkipWords();
                break;
            case 1791:
                addPathRecord();
                break;
            case 2071:
                drawArc();
                break;
            case 2074:
                drawChord();
                break;
            case 2096:
                drawPie();
                break;
            case 2368:
                drawDibPattern(dataSize);
                break;
            case 2610:
                drawTextWithOptions();
                break;
            case 2881:
                skipRecordBytes20(dataSize);
                break;
            case 3907:
                skipRecordBytes(dataSize);
                break;
            default:
                break;
        }
        return true;
    }

    private void fillPlaceholders() {
        // The record holds a region index and a brush index; the region is filled with that brush
        // and has no outline.
        int regionIndex = this.reader.readUnsignedShort() & 65535;
        int brushIndex = this.reader.readUnsignedShort() & 65535;
        this.canvas.paintRegion((WmfPathRecord) getRecords().getItem(regionIndex), null, getState().getBrushFor(brushIndex));
    }

    private void addDefaultObjects() {
        int regionIndex = this.reader.readUnsignedShort() & 65535;
        int brushIndex = this.reader.readUnsignedShort() & 65535;
        // The word between the brush index and the width is read only to move past it; the pen
        // takes its colour from the indexed brush and the width from the last word, and is used to
        // outline the region.
        this.reader.readShort();
        short width = this.reader.readShort();
        Pen pen = new Pen(getState().getBrushFor(brushIndex), width);
        WmfPathRecord region = (WmfPathRecord) getRecords().getItem(regionIndex);
        this.canvas.paintRegion(region, pen, null);
    }

    private void applyDefaultPen() {
        // Outlines the indexed region with a black pen and no fill.
        this.canvas.paintRegion((WmfPathRecord) getRecords().getItem(this.reader.readUnsignedShort() & 65535), new Pen(Color.BLACK), null);
    }

    private void applyDefaultBrush() {
        // Fills the indexed region with the brush currently held in the state.
        this.canvas.paintRegion((WmfPathRecord) getRecords().getItem(this.reader.readUnsignedShort() & 65535), null, getState().getBrush());
    }

    private void moveWindowOrigin() {
        FloatPoint origin = getState().getWindow().getLocation();
        FloatPoint offset = this.reader.readPoint();
        // The offset is added to the current window location: origin (10, 20) plus offset (5, -5)
        // gives (15, 15). Resetting the page transform makes later coordinates use the new origin.
        getState().setOrigin(new FloatPoint(origin.getX() + offset.getX(), origin.getY() + offset.getY()));
        getState().resetPageTransform();
    }

    private void moveViewportOrigin() {
        FloatPoint origin = getBounds().getLocation();
        FloatPoint offset = this.reader.readPoint();
        // This works like moveWindowOrigin, but the offset is applied to the viewport location
        // taken from getBounds.
        setViewportOrigin(new FloatPoint(origin.getX() + offset.getX(), origin.getY() + offset.getY()));
        getState().resetPageTransform();
    }

    private Bounds scalePoint(Bounds bounds) {
        // The four ratio words come in the order y denominator, y numerator, x denominator, x
        // numerator.
        short yDenominator = this.reader.readShort();
        short yNumerator = this.reader.readShort();
        short xDenominator = this.reader.readShort();
        short xNumerator = this.reader.readShort();
        if (yDenominator == 0 || xDenominator == 0) {
            throw new InvalidOperationException("Invalid scale values.");
        }
        // A width of 100 with x numerator 3 and x denominator 2 gives 150. Either denominator
        // being zero throws before any division.
        return new Bounds((bounds.getWidth() * xNumerator) / xDenominator, (bounds.getHeight() * yNumerator) / yDenominator);
    }

    private void addNullRecord() {
        // Adds a CreatePenRecord without reading any data from the stream.
        addRecord(new CreatePenRecord());
    }

    private void addPathRecord() {
        WmfPathRecord region = new WmfPathRecord();
        region.readRegionRecord(this.reader);
        addRecord(region);
    }

    private void addRegionRecord() {
        CreatePenRecord pen = new CreatePenRecord();
        // The pen reads its own fields from the record data.
        pen.read(this.reader);
        addRecord(pen);
    }

    private void addPolyRecord() {
        GdiObject gdiObject = new GdiObject();
        // A GdiObject is read with its general read method and stored at the next record slot.
        gdiObject.read(this.reader);
        addRecord(gdiObject);
    }

    private void addPolygonRecord() {
        FontObject fontObject = new FontObject();
        // A FontObject reads its own fields from the record data.
        fontObject.read(this.reader);
        addRecord(fontObject);
    }

    private void addPolylineRecord() {
        GdiObject gdiObject = new GdiObject();
        // The GdiObject is read with its pattern-brush layout.
        gdiObject.readPatternBrush(this.reader);
        addRecord(gdiObject);
    }

    private void addBezierRecord() {
        // One 32-bit value comes before the DIB pattern brush data and is discarded.
        this.reader.readInt();
        GdiObject gdiObject = new GdiObject();
        gdiObject.readDibPatternBrush(this.reader);
        addRecord(gdiObject);
    }

    private void selectObject() {
        // The word is an index into the stored records, selected into the current state.
        getState().selectObject(this.reader.readUnsignedShort() & 65535);
    }

    private void selectPalette() {
        // The word read here is stored as the text alignment.
        getState().setTextAlign(this.reader.readUnsignedShort() & 65535);
    }

    private void setBkMode() {
        // The signed word read here is stored as the character spacing.
        getState().setCharSpacing(this.reader.readShort());
    }

    private void drawText() {
        // The text comes first, with its byte length in the word before it, and the position comes
        // after it.
        String text = readText(this.reader.readUnsignedShort() & 65535);
        // skip the padding byte after odd-length text
        if (CommonUtils.isOdd(this.reader.getStream().getPosition())) {
            // With 5 text bytes, reading from an even position leaves the stream at an odd one, so
            // one byte is skipped before the position is read.
            this.reader.getStream().setPosition(this.reader.getStream().getPosition() + 1);
        }
        this.canvas.drawString(this.reader.readPoint(), text);
    }

    private void drawTextWithOptions() {
        FloatPoint position = this.reader.readPoint();
        int length = this.reader.readUnsignedShort() & 65535;
        short options = this.reader.readShort();
        RectangleF rectangle = RectangleF.EMPTY.copy();
        // If either bit of 6 (2 or 4) is set, a rectangle in left, top, right, bottom order
        // follows the option word.
        if ((options & 6) != 0) {
            this.reader.readRectangle().copyTo(rectangle);
        }
        // Text is drawn whenever there is any; only an empty string with bit 2 set fills the
        // rectangle, and otherwise nothing is drawn.
        if (length != 0) {
            this.canvas.drawString(position, readText(length));
        } else if ((options & 2) != 0) {
            this.canvas.fillBackground(rectangle);
        }
    }

    private String readText(int length) {
        byte[] bytes = this.reader.readBytes(length);
        // Bytes are decoded with the charset descriptor of the state's pen, unless its charset is
        // 2 or its face name is a symbol font.
        if (!(getState().getPen().getCharset() == 2 || FontNameUtils.isSymbolFont(getState().getPen().getFaceName()))) {
            return getState().getPen().getCharsetDescriptor().decode(bytes);
        }
        // symbol text is mapped byte by byte
        TextBuffer textBuffer = new TextBuffer();
        for (byte b : bytes) {
            // Each byte is masked to 0 to 255 before mapping, so bytes above 127 do not turn into
            // negative characters.
            textBuffer.appendChar(FontNameUtils.mapSymbolChar((char) (b & 255)));
        }
        return textBuffer.toString();
    }

    private void drawPixel() {
        // The colour comes before the pixel position in the record.
        Color color = this.reader.readColorRef();
        FloatPoint point = this.reader.readPoint();
        this.canvas.setPixel(point, color);
    }

    private void fillPolygons() {
        // Reads a word count of points and fills the polygon they describe.
        this.canvas.fillPolygon(this.reader.readPointArray());
    }

    private void strokePolygons() {
        // Reads the same point array layout as fillPolygons, but draws the points as an open
        // polyline.
        this.canvas.drawPolyline(this.reader.readPointArray());
    }

    private void drawPolyBezier() {
        // Reads a count of polygons, their lengths, and then their points, and draws them all as
        // one polypolygon.
        this.canvas.drawPolyPolygon(this.reader.readPointArrayList());
    }

    private void drawArc() {
        FloatPoint firstPoint = this.reader.readPoint();
        FloatPoint secondPoint = this.reader.readPoint();
        // Both points are read before the rectangle and are passed to the canvas in the order
        // read.
        this.canvas.drawArc(this.reader.readReversedRectangle(), firstPoint, secondPoint);
    }

    private void setClipRegion() {
        // The record holds only a rectangle, and an oval is drawn inside it.
        this.canvas.drawOval(this.reader.readReversedRectangle());
    }

    private void drawChord() {
        FloatPoint firstPoint = this.reader.readPoint();
        FloatPoint secondPoint = this.reader.readPoint();
        // The points are passed to the canvas with the second one read placed first.
        this.canvas.drawChord(this.reader.readReversedRectangle(), secondPoint, firstPoint);
    }

    private void drawPie() {
        FloatPoint firstPoint = this.reader.readPoint();
        FloatPoint secondPoint = this.reader.readPoint();
        // As in drawChord, the second point read is passed first.
        this.canvas.drawPie(this.reader.readReversedRectangle(), secondPoint, firstPoint);
    }

    private void drawRoundRect() {
        // The corner size comes before the rectangle.
        Bounds cornerSize = this.reader.readSize();
        this.canvas.drawRoundRect(this.reader.readReversedRectangle(), cornerSize);
    }

    private void skipRecordBytes(int dataSize) {
        this.reader.readUnsignedShort();
        this.reader.readUnsignedShort();
        this.reader.readUnsignedShort();
        // Three words (6 bytes) plus the two quads read by readBitmap (16 bytes) make 22 header
        // bytes, so a 122-byte record carries 100 bytes of image data.
        int headerSize = 22;
        readBitmap(dataSize - 22);
    }

    private void skipRecordBytes20(int dataSize) {
        this.reader.readUnsignedShort();
        this.reader.readUnsignedShort();
        // Two words (4 bytes) plus the two 16-byte quads give a 20-byte header.
        int headerSize = 20;
        readBitmap(dataSize - 20);
    }

    private void readBitmap(int size) {
        // Arguments are evaluated left to right, so the source quad is read before the destination
        // quad.
        drawBitmap(size, this.reader.readReversedQuad(), this.reader.readReversedQuad());
    }

    private void drawBitmap(int size, RectangleF source, RectangleF destination) {
        // A size of zero or less draws nothing and reads no image bytes; process then skips what
        // is left of the record.
        if (size > 0) {
            byte[] data = StreamHelper.readBytes(this.reader, size);
            this.canvas.drawImage(source, destination, data);
        }
    }

    private void drawDibPattern(int dataSize) {
        int headerSize = 16;
        // When the size does not match the fixed size for this type, the record carries a bitmap:
        // 4 + 2 + 2 + 8 = 16 header bytes, then image data. The source rectangle takes its size
        // from the destination, and the Y offset is read before the X offset.
        if (isRecordSizeInvalid(dataSize, 2368)) {
            this.reader.readInt();
            float sourceY = this.reader.readUnsignedShort();
            float sourceX = this.reader.readUnsignedShort();
            RectangleF destination = this.reader.readReversedQuad();
            drawBitmap(dataSize - 16, new RectangleF(sourceX, sourceY, destination.getWidth(), destination.getHeight()), destination);
        } else {
            // In the matching-size form the record has no bitmap, and its 18 data bytes are the
            // raster operation, three skipped words and the destination quad.
            int rasterOperation = this.reader.readInt();
            this.reader.readUnsignedShort();
            this.reader.readUnsignedShort();
            this.reader.readUnsignedShort();
            RectangleF destination = this.reader.readReversedQuad();
            // Only the single raster operation value listed fills the destination; all other
            // values draw nothing.
            switch (rasterOperation) {
                case 15728673:
                    this.canvas.fillArea(destination);
                    break;
                default:
                    break;
            }
        }
    }

    private void readSkipWords() {
        // Both words are read and dropped.
        this.reader.readShort();
        this.reader.readUnsignedShort();
    }

    private void fillRegion() {
        // The leading 32-bit value is discarded before the quad to fill.
        this.reader.readInt();
        this.canvas.fillArea(this.reader.readReversedQuad());
    }

    private void selectRegion() {
        int regionIndex = this.reader.readUnsignedShort() & 65535;
        WmfPathRecord region = TypeHelper.CastTo(getRecords().getItem(regionIndex), WmfPathRecord.class);
        // When the lookup gives null, the clip is reset to the full bounds.
        if (region == null) {
            getState().setClipRegion(new PathData(getBounds()));
            return;
        }
        ItemList<RectangleF> points = region.getPoints();
        // The clip becomes the union of all the region's rectangles, starting from the first one.
        // A region with no rectangles leaves the current clip unchanged.
        if (!points.isEmpty()) {
            getState().setClipRegion(new PathData(points.get_Item(0)));
            int size = points.size();
            for (int i = 1; i < size; i++) {
                getState().getClipRegion().union(points.get_Item(i));
            }
        }
    }

    private static boolean isRecordSizeInvalid(int dataSize, int recordType) {
        // The record's size in words is compared with the type's high byte plus 3. For type 2368,
        // 2368 >> 8 is 9, so 12 words are expected; a data size of 18 gives (18 + 6) / 2 = 12, so
        // the size matches and the method returns false.
        return ((dataSize + 6) / 2) != (recordType >> 8) + 3;
    }
}
