/*
 * Copies reflection settings field by field between an IReflection format and a chart XML
 * reflection effect, in both directions. applyReflection copies from the effect into the format
 * and does nothing for a null effect. readReflection copies from the format into the container's
 * effect and does nothing for a null format. The skew and scale values are cast to float when
 * written to the effect.
 */
package com.aspose.slides;

class ReflectionEffectHelper {
    public static void applyReflection(IReflection format, com.aspose.slides.chartxml.ReflectionEffect shadow) {
        if (shadow == null)
            return;

        format.setBlurRadius(shadow.getBlurRadius());
        format.setDirection(shadow.getDirection());
        format.setDistance(shadow.getDistance());
        format.setRectangleAlign(shadow.getAlignment());
        format.setStartReflectionOpacity(shadow.getStartAlpha());
        format.setEndReflectionOpacity(shadow.getEndAlpha());
        format.setStartPosAlpha(shadow.getStartPosition());
        format.setEndPosAlpha(shadow.getEndPosition());
        format.setFadeDirection(shadow.getFadeDirection());
        format.setSkewHorizontal(shadow.getSkewX());
        format.setSkewVertical(shadow.getSkewY());
        // The rotate-with-shape flag on the effect corresponds to rotate-shadow-with-shape on the
        // format.
        format.setRotateShadowWithShape(shadow.isRotateWithShape());
        format.setScaleHorizontal(shadow.getScaleX());
        format.setScaleVertical(shadow.getScaleY());
    }

    public static void readReflection(IReflection format, com.aspose.slides.chartxml.ReflectionEffectContainer effectContainer) {
        if (format == null)
            return;

        // The effect taken from the container is overwritten in place; the container itself is not
        // checked for null.
        com.aspose.slides.chartxml.ReflectionEffect effect = effectContainer.getReflectionEffect();
        effect.setBlurRadius(format.getBlurRadius());
        effect.setDirection(format.getDirection());
        effect.setDistance(format.getDistance());
        effect.setAlignment(format.getRectangleAlign());
        effect.setStartAlpha(format.getStartReflectionOpacity());
        effect.setEndAlpha(format.getEndReflectionOpacity());
        effect.setStartPosition(format.getStartPosAlpha());
        effect.setEndPosition(format.getEndPosAlpha());
        effect.setFadeDirection(format.getFadeDirection());
        effect.setSkewX((float) format.getSkewHorizontal());
        effect.setSkewY((float) format.getSkewVertical());
        effect.setRotateWithShape(format.getRotateShadowWithShape());
        effect.setScaleX((float) format.getScaleHorizontal());
        effect.setScaleY((float) format.getScaleVertical());
    }
}
