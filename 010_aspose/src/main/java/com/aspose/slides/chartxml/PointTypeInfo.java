/*
 * Builds the name table for PointType. Each token's long value equals the matching PointType
 * constant; for example, "etParTrans" gives 8, as PAR_TRANS does. Keep both lists in step.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.system.EnumInfo;

final class PointTypeInfo extends EnumInfo {
   PointTypeInfo(Class enumType, Class valueType) {
      super(enumType, valueType);
      this.addConstant("NotDefined", 0L);
      this.addConstant("etAll", 1L);
      this.addConstant("etDoc", 2L);
      this.addConstant("etNode", 3L);
      this.addConstant("etNorm", 4L);
      this.addConstant("etNonNorm", 5L);
      this.addConstant("etAsst", 6L);
      this.addConstant("etNonAsst", 7L);
      this.addConstant("etParTrans", 8L);
      this.addConstant("etPres", 9L);
      this.addConstant("etSibTrans", 10L);
   }
}
