package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.internal.lang.TypeHelper;
import com.belvovio.parser.internal.chart.render.model.internal.util.NumberUtil;
import com.belvovio.parser.internal.chart.render.model.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.model.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.model.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.model.ms.System.StringHelper;

/**
 * Applies one alpha level, given as a percentage, to a bitmap's pixel data. The percent is fixed
 * at construction. applyEffect ignores the shape and passes the percent to the static applyAlpha,
 * which overwrites the alpha byte of each four-byte pixel in place and returns the same bitmap. A
 * lazily created EffectSettings serves getFormat and getView. describe appends the percent to the
 * base description, and equals compares only the percent.
 */
public class ImagesProduct extends ImageEffect implements Renderable, Visitable {
    private float percent;
    private EffectSettings owner;

    ImagesProduct(float percent, ChartDocument document) {
        super(document);
        this.percent = percent;
        this.incrementRevision();
    }

    public final EffectFormat getFormat() {
        return this.getOwner();
    }

    /**
     * Creates the settings on the first call and returns that same instance on every later call.
     */
    final EffectSettings getOwner() {
        if (this.owner == null) {
            this.owner = new EffectSettings(this);
        }
        return this.owner;
    }

    final float getPercent() {
        return this.percent;
    }

    static Bitmap applyAlpha(Bitmap bitmap, float percent) {
        if (percent < 100.0f) {
            bitmap.invalidate();
        } else {
            bitmap.markChanged();
        }
        // Scales the percent to the 0–255 range and clamps it. For example, 100 gives 255, 150
        // gives 382.5, which clamps to 255, and negative percents clamp to 0. The byte cast stores
        // 255 as -1, which is the bit pattern 0xFF.
        byte alpha = (byte) NumberUtil.clamp(TypeHelper
                        .round(Double.valueOf(MathUtil.toDouble(percent * 255.0f / 100.0f)), 14),
                0,
                255);

        // Every fourth byte of the pixel data holds the alpha channel
        for (int i = 0; i < bitmap.getData().length; i += 4) {
            bitmap.getData()[i + 3] = alpha;
        }

        return bitmap;
    }

    @Override
    Bitmap applyEffect(Bitmap bitmap, Shape3 p) {
        return applyAlpha(bitmap, percent);
    }

    @Override
    String describe(Shape3 p, FormatOptions fh) {
        return StringHelper.concatStrings(super.describe(p, fh),
                SingleParser.toInvariantString(this.percent));
    }

    @Override
    public boolean equals(Object obj) {
        ImagesProduct other = TypeHelper.cast(obj, ImagesProduct.class);
        if (other == null) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        return NumberUtil.floatEquals(this.percent, other.percent);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public ChartView getView() {
        return this.getFormat();
    }
}
