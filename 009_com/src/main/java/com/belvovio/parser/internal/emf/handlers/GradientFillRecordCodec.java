/*
 * Reads a gradient fill record into a ColorRecord: a bounding rectangle, a vertex count, a
 * triangle count and a mode, then the vertices, the triangles and mode-dependent extra bytes. The
 * parts are gathered into a GradientBrush set on the record, which replaces storage[0]. Negative
 * counts and unknown modes raise GifException before the brush is built.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.bundled.vendor.imaging.formats.emf.emf.objects.GradientTriangle;
import com.belvovio.parser.internal.bundled.vendor.imaging.formats.emf.emf.objects.GradientVertex;
import com.belvovio.parser.internal.emf.records.ColorRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.bundled.vendor.imaging.formats.emf.emf.records.GradientBrush;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.GradientTriangleCodec;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.GradientVertexCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

import java.util.ArrayList;
import java.util.List;

public class GradientFillRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        ColorRecord fillRecord = new ColorRecord(storage[0]);
        fillRecord.setBounds(RectangleIo.readRectangle(binaryReader));
        fillRecord.setRed(binaryReader.readInt32());
        fillRecord.setGreen(binaryReader.readInt32());
        fillRecord.setBlue(binaryReader.readInt32());

        // Red holds the vertex count and Green the triangle count. Both must be non-negative, and
        // a count of zero yields an empty array.
        if (fillRecord.getRed() < 0 || fillRecord.getGreen() < 0) {
            throw new GifException("Invalid gradient fill element count.");
        }
        // Elements are collected as they are read, so the counts in the record
        // cannot reserve more memory than the data actually present.
        List<GradientVertex> vertexList = new ArrayList<GradientVertex>();
        // Vertices are read before triangles, matching their order in the stream.
        for (int i = 0; i < fillRecord.getRed(); i++) {
            vertexList.add(GradientVertexCodec.read(binaryReader));
        }
        GradientVertex[] mesh = vertexList.toArray(new GradientVertex[0]);
        List<GradientTriangle> triangleItems = new ArrayList<GradientTriangle>();
        for (int i = 0; i < fillRecord.getGreen(); i++) {
            triangleItems.add(GradientTriangleCodec.read(binaryReader));
        }
        GradientTriangle[] items = triangleItems.toArray(new GradientTriangle[0]);
        byte[] items2;
        switch (fillRecord.getBlue()) {
            case 0:
            case 1:
                // Modes 0 and 1 carry four bytes per triangle; for example, three triangles read
                // 12 bytes.
                items2 = binaryReader.readBytes(fillRecord.getGreen() * 4);
                break;
            case 2:
                // Mode 2 has no extra bytes, so the brush data stays null.
                items2 = null;
                break;
            default:
                // The message names the mode through EnumHelper, using ColorRecord.class and the
                // raw value.
                throw new GifException(StringHelper.concatAll(new String[]{"Unknown gradient fill mode: ",
                        EnumHelper.getName(ColorRecord.class, fillRecord.getBlue())}));
        }

        GradientBrush triangleList = new GradientBrush();
        triangleList.setVertices(mesh);
        triangleList.setElements(items);
        // This is null in mode 2 and otherwise holds the bytes read above.
        triangleList.setData(items2);

        fillRecord.setBrush(triangleList);

        storage[0] = fillRecord;
        return true;
    }
}
