/*
 * Copies animation settings between an AnimTargetShape and an AnimationProps record, in both
 * directions. writeAnimationProps moves by/from/to, calc mode, value type and the value list from
 * the record onto the shape. readAnimation looks up the "anim" choice, hands its common behavior
 * back through the steps array and fills the record from the shape.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.AnimationProps;
import com.belvovio.parser.internal.chart.render.internal.drawing.AnimationStep;
import com.belvovio.parser.internal.chart.render.internal.drawing.AnimationEffects;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;

class AnimationWriter {
    public static void writeAnimationProps(AnimTargetShape target,AnimationProps anim) {
        target.setBy(anim.getBy());
        target.setFrom(anim.getFrom());
        target.setTo(anim.getTo());
        target.setCalcMode(anim.getCalcMode());
        target.setValueType(anim.getValueType());
        // The record's value list is passed to AnimationTimingHelper.readValues, which fills the
        // shape's values collection.
        AnimationTimingHelper.readValues(target.getValues(),anim.getValueList());
    }

    public static void readAnimation(AnimTargetShape target, NamedChoice.Reader reader,AnimationStep[] steps) {
        // A choice whose object is not an AnimationProps fails the cast with a ClassCastException.
        AnimationProps anim = (AnimationProps) reader.select("anim").getObject();

        // steps acts as an out-parameter, so the caller must pass an array with at least one slot.
        steps[0] = anim.getCommonBehavior();
        anim.setBy(target.getBy());
        anim.setTo(target.getTo());
        anim.setFrom(target.getFrom());
        // The value type and calc mode are narrowed to byte before being stored in the record.
        anim.setValueType((byte)target.getValueType());
        anim.setCalcMode((byte)target.getCalcMode());
        // A value list is created only when the shape has values, so with an empty collection the
        // record gets no list at all.
        if (target.getValues().getCount() != 0) {
            AnimationEffects values = anim.createValueList();
            AnimationTimingHelper.writeValues(target.getValues(),values);
        }

    }
}
