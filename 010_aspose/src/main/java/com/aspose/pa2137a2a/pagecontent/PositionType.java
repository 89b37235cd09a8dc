/*
 * Declares four int constants, 0 to 3, and registers them with EnumBase as an enum-like type.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PositionType extends EnumBase {
 private PositionType() {
 }
 static {
  EnumBase.register(new POSITION_Info(PositionType.class, Integer.class));
 }
 public static final int POSITION_0 = 0;
 public static final int POSITION_1 = 1;
 public static final int POSITION_2 = 2;
 public static final int POSITION_3 = 3;

}
