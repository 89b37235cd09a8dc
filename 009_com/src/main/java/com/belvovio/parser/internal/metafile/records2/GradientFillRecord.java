/*
 * Reads, writes and renders a gradient fill made of colored vertices plus either rectangles (mode
 * 0 or 1) or triangles (mode 2) that refer to those vertices by index. read checks the declared
 * counts against the record size and every index against the vertex count before storing anything,
 * so the drawing code can index vertices freely. getSize and writeTo follow the same layout that
 * read uses. render switches the graphics wrapper's transforms, dispatches on the mode, and
 * restores transforms in a finally block.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.bitmap.GraphicsWrapper;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsSurface;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.header.IndexTriple;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.header.IntPair;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.header.ShortRecord;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RecordWriter;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RenderContext;
import java.awt.Rectangle;
import java.io.IOException;

public class GradientFillRecord extends BaseRecord {
    private Rectangle bounds;
    /**
     * Number of 16-byte vertex entries; checkVertexIndex uses it as the exclusive upper bound for
     * shape indexes.
     */
    private int vertexCount;
    private int shapeCount;
    /**
     * 0 and 1 select rectangles and 2 selects triangles; with any other value no shapes are read,
     * written, counted in getSize or drawn.
     */
    private int gradientMode;

    private ShortRecord[] vertices;
    private IntPair[] rectangles;
    /**
     * Only one of rectangles and triangles is filled by read, depending on the mode; the other
     * stays null.
     */
    private IndexTriple[] triangles;

    @Override
    public void read(byte[] pBuffer, int pOffset, int pSize) throws FormatException2, IOException {
        bounds = ByteCodec.readRect(pBuffer, pOffset);
        pOffset += 16;

        vertexCount = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        shapeCount = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        gradientMode = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        // Per-shape size: 8 bytes for a pair of indexes, 12 for a triple, 0 when the mode has no
        // shapes.
        long shapeBytes = isRectMode() ? 8L : (isTriangleMode() ? 12L : 0L);
        // The sum is computed in long so large counts cannot overflow before the comparison; 28 is
        // the fixed header (16-byte rect plus three ints). Example: 2 vertices and 1 rectangle
        // need 32 + 8 = 40 bytes, so pSize must be at least 68.
        if (vertexCount < 0 || shapeCount < 0
                || 16L * vertexCount + shapeBytes * shapeCount > pSize - 28L) {
            throw new IOException("Error reading gradient fill");
        }

        vertices = new ShortRecord[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            vertices[i] = ByteCodec.readShortRecord(pBuffer, pOffset);
            pOffset += 16;
        }

        if (isRectMode()) {
            rectangles = new IntPair[shapeCount];
            for (int i = 0; i < shapeCount; i++) {
                rectangles[i] = ByteCodec.readIntPair(pBuffer, pOffset);
                // Validating indexes here is what lets drawRectangles and drawTriangles index
                // vertices without bounds checks.
                checkVertexIndex(rectangles[i].getFirst());
                checkVertexIndex(rectangles[i].getSecond());
                pOffset += 8;
            }
        } else if (isTriangleMode()) {
            triangles = new IndexTriple[shapeCount];
            for (int i = 0; i < shapeCount; i++) {
                triangles[i] = ByteCodec.readIndexTriple(pBuffer, pOffset);
                checkVertexIndex(triangles[i].getFirst());
                checkVertexIndex(triangles[i].getSecond());
                checkVertexIndex(triangles[i].getThird());
                pOffset += 12;
            }
        }
    }

    /**
     * Accepts only 0 through vertexCount - 1; anything else rejects the whole record with the same
     * message as the size check.
     */
    private void checkVertexIndex(long pIndex) throws IOException {
        if (pIndex < 0 || pIndex >= vertexCount) {
            throw new IOException("Error reading gradient fill");
        }
    }

    @Override
    public int getType() {
        return 118;
    }

    @Override
    public int getSize() {
        // Mirrors the layout read accepts: with 2 vertices and 1 triangle in mode 2 this gives 28
        // + 32 + 12 = 72.
        int size = 28 + 16 * vertexCount;
        if (isRectMode()) {
            size += 8 * shapeCount;
        } else if (isTriangleMode()) {
            size += 12 * shapeCount;
        }
        return size;
    }

    @Override
    public int writeTo(byte[] pData, int pOffset) {
        ByteCodec.writeRect(pData, pOffset, bounds);
        pOffset += 16;

        ByteCodec.writeInt(pData, pOffset, vertexCount);
        pOffset += 4;

        ByteCodec.writeInt(pData, pOffset, shapeCount);
        pOffset += 4;

        ByteCodec.writeInt(pData, pOffset, gradientMode);
        pOffset += 4;

        for (int i = 0; i < vertexCount; i++) {
            ByteCodec.writeShortRecord(pData, pOffset, vertices[i]);
            pOffset += 16;
        }

        if (isRectMode()) {
            for (int i = 0; i < shapeCount; i++) {
                ByteCodec.writeIntPair(pData, pOffset, rectangles[i]);
                pOffset += 8;
            }
        } else if (isTriangleMode()) {
            for (int i = 0; i < shapeCount; i++) {
                ByteCodec.writeIndexTriple(pData, pOffset, triangles[i]);
                pOffset += 12;
            }
        }

        return pOffset;
    }

    @Override
    protected void render(RecordWriter pWriter, Metafile pMetafile, int pIndex) throws FormatException2 {
        // Keeps both current transforms so the finally block can set them again after drawing.
        GraphicsWrapper gw = pWriter.getGraphicsWrapper();
        BlackColor stateMatrix = gw.getTransform2();
        BlackColor stateModelMatrix = gw.getMatrix();

        try {
            gw.setTransform2(stateMatrix);
            // Vertex coordinates are drawn with the third transform set to identity.
            gw.setTransform3(BlackColor.IDENTITY);

            if (isRectMode()) {
                drawRectangles(pWriter);
            } else if (isTriangleMode()) {
                drawTriangles(pWriter);
            }
        } finally {
            gw.setTransform3(stateMatrix);
            gw.setTransform2(stateModelMatrix);
        }
    }

    /**
     * Each triangle becomes a three-point polygon whose start color and start point come from its
     * first vertex, with all three vertex colors passed to the render target.
     */
    private void drawTriangles(RenderContext pContext) {
        for (IndexTriple t : triangles) {
            ShortRecord v1 = vertices[t.getFirst()];
            ShortRecord v2 = vertices[t.getSecond()];
            ShortRecord v3 = vertices[t.getThird()];

            FloatPoint[] points = new FloatPoint[]{
                    new FloatPoint(v1.getX(), v1.getY()),
                    new FloatPoint(v2.getX(), v2.getY()),
                    new FloatPoint(v3.getX(), v3.getY())
            };

            Color2[] colors = new Color2[]{
                    toColor(v1),
                    toColor(v2),
                    toColor(v3)
            };

            GraphicsPath path = new GraphicsPath();
            path.addPolygon(points);
            // Triangles whose polygon has empty bounds are skipped, so no gradient is requested
            // for them.
            if (!path.getBounds().isEmpty()) {
                RenderTarget rt = new RenderTarget(path);
                rt.setStartColor(colors[0]);
                rt.setStartPoint(points[0]);
                rt.setColors(colors);
                pContext.getGraphicsWrapper().fillGradient(rt, path);
            }
        }
    }

    /**
     * Each rectangle spans from its first vertex to its second, and the gradient runs between
     * those vertices' colors.
     */
    private void drawRectangles(RenderContext pContext) {
        for (IntPair r : rectangles) {
            ShortRecord v1 = vertices[r.getFirst()];
            ShortRecord v2 = vertices[r.getSecond()];
            Rectangle2 rectF = new Rectangle2(v1.getX(), v1.getY(), v2.getX() - v1.getX(), v2.getY() - v1.getY());
            GraphicsSurface surface = null;
            // Mode 0 runs the gradient across x at the middle y; other rectangle modes run it down
            // y at the middle x. Example: vertices (0,0) and (10,20) give (0,10) to (10,10) in
            // mode 0, and (5,0) to (5,20) otherwise.
            if (gradientMode == 0) {
                float y = (v1.getY() + v2.getY()) / 2.0F;
                FloatPoint pt1 = new FloatPoint(v1.getX(), y);
                FloatPoint pt2 = new FloatPoint(v2.getX(), y);
                Color2 color1 = toColor(v1);
                Color2 color2 = toColor(v2);
                surface = new GraphicsSurface(pt1, pt2, color1, color2);
            } else {
                float x = (v1.getX() + v2.getX()) / 2.0F;
                FloatPoint pt1 = new FloatPoint(x, v1.getY());
                FloatPoint pt2 = new FloatPoint(x, v2.getY());
                Color2 color1 = toColor(v1);
                Color2 color2 = toColor(v2);
                surface = new GraphicsSurface(pt1, pt2, color1, color2);
            }
            pContext.getGraphicsWrapper().fillGradient(surface, rectF);
        }
    }

    /**
     * Keeps the high byte of each 16-bit channel: a red of 0xFF00 becomes 0xFF, and 0x00FF becomes
     * 0.
     */
    private Color2 toColor(ShortRecord pVertex) {
        return Color2.fromRgb((pVertex.getRed() >> 8) & 0xFF, (pVertex.getGreen() >> 8) & 0xFF, (pVertex.getBlue() >> 8) & 0xFF);
    }

    private boolean isRectMode() {
        return gradientMode == 0 || gradientMode == 1;
    }

    private boolean isTriangleMode() {
        return gradientMode == 2;
    }
}
