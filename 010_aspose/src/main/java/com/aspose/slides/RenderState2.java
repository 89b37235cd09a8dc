/*
 * Contract for measuring and laying out text, with a current position and a transform Matrix.
 * RenderFactory.createRenderer supplies TextLayoutAdapter as its implementation.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;

interface RenderState2
{
    int getPosition();
    void setPosition(int value);
    Matrix getCurrentState();
    void setState(Matrix state);
    RectangleF resolveRun(Region run);
    boolean isSupported(Region run);
    float measureWidth(FontSpec font);
    /**
     * splitRuns produces Region values, the same type that resolveRun and isSupported accept.
     */
    Region[] splitRuns(String text, FontSpec font, RectangleF rect, StringFormat format);
    /**
     * The layoutText overloads differ only in their extra inputs: run size, start position, point,
     * StringFormat, or offset and length arrays. Every one returns a SizeF.
     */
    SizeF layoutText(String text, FontSpec font);
    SizeF layoutTextWithRuns(String text, FontSpec font, SizeF runs);
    SizeF layoutTextAt(String text, FontSpec font, int position);
    SizeF layoutTextWithBounds(String text, FontSpec font, PointF point, StringFormat format);
    SizeF layoutTextWithRunsAndBounds(String text, FontSpec font, SizeF runs, StringFormat format);
    SizeF layoutTextAtWithBounds(String text, FontSpec font, int position, StringFormat layoutRect);
    SizeF layoutTextWithOffsets(String text, FontSpec font, SizeF runs, StringFormat layoutRect, int[] offsets, int[] lengths);
    void dispose();

    float getLeadingBefore(FontSpec font);
    float getLeadingAfter(FontSpec font);
}
