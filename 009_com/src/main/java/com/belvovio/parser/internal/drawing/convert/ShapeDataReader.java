/*
 * Reads rectangle-based path data from a binary stream into PathData, and turns PathData into a
 * CompositePath with one rectangular figure per rectangle.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.drawing.regions.PathConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class ShapeDataReader {
    private static final BlackColor identityMatrix = new BlackColor();

    public static PathData readRecords(BinaryReader reader) {
        // The header is four int64 values: two are checked only by assert, which runs only with
        // assertions enabled; the third is the rectangle count, and the fourth is skipped.
        long value1 = reader.readInt64();
        assert value1 == 32;

        long value2 = reader.readInt64();
        assert value2 == 1;

        long count = reader.readInt64();

        reader.readInt64();

        // The first rectangle is read only to advance the reader, so a count of 2 reads three
        // rectangles and adds only the last two.
        readVector(reader);

        GraphicsPath nativePath = new GraphicsPath();
        for (long index = 0, limit = TypeHelper.convertLong(count, 10); index < limit; ++index) {
            nativePath.addRectangle(readVector(reader));
        }

        return new PathData(nativePath);
    }

    private static Rectangle3 readVector(BinaryReader reader) {
        // Each rectangle is four readSingle values, read in the order Rectangle3.of takes them.
        return Rectangle3.of(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle());
    }

    public static CompositePath convertToPaths(PathData pathData) {
        CompositePath path = new CompositePath();
        // Null data yields an empty path; otherwise rectangles are taken under the identity
        // matrix, and PathConverter derives them only when that gives none.
        if (pathData != null) {
            Rectangle3[] rectangles = pathData.getRectangles(identityMatrix);
            if (rectangles.length == 0)
                rectangles = PathConverter.toRectangles(pathData);

            for (Rectangle3 rectangle : rectangles)
                path.addFigure(FigurePath.fromRect(rectangle));
        }

        return path;
    }

    private ShapeDataReader() {
    }
}
