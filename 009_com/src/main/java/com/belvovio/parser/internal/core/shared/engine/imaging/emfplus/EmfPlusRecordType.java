/*
 * Registers the record-type constants with SystemEnum, using an IntEnumInfo whose underlying type
 * is Short. The values run from 16385 to 16442 in steps of one, 58 constants in all, so each one
 * equals 16384 plus its position in the list. The static block runs once, at class initialization,
 * and the private constructor keeps other classes from instantiating this class.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplus;

import com.belvovio.parser.internal.core.shared.engine.system.SystemEnum;

public final class EmfPlusRecordType extends SystemEnum {
    static {
        // Because the underlying type is Short, any value added here must stay at or below 32767.
        // The current maximum, 16442, fits.
        SystemEnum.register(new IntEnumInfo(EmfPlusRecordType.class, Short.class) {
            {
                // Header is position 1, so 16384 + 1 = 16385, and EndOfFile follows at 16386.
                addConstant("EmfPlusHeader", 16385L);
                addConstant("EmfPlusEndOfFile", 16386L);
                addConstant("EmfPlusComment", 16387L);
                addConstant("EmfPlusGetDC", 16388L);
                // The three MultiFormat constants occupy 16389, 16390 and 16391, in the order
                // start, section, end.
                addConstant("EmfPlusMultiFormatStart", 16389L);
                addConstant("EmfPlusMultiFormatSection", 16390L);
                addConstant("EmfPlusMultiFormatEnd", 16391L);
                // Object sits at 16392, which is 16384 + 8. Each value is written out explicitly
                // rather than counted, so inserting a new line would not shift any existing value.
                addConstant("EmfPlusObject", 16392L);
                addConstant("EmfPlusClear", 16393L);
                addConstant("EmfPlusFillRects", 16394L);
                addConstant("EmfPlusDrawRects", 16395L);
                addConstant("EmfPlusFillPolygon", 16396L);
                addConstant("EmfPlusDrawLines", 16397L);
                addConstant("EmfPlusFillEllipse", 16398L);
                addConstant("EmfPlusDrawEllipse", 16399L);
                addConstant("EmfPlusFillPie", 16400L);
                addConstant("EmfPlusDrawPie", 16401L);
                addConstant("EmfPlusDrawArc", 16402L);
                addConstant("EmfPlusFillRegion", 16403L);
                addConstant("EmfPlusFillPath", 16404L);
                addConstant("EmfPlusDrawPath", 16405L);
                addConstant("EmfPlusFillClosedCurve", 16406L);
                addConstant("EmfPlusDrawClosedCurve", 16407L);
                addConstant("EmfPlusDrawCurve", 16408L);
                addConstant("EmfPlusDrawBeziers", 16409L);
                addConstant("EmfPlusDrawImage", 16410L);
                addConstant("EmfPlusDrawImagePoints", 16411L);
                addConstant("EmfPlusDrawString", 16412L);
                addConstant("EmfPlusSetRenderingOrigin", 16413L);
                addConstant("EmfPlusSetAntiAliasMode", 16414L);
                addConstant("EmfPlusSetTextRenderingHint", 16415L);
                addConstant("EmfPlusSetTextContrast", 16416L);
                addConstant("EmfPlusSetInterpolationMode", 16417L);
                addConstant("EmfPlusSetPixelOffsetMode", 16418L);
                addConstant("EmfPlusSetCompositingMode", 16419L);
                addConstant("EmfPlusSetCompositingQuality", 16420L);
                // Save and Restore sit next to each other at 16421 and 16422. The three container
                // constants follow, from 16423 to 16425.
                addConstant("EmfPlusSave", 16421L);
                addConstant("EmfPlusRestore", 16422L);
                addConstant("EmfPlusBeginContainer", 16423L);
                addConstant("EmfPlusBeginContainerNoParams", 16424L);
                addConstant("EmfPlusEndContainer", 16425L);
                // The six world-transform constants and SetPageTransform run contiguously from
                // 16426 to 16432.
                addConstant("EmfPlusSetWorldTransform", 16426L);
                addConstant("EmfPlusResetWorldTransform", 16427L);
                addConstant("EmfPlusMultiplyWorldTransform", 16428L);
                addConstant("EmfPlusTranslateWorldTransform", 16429L);
                addConstant("EmfPlusScaleWorldTransform", 16430L);
                addConstant("EmfPlusRotateWorldTransform", 16431L);
                addConstant("EmfPlusSetPageTransform", 16432L);
                // The clip constants, ResetClip through OffsetClip, occupy 16433 to 16437.
                addConstant("EmfPlusResetClip", 16433L);
                addConstant("EmfPlusSetClipRect", 16434L);
                addConstant("EmfPlusSetClipPath", 16435L);
                addConstant("EmfPlusSetClipRegion", 16436L);
                addConstant("EmfPlusOffsetClip", 16437L);
                addConstant("EmfPlusDrawDriverString", 16438L);
                addConstant("EmfPlusStrokeFillPath", 16439L);
                addConstant("EmfPlusSerializableObject", 16440L);
                // The last two constants, 16441 and 16442, end the range, so a new constant would
                // need 16443 to keep the sequence unbroken.
                addConstant("EmfPlusSetTSGraphics", 16441L);
                addConstant("EmfPlusSetTSClip", 16442L);
            }
        });
    }

    private EmfPlusRecordType() {
    }
}
