/*
 * Parses an enhanced metafile from a stream into a record list headed by its header record,
 * derives pixel bounds from the header frame, and replays or writes those records back out.
 * Loading reads the header first so it can cap the size of later records, then reads until the
 * reader returns null or an end-of-file record arrives. Rendering runs in one pass through render,
 * or step by step: openRecords must come first because it sets the shared renderContext and
 * recordIterator that playRecord uses and finishRender disposes. writeRecords recomputes the
 * header's total size and record count before writing each record at its aligned size.
 */
package com.belvovio.parser.internal.metafile;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.display.ScreenSettings;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.drawing.DeviceContext;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.drawing2d.Matrix;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.emfbase.EmfRecord;
import com.belvovio.parser.internal.metafile.enhanced.reader.EmfRecordReader;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.emfrecords.EmfEofRecord;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.emfrecords.EmfHeaderRecord;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.errors.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Geometry;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.objects.Element;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.records.RecordCursor;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.records.RecordIterator;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.records.RecordList;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.rendering.RecordWriter;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.rendering.RenderContext;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.util.ByteCodec;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;

public final class EmfMetafile extends Metafile {

    private EmfMetafile() {
    }

    /**
     * All records are read in the constructor, so a built instance already holds the full record
     * list and its bounds.
     */
    public EmfMetafile(InputStream input) throws FormatException2 {
        this();
        loadRecords(input);
    }

    private void loadRecords(InputStream input) throws FormatException2 {
        EmfRecordReader recs = new EmfRecordReader();
        recs.setStream(input);

        EmfHeaderRecord emfHeader;
        try {
            // The cast fails with ClassCastException when the first record is not a header, and a
            // null first record fails on the size read below; both, like any read failure, land in
            // the catch and become the single header-not-found error.
            emfHeader = (EmfHeaderRecord) recs.readRecord();
            // The header's declared size caps later records; a zero or negative size falls back to
            // the fixed limit 0x1000000.
            if (emfHeader.size > 0) {
                recs.setMaxRecordSize(emfHeader.size);
            } else {
                recs.setMaxRecordSize(0x1000000);
            }
        } catch (Exception ex) {
            throw new FormatException2("EMF header not found.");
        }

        metafileRecords = new RecordList(emfHeader);
        // Reads after the header sit outside the try, so their exceptions reach the caller
        // unwrapped.
        for (; ; ) {
            EmfRecord emfRecord = recs.readRecord();
            if (emfRecord == null) {
                break;
            }
            metafileRecords.add(emfRecord);
            // The end-of-file record is added before the loop stops, so it stays in the list and
            // is written back by writeRecords.
            if (emfRecord instanceof EmfEofRecord) {
                break;
            }
        }
        metafileRecords.finish();
        // Scale is pixels per millimetre; the frame is in hundredths of a millimetre, hence the
        // division by 100. Example: 1920 px over 480 mm gives 4 px/mm, and a frame width of 21000
        // gives 840 px, plus 0.5 and ceil gives a bounds width of 841.
        final double scaleW = emfHeader.pixelSize.getWidth() / emfHeader.millimeterSize.getWidth();
        final double scaleH = emfHeader.pixelSize.getHeight() / emfHeader.millimeterSize.getHeight();
        bounds = new Rectangle2D.Float(
                (float) (emfHeader.frame.getX() / 100.0 * scaleW),
                (float) (emfHeader.frame.getY() / 100.0 * scaleH),
                (float) Math.ceil(Math.abs(emfHeader.frame.getWidth()) / 100.0 * scaleW + 0.5),
                (float) Math.ceil(Math.abs(emfHeader.frame.getHeight()) / 100.0 * scaleH + 0.5)
        );
    }

    /**
     * Read from the record list each time rather than cached in a field.
     */
    public EmfHeaderRecord getHeaderRecord() {
        return metafileRecords.getHeader();
    }

    /**
     * Falls back to the DPI derived from the header when the record list has no geometry.
     */
    public float getDeviceDpiX() {
        Geometry g = metafileRecords.getGeometry();
        if (g != null) {
            return g.getDeviceDpiX();
        }
        return getDpiX();
    }

    public float getDeviceDpiY() {
        Geometry g = metafileRecords.getGeometry();
        if (g != null) {
            return g.getDeviceDpiY();
        }
        return getDpiY();
    }

    @Override
    public boolean isBitmap() {
        return false;
    }

    @Override
    public int getRenderMode() {
        // Mode 5 or 4 when geometry exists, depending on isExtended, else 3; renderImage uses
        // modes 4 and 5 to give the bitmap the device DPI.
        Geometry g = metafileRecords.getGeometry();
        if (g != null) {
            return g.isExtended() ? 5 : 4;
        }
        return 3;
    }

    @Override
    public float getDpiX() {
        // Pixels per millimetre times 25.4 millimetres per inch; 4 px/mm gives 101.6 DPI.
        return (float) (getHeaderRecord().pixelSize.getWidth()
                / getHeaderRecord().millimeterSize.getWidth() * 25.4f);
    }

    @Override
    public float getDpiY() {
        return (float) (getHeaderRecord().pixelSize.getHeight()
                / getHeaderRecord().millimeterSize.getHeight() * 25.4f);
    }

    /**
     * Built from the header's bounds field, not from the frame or the pixel bounds computed at
     * load time.
     */
    public Rectangle2 getFrame() {
        return new Rectangle2(
                getHeaderRecord().bounds.x,
                getHeaderRecord().bounds.y,
                getHeaderRecord().bounds.width,
                getHeaderRecord().bounds.height);
    }

    private AffineTransform computeTransform() {
        AffineTransform trans = new AffineTransform();
        // Scaling applies in mode 3, or when both header DPIs are below the screen DPIs.
        boolean needScale = getRenderMode() == 3
                || (getDpiY() < ScreenSettings.getScreenDpiY() && getDpiX() < ScreenSettings.getScreenDpiX());
        if (needScale) {
            EmfHeaderRecord head = getHeaderRecord();
            final double scaleW = head.pixelSize.getWidth() / head.millimeterSize.getWidth();
            final double scaleH = head.pixelSize.getHeight() / head.millimeterSize.getHeight();
            final float width = (float) (head.frame.getWidth() / 100.0 * scaleW);
            final float height = (float) (head.frame.getHeight() / 100.0 * scaleH);
            // Maps the unrounded frame size onto the rounded integer bounds; with a frame of 840
            // px and a bounds width of 841 the x scale is 841/840, about 1.0012.
            trans = AffineTransform.getScaleInstance(getWidth6() / width, getHeight6() / height);
        }
        return trans;
    }

    private RecordWriter createRenderContext(DeviceContext dc, AffineTransform transform) {
        AffineTransform baseTr = computeTransform();
        if (transform != null) {
            // preConcatenate makes the caller's transform apply first and the base scale after it;
            // the caller's object is modified in place.
            transform.preConcatenate(baseTr);
        } else {
            transform = baseTr;
        }
        RecordWriter ctx = new RecordWriter(dc, Matrix.fromTransform(transform));
        return ctx;
    }

    private RecordIterator recordIterator;
    private RecordWriter renderContext;

    @Override
    public Iterator<MetafileRecord> openRecords(DeviceContext dc) {
        // Stores the context and cursor that playRecord and finishRender depend on; openRecords
        // passes no transform, so only the base scale is used.
        renderContext = createRenderContext(dc, null);
        recordIterator = (RecordIterator) metafileRecords.getCursor();
        return recordIterator;
    }

    @Override
    public void finishRender(DeviceContext dc) {
        renderContext.dispose();
    }

    @Override
    public void playRecord(int recordIndex, MetafileRecord record, DeviceContext dc) {
        // Uses the state stored by openRecords; the dc argument is not read here.
        invokeRecord(record, renderContext, recordIterator, 0);
    }

    @Override
    public void render(DeviceContext dc, AffineTransform transform) throws FormatException2 {
        // Unlike openRecords, this path uses the caller's transform as given, without
        // computeTransform.
        RenderContext ctx = new RecordWriter(dc, Matrix.fromTransform(transform));
        RecordCursor cur = metafileRecords.getCursor();
        int iRec = 0;
        try {
            int recordIndex = 0;
            while (cur.hasNext()) {
                MetafileRecord record = cur.next();
                invokeRecord(record, ctx, cur, recordIndex);
                recordIndex++;
            }
        } catch (FormatException2 e) {
            throw new FormatException2("Error playing metafile",
                    new FormatException2("Error rendering record number " + iRec, e));
        } finally {
            // The context is disposed on both the normal and the error path before its elements
            // are read below.
            ctx.dispose();
        }
        // When the context collected no element list, the elements array keeps its previous value.
        if (ctx.elementList != null) {
            int count = ctx.elementList.size();
            elements = new Element[count];
            for (int i = 0; i < count; i++) {
                elements[i] = ctx.elementList.get(i);
            }
        }
    }

    public Iterator<MetafileRecord> getRecordIterator() {
        return metafileRecords.getCursor();
    }

    @Override
    public void addRecord(MetafileRecord record) {
        // Always throws; records can't be appended after loading.
        throw new NotImplementedException2();
    }

    private RecordList metafileRecords;

    public void writeTo(Stream stream) throws IOException {
        writeRecords(stream.toOutputStream());
    }

    /**
     * The first pass sums aligned sizes so the header totals match what the second pass writes.
     */
    protected void writeRecords(OutputStream output) throws IOException {
        int maxRecordSize = 0;
        int totalBytes = 0;
        int numRecords = 0;
        for (MetafileRecord record : metafileRecords.getRecords()) {
            int size = ByteCodec.align(record.getSize());
            if (size > maxRecordSize) {
                maxRecordSize = size;
            }
            totalBytes += size;
            numRecords++;
        }

        // Set before the write loop so the totals are in place when the records are serialised.
        metafileRecords.getHeader().size = totalBytes;
        metafileRecords.getHeader().recordCount = numRecords;

        // One buffer, sized for the largest aligned record plus four spare bytes, is reused for
        // every record.
        byte recordData[] = new byte[maxRecordSize + 4];

        for (MetafileRecord record : metafileRecords.getRecords()) {
            int actualSize = record.getSize();
            int alignedSize = ByteCodec.align(actualSize);
            // Each record starts with its type in bytes 0 to 3 and its aligned size in bytes 4 to
            // 7; record.writeTo fills from offset 8.
            ByteCodec.writeInt32(recordData, 0, record.getType());
            ByteCodec.writeInt32(recordData, 4, alignedSize);
            if (actualSize < alignedSize) {
                Arrays.fill(recordData, actualSize, actualSize + 4, (byte) 0);
            }
            int bytesWritten = record.writeTo(recordData, 8);
            // A size mismatch aborts the write rather than emitting a record whose length
            // disagrees with its header.
            if (bytesWritten != actualSize) {
                throw new AssertionError("Internal error: EMF record size does not match actual number of bytes written.");
            }
            // Only alignedSize bytes are written, so leftover bytes from a larger earlier record
            // further along the buffer never reach the output.
            output.write(recordData, 0, alignedSize);
        }
    }

    private static byte[] scratchBuffer = null;

}
