package com.belvovio.parser.internal.imaging.codecs.metafile.emf.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.io.ByteReader;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.objects.CurveData;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.rendering.Canvas;
import java.io.IOException;

/**
 * The SelectObject record type.
 */
public final class SelectObjectRecord extends BaseRecord {

    CurveData payload;
    int objectIndex;

    /**
     * Parses the record from the buffer.
     *
     * @param buffer   the buffer specified.
     * @param position the position within the buffer.
     * @param end      the position within the buffer when operation must be stopped.
     */
    @Override
    public void parse(byte[] buffer, int position, int end) throws ImageCodecException, IOException {
        // The first four payload bytes are skipped, so the object index is read at offset 4.
        position += 4;
        objectIndex = ByteReader.readInt(buffer, position);
        position += 4;
        // Curve data is read only when bytes remain after the index. Otherwise payload is null,
        // and selectObject receives null together with the index.
        if (position < end) {
            payload = new CurveData();
            position += payload.read(buffer, position);
        } else {
            payload = null;
        }
    }

    /**
     * It always has the same value for this record type.
     *
     * @return the record type code.
     */
    @Override
    public int typeCode() {
        return 75;
    }

    /**
     * Renders current record onto the specified canvas.
     *
     * @param canvas  the canvas object
     * @param context the rendering context
     * @param index   the current record index
     */
    @Override
    protected void renderBuffer(Canvas canvas, RenderContext context, int index) throws ImageCodecException {
        // payload may be null here, and the index is passed in either case.
        canvas.selectObject(payload, objectIndex);
    }
}
