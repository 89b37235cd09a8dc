/*
 * Defines nineteen event names by registering each one with a long value on an EnumType when an
 * instance is built. The values run without gaps from 0 for OnFocusIn to 18 for OnRepeat.
 */
package com.aspose.slides;

final class EventType extends com.aspose.slides.compat.convert.EnumType
{
    /**
     * The enum and value classes go straight to the base type, and only then are the constants
     * added, so every instance carries the full set.
     */
    EventType(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        
        // Values follow declaration order with no gaps, so a new event would take 19 unless
        // existing numbers are meant to change.
        addConstant("OnFocusIn", 0L);
        addConstant("OnFocusOut", 1L);
        addConstant("OnActivate", 2L);
        addConstant("OnClick", 3L);
        addConstant("OnMouseDown", 4L);
        addConstant("OnMouseUp", 5L);
        addConstant("OnMouseOver", 6L);
        addConstant("OnMouseMove", 7L);
        addConstant("OnMouseOut", 8L);
        addConstant("OnLoad", 9L);
        addConstant("OnUnload", 10L);
        addConstant("OnAbort", 11L);
        addConstant("OnError", 12L);
        addConstant("OnResize", 13L);
        addConstant("OnScroll", 14L);
        addConstant("OnZoom", 15L);
        addConstant("OnBegin", 16L);
        addConstant("OnEnd", 17L);
        addConstant("OnRepeat", 18L);
    }
}
