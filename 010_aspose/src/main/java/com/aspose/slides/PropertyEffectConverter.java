/*
 * Copies an IPropertyEffect's from, to, by, value type, calc mode and points into fields of an
 * AnimationSetData, and back again. loadEffect and saveEffect use the same field pairing, so a
 * change to the pairing must be made in both methods.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.TimeAnimateValueList;

//Provide methods for converting between property effect model and animation set data.
class PropertyEffectConverter {
    /**
     * Fill property effect model using information from animation set data.
     */
    public static void loadEffect(IPropertyEffect propertyEffect, StyledElementState extStyledElement) {
        // The cast throws ClassCastException if a StyledElementState of another kind is passed.
        AnimationSetData animSetData = (AnimationSetData) extStyledElement;
        propertyEffect.setFrom(animSetData.getBulletChar());
        propertyEffect.setTo(animSetData.getBulletFont());
        propertyEffect.setBy(animSetData.getFontNameValue());
        propertyEffect.setValueType(animSetData.getLevelValue());
        propertyEffect.setCalcMode(animSetData.getIndentLevel());

        PointCollectionMapper.loadPoints(propertyEffect.getPoints(), animSetData.getTextStyleSource());
    }


    /**
     * Write property effect to animation set data.
     */
    public static void saveEffect(IPropertyEffect value, StyledElementState[] animSetData) {
        // The caller's array slot is replaced with a new AnimationSetData, so the array acts as an
        // out parameter.
        animSetData[0] = new AnimationSetData(null);
        AnimationSetData animationSetData = (AnimationSetData) animSetData[0];
        animationSetData.setBulletChar(value.getFrom());
        animationSetData.setBulletFont(value.getTo());
        animationSetData.setFontNameValue(value.getBy());
        // The casts keep only the low 8 bits, so a value type or calc mode above 127 is stored as
        // a different byte; for example, 300 becomes 44.
        animationSetData.setLevelValue((byte) value.getValueType());
        animationSetData.setIndentLevel((byte) value.getCalcMode());

        // With no points, the text style source is not set here, so an empty collection writes no
        // value list.
        if (value.getPoints().getCount() != 0) {
            animationSetData.setTextStyleSource(new TimeAnimateValueList());
            PointCollectionMapper.savePoints(value.getPoints(), animationSetData.getTextStyleSource());
        }
    }
}
