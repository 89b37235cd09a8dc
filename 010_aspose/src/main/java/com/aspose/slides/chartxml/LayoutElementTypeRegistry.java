/*
 * Builds the name table for LayoutElementTypeEnum: each constant's name is added with the number
 * the enum class uses for it, from "NotDefined" at 0 up to "btHTMLInset" at 27.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.EnumRegistry;

final class LayoutElementTypeRegistry extends EnumRegistry
{

    LayoutElementTypeRegistry(Class enumClass, Class valueClass)
    {
        // Base setup with the enum and value classes comes first; the constants are then added one
        // per code in ascending order, passed as long literals even though the enum fields are
        // int.
        super(enumClass, valueClass);
        addConstant("NotDefined", 0L);
        addConstant("btNone", 1L);
        addConstant("btSingle", 2L);
        addConstant("btThick", 3L);
        addConstant("btDouble", 4L);
        addConstant("btHairline", 5L);
        addConstant("btDot", 6L);
        addConstant("btDash", 7L);
        addConstant("btDotDash", 8L);
        addConstant("btDashDotDot", 9L);
        addConstant("btTriple", 10L);
        addConstant("btThinThickSmall", 11L);
        addConstant("btThickThinSmall", 12L);
        addConstant("btThickBetweenThinSmall", 13L);
        addConstant("btThinThick", 14L);
        addConstant("btThickThin", 15L);
        addConstant("btThickBetweenThin", 16L);
        addConstant("btThinThickLarge", 17L);
        addConstant("btThickThinLarge", 18L);
        addConstant("btThickBetweenThinLarge", 19L);
        addConstant("btWave", 20L);
        addConstant("btDoubleWave", 21L);
        addConstant("btDashedSmall", 22L);
        addConstant("btDashDotStroked", 23L);
        addConstant("btThreeDEmboss", 24L);
        addConstant("btThreeDEngrave", 25L);
        addConstant("btHTMLOutset", 26L);
        addConstant("btHTMLInset", 27L);
    }
}
