/*
 * Copies shape data between a shape element and an IAutoShape in both directions, with do__2
 * reading and do__3 writing. The element comes in three kinds, eqz, bsd and edd. Their
 * kind-specific values go into or come out of the AutoShape's bn settings object, and any other
 * kind reaches a diagnostic call with the message shown. Both methods then handle the shared parts
 * through uw, axw, bk, aya and bgb. The read helpers take the registry, and the write helpers take
 * the cache from vmlAllocator.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.bsd;
import com.aspose.slides.chartxml.edd;
import com.aspose.slides.chartxml.eqz;

/// <summary>
/// Implements reading and writing of shape elements into IAutoShape objects.
/// </summary>
class bm
{
    /// <summary>
    /// Reads the shape element into the auto shape.
    /// </summary>
    public static void do__2(IAutoShape shape, com.aspose.slides.p2cbca448.ap element, aza registry)
    {
        // A null element leaves the shape unchanged.
        if (element == null)
            return;

        bn adjustSettings = ((AutoShape)(shape)).do__24();

        if (element instanceof eqz)
        {
            shape.setUseBackgroundFill(element.try_());
        }
        else if (element instanceof bsd)
        {
            // For the bsd kind, a value in the element's properties is set to 0 before reading.
            // The same do__4().do__2() object is later passed to axw.do__4.
            element.do__4().do__2().do__8(0L);

            adjustSettings.do__7(element.byte_());
            adjustSettings.if__4(element.case_());
            adjustSettings.if__5(element.char_());
            adjustSettings.for__2(element.else_());
        }
        else if (element instanceof edd)
        {
            adjustSettings.for__3(element.goto__2());
            adjustSettings.do__8(element.long__2());
        }
        else
        {
            com.aspose.slides.p6a2feef8.pbdb106a0.pa2137a2a.a.do__6("Unknown type of shapeElementData");
        }

        uw.do__2(shape, element.if__3(), registry.do__2());

        com.aspose.slides.p2cbca448.as elementProps = element.do__4();
        axw.do__3(shape, elementProps.for_(), registry);
        axw.do__4(shape, elementProps.do__2(), registry);

        com.aspose.slides.p2cbca448.aqb textBoxProps = elementProps.if__3();
        // The lock flags come from the text-box properties, which also feed the settings at two
        // later steps.
        bk.do__2(shape.getShapeLock(), textBoxProps.if__3());

        aya.do__2(shape, element.for_());

        adjustSettings.if__2(textBoxProps.for__2());

        // An empty text frame is added first so that getTextFrame is non-null when bgb.do__2 fills
        // it from the element.
        shape.addTextFrame("");
        bgb.do__2(shape.getTextFrame(), element.int_(), registry.do__2());
        adjustSettings.do__5(textBoxProps.do__6());

        adjustSettings.do__6(element.new_());

        ((AutoShape)(shape)).for__4();
    }

    /// <summary>
    /// Writes the auto shape into the shape element.
    /// </summary>
    public static void do__3(IAutoShape shape, com.aspose.slides.p2cbca448.ap element,
        azb vmlAllocator, gj saveOptions)
    {
        bn adjustSettings = ((AutoShape)(shape)).do__24();
        asc cache = vmlAllocator.do__2();

        if (element instanceof eqz)
        {
            element.do__5(shape.getUseBackgroundFill());
            element.try_.do__2(adjustSettings.if__3());
        }
        else if (element instanceof bsd)
        {
            // For the bsd kind, the settings are configured from the save options first, and then
            // their values are copied into the element.
            adjustSettings.do__2(saveOptions.int_());
            element.do__6(adjustSettings.for_());
            element.if__4(adjustSettings.int__3());
            element.if__5(adjustSettings.new__3());
            element.for__2(adjustSettings.try__2());
        }
        else if (element instanceof edd)
        {
            element.for__3(adjustSettings.byte__2());
            element.case_.do__2(adjustSettings.case_());
            element.try_.do__2(adjustSettings.if__3());
        }
        else
        {
            com.aspose.slides.p6a2feef8.pbdb106a0.pa2137a2a.a.do__6("Unknown type of shapeElementData");
        }

        // When the text frame's autofit type is 1, ah_ runs on the shape before any properties are
        // written.
        if (shape.getTextFrame() != null &&
            shape.getTextFrame().getTextFrameFormat().getAutofitType() == 1)
        {
            ((AutoShape)(shape)).ah_();
        }

        com.aspose.slides.p2cbca448.as elementProps = element.do__4();
        axw.do__8(shape, elementProps.for_(), cache);
        axw.do__9(shape, elementProps.do__2(), cache);

        com.aspose.slides.p2cbca448.aqb textBoxProps = elementProps.if__3();
        bk.do__3(shape.getShapeLock(), textBoxProps.do__3);
        textBoxProps.int_.do__2(adjustSettings.else_());

        aya.do__3(shape.getShapeStyle(), element.do__3);
        // The text frame is written unless the shape has a placeholder of type 14; a shape with no
        // placeholder always has its text written.
        if (shape.getPlaceholder() == null || shape.getPlaceholder().getType() != 14)
            bgb.do__3(shape.getTextFrame(), element.for_, cache);

        uw.do__3(shape, element.if__3(), cache);

        // This settings value is written last, after the text and uw steps.
        textBoxProps.do__8(adjustSettings.do__4());
    }
}
