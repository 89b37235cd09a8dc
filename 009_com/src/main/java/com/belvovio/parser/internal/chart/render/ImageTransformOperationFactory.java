/*
 * Turns a source description into a new image transform operation that has no parent.
 * createOperation tests the source's runtime type against a fixed chain of types and builds the
 * matching operation class from that source's values. The result can then be attached with
 * ImageTransformOperationCollection.addOperation, whose insert step binds it to the collection
 * through reset.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public class ImageTransformOperationFactory {
    /**
     * The first matching type in the chain wins, so a source that is of more than one listed type
     * gets the earlier branch; place any new kind with that order in mind.
     */
    final ImageTransformOperation createOperation(ChartView data) {
        ImageEffect operation;
        if (TypeHelper.isOfType(data, AlphaThresholdSource.class)) {
            AlphaThresholdSource alphaThresholdEffect = (AlphaThresholdSource) data;
            // Every branch passes null as the parent, which leaves the operation unbound until a
            // collection inserts it.
            operation = new AlphaThresholdEffect(alphaThresholdEffect.getAmount(), null);
        } else if (TypeHelper.isOfType(data, TintSource.class)) {
            operation = new EndChunk(null);
        } else if (TypeHelper.isOfType(data, SaturationSource.class)) {
            operation = new PixelSizeChunk(null);
        } else if (TypeHelper.isOfType(data, ColorReplaceSource.class)) {
            operation = new ImageHeaderChunk(null);
        } else if (TypeHelper.isOfType(data, LineWidthValue.class)) {
            LineWidthValue contrastEffect = (LineWidthValue) data;
            // The contrast branch takes the source's non-negative value, exposure its alpha, and
            // glow the value fields of both colors plus the radius. Branches without values pass
            // only the null parent.
            operation = new PaletteChunk(contrastEffect.getNonNegativeValue(), null);
        } else if (TypeHelper.isOfType(data, TextOutline.class)) {
            TextOutline exposureEffect = (TextOutline) data;
            operation = new ImagesProduct(exposureEffect.getAlpha(), null);
        } else if (TypeHelper.isOfType(data, LightingSource.class)) {
            LightingSource lightingEffect = (LightingSource) data;
            operation = new LightingEffectImpl(lightingEffect.getAmount(), null);
        } else if (TypeHelper.isOfType(data, ScaleSource.class)) {
            ScaleSource layoutEffect = (ScaleSource) data;
            operation = new ScaleEffectImpl(layoutEffect.getScale(), layoutEffect.isFlip(), null);
        } else if (TypeHelper.isOfType(data, GlowSource.class)) {
            GlowSource glowEffect = (GlowSource) data;
            operation = new GlowEffectImpl(glowEffect.startColor.value, glowEffect.endColor.value, glowEffect.getRadius(), null);
        } else if (TypeHelper.isOfType(data, AlphaSource.class)) {
            AlphaSource alphaEffect = (AlphaSource) data;
            operation = new AlphaEffectImpl(alphaEffect.startColor.value, null);
        } else if (TypeHelper.isOfType(data, GradientFill2.class)) {
            GradientFill2 gradientEffect = (GradientFill2) data;
            operation = new FillOptions(gradientEffect.startColor.value, gradientEffect.endColor.value, null);
        } else if (TypeHelper.isOfType(data, ColorSource.class)) {
            operation = new ColorEffectImpl(null);
        } else if (TypeHelper.isOfType(data, IdentityTransform.class)) {
            operation = new GrayscaleEffect(null);
        } else if (TypeHelper.isOfType(data, HslSource.class)) {
            HslSource hslEffect = (HslSource) data;
            operation = new HslEffectImpl(hslEffect.getX(), hslEffect.getY(), hslEffect.getZ(), null);
        } else if (TypeHelper.isOfType(data, BrightnessSource.class)) {
            BrightnessSource brightnessContrastEffect = (BrightnessSource) data;
            operation = new BrightnessContrastEffect(brightnessContrastEffect.getOffsetX(), brightnessContrastEffect.getOffsetY(), null);
        } else if (TypeHelper.isOfType(data, PointValue2.class)) {
            PointValue2 rectEffect = (PointValue2) data;
            operation = new RectValue(rectEffect.getX(), rectEffect.getY(), null);
        } else {
            // Any other source type throws NotImplementedException2, with the runtime class name
            // placed between the two fixed parts of the message.
            throw new NotImplementedException2(StringHelper.concatAll("Creating operation from ", ObjectUtil.getTypeOf(data).getName(), " is not implemented"));
        }
        return operation;
    }
}
