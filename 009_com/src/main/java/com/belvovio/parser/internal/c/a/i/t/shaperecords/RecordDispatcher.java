/*
 * Reads a record header, takes its subtype byte and sets the record offset from its length field.
 * It then sends the rest of the record to a reader chosen by subtype. Those readers call the
 * output builder to open a graphic, a layer or a page, add text or a clipped image, or store a
 * pending transform or a default placement. Unknown subtypes only set the offset.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.TextFrame;
import com.belvovio.parser.internal.drawing.model.RecordInfo;
import com.belvovio.parser.internal.drawing.model.ShapeState;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.metafile.reader.DefaultFonts;
import com.belvovio.parser.internal.runtime.model.Placement;

public class RecordDispatcher extends MetafileRecord {

    /**
     * Signed length field from the header, kept between the offset calculation and the subtype
     * readers.
     */
    private int recordSize;

    @Override
    public void read(CmxReadContext readCtx) {
        // The start is placed 5 bytes before the current position, so bytes consumed before read
        // count toward the length.
        long iInitPos = readCtx.getStream().getPosition() - 5;

        readCtx.getStream().seek(3, 1);
        byte bSubType = readCtx.getReader().readByte();

        //skipping unused header fields
        readCtx.getStream().seek(8, 1);

        // This must run before the switch because readFontStyle depends on the offset it sets.
        readBodyLength(readCtx, iInitPos);

        // based on subtype
        switch (bSubType) {
            case 71:
                readCtx.getOutput().beginGraphic();
                break;
            case 14:
                readNamedGroup(readCtx);
                break;
            case 114:
                readPolygon(readCtx);
                break;
            case 101:
                readClipPath(readCtx);
                break;
            case 113:
                readFontStyle(readCtx);
                break;
            case 11:
                readTextBlock(readCtx);
                break;
            case 92:
                readGradientFill(readCtx);
                break;
        }
    }

    private void readBodyLength(CmxReadContext readCtx, long iInitPos) {
        recordSize = readCtx.getReader().readShort();

        // body length plus the header bytes read so far
        long size = readCtx.getStream().getPosition() - iInitPos + 2L;

        // A zero length gives a fixed 20. Otherwise the length is added to the header bytes
        // consumed plus 2: 5 before read, then 3, 1, 8 and 2, for 21 in all. So a length of 100
        // gives 121.
        setOffset((recordSize == 0) ? 20L : recordSize + (int) size);
    }

    /**
     * Reads a page header and opens a new page
     */
    private static void readTextBlock(CmxReadContext readCtx) {
        // The string is fetched by the read count, and the two values become the page width and
        // height in addFrame.
        ShapeState shapeState = new ShapeState();
        readCtx.getStream().seek(2, 1);
        int count = readCtx.getReader().readInt();
        shapeState.setName(readCtx.getReader().readStringById(count));
        shapeState.setX(readCtx.getReader().readValue());
        shapeState.setY(readCtx.getReader().readValue());
        readCtx.getOutput().addFrame(shapeState);
    }

    /**
     * Reads a named layer and opens it
     */
    private static void readNamedGroup(CmxReadContext readCtx) {
        // The layer is visible only when its flag byte is exactly 1; addLayer then pushes it as
        // the current container.
        RecordInfo recordState = new RecordInfo();

        readCtx.getStream().seek(2, 1);
        int count = readCtx.getReader().readInt();
        recordState.setLabel(readCtx.getReader().readStringById(count));
        readCtx.getStream().seek(4, 1);
        recordState.setVisible(((int) readCtx.getReader().readByte() & 0xFF) == 1);

        readCtx.getOutput().addLayer(recordState);
    }

    /**
     * Reads a text record with its glyph positions
     */
    private static void readPolygon(CmxReadContext readCtx) {
        // Each character is two bytes followed by two skipped bytes. The count is capped so that
        // count times 2 cannot overflow.
        readCtx.getStream().seek(2, 1);

        int count = readCtx.getReader().readInt();
        if (count < 0 || count > Integer.MAX_VALUE / 2) {
            throw new IllegalStateException("Invalid character count: " + count);
        }
        byte[] byChr = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            readCtx.getReader().readBytes(byChr, i * 2, 2);

            readCtx.getStream().seek(2, 1);
        }

        int refCount = readCtx.getReader().readInt();
        // Each declared array length must cover count, but only the first count slots are filled,
        // e.g. a declared 5 with count 3 leaves two nulls.
        checkEntryCount(refCount, count);
        PointF refs[] = (PointF[]) NetArray.toJavaArray(NetArray.createInstance(TypeHelper.typeOf(PointF.class), refCount));

        for (int i = 0; i < count; i++) {
            refs[i] = new PointF(
                    readCtx.getReader().readValue(),
                    readCtx.getReader().readValue()
            );
        }

        readCtx.getStream().seek(8, 1);

        int bounds = readCtx.getReader().readInt();
        checkEntryCount(bounds, count);
        PointF glyphShifts[] = (PointF[]) NetArray.toJavaArray(NetArray.createInstance(TypeHelper.typeOf(PointF.class), bounds));
        // Glyph shifts are read as shorts, unlike the value pairs around them.
        for (int i = 0; i < count; i++) {
            glyphShifts[i] = new PointF(
                    readCtx.getReader().readShort(),
                    readCtx.getReader().readShort()
            );
        }

        int schemes = readCtx.getReader().readInt();
        checkEntryCount(schemes, count);
        PointF flags[] = (PointF[]) NetArray.toJavaArray(NetArray.createInstance(TypeHelper.typeOf(PointF.class), schemes));
        for (int i = 0; i < count; i++) {
            flags[i] = new PointF(
                    readCtx.getReader().readValue(),
                    readCtx.getReader().readValue()
            );
        }

        // make frame by initial data
        String text = EncodingProvider.getEncoding().decode(byChr);
        TextFrame textRef = new TextFrame();
        textRef.setFont(DefaultFonts.timesNewRoman);
        textRef.setText(text);
        textRef.setTransform(new Matrix());
        textRef.setPoints(refs);

        readCtx.getOutput().addTextFrame(textRef);
    }

    /**
     * A declared count below count would leave the array too short for the fill loops.
     */
    private static void checkEntryCount(int declared, int count) {
        if (declared < count) {
            throw new IllegalStateException("Invalid entry count: " + declared);
        }
    }

    /**
     * Clipping preparation
     */
    private static void readClipPath(CmxReadContext readCtx) {
        // Opens a fresh graphic and stores the transform as pending bounds, which every later text
        // frame receives.
        readCtx.getStream().seek(109, 1);
        Matrix clippath = readRectangle(readCtx);
        readCtx.getOutput().beginGraphic();
        readCtx.getOutput().setPendingBounds(clippath);
    }

    private void readFontStyle(CmxReadContext readCtx) {
        // The skip depends on the offset set by readBodyLength: an offset of 123 skips 67 bytes,
        // any other skips 79.
        if (getOffset() == 123) {
            readCtx.getStream().seek(67, 1);
        } else {
            readCtx.getStream().seek(79, 1);
        }

        UnitReader reader = readCtx.getReader();
        Placement placement = new Placement();
        // Left and top are shorts, each followed by 2 skipped bytes; the scale comes last, and the
        // result is the placement for later text frames.
        placement.setLeft(reader.readShort());
        readCtx.getStream().seek(2, 1);
        placement.setTop(reader.readShort());
        readCtx.getStream().seek(2, 1);
        placement.setScale(reader.readValue());
        readCtx.getOutput().setDefaultFont(placement);
    }

    /**
     * Reads a clipped image record
     */
    private static void readGradientFill(CmxReadContext readCtx) {
        Matrix sin = new Matrix();
        // compute rotation as 45 degrees
        sin.rotate(45.0F);
        readCtx.getStream().seek(28, 1);

        UnitReader reader = readCtx.getReader();
        // These four values are read only to move past them.
        reader.readValue();
        reader.readValue();
        reader.readValue();
        reader.readValue();

        //skipping 51 bytes
        readCtx.getStream().seek(51, 1);

        Matrix dcos = readRectangle(readCtx);
        ImageSpec imgRef = new ImageSpec();
        imgRef.setClipped(true);
        imgRef.setTransform(dcos);

        // The image is the first item of a fresh graphic, so a pending fill reaches it when it has
        // none of its own.
        readCtx.getOutput().beginGraphic();
        readCtx.getOutput().addImage(imgRef);
    }

    /**
     * Reads the transformation matrix shared by clip and image records
     */
    private static Matrix readRectangle(CmxReadContext readCtx) {
        // Reads one byte, then six doubles in the order xx, yy, dx, xy, yx, dy; only the two
        // offsets are scaled by units. They are passed to Matrix in the order xx, xy, yy, yx, dx,
        // dy.
        UnitReader reader = readCtx.getReader();
        //skipping a leading byte
        reader.readByte();
        float flEntXx = (float) (reader.readDouble());
        float flEntYy = (float) (reader.readDouble());
        float flEntDx = (float) (reader.scaleByUnits((float) reader.readDouble()));
        float flEntXy = (float) (reader.readDouble());
        float flEntYx = (float) (reader.readDouble());
        float flEntDy = (float) (reader.scaleByUnits((float) reader.readDouble()));

        return new Matrix(flEntXx, flEntXy, flEntYy, flEntYx, flEntDx, flEntDy);
    }

}
