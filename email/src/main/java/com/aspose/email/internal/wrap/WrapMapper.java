/*
 * Maps point into a bounded region and writes the result into the caller's output.
 */
package com.aspose.email.internal.wrap;

import com.aspose.email.internal.drawing.PointF;

public interface WrapMapper
{
    void wrap(PointF point, PointF output);
}
