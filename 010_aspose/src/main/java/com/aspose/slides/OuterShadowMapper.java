/*
 * Copies each outer shadow field one to one between IOuterShadow and the OOXML OuterShadowElement,
 * in loadOuterShadow for reading and saveOuterShadow for writing. A null source makes either
 * method return without changing anything.
 */
package com.aspose.slides;

class OuterShadowMapper {

    public static void loadOuterShadow(IOuterShadow outerShadow, com.aspose.slides.ooxml.OuterShadowElement effect) {
        if (effect == null)
            return;

        outerShadow.setBlurRadius(effect.getBlurRadius());

        outerShadow.setDirection(effect.getDirection());

        outerShadow.setDistance(effect.getDistance());

        DrawingMlColorMapper.applyColorChoice(outerShadow.getShadowColor(), effect.getColor());

        outerShadow.setRectangleAlign(effect.getAlignment());

        outerShadow.setSkewHorizontal(effect.getSkewX());

        outerShadow.setSkewVertical(effect.getSkewY());

        outerShadow.setRotateShadowWithShape(effect.getRotateWithShape());

        outerShadow.setScaleHorizontal(effect.getScaleX());

        outerShadow.setScaleVertical(effect.getScaleY());
    }

    public static void saveOuterShadow(IOuterShadow outerShadow, com.aspose.slides.ooxml.OuterShadowElementHolder holder) {
        if (outerShadow == null)
            return;

        com.aspose.slides.ooxml.OuterShadowElement effect = holder.getEffect();

        effect.setBlurRadius(outerShadow.getBlurRadius());

        effect.setDirection(outerShadow.getDirection());

        effect.setDistance(outerShadow.getDistance());

        // writeColorValues receives the element factory of the effect fetched from the holder, so
        // the color is written into that same element.
        DrawingMlColorMapper.writeColorValues(outerShadow.getShadowColor(), effect.elementFactory);

        effect.setAlignment(outerShadow.getRectangleAlign());

        // Skew and scale are narrowed from double to float for the element, so any precision
        // beyond float is lost on save.
        effect.setSkewX((float) outerShadow.getSkewHorizontal());

        effect.setSkewY((float) outerShadow.getSkewVertical());

        effect.setRotateWithShape(outerShadow.getRotateShadowWithShape());

        effect.setScaleX((float) outerShadow.getScaleHorizontal());

        effect.setScaleY((float) outerShadow.getScaleVertical());
    }
}
