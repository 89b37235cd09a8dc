/*
 * Builds SpeedMode's name-to-value table, adding Fast, Slow and Float as 0, 1 and 2; SpeedMode's
 * static block registers one instance with Integer as the underlying type.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.modes;

import com.aspose.slides.internal.enums.EnumInfo;

final class SpeedModeInfo extends EnumInfo {
    SpeedModeInfo(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);

        addConstant("Fast", SpeedMode.Fast);
        addConstant("Slow", SpeedMode.Slow);
        addConstant("Float", SpeedMode.Float);
    }
}
