/*
 * Collection of fill and effect variants with indexed access, plus typed getters that each return
 * one specific fill or effect. Some getters take no arguments, such as solid, picture, borders and
 * gradient fill. Others take float, double or boolean parameters that select or configure the
 * returned item, for example the linear gradient offset or the reflection's double and boolean
 * pair.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.IGenericCollection;

public interface FillCollection
        extends IGenericCollection<FillBase> {

    FillBase getItem(int index);

    LinearGradientFill getLinearGradient(float offset);

    SolidFill getSolidFill();

    PictureFill getPictureFill();

    ImageTransformEffect getImageTransform();

    NoOpEffect getNoOpEffect();

    ShadowFill getShadow(float value);

    GlowFill getGlow(float value);

    ShapeWrapper getSoftEdge(float value);

    ReflectionFill getReflection(double value, boolean value2);

    OuterShadow getOuterShadow();

    InnerShadow getInnerShadow();

    CellBorders getBorders();

    ColorEffect getColorEffect();

    GradientFill getGradientFill();

    LineEffect getLine(float position, float value, float value2);

    MarkupElement getMarkup(float value, float value2);

    BlipFill getBlip(float value, float value2);
}
