/*
 * Type info registered by ShapeFlagBits that names each of its 32 bits. The upper 16 bits, 31 down
 * to 16, say whether a flag is in use. The lower 16 bits carry the flag values, with each use bit
 * sixteen positions above its value bit.
 */
package com.aspose.slides.escher;

import com.aspose.slides.internal.convert.EnumTypeInfo;

final class ShapeFlagBitsTypeInfo extends EnumTypeInfo {
    ShapeFlagBitsTypeInfo(Class enumType, Class valType) {
        super(enumType, valType);

        // Values are long because 1L << 31 is 2147483648, which does not fit in a signed int. This
        // matches ShapeFlagBits registering with Long.class.
        addConstant("AfUsefLayoutInCell", 1L << 31);
        addConstant("BfUsefIsBullet", 1L << 30);
        addConstant("CfUsefStandardHR", 1L << 29);
        addConstant("DfUsefNoshadeHR", 1L << 28);
        addConstant("EfUsefHorizRule", 1L << 27);
        addConstant("FfUsefUserDrawn", 1L << 26);
        addConstant("GfUsefAllowOverlap", 1L << 25);
        addConstant("HfUsefReallyHidden", 1L << 24);
        addConstant("IfUsefScriptAnchor", 1L << 23);
        addConstant("JfUsefEditedWrap", 1L << 22);
        addConstant("KfUsefBehindDocument", 1L << 21);
        addConstant("LfUsefOnDblClickNotify", 1L << 20);
        addConstant("MfUsefIsButton", 1L << 19);
        addConstant("NfUsefOneD", 1L << 18);
        addConstant("OfUsefHidden", 1L << 17);
        addConstant("PfUsefPrint", 1L << 16);

        // Value bits follow the same order as the use bits above. For example, Print has its use
        // bit at bit 16 (0x10000) and its value at bit 0 (0x1).
        addConstant("QfLayoutInCell", 1L << 15);
        addConstant("RfIsBullet", 1L << 14);
        addConstant("SfStandardHR", 1L << 13);
        addConstant("TfNoshadeHR", 1L << 12);
        addConstant("UfHorizRule", 1L << 11);
        addConstant("VfUserDrawn", 1L << 10);
        addConstant("WfAllowOverlap", 1L << 9);
        addConstant("XfReallyHidden", 1L << 8);
        addConstant("YfScriptAnchor", 1L << 7);
        addConstant("ZfEditedWrap", 1L << 6);
        addConstant("afBehindDocument", 1L << 5);
        addConstant("bfOnDblClickNotify", 1L << 4);
        addConstant("cfIsButton", 1L << 3);
        addConstant("dfOneD", 1L << 2);
        addConstant("efHidden", 1L << 1);
        addConstant("ffPrint", 1L);
    }
}
