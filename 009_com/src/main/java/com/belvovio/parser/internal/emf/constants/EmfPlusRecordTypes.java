/*
 * Registers the EMF+ record type identifiers with the EnumBase registry as a SimpleEnum whose
 * storage type is Short. The static initializer builds the table once, when the class is first
 * initialized, and the private constructor keeps instances from being made. Each constant maps a
 * record name to a code, starting at 0x4001 for EmfPlusHeader and ending at 0x403a for
 * EmfPlusSetTSClip.
 */
package com.belvovio.parser.internal.emf.constants;

/**
 * EMF+ record type values
 */
public final class EmfPlusRecordTypes extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase {
  private EmfPlusRecordTypes() {
  }

  static {
    // The table instance is handed to EnumBase here and no reference to it is kept in this class.
    com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.register(new EmfPlusRecordTypeTable());
  }

  private static final class EmfPlusRecordTypeTable extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.enums.EnumBase.SimpleEnum {
    EmfPlusRecordTypeTable() {
      // Short is the declared storage type, and every code below fits it. The highest, 0x403a
      // (14906), is under Short.MAX_VALUE (32767), so no code turns negative when narrowed.
      super(EmfPlusRecordTypes.class, Short.class);

      // Codes run in strict sequence with no gaps. A code minus 0x4001 therefore gives its
      // zero-based place in this list; for example, EmfPlusObject at 0x4008 sits at index 7.
      addConstant("EmfPlusHeader", (long) 0x4001);
      addConstant("EmfPlusEndOfFile", (long) 0x4002);
      addConstant("EmfPlusComment", (long) 0x4003);
      addConstant("EmfPlusGetDC", (long) 0x4004);
      addConstant("EmfPlusMultiFormatStart", (long) 0x4005);
      addConstant("EmfPlusMultiFormatSection", (long) 0x4006);
      addConstant("EmfPlusMultiFormatEnd", (long) 0x4007);
      addConstant("EmfPlusObject", (long) 0x4008);
      addConstant("EmfPlusClear", (long) 0x4009);
      addConstant("EmfPlusFillRects", (long) 0x400a);
      addConstant("EmfPlusDrawRects", (long) 0x400b);
      addConstant("EmfPlusFillPolygon", (long) 0x400c);
      addConstant("EmfPlusDrawLines", (long) 0x400d);
      addConstant("EmfPlusFillEllipse", (long) 0x400e);
      addConstant("EmfPlusDrawEllipse", (long) 0x400f);
      addConstant("EmfPlusFillPie", (long) 0x4010);
      addConstant("EmfPlusDrawPie", (long) 0x4011);
      addConstant("EmfPlusDrawArc", (long) 0x4012);
      addConstant("EmfPlusFillRegion", (long) 0x4013);
      addConstant("EmfPlusFillPath", (long) 0x4014);
      addConstant("EmfPlusDrawPath", (long) 0x4015);
      addConstant("EmfPlusFillClosedCurve", (long) 0x4016);
      addConstant("EmfPlusDrawClosedCurve", (long) 0x4017);
      addConstant("EmfPlusDrawCurve", (long) 0x4018);
      addConstant("EmfPlusDrawBeziers", (long) 0x4019);
      addConstant("EmfPlusDrawImage", (long) 0x401a);
      addConstant("EmfPlusDrawImagePoints", (long) 0x401b);
      addConstant("EmfPlusDrawString", (long) 0x401c);
      addConstant("EmfPlusSetRenderingOrigin", (long) 0x401d);
      addConstant("EmfPlusSetAntiAliasMode", (long) 0x401e);
      addConstant("EmfPlusSetTextRenderingHint", (long) 0x401f);
      addConstant("EmfPlusSetTextContrast", (long) 0x4020);
      addConstant("EmfPlusSetInterpolationMode", (long) 0x4021);
      addConstant("EmfPlusSetPixelOffsetMode", (long) 0x4022);
      addConstant("EmfPlusSetCompositingMode", (long) 0x4023);
      addConstant("EmfPlusSetCompositingQuality", (long) 0x4024);
      addConstant("EmfPlusSave", (long) 0x4025);
      addConstant("EmfPlusRestore", (long) 0x4026);
      addConstant("EmfPlusBeginContainer", (long) 0x4027);
      addConstant("EmfPlusBeginContainerNoParams", (long) 0x4028);
      addConstant("EmfPlusEndContainer", (long) 0x4029);
      addConstant("EmfPlusSetWorldTransform", (long) 0x402a);
      addConstant("EmfPlusResetWorldTransform", (long) 0x402b);
      addConstant("EmfPlusMultiplyWorldTransform", (long) 0x402c);
      addConstant("EmfPlusTranslateWorldTransform", (long) 0x402d);
      addConstant("EmfPlusScaleWorldTransform", (long) 0x402e);
      addConstant("EmfPlusRotateWorldTransform", (long) 0x402f);
      addConstant("EmfPlusSetPageTransform", (long) 0x4030);
      addConstant("EmfPlusResetClip", (long) 0x4031);
      addConstant("EmfPlusSetClipRect", (long) 0x4032);
      addConstant("EmfPlusSetClipPath", (long) 0x4033);
      addConstant("EmfPlusSetClipRegion", (long) 0x4034);
      addConstant("EmfPlusOffsetClip", (long) 0x4035);
      addConstant("EmfPlusDrawDriverString", (long) 0x4036);
      addConstant("EmfPlusStrokeFillPath", (long) 0x4037);
      addConstant("EmfPlusSerializableObject", (long) 0x4038);
      addConstant("EmfPlusSetTSGraphics", (long) 0x4039);
      // EmfPlusSetTSClip at 0x403a is the last entry, so a code above it has no name in this
      // table.
      addConstant("EmfPlusSetTSClip", (long) 0x403a);
    }
  }

}
