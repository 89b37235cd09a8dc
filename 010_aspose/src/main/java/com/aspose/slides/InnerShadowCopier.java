/*
 * Copies inner shadow settings both ways between an IInnerShadow and a shadow effect element: blur
 * radius, direction, distance and color. applyInnerShadow fills the shadow from the element, and
 * readInnerShadow writes the shadow's values into shadowElement's effect.
 */
package com.aspose.slides;

class InnerShadowCopier {
    public static void applyInnerShadow(IInnerShadow innerShadow, com.aspose.slides.chartxml.OuterShadowEffect shadowEffect) {
        // A null effect leaves innerShadow unchanged.
        if (shadowEffect == null) {
            return;
        }

        innerShadow.setBlurRadius(shadowEffect.getBlurRadius());
        innerShadow.setDirection(shadowEffect.getDirection());
        innerShadow.setDistance(shadowEffect.getDistance());

        IColorFormat innerShadowColor = innerShadow.getShadowColor();

        DrawingMlColorMapper.applyColorChoice(innerShadowColor, shadowEffect.getColorChoice());
    }

    public static void readInnerShadow(IInnerShadow innerShadow, com.aspose.slides.drawingml.InnerShadowElement shadowElement) {
        // With no shadow the method returns before touching shadowElement, so the element is only
        // used when a shadow exists.
        if (innerShadow == null) {
            return;
        }

        com.aspose.slides.chartxml.OuterShadowEffect innerShadowEffect = shadowElement.getEffect();
        innerShadowEffect.setBlurRadius(innerShadow.getBlurRadius());
        innerShadowEffect.setDirection(innerShadow.getDirection());
        innerShadowEffect.setDistance(innerShadow.getDistance());

        // The color is written last, into the effect's shadowReader.
        DrawingMlColorMapper.writeColorValues(innerShadow.getShadowColor(), innerShadowEffect.shadowReader);
    }
}
