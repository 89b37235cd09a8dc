/*
 * Names each of the twenty LineFormatFlags masks through addConstant, after the EnumInfo
 * constructor receives the enum and value types; LineFormatFlags builds one in its static block.
 */
package com.aspose.slides.escher;

import com.aspose.slides.runtime.convert.EnumInfo;

final class LineFormatFlagsDescriptor extends EnumInfo
{
    LineFormatFlagsDescriptor(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Values run from 33554432 (bit 25) downward, and the leading letters A to T follow the
        // same falling order.
        addConstant("AfUsefLineOpaqueBackColor", 33554432l);
        addConstant("BUnused2", 16777216l);
        addConstant("CUnused3", 8388608l);
        addConstant("DfUsefInsetPen", 4194304l);
        addConstant("EfUsefInsetPenOK", 2097152l);
        addConstant("FfUsefArrowheadsOK", 1048576l);
        addConstant("GfUsefLine", 524288l);
        addConstant("HfUsefHitTestLine", 262144l);
        addConstant("IfUsefLineFillShape", 131072l);
        addConstant("JfUsefNoLineDrawDash", 65536l);
        // From here on the values are the low partners: 512 is 33554432 >> 16.
        addConstant("KfLineOpaqueBackColor", 512l);
        addConstant("LReserved1", 256l);
        addConstant("MReserved2", 128l);
        addConstant("NfInsetPen", 64l);
        addConstant("OfInsetPenOK", 32l);
        addConstant("PfArrowheadsOK", 16l);
        addConstant("QfLine", 8l);
        addConstant("RfHitTestLine", 4l);
        addConstant("SfLineFillShape", 2l);
        addConstant("TfNoLineDrawDash", 1l);
    }
}
