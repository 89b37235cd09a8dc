/*
 * Holds the vertical extents of a box (startY to endY, plus startX) and turns numeric baseline
 * codes into offsets measured from the box's chosen baseline. The constructor resolves the chosen
 * code once through computeBaseline and stores ascent and descent as distances from that point.
 * getBaseline then reports other baselines relative to the same point. withBaseline rebuilds the
 * metrics around another code, while setOffsets overrides ascent and descent without moving the
 * baseline.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.core.metrics.WritingMode;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class BaselineMetrics {
    private static final float HANGING_RATIO = 0.8F;

    private static final float MIDDLE_RATIO = 0.5F;

    private int endY;

    private int startY;

    private int startX;

    private int baselineIndex;

    private WritingMode writingMode;

    private int baselineOffset;

    private int ascentOffset;

    private int descentOffset;

    public BaselineMetrics(int endY, int startY, int startX, int baselineIndex, WritingMode writingMode) {
        this.endY = endY;
        this.startY = startY;
        this.startX = startX;
        this.baselineIndex = baselineIndex;
        this.writingMode = writingMode;
        // Throws ArgumentException when baselineIndex is not one of the codes computeBaseline
        // handles, so construction fails for an unknown code.
        baselineOffset = computeBaseline(this.baselineIndex);
        // Example: endY 100, startY 20 and code 24 give a baseline of (100-20)/2+20 = 60, so
        // ascentOffset is 40 and descentOffset is -40.
        ascentOffset = endY - baselineOffset;
        descentOffset = startY - baselineOffset;
    }

    public int getBaselineIndex() {
        return baselineIndex;
    }

    public WritingMode getWritingMode() {
        return writingMode;
    }

    /**
     * Codes 4 and 20 return descentOffset, codes 14 and 145 return ascentOffset, and any code
     * outside the listed cases throws. In a non-horizontal writing mode, codes 20, 143, 144 and
     * 145 are rejected before that switch is reached.
     */
    public int getBaseline(int mode) {
        int offset = 0;
        if (!isHorizontal()) {

            switch (mode) {
            case 20:
            case 143:
            case 144:
            case 145:
                throw new ArgumentException(StringHelper.join("Baseline ", IntConverter.toText(mode),
                        " only supported for horizontal writing modes"));
            }
        }
        switch (mode) {
        case 4:
        case 20:
            offset = descentOffset;
            break;
        case 6:
        case 24:
        case 56:
        case 59:
        case 82:
        case 84:
        case 141:
        case 142:
        case 143:
        case 144:
            // Offset of the requested baseline from the stored one; with the example above, code
            // 142 yields 100 - 60 = 40.
            offset = computeBaseline(mode) - baselineOffset;
            break;
        case 14:
        case 145:
            offset = ascentOffset;
            break;
        default:
            throw new ArgumentException(IntConverter.toText(mode));
        }
        return offset;
    }

    private boolean isHorizontal() {
        return writingMode.isHorizontal();
    }

    /**
     * Results are in the same coordinate space as startY and endY, except code 6, which is fixed
     * at 0, and code 84, which is half of startX.
     */
    private int computeBaseline(int mode) {
        int result = 0;
        switch (mode) {
        case 6:
            result = 0;
            break;
        case 24:
            result = (endY - startY) / 2 + startY;
            break;
        case 56:
            // Rounds endY scaled by HANGING_RATIO to an integer, so endY 100 gives 80.
            result = ValueConverter.toInt(MathHelper.roundToInt(
                    ValueConverter.toDouble(ValueConverter.toFloat(endY, 9) * HANGING_RATIO,
                            13)),
                    14);
            break;
        case 59:
        case 141:
            result = startY;
            break;
        case 82:
            // Same rounding with MIDDLE_RATIO, so endY 100 gives 50.
            result = ValueConverter.toInt(MathHelper.roundToInt(
                    ValueConverter.toDouble(ValueConverter.toFloat(endY, 9) * MIDDLE_RATIO,
                            13)),
                    14);
            break;
        case 84:
            result = startX / 2;
            break;
        case 142:
            result = endY;
            break;
        default:
            throw new ArgumentException(IntConverter.toText(mode));
        }
        return result;
    }

    /**
     * Replaces the ascent and descent computed by the constructor. baselineOffset stays unchanged,
     * so computed-code results from getBaseline are unaffected.
     */
    public void setOffsets(int ascentOffset, int descentOffset) {
        this.ascentOffset = ascentOffset;
        this.descentOffset = descentOffset;
    }

    /**
     * Returns a new instance rather than changing this one, so offsets set through setOffsets are
     * not carried over. The new code is checked by the constructor.
     */
    public BaselineMetrics withBaseline(int baseline) {
        return new BaselineMetrics(endY, startY, startX, baseline, writingMode);
    }
}
