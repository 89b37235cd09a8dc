/*
 * Parses and renders a type 118 gradient mesh. parse reads bounds, a vertex count, an edge count
 * and a mode, then the vertices, then either index pairs (modes 0 and 1) or index triples (mode
 * 2), checking every count against the record end and every index against the vertex count.
 * renderBuffer moves the world transform into the page slot and sets identity for the duration,
 * then fills one gradient per pair or triangle, restoring both transforms afterwards. Any other
 * mode parses only the vertices and draws nothing.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.c.a.e.i.av.IntPair;
import com.belvovio.parser.internal.c.a.e.i.av.TriangleIndex;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Painter;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.c.a.e.i.drawing.GradientFill;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.DeviceContext;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.LineSegment;

import java.awt.Rectangle;
import java.io.IOException;

public class TriangleMeshRecord extends BaseRecord
{
    private Rectangle bounds;
    private int vertexCount;
    private int edgeCount;
    private int mode;
    /**
     * Each vertex is a 16-byte entry: getLeft and getTop give its position, and getWidth,
     * getHeight and getDepth give the colour channels used by toColor.
     */
    private Bounds[] vertices;
    private IntPair[] lines;
    private TriangleIndex[] triangles;
    
    @Override
    public int getType() {
        return 118;
    }
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        // Kept as a long, like the size products below, so a large count or offset can't overflow
        // into a passing comparison.
        final long recordEnd = (long)offset + length;
        this.bounds = ByteReader.readRectangle(buffer, offset);
        final int vertexCountOffset = offset + 16;
        this.vertexCount = ByteReader.readInt(buffer, vertexCountOffset);
        final int edgeCountOffset = vertexCountOffset + 4;
        this.edgeCount = ByteReader.readInt(buffer, edgeCountOffset);
        final int modeOffset = edgeCountOffset + 4;
        this.mode = ByteReader.readInt(buffer, modeOffset);
        offset = modeOffset + 4;
        // The fixed part is 28 bytes, so with 3 vertices the record must hold at least 28 + 48 =
        // 76 bytes past the payload start.
        if (this.vertexCount < 0 || offset + (long)this.vertexCount * 16 > recordEnd) {
            throw new IOException("Error reading vertices");
        }
        this.vertices = new Bounds[this.vertexCount];
        for (int i = 0; i < this.vertexCount; ++i) {
            this.vertices[i] = ByteReader.readVertex(buffer, offset);
            offset += 16;
        }
        // edgeCount counts 8-byte index pairs here and 12-byte triples in mode 2; for other modes
        // lines and triangles stay null, which renderBuffer matches by testing the same modes.
        if (this.usesLines()) {
            if (this.edgeCount < 0 || offset + (long)this.edgeCount * 8 > recordEnd) {
                throw new IOException("Error reading gradient rectangles");
            }
            this.lines = new IntPair[this.edgeCount];
            for (int j = 0; j < this.edgeCount; ++j) {
                this.lines[j] = ByteReader.readIntPair(buffer, offset);
                this.checkVertexIndex(this.lines[j].getFirst());
                this.checkVertexIndex(this.lines[j].getSecond());
                offset += 8;
            }
        }
        else if (this.usesTriangles()) {
            if (this.edgeCount < 0 || offset + (long)this.edgeCount * 12 > recordEnd) {
                throw new IOException("Error reading gradient triangles");
            }
            this.triangles = new TriangleIndex[this.edgeCount];
            for (int k = 0; k < this.edgeCount; ++k) {
                this.triangles[k] = ByteReader.readTriangleIndex(buffer, offset);
                this.checkVertexIndex(this.triangles[k].getFirst());
                this.checkVertexIndex(this.triangles[k].getSecond());
                this.checkVertexIndex(this.triangles[k].getThird());
                offset += 12;
            }
        }
    }
    
    /**
     * Valid indices lie in 0 to vertexCount - 1; checking them while parsing lets the render
     * methods index vertices directly.
     */
    private void checkVertexIndex(final long index) throws IOException {
        if (index < 0 || index >= this.vertexCount) {
            throw new IOException("Error reading vertex index");
        }
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        // Both transforms are read before anything changes so the finally block can put them back.
        final DeviceContext deviceContext = canvas.getDeviceContext();
        final Matrix transform = deviceContext.getTransform();
        final Matrix pageTransform = deviceContext.getPageTransform();
        try {
            // The finally block restores both transforms even if drawing throws, so later records
            // see the device context unchanged.
            deviceContext.setPageTransform(transform);
            deviceContext.setTransform(Matrix.IDENTITY);
            if (this.usesLines()) {
                this.renderLines(canvas);
            }
            else if (this.usesTriangles()) {
                this.renderTriangles(canvas);
            }
        }
        finally {
            deviceContext.setTransform(transform);
            deviceContext.setPageTransform(pageTransform);
        }
    }
    
    private void renderTriangles(final Painter painter) {
        final TriangleIndex[] triangles = this.triangles;
        for (int length = triangles.length, i = 0; i < length; ++i) {
            final TriangleIndex triangleIndex = triangles[i];
            final Bounds bounds = this.vertices[triangleIndex.getFirst()];
            final Bounds bounds2 = this.vertices[triangleIndex.getSecond()];
            final Bounds bounds3 = this.vertices[triangleIndex.getThird()];
            final FloatPoint[] points = { new FloatPoint(bounds.getLeft(), bounds.getTop()), new FloatPoint(bounds2.getLeft(), bounds2.getTop()), new FloatPoint(bounds3.getLeft(), bounds3.getTop()) };
            final Color2[] colors = { this.toColor(bounds), this.toColor(bounds2), this.toColor(bounds3) };
            final Polygon polygon = new Polygon();
            polygon.addPolygon(points);
            // A triangle whose polygon bounds are empty gets no brush and is skipped.
            if (!polygon.getBounds().isEmpty()) {
                final GradientBrush brush = new GradientBrush(polygon);
                // The brush takes the first vertex as its centre point and centre colour, with all
                // three vertex colours as surround colours.
                brush.setBlend(colors[0]);
                brush.setCenterPoint(points[0]);
                brush.setSurroundColors(colors);
                painter.getDeviceContext().fill(brush, polygon);
            }
        }
    }
    
    private void renderLines(final Painter painter) {
        final IntPair[] lines = this.lines;
        for (int length = lines.length, i = 0; i < length; ++i) {
            final IntPair intPair = lines[i];
            final Bounds bounds = this.vertices[intPair.getFirst()];
            final Bounds bounds2 = this.vertices[intPair.getSecond()];
            // Built from the first vertex and the offset to the second, e.g. vertices at 10,20 and
            // 50,60 give 10, 20, 40, 40.
            final LineSegment segment = new LineSegment(bounds.getLeft(), bounds.getTop(), bounds2.getLeft() - bounds.getLeft(), bounds2.getTop() - bounds.getTop());
            Object gradient = null;
            // Mode 0 runs the gradient left to right along the vertical middle, e.g. tops 20 and
            // 60 put both end points at y 40; mode 1 runs it top to bottom along the horizontal
            // middle.
            if (this.mode == 0) {
                final float middleY = (bounds.getTop() + bounds2.getTop()) / 2.0f;
                gradient = new GradientFill(new FloatPoint(bounds.getLeft(), middleY), new FloatPoint(bounds2.getLeft(), middleY), this.toColor(bounds), this.toColor(bounds2));
            }
            else {
                final float middleX = (bounds.getLeft() + bounds2.getLeft()) / 2.0f;
                gradient = new GradientFill(new FloatPoint(middleX, bounds.getTop()), new FloatPoint(middleX, bounds2.getTop()), this.toColor(bounds), this.toColor(bounds2));
            }
            painter.getDeviceContext().fill((GradientFill)gradient, segment);
        }
    }
    
    // vertex color channels are 16-bit; keep the high byte
    private Color2 toColor(final Bounds bounds) {
        // For example a channel of 0xFF80 becomes 0xFF and 0x00FF becomes 0.
        return Color2.fromRgb(bounds.getWidth() >> 8 & 0xFF, bounds.getHeight() >> 8 & 0xFF, bounds.getDepth() >> 8 & 0xFF);
    }
    
    private boolean usesLines() {
        return this.mode == 0 || this.mode == 1;
    }
    
    private boolean usesTriangles() {
        return this.mode == 2;
    }
}
