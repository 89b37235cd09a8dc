/*
 * Registers seven named constants, valued 0 through 6 in order, on the simple-enum base when
 * constructed, with their names resolved through StringResources.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class OptionEnum extends Enum$SimpleEnum
{
    OptionEnum(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        this.addConstant(StringResources.decode(""), 0L);
        this.addConstant(StringResources.decode(""), 1L);
        this.addConstant(StringResources.decode(""), 2L);
        this.addConstant(StringResources.decode(""), 3L);
        this.addConstant(StringResources.decode(""), 4L);
        this.addConstant(StringResources.decode(""), 5L);
        this.addConstant(StringResources.decode(""), 6L);
    }
}
