/*
 * Builds the name table for BlackWhiteMode. Each addConstant pairs a text token with the long
 * value of the matching int constant, so "bwmGrayScale" gives 3, as GRAY_SCALE does. The values
 * here must stay in step with those constants.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.system.EnumInfo;

final class BlackWhiteModeInfo extends EnumInfo {
   BlackWhiteModeInfo(Class enumType, Class valueType) {
      super(enumType, valueType);
      // Value 0 is the only token without the "bwm" prefix that the other twelve share.
      this.addConstant("NotDefined", 0L);
      this.addConstant("bwmColor", 1L);
      this.addConstant("bwmAuto", 2L);
      this.addConstant("bwmGrayScale", 3L);
      this.addConstant("bwmLightGrayScale", 4L);
      this.addConstant("bwmInverseGray", 5L);
      this.addConstant("bwmGrayOutline", 6L);
      this.addConstant("bwmHighContrast", 7L);
      this.addConstant("bwmBlack", 8L);
      this.addConstant("bwmWhite", 9L);
      this.addConstant("bwmHide", 10L);
      this.addConstant("bwmUndrawn", 11L);
      this.addConstant("bwmBlackTextAndLines", 12L);
   }
}
