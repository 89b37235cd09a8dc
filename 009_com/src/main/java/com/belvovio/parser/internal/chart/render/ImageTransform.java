/*
 * Image effect that recolors every pixel of a bitmap to one color and inverts each pixel's alpha.
 * Its Color2 field is its only own state. The change notifier registered on that color calls
 * notifyChanged on the effect, the color's revision is folded into the effect's revision, and
 * equality and hash code depend on the color alone. copy builds a detached duplicate with its own
 * color and its own notifier.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.internal.comparison.ObjectComparer;
import com.belvovio.parser.internal.chart.render.slides.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.chart.render.slides.ms.System.ObjectUtil;

public final class ImageTransform
        extends
        ImageEffect
        implements
        ImageTransformEffect,
        Visitable {

    /**
     * Owned color; the constructor wires its change event back to this effect so edits to the
     * color mark the effect as changed.
     */
    private Color2 color = new Color2(this);

    ImageTransform(ChartDocument document) {
        super(document);
        color.changeEvent.add(new ChangeNotifier() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperation.OnImageTransformOperationChanged()";
            }

            @Override
            public void onChanged() {
                ImageTransform.this.notifyChanged();
            }
        });
    }

    /**
     * Every instance returns the same shared EffectDefaults singleton as its holder.
     */
    public final ImageTransformHolder getTransformHolder() {
        return getDefaults();
    }

    final EffectDefaults getDefaults() {
        return EffectDefaults.INSTANCE;
    }

    final Color2 getColor() {
        return color;
    }

    /**
     * Recolors in place and returns the same bitmap, so any caller holding the input sees the
     * change. Example: a pixel with alpha 0x40 ends up with alpha 0xBF and the stored color's red,
     * green and blue.
     */
    @Override
    Bitmap applyEffect(Bitmap image, Shape3 shape) {
        byte r = color.toColor().getRed();
        byte g = color.toColor().getGreen();
        byte b = color.toColor().getBlue();
        // Pixels are BGRA: replace the color and invert the alpha channel.
        for (int i = 0; i < image.getData().length; i += 4) {
            image.getData()[i] = b;
            image.getData()[i + 1] = g;
            image.getData()[i + 2] = r;
            // Masking with 0xFF reads the signed byte as 0 to 255 before subtracting, so byte -1
            // (255) becomes 0 and byte 0 becomes 255.
            image.getData()[i + 3] = (byte) (0xFF - (image.getData()[i + 3] & 0xFF));
        }
        return image;
    }

    @Override
    ImageEffect copy() {
        // The copy has no document; the color its constructor created is replaced next by a
        // detached Color2 that copyFrom fills from this color.
        final ImageTransform copy = new ImageTransform(null);
        copy.color = new Color2(null);
        copy.color.copyFrom(color);
        copy.color.changeEvent.add(new ChangeNotifier() {
            @Override
            public String getDelegateId() {
                // Prefixing the copy's identity hash ties this delegate id to the copy instance
                // rather than to the original.
                return System.identityHashCode(copy)
                        + "Aspose.Slides.Effects.ImageTransformOperation.OnImageTransformOperationChanged()";
            }

            @Override
            public void onChanged() {
                copy.notifyChanged();
            }
        });
        return copy;
    }

    @Override
    void reset(ChartDocument document) {
        super.reset(document);
        color.attach(this);
        incrementRevision();
    }

    @Override
    public long getRevision() {
        return (super.getRevision() & 0xFFFFFFFFL) + (color.getRevision() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    @Override
    public boolean equals(Object o) {
        if (ObjectUtil.referenceEquals(this, o))
            return true;

        ImageTransform other = TypeHelper.cast(o, ImageTransform.class);
        if (other == null)
            return false;

        return ObjectComparer.areEqual(color, other.color);
    }

    @Override
    public int hashCode() {
        return color.hashCode();
    }

    @Override
    public ChartObject getOwner() {
        return getTransformHolder();
    }
}
