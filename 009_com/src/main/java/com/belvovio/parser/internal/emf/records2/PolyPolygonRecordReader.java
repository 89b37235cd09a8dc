package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.RectangleIndexReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.TriangleIndexReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.VertexReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.RectangleIndex;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.TriangleIndex;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.Vertex;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.PolyPolygonData;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.PolyPolygonRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.RectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Rect;

/**
 * Decodes a PolyPolygon record body: a bounding Rect, a vertex count, a shape count and a mode,
 * then the vertices followed by a mode-dependent list of shape indices. The counts are checked
 * against the record size before any array is allocated. If a check fails, the method returns
 * false and leaves the caller's base record in place. A mode other than 0, 1 or 2 keeps only the
 * vertices.
 */
public class PolyPolygonRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        BinaryRecordReader reader = new BinaryRecordReader(stream);
        PolyPolygonRecord record = new PolyPolygonRecord(abstractRecord[0]);
        record.setBounds((Rect) new RectReader().read(reader));
        record.setVertexCount(reader.readUInt32());
        record.setShapeCount(reader.readUInt32());
        record.setMode(reader.readUInt32() & 0xffffffffL);
        // every vertex and shape takes at least one byte of the record
        if (!fitsRecord(record.getVertexCount(), record.getSize())
                || !fitsRecord(record.getShapeCount(), record.getSize())) {
            return false;
        }
        // For modes 0 and 1, each shape also brings four trailing bytes, so the shape count is
        // limited to a quarter of the record size. A 100-byte record allows at most 25 shapes,
        // which also keeps shapeCount * 4 within the int range.
        if ((record.getMode() == 0 || record.getMode() == 1)
                && !fitsRecord(record.getShapeCount(), record.getSize() / 4)) {
            return false;
        }
        PolyPolygonData data = new PolyPolygonData();
        // The checks above bound both counts by the int record size, so the casts to int keep
        // their values.
        Vertex[] vertices = new Vertex[(int) record.getVertexCount()];
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = (Vertex) new VertexReader().read(reader);
        }
        data.setVertices(vertices);
        // modes 0 and 1 carry rectangles plus four extra bytes per shape, mode 2 carries triangles
        if (record.getMode() == 0 || record.getMode() == 1) {
            RectangleIndex[] rectangles = new RectangleIndex[(int) record.getShapeCount()];
            for (int i = 0; i < rectangles.length; i++) {
                rectangles[i] = (RectangleIndex) new RectangleIndexReader().read(reader);
            }
            data.setRectangles(rectangles);
            data.setTrailingBytes(reader.readBytes((int) record.getShapeCount() * 4));
        }
        else if (record.getMode() == 2) {
            TriangleIndex[] triangles = new TriangleIndex[(int) record.getShapeCount()];
            for (int i = 0; i < triangles.length; i++) {
                triangles[i] = (TriangleIndex) new TriangleIndexReader().read(reader);
            }
            data.setTriangles(triangles);
        }

        record.setData(data);
        abstractRecord[0] = record;
        return true;
    }

    /**
     * Treats count as an unsigned 32-bit value and accepts it only if it is no larger than the
     * record size, with a negative size counted as zero. For example, count 0xFFFFFFFF becomes
     * 4294967295 and fails against a size of 100, while a negative size passes only a zero count.
     */
    private static boolean fitsRecord(long count, int recordSize) {
        long value = count & 0xFFFFFFFFL;
        return value <= Math.max(recordSize, 0);
    }
}
