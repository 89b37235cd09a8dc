/*
 * Rewrites values in each row buffer before passing the row on to a wrapped callback: any entry
 * equal to the target value, or equal to zero, becomes the replacement value. The buffer is
 * changed in place and handed on, while the rectangle and points are passed as copies. Offset
 * mapping goes to the wrapped callback when it can map offsets.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.LongMapper;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.lang.TypeCaster;

public class IndexRemapper implements RowCallback, LongMapper {
    private final int replacement;
    private final RowCallback inner;
    private final int target;

    public IndexRemapper(int target, int replacement, RowCallback inner)

    {

        this.target = target;
        this.replacement = replacement;
        this.inner = inner;
    }

    @Override
    public final void onRow(Rectangle2 row, int[] rowBuffer, Point2 first, Point2 rowLength) {
        for (int i = 0; i < rowBuffer.length; i++) {
            int c = rowBuffer[i];
            // Zero is always replaced as well as the target. For example, target 5 and replacement
            // 9 turn the row {0, 5, 7} into {9, 9, 7}.
            if (c == target || c == 0) {
                rowBuffer[i] = replacement;
            }
        }

        inner.onRow(row.copy(), rowBuffer, first.copy(), rowLength.copy());
    }

    @Override
    public final long map(long offset) {
        long result = 0;
        // When the wrapped callback is not a LongMapper, the result stays 0.
        LongMapper mapper = TypeCaster.<LongMapper>tryCast(inner, LongMapper.class);
        if (mapper != null) {
            result += mapper.map(offset);
        }

        return result;
    }
}
