/*
 * Rewrites an int pixel span in place, replacing matching values with a fixed replacement, then
 * forwards the span to the next processor. Its memory estimate is taken entirely from that target.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IIntPixelProcessor;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IMemoryEstimator;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;

public class IntReplaceFilter implements IMemoryEstimator, IIntPixelProcessor {
    private final int replacement;
    private final IIntPixelProcessor target;
    private final int matchValue;

    public IntReplaceFilter(int matchValue, int replacement, IIntPixelProcessor target) {
        this.matchValue = matchValue;
        this.replacement = replacement;

        this.target = target;
    }

    @Override
    public final void processPixels(ImageSource imageSource, int[] source, Point2 sourceOffset, Point2 targetOffset) {
        for (int index = 0; index < source.length; index++) {
            // Any pixel equal to 0 is replaced as well as those equal to matchValue. The caller's
            // array is changed directly, so both the target and the caller see the new values.
            if (source[index] == this.matchValue || source[index] == 0) {
                source[index] = this.replacement;
            }
        }

        this.target.processPixels(imageSource.cloneSource(), source, sourceOffset.clonePoint(), targetOffset.clonePoint());
    }

    @Override
    public final long estimateMemory(long size) {
        long memorySize = 0;
        // Adds nothing of its own, so the result stays 0 when the target is not a memory
        // estimator.
        IMemoryEstimator memorySizeTarget = (IMemoryEstimator) TypeHelper.asType(this.target, IMemoryEstimator.class);
        if (memorySizeTarget != null) {
            memorySize += memorySizeTarget.estimateMemory(size);
        }

        return memorySize;
    }
}
